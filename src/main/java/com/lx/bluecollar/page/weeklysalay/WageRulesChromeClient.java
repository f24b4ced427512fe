/*
 * Chrome client for the wage rules web page that drives the activity's progress bar from load
 * progress. At 100 the bar is hidden; below that it is shown and set to the current value.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lx.bluecollar.R;

import kotlin.jvm.internal.Intrinsics;

public final class WageRulesChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(@org.jetbrains.annotations.Nullable WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the bar is set GONE, so it leaves the layout instead of staying full.
        if (newProgress == 100) {
            ProgressBar bar = (ProgressBar) activity.getCachedView(R.id.activity_webview_progressBar);
            Intrinsics.checkExpressionValueIsNotNull(bar, "activity_webview_progressBar");
            bar.setVisibility(View.GONE);
        } else {
            // Any value below 100, say 40, shows the bar and sets its progress to 40; the same
            // cached view is looked up once per step.
            ProgressBar pb = (ProgressBar) activity.getCachedView(R.id.activity_webview_progressBar);
            Intrinsics.checkExpressionValueIsNotNull(pb, "activity_webview_progressBar");
            pb.setVisibility(View.VISIBLE);
            ProgressBar progressBar = (ProgressBar) activity.getCachedView(R.id.activity_webview_progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "activity_webview_progressBar");
            progressBar.setProgress(newProgress);
        }

    }

    /**
     * Screen whose cached views hold the progress bar.
     */
    final WageRulesDescActivity activity;

    WageRulesChromeClient(WageRulesDescActivity activity) {
        this.activity = activity;
    }
}
