/*
 * Click handler for a reward row's withdraw button. For a record in status 4 or 8, it opens the
 * withdraw screen with the record's user fee and id. Records in any other status do nothing.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import com.lx.bluecollar.bean.user.EntryRewardRecordInfo;
import com.lx.bluecollar.page.account.WithdrawActivity;

import kotlin.jvm.internal.Ref;

final class WithdrawClickListener implements View.OnClickListener {
    /**
     * Kotlin reference cell holding the row's record. Its element is read at click time, so the
     * click uses whatever record the cell holds then.
     */
    final Ref.ObjectRef recordRef;
    final EntryRewardRecordsActivity.ViewHolder holder;

    WithdrawClickListener(EntryRewardRecordsActivity.ViewHolder holder, Ref.ObjectRef recordRef) {
        this.holder = holder;
        this.recordRef = recordRef;
    }

    @Override
    public final void onClick(View it) {
        if (((EntryRewardRecordInfo) this.recordRef.element).getStatus() == 4 || ((EntryRewardRecordInfo) this.recordRef.element).getStatus() == 8) {
            // The row view's context must be an EntryRewardRecordsActivity, or this cast throws
            // ClassCastException.
            EntryRewardRecordsActivity activity = (EntryRewardRecordsActivity) this.holder.itemView.getContext();
            WithdrawActivity.Companion.startWithReward(activity, ((EntryRewardRecordInfo) this.recordRef.element).getUserFee(), ((EntryRewardRecordInfo) this.recordRef.element).getId(), "0", 39);
        }
    }
}
