/*
 * Shows a screen with only a title bar. The view is inflated once and its title set from a string
 * resource; that same view is returned if onCreateView is called again.
 */
package com.bralevo.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.coach.R;

public class LearnToDriveFragment extends Fragment {

	private View fragment_learntodrive;
	private TextView title_content_textview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and the title set only the first time; later calls return the
		// cached view.
		if (null == fragment_learntodrive) {
			fragment_learntodrive = inflater.inflate(
					R.layout.fragment_learntodrive, null);
			initView();
		}
		return fragment_learntodrive;
	}

	private void initView() {
		title_content_textview = (TextView) fragment_learntodrive
				.findViewById(R.id.title_content_textview);
		title_content_textview.setText(getResources().getString(
				R.string.main_learntodrive_string));
	}
}
