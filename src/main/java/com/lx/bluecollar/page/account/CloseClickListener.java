/*
 * Click handler for a BaitiaoActivity dialog button that first dismisses the notice dialog and
 * then finishes the activity.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final BaitiaoActivity activity;

    @Override
    public final void onClick(View v) {
        activity.dismissNoticeDialog();
        activity.finish();
    }

    CloseClickListener(BaitiaoActivity activity) {
        this.activity = activity;
    }
}
