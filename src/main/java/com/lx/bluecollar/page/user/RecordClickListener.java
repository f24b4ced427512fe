/*
 * Click handler bound to one row of a reward-records list that forwards the click to the holder's
 * item listener, passing the holder's proof button and the row position it was created with.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import com.lx.bluecollar.listener.RecyclerViewItemClickListener;

final class RecordClickListener implements View.OnClickListener {
    final EntryRewardRecordsActivity.ViewHolder holder;
    final int position;

    @Override
    public final void onClick(View view) {
        // When the holder has no listener set, the click does nothing.
        if (this.holder.getListener() != null) {
            RecyclerViewItemClickListener listener = this.holder.getListener();
            if (listener != null) {
                listener.onClick(this.holder.getProofBtn(), this.position);
                return;
            }
            throw new NullPointerException();
        }
    }

    RecordClickListener(EntryRewardRecordsActivity.ViewHolder holder, int i) {
        this.holder = holder;
        this.position = i;
    }
}
