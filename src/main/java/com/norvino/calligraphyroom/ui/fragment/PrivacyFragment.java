/*
 * Displays a remote page in a WebView with JavaScript enabled, letting the back key step through
 * the page's history before the key is passed on. initView binds the WebView; initialize applies
 * the settings, installs the key listener and chrome client, and then starts loading. Because of
 * this order, initialize must run after initView, and every setting is in place before the first
 * request.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.BaseFragment;

public class PrivacyFragment extends BaseFragment {

    private WebView webView;

    public static PrivacyFragment getInstance() {
        return new PrivacyFragment();
    }

    @Override
    protected void initView(View view) {
        webView = (WebView) view.findViewById(R.id.web_view);
    }

    @Override
    protected void initialize() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Consumes only a back-key down event, and only when the WebView has history to return to.
        // Returning false in every other case passes the key on, so pressing back on the first
        // page leaves the screen normally. Acting only on ACTION_DOWN means one press gives one
        // goBack, not two.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // 设置混合内容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content setting exists only from API 21, which is why it is guarded by the
            // version check. The mode chosen lets a secure page load resources over plain http.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The override only forwards to the default behaviour, so the page title is not used
        // anywhere in this class.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Loading is the last step, so the first page already gets JavaScript, the key handling
        // and the chrome client.
        webView.loadUrl("http://app-site.example/MZSM.html");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_privacy;
    }
}
