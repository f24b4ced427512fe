/*
 * Click handler for a reward record row that opens clock-in through the activity that owns the
 * row's view.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

final class RewardRecordClickListener implements View.OnClickListener {
    final EntryRewardRecordsActivity.ViewHolder holder;

    RewardRecordClickListener(EntryRewardRecordsActivity.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // The view's context is cast to EntryRewardRecordsActivity. Any other context type throws
        // ClassCastException.
        EntryRewardRecordsActivity.access$gotoDaka((EntryRewardRecordsActivity) this.holder.itemView.getContext());
    }
}
