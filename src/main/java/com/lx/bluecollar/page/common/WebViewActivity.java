package com.lx.bluecollar.page.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lx.bluecollar.R;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.widget.WebViewChromeClient;

/**
 * Web page screen: loads the URL it is started with in a WebView, shows the load progress and
 * the page title; refresh() reloads it and closePage() closes the screen.
 */
public final class WebViewActivity extends BaseActivity implements WebViewChromeClient.ProgressListener,
        WebViewChromeClient.FileChooserListener {
    private static final String URL = "url";
    private static final String PAGE_TYPE = "page_type";

    private WebView webView;
    private ProgressBar progressBar;
    private String url;

    public static void start(Context context, String url, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(PAGE_TYPE, type);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(URL, url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initParams() {
        url = getIntent().getStringExtra(URL);
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.activity_webview_wv);
        progressBar = findViewById(R.id.activity_webview_progress);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loaded) {
                setTitleText(view.getTitle());
            }
        });
        WebViewChromeClient chromeClient = new WebViewChromeClient();
        chromeClient.setProgressListener(this);
        chromeClient.setFileChooserListener(this);
        webView.setWebChromeClient(chromeClient);
        findViewById(R.id.common_title_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public void refresh() {
        webView.reload();
    }

    public void closePage() {
        finish();
    }

    @Override
    public void reportProgress(WebView view, int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** No file picker here: the page gets an empty choice. */
    @Override
    public void showFileChooser(ValueCallback<Uri[]> valueCallback) {
        valueCallback.onReceiveValue(null);
    }

    @Override
    public void showLegacyFileChooser(ValueCallback<Uri> valueCallback) {
        valueCallback.onReceiveValue(null);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
