/*
 * Receives the share type chosen on the detail screen, records an analytics event for it and
 * closes the share menu. It reaches the screen through the item listener it wraps.
 */
package com.lx.bluecollar.page.position;

import com.lx.bluecollar.presenter.BasePresenter;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.util.ShareConfig;

import org.jetbrains.annotations.NotNull;

public final class SharePlatformCallback implements ShareConfig.ShareCallback {

    @Override
    public void onShareTypeSelected(@NotNull String shareType) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(shareType, "shareType");

        BasePresenter presenter = PositionDetailActivity.getPresenter(this.shareItem.activity);
        PositionDetailActivity activity = this.shareItem.activity;
        Analytics analytics = Analytics.INSTANCE;
        // The event label joins the type and the job id. For example, type x and job 12 give
        // job-detail:x:12, placed between the page prefix and suffix.
        presenter.track(activity, analytics.buildEvent(analytics.getPagePrefix(), Analytics.INSTANCE.getPageSuffix(), "job-detail:" + shareType + ":" + PositionDetailActivity.getJobDetail(this.shareItem.activity).getId()));
        this.shareItem.activity.dismissShareMenuDialog();
    }

    SharePlatformCallback(ShareItemClickListener item) {

        this.shareItem = item;

    }

    final ShareItemClickListener shareItem;

}
