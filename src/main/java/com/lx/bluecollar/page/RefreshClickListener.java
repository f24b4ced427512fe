/*
 * Click handler whose only action is to call dismissImgPopupWindow on the activity. The clicked
 * view is not used.
 */
package com.lx.bluecollar.page;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.dismissImgPopupWindow();
    }

    RefreshClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
