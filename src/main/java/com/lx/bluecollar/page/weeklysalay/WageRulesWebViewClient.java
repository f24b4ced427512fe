package com.lx.bluecollar.page.weeklysalay;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lx.bluecollar.R;

import f.l.b.I;

public final class WageRulesWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(@j.b.a.e_2 WebView view, @j.b.a.e_2 String url) {
        super.onPageFinished(view, url);
        // The button group is shown only after the page finishes loading, so the buttons never
        // appear over an unloaded page.
        LinearLayout layout = (LinearLayout) activity.getCachedView(R.id.activity_wage_rules_btn_group);
        I.a(layout, "activity_wage_rules_btn_group");
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(@j.b.a.e_2 WebView view, @j.b.a.e_2 WebResourceRequest request, @j.b.a.e_2 WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(@j.b.a.e_2 WebView view, @j.b.a.e_2 WebResourceRequest request, @j.b.a.e_2 WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@j.b.a.d_2 WebView webView, @j.b.a.d_2 String s) {
        I.f(webView, "webView");
        I.f(s, "s");
        // Returning false lets the WebView load every URL itself instead of handing it to another
        // app.
        return false;
    }

    final WageRulesDescActivity activity;

    WageRulesWebViewClient(WageRulesDescActivity activity) {
        this.activity = activity;
    }
}
