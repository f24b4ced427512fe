/*
 * Reports the award-list:prove event through the activity's presenter, then shows the clicked
 * record's image full screen, anchored at the clicked view. The position indexes the activity's
 * data list, which is read through the activity's static accessors.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import com.lx.bluecollar.bean.user.EntryRewardRecordInfo;
import com.lx.bluecollar.listener.RecyclerViewItemClickListener;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.util.DialogUtil;

/**
 * A reward row's proof button: shows the row's proof image full screen.
 */
final class ProofItemClickListener implements RecyclerViewItemClickListener {
    final EntryRewardRecordsActivity activity;

    ProofItemClickListener(EntryRewardRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        EntryRewardRecordsActivity.access$getMPresenter$p(activity).reportEvent(activity, Analytics.INSTANCE.createEvent("award-list:prove"));
        EntryRewardRecordInfo record = (EntryRewardRecordInfo) EntryRewardRecordsActivity.access$getMDataList$p(activity).get(position);
        DialogUtil.INSTANCE.showFullScreenImgPop(activity, view, null, record.getImage());
    }
}
