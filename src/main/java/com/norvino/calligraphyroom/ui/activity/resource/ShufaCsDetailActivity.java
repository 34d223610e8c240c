/*
 * Shows one item's page in a WebView. handleIntent reads a relative path and a title from the
 * extras, initView finds the WebView and sets the title, and initData loads the path under a fixed
 * server folder. There is no presenter: createPresenter returns null and attachPresenter ignores
 * its argument.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.content.Intent;
import android.webkit.WebView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

public class ShufaCsDetailActivity extends CommonActivity {

    private WebView webView;


    private String shufaUrl;
    private String title;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        shufaUrl = intent.getStringExtra("shufaCsUrl");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initView() {
        webView = (WebView) findContentView(R.id.webview);
        setTitle(title);
    }

    @Override
    protected void initData() {
        super.initData();
        // The path is appended unchanged, so a missing extra becomes the text "null" in the
        // address.
        webView.loadUrl("http://manager.app.example/fileuploads/" + shufaUrl);
    }

    @Override
    public void attachPresenter(BaseView presenter) {

    }

    @Override
    public BaseView createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shufacs_detail;
    }
}
