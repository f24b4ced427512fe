/*
 * When a share target is chosen, uploads an analytics share event through the web view page's
 * presenter, labelled with the shared page id and the chosen target joined by a colon, such as
 * "p1:x", then closes the share menu.
 */
package com.lx.bluecollar.page.common;

import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.util.ShareConfig;

/**
 * @Description: 记录分享结果
 */
class ShareResultListener implements ShareConfig.ShareCallback {

    final WebViewActivity activity;
    final ShareInfo shareInfo;

    ShareResultListener(WebViewActivity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onShareTypeSelected(String shareResult) {
        this.activity.presenter.uploadEvent(this.activity, Analytics.INSTANCE.buildEvent(Analytics.INSTANCE.getShareCategory(),
                Analytics.INSTANCE.getShareAction(), shareInfo.getPageId() + ":" + shareResult));
        this.activity.dismissShareMenuDialog();
    }
}
