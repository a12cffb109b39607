package com.bralevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * The banner gallery. Its adapter repeats the banners without end; setSize gives their number so
 * that the gallery starts on the first banner near the middle; a key or a fling turns one banner.
 */
public class GuideGallery extends Gallery {
	private int size;

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		super.setAdapter(adapter);
		if (size > 0) {
			int middle = Integer.MAX_VALUE / 2;
			setSelection(middle - middle % size);
		}
	}

	/** Left and right turn one banner; a banner is as wide as the gallery, so none stands beside it. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			setSelection(getSelectedItemPosition() + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1), true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}
}
