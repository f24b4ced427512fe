/*
 * Shows the wage rules web page and records whether the user accepted them. initViews attaches the
 * web view and Chrome clients, applies the shared WebView configuration and adds a JavaScript
 * bridge; initData loads the rules URL. The negative button closes the screen. The positive button
 * saves a read marker in preferences and sets result 10086 before finishing. The page itself can
 * close the screen through the bridge's goBack.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lx.bluecollar.App;
import com.lx.bluecollar.R;
import com.lx.bluecollar.constant.AppUrls;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.WebViewConfigurator;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WageRulesDescActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "WageRulesDescActivity";
    private final String URL = AppUrls.WAGE_RULES_URL;
    @NotNull
    public static final WageRulesDescActivity.Companion companion = new WageRulesDescActivity.Companion();
    private HashMap mViewCache;

    /**
     * The two clients are attached before configure runs. The bridge is added last, and page
     * scripts reach it as the global JSInterfaceInstance.
     */
    private final void initWebView() {
        WebView webView = (WebView)this.getCachedView(R.id.activity_wage_rules_webview);
        webView.setWebViewClient(new WageRulesWebViewClient(this));
        webView = (WebView)this.getCachedView(R.id.activity_wage_rules_webview);
        webView.setWebChromeClient(new WageRulesChromeClient(this));
        WebViewConfigurator configurator = WebViewConfigurator.INSTANCE;
        App app = this.getApp();
        webView = (WebView)this.getCachedView(R.id.activity_wage_rules_webview);
        configurator.configure(app, webView);
        ((WebView)this.getCachedView(R.id.activity_wage_rules_webview)).addJavascriptInterface(new WageRulesDescActivity.JSInterface(), "JSInterfaceInstance");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_wage_rules;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initViews() {
        this.initWebView();
    }

    @Override
    public void setListeners() {
        ((AppCompatTextView)this.getCachedView(R.id.activity_wage_rules_neg_btn)).setOnClickListener(this);
        ((AppCompatTextView)this.getCachedView(R.id.activity_wage_rules_pos_btn)).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((WebView)this.getCachedView(R.id.activity_wage_rules_webview)).loadUrl(this.URL);
    }

    @Override
    public void onClick(@NotNull View v) {
        switch(v.getId()) {
            case R.id.activity_wage_rules_neg_btn:
                // Declining sets no result, so the caller receives the default canceled result.
                this.finish();
                break;
            case R.id.activity_wage_rules_pos_btn:
                // Saves the read marker, with its key as the value, before setting the result and
                // finishing.
                com.channey.utils.Prefs.putString(this, "HAD_READ_RULES", "HAD_READ_RULES");
                this.setResult(10086);
                this.finish();
                break;
            default:
                break;
        }

    }

    @Override
    @Nullable
    public String setPageId() {
        return "wage-rules";
    }

    @Override
    public View getCachedView(int id) {
        if(this.mViewCache == null) {
            this.mViewCache = new HashMap();
        }

        View view = (View)this.mViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.mViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if(this.mViewCache != null) {
            this.mViewCache.clear();
        }

    }

    private final class JSInterface {
        @JavascriptInterface
        public final void goBack() {
            WageRulesDescActivity.this.finish();
        }

        public JSInterface() {
        }
    }

    public static final class Companion {
        /**
         * Opens the rules screen for a result with request code 69.
         */
        public final void start(@NotNull BaseActivity activity) {
            activity.startActivityForResult(new Intent(activity, WageRulesDescActivity.class), 69);
        }

        private Companion() {
        }
    }
}
