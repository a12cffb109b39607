/*
 * Builds a message dialog with up to two buttons from the dialog_general layout. Its width is two
 * thirds of the screen width held in StaticConst, and its height wraps the content. Callers set
 * the title and message text, then configure each button with a label, an optional left-side icon
 * and a click listener. A button keeps the visibility the layout gives it until it is configured.
 * The second divider line is shown only when a button is configured while the other one is already
 * visible, so configuring both buttons shows it in either order.
 */
package com.bralevo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;

public class GeneralDialog extends Dialog {
	private Activity context;
	private TextView dialog_title, message, leftbtn, rightbtn;
	private View dialog_line, dialog_line2;

	public GeneralDialog(Activity context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		setContentView(R.layout.dialog_general);
		final Window wind = getWindow();
		// Integer arithmetic divides first: a width of 1080 gives 1080 / 3 * 2 = 720, and 1081
		// also gives 720 because the remainder is dropped before doubling.
		wind.setLayout(StaticConst.windos_Width_ / 3 * 2,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		dialog_title = (TextView) findViewById(R.id.dialog_title);
		message = (TextView) findViewById(R.id.dialog_message);
		leftbtn = (TextView) findViewById(R.id.dialog_left_btn);
		rightbtn = (TextView) findViewById(R.id.dialog_right_btn);
		dialog_line = findViewById(R.id.dialog_line);
		dialog_line2 = findViewById(R.id.dialog_line2);

	}

	/**
	 * Sets the title and the first divider line to GONE, which also frees the space they took in
	 * the layout.
	 */
	public void setTitleVisibie() {
		dialog_title.setVisibility(View.GONE);
		dialog_line.setVisibility(View.GONE);
	}

	public void setMessage(String text) {
		message.setText(text);
	}

	public void setTitlr(String text) {
		dialog_title.setText(text);
	}

	public void setOnLeftButtonClickListener(String text, Integer res,
			View.OnClickListener listener) {
		leftbtn.setText(text);
		leftbtn.setOnClickListener(listener);
		leftbtn.setVisibility(View.VISIBLE);
		// res is a drawable resource id; null keeps whatever drawable the button already has.
		if (res != null) {
			leftbtn.setCompoundDrawablesWithIntrinsicBounds(context
					.getResources().getDrawable(res), null, null, null);
		}
		if (rightbtn.getVisibility() == View.VISIBLE) {
			dialog_line2.setVisibility(View.VISIBLE);
		}
	}

	public void setOnRightButtonClickListener(String text, Integer res,
			View.OnClickListener listener) {
		rightbtn.setText(text);
		rightbtn.setOnClickListener(listener);
		rightbtn.setVisibility(View.VISIBLE);
		if (res != null) {
			rightbtn.setCompoundDrawablesWithIntrinsicBounds(context
					.getResources().getDrawable(res), null, null, null);
		}
		if (leftbtn.getVisibility() == View.VISIBLE) {
			dialog_line2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the button only; the second divider keeps its current visibility.
	 */
	public void setRightGone() {
		rightbtn.setVisibility(View.GONE);
	}

	public void setLeftGone() {
		leftbtn.setVisibility(View.GONE);
	}

}
