/*
 * Handles a pick in the share menu. It sets the chosen platform on the captured share info and
 * starts sharing from the detail screen, with a callback that records the choice and closes the
 * menu.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.adapter.common.ShareMenuListAdapter;
import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.util.DensityUtil;
import com.lx.bluecollar.util.ShareConfig;

import org.jetbrains.annotations.Nullable;

public final class ShareItemClickListener implements ShareMenuListAdapter.ShareMenuCallback {
    @Override
    public void onShareItemSelected(@Nullable View view, int position, @Nullable String shareType) {
        DensityUtil.onViewClick(view);
        // The share info object is changed in place, so a later pick overwrites the previous
        // platform.
        this.shareInfo.setTargetPlatform(shareType);
        ShareConfig.INSTANCE.share(this.activity, this.shareInfo, (ShareConfig.ShareCallback)(new SharePlatformCallback(this)));
    }

    final PositionDetailActivity activity;
    final ShareInfo shareInfo;

    ShareItemClickListener(PositionDetailActivity activity, ShareInfo info) {

        this.activity = activity;
        this.shareInfo = info;

    }

}
