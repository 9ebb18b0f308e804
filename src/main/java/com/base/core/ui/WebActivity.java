/*
 * Displays a URL in a WebView built in code and added to the inherited content frame, with the
 * title taken from the intent extra. Back steps through the page history before closing the
 * screen, and the WebView is destroyed together with the activity.
 */
package com.base.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page under the shared title bar.
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    public static void startToWEBActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting from a non-Activity context, such as the application, requires a new task.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        // The WebView is added in initUi.
        return 0;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle(getIntent().getStringExtra("title"));
        // Built in code because the layout id is 0; base_title and fl_content are inherited from
        // BaseActivity.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        fl_content.addView(webView);
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
