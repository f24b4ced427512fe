/*
 * Sets itself up in BaseActivity's hooks. initParams reads the extras and creates the handler and
 * SharePresenter, initViews configures the WebView and its clients, and initData loads the URL.
 * Page scripts reach the screen only as messages from JSInterface to WebViewHandler. The share
 * button calls presenter.loadShareInfo, and showShareDialog hands each pick to presenter.share
 * with pageType. onDestroy releases the presenter, the pending messages and the WebView, in that
 * order.
 */
package com.lx.bluecollar.page.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.LoginActivity;
import com.lx.bluecollar.presenter.misc.SharePresenter;
import com.lx.bluecollar.util.ShareConfig;
import com.lx.bluecollar.widget.WebViewChromeClient;

/**
 * Web page screen: loads the URL it is started with in a WebView, shows the load progress and
 * the page title; refresh() reloads it and closePage() closes the screen. The page's script
 * bridge ("JSInterfaceInstance") asks for a refresh, a login or the close through WebViewHandler;
 * the share button shares the page's share info through the share menu.
 */
public final class WebViewActivity extends BaseActivity implements WebViewChromeClient.ProgressListener,
        WebViewChromeClient.FileChooserListener {
    /**
     * These extra keys are shared by the two start methods and initParams; changing one breaks the
     * other side.
     */
    private static final String URL = "url";
    private static final String PAGE_TYPE = "page_type";

    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private int pageType;
    private WebViewHandler handler;
    SharePresenter presenter;

    /**
     * The type given here becomes pageType, which every share from the page passes to
     * presenter.share.
     */
    public static void start(Context context, String url, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(PAGE_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * No page type is sent here, so initParams reads the default 0.
     */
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
        pageType = getIntent().getIntExtra(PAGE_TYPE, 0);
        handler = new WebViewHandler(this);
        presenter = new SharePresenter(this);
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.activity_webview_wv);
        progressBar = findViewById(R.id.activity_webview_progress);
        // JavaScript must be on for the page's scripts and the JSInterfaceInstance bridge to run;
        // DOM storage lets the page keep its web storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loaded) {
                // Each finished load, reloads included, sets the title bar to the document's
                // title.
                setTitleText(view.getTitle());
            }
        });
        WebViewChromeClient chromeClient = new WebViewChromeClient();
        chromeClient.setProgressListener(this);
        chromeClient.setFileChooserListener(this);
        webView.setWebChromeClient(chromeClient);
        // Page scripts can call only the methods marked @JavascriptInterface under this name.
        webView.addJavascriptInterface(new JSInterface(), "JSInterfaceInstance");
        // The title bar's back button goes through onBackPressed, so it walks back in the page
        // history before leaving.
        findViewById(R.id.common_title_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.activity_webview_share).setOnClickListener(v -> presenter.loadShareInfo());
    }

    @Override
    public void initData() {
        // Without a URL extra nothing loads and the WebView stays blank, with no error shown.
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

    /** A login opened by the page (WebViewHandler) that succeeds reloads the page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginActivity.REQUEST_LOGIN && resultCode == LoginActivity.RESULT_LOGIN_SUCCESS) {
            refresh();
        }
    }

    public void showErrorToast(String msg) {
        showToast(msg);
    }

    /** The share menu for the page's share info; a pick reports the share, then shares. */
    public void showShareDialog(ShareInfo info) {
        showSharePopWindow((view, position, platform) -> {
            info.setTargetPlatform(platform);
            // The pick is stored on the same ShareInfo before presenter.share, which also receives
            // the page type.
            presenter.share(info, pageType);
        });
    }

    /** Shares to the picked platform; the result is recorded and the menu closes (ShareResultListener). */
    public void showShareMenu(ShareInfo info, int type) {
        ShareConfig.INSTANCE.share(this, info, new ShareResultListener(this, info));
    }

    public void showErrorDialog(String msg) {
        // The share menu is dismissed first, so the notice shows on its own.
        dismissShareMenuDialog();
        showNoticeDialog(msg);
    }

    @Override
    public void reportProgress(WebView view, int progress) {
        progressBar.setProgress(progress);
        // Below 100 the bar shows the value, so 40 shows it 40 percent full; at 100 it hides.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** No file picker here: the page gets an empty choice. */
    @Override
    public void showFileChooser(ValueCallback<Uri[]> valueCallback) {
        // Every request is answered, here with null, so the page sees a cancelled pick and can ask
        // again.
        valueCallback.onReceiveValue(null);
    }

    @Override
    public void showLegacyFileChooser(ValueCallback<Uri> valueCallback) {
        valueCallback.onReceiveValue(null);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initViews has found the WebView; with no page
        // history left, the screen closes as usual.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // Pending messages are removed before the WebView is destroyed, so a queued refresh or
        // close from the page cannot reach it afterwards.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /** The page's script bridge; its calls come on a background thread, so they go through the handler. */
    public final class JSInterface {
        @JavascriptInterface
        public void refresh() {
            // The codes 0, 1 and 2 must match the ones WebViewHandler reads for refresh, login and
            // close.
            handler.sendEmptyMessage(0);
        }

        @JavascriptInterface
        public void login() {
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void close() {
            handler.sendEmptyMessage(2);
        }
    }
}
