/*
 * On click, dismisses the cancel-confirm dialog of the held position detail screen; the view
 * argument is ignored.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

final class PositionDetailBackClickListener implements View.OnClickListener{

    final PositionDetailActivity activity;

    PositionDetailBackClickListener(PositionDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
       this.activity.dismissCancelConfirmDialog();
    }


}
