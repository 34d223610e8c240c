/*
 * Shows a web page in a WebView. handleIntent reads the "url" extra, and initData sets up the view
 * and loads that address. JavaScript and overview-mode loading are turned on, and the back key
 * steps back through the page history before it leaves the screen.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.SpecificActivity;

public class WebViewActivity extends SpecificActivity {

	private WebView webView;

	private String url;

	@Override
	protected void initView() {
		super.initView();

		webView = (WebView) findViewById(R.id.web_view);
	}

	@Override
	protected void initData() {
		super.initData();

		final WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		//使用键盘上的返回键，后退不退出webview
		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

				// Only the key-down event acts. The listener returns true to consume back while
				// there is history; otherwise it returns false so the activity handles back as
				// usual.
				if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

					if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

						webView.goBack();
						return true;
					}
				}
				return false;
			}
		});

		// setMixedContentMode exists only from Lollipop onward, so older versions keep their
		// default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView webView, String s) {
				super.onReceivedTitle(webView, s);
			}
		});
		// url is null if the intent carried no "url" extra.
		webView.loadUrl(url);
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);

		url = intent.getStringExtra("url");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web;
	}
}
