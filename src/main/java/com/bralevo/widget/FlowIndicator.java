package com.bralevo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.coach.R;

/**
 * A row of dots, one per banner, the selected one in its own colour.
 */
public class FlowIndicator extends View {
	private int count;
	private final float space, radius;
	private final int pointSize, selectedColor, normalColor;
	private int selection = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowIndicator);
		count = a.getInteger(R.styleable.FlowIndicator_count, 0);
		space = a.getDimension(R.styleable.FlowIndicator_space, 9);
		pointSize = a.getDimensionPixelSize(R.styleable.FlowIndicator_point_size, 12);
		radius = a.getDimension(R.styleable.FlowIndicator_point_radius, pointSize / 2f);
		selectedColor = a.getColor(R.styleable.FlowIndicator_point_seleted_color, 0xffffffff);
		normalColor = a.getColor(R.styleable.FlowIndicator_point_normal_color, 0x80ffffff);
		a.recycle();
	}

	public void setCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	public void setSeletion(int index) {
		selection = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * pointSize + Math.max(0, count - 1) * space);
		int height = getPaddingTop() + getPaddingBottom() + pointSize;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = (getWidth() - (count * pointSize + Math.max(0, count - 1) * space)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == selection ? selectedColor : normalColor);
			canvas.drawCircle(left + pointSize / 2f + i * (pointSize + space), getHeight() / 2f, radius, paint);
		}
	}
}
