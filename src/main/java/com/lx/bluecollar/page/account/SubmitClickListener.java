/*
 * Click handler for a BaitiaoActivity dialog button that only dismisses the notice dialog and
 * leaves the activity open.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final BaitiaoActivity activity;

    @Override
    public final void onClick(View it) {
        activity.dismissNoticeDialog();
    }

    SubmitClickListener(BaitiaoActivity activity) {
        this.activity = activity;
    }
}
