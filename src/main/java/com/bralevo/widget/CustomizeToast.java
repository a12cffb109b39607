/*
 * Shows short toasts whose view is one styled text view, reusing a single static toast and text
 * view across calls, so each new message replaces the previous text. A position code picks bottom,
 * center or top placement, and the two-argument form always passes bottom.
 */
package com.bralevo.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevo.coach.R;

public class CustomizeToast {
	private static Toast toast;
	private static TextView text;

	public static final void SetToastShow(Context context, String message,
			int weizhi) {
		// Built only on the first call, with the application's context so that no screen is kept;
		// later calls reuse them.
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
			text = new TextView(context.getApplicationContext());
			text.setTextColor(context.getResources()
					.getColor(R.color.toast_txt));
			text.setTextSize(14);
			text.setGravity(Gravity.CENTER);
			text.setBackgroundResource(R.drawable.shape_alert_bg);
			text.setPadding(30, 8, 30, 8);
		}
		text.setText(message);

		// Offsets come from the toast itself, so they carry over between calls: after a top call
		// sets y to 30, a later bottom call reads 30 and keeps it.
		float nY = toast.getYOffset();
		float nX = toast.getXOffset();
		// Any code other than 0, 1 or 2 leaves the gravity from the previous call in place.
		switch (weizhi) {
		case 0:
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, (int) nX, (int) nY);
			break;
		case 1:
			toast.setGravity(Gravity.CENTER, (int) nX, (int) nY);
			break;
		case 2:
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, (int) nX, 30);
			break;

		}
		toast.setView(text);
		toast.show();
	}

	public static final void SetToastShow(Context context, String message) {
		SetToastShow(context, message, 0);
	}

}
