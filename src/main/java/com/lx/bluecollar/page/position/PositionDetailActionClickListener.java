/*
 * On click, closes the notice dialog of the position detail screen given at construction; the
 * clicked view is not used.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class PositionDetailActionClickListener implements View.OnClickListener {

    @Override
    public void onClick(@Nullable View view) {
        this.activity.dismissNoticeDialog();
    }

    final PositionDetailActivity activity;

    PositionDetailActionClickListener(PositionDetailActivity activity) {

        this.activity = activity;

    }

}
