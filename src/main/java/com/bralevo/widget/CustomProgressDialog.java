/*
 * Shows a cancelable dialog with the init_view layout and CustomDialog style; CustomizeShow just
 * calls show.
 */
package com.bralevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralevo.coach.R;

public class CustomProgressDialog extends Dialog {

	View frame;
	TextView loading_prompt_tv;

	public CustomProgressDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.setContentView(R.layout.init_view);
		// Lets the back key dismiss the dialog.
		this.setCancelable(true);
	}

	public void CustomizeShow() {
		this.show();
	}
}
