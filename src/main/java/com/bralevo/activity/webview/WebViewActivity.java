package com.bralevo.activity.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;

import org.kymjs.kjframe.ui.BindView;

/**
 * Shows a web page: the "title" extra in the title bar and the "webView_Url" extra below it.
 */
public class WebViewActivity extends BaseActivity {

	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;
	@BindView(id = R.id.webview_wv)
	private WebView webview_wv;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_webview);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		title_content_textview.setText(getIntent().getStringExtra("title"));
		webview_wv.getSettings().setJavaScriptEnabled(true);
		webview_wv.setWebViewClient(new WebViewClient());
		webview_wv.loadUrl(getIntent().getStringExtra("webView_Url"));
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		if (v.getId() == R.id.title_left_textview) {
			finishActivity();
		}
	}
}
