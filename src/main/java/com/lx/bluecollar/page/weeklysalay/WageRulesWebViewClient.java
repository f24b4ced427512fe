/*
 * Web view client for the wage rules page: it reveals the button group when a page finishes and
 * keeps every link loading inside the web view.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lx.bluecollar.R;

import kotlin.jvm.internal.Intrinsics;

public final class WageRulesWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(@org.jetbrains.annotations.Nullable WebView view, @org.jetbrains.annotations.Nullable String url) {
        super.onPageFinished(view, url);
        // The error callbacks only run the default handling, so the button group is set VISIBLE
        // each time onPageFinished fires.
        LinearLayout layout = (LinearLayout) activity.getCachedView(R.id.activity_wage_rules_btn_group);
        Intrinsics.checkExpressionValueIsNotNull(layout, "activity_wage_rules_btn_group");
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(@org.jetbrains.annotations.Nullable WebView view, @org.jetbrains.annotations.Nullable WebResourceRequest request, @org.jetbrains.annotations.Nullable WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(@org.jetbrains.annotations.Nullable WebView view, @org.jetbrains.annotations.Nullable WebResourceRequest request, @org.jetbrains.annotations.Nullable WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@org.jetbrains.annotations.NotNull WebView webView, @org.jetbrains.annotations.NotNull String s) {
        // Both checks throw if an argument is null.
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        Intrinsics.checkParameterIsNotNull(s, "s");
        // Returning false lets the web view load every URL itself.
        return false;
    }

    /**
     * Activity whose cached views hold the button group.
     */
    final WageRulesDescActivity activity;

    WageRulesWebViewClient(WageRulesDescActivity activity) {
        this.activity = activity;
    }
}
