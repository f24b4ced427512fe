/*
 * Opens position detail when a search history item is clicked. The clicked index picks the
 * JobDetailInfo from the activity's history list, and that entry's id is passed on.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.callback.ItemClickListener;

import org.jetbrains.annotations.NotNull;

public final class PositionSearchHistoryClickListener implements ItemClickListener {
    final PositionSearchActivity activity;

    PositionSearchHistoryClickListener(PositionSearchActivity positionSearchActivity) {
        this.activity = positionSearchActivity;
    }

    @Override
    public void onItemClick(@NotNull View view, int i) {
        // Position i must be a valid index into the history list.
        PositionSearchActivity.openPositionDetail(this.activity,
                ((JobDetailInfo) PositionSearchActivity.getHistoryList(this.activity).get(i)).getId());
    }
}
