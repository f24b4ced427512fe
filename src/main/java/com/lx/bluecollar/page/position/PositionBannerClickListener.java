/*
 * Opens a banner's target in the web view screen when the banner is clicked, starting that screen
 * for a result from the position list screen.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.bean.position.PositionListBannerResp;
import com.lx.bluecollar.page.common.WebViewActivity;

import org.jetbrains.annotations.Nullable;

public final class PositionBannerClickListener implements View.OnClickListener {

    @Override
    public void onClick(@Nullable View view) {
        // 73 is passed as the request code for the result.
        WebViewActivity.startForResult(this.activity, this.banner.getBannerTarget(), 73);
    }

    final PositionListActivity activity;

    final PositionListBannerResp banner;

    PositionBannerClickListener(PositionListActivity activity, PositionListBannerResp resp) {
        this.activity = activity;
        this.banner = resp;
    }

}
