package com.lx.bluecollar.page.card;

import android.content.Intent;
import android.view.View;

/**
 * The real-name notice's confirm button: closes it and opens real-name identity (request code 38;
 * not built yet: started by class name).
 */
final class RealNameAuthConfirmListener implements View.OnClickListener {
    final BankCardListActivity activity;

    RealNameAuthConfirmListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissCancelConfirmDialog();
        activity.startActivityForResult(new Intent().setClassName(activity,
                "com.lx.bluecollar.page.user.RealNameIdentityActivity"), 38);
    }
}
