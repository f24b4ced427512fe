/*
 * Opens position detail for a clicked search result: the click position indexes the activity's
 * result list, and that entry's JobDetailInfo id goes to openPositionDetail.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.callback.ItemClickListener;

import org.jetbrains.annotations.NotNull;

public final class PositionSearchItemClickListener implements ItemClickListener {
    final PositionSearchActivity activity;

    PositionSearchItemClickListener(PositionSearchActivity positionSearchActivity) {
        this.activity = positionSearchActivity;
    }

    @Override
    public void onItemClick(@NotNull View view, int i) {
        // Results and history both use openPositionDetail; the only difference is which list is
        // indexed.
        PositionSearchActivity.openPositionDetail(this.activity, ((JobDetailInfo) PositionSearchActivity.getResultList(this.activity).get(i)).getId());
    }
}
