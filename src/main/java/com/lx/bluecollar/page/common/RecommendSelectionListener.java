/*
 * Keeps the recommend button's look and state in step with the adapter selection. After each item
 * click it counts the selected positions and switches the button between an enabled and a disabled
 * state.
 */
package com.lx.bluecollar.page.common;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.common.RecommendFriendAdapter;
import com.lx.bluecollar.callback.ItemClickListener;

import org.jetbrains.annotations.NotNull;

public final class RecommendSelectionListener implements ItemClickListener {
    final RecommendFriendsActivity activity;

    RecommendSelectionListener(RecommendFriendsActivity recommendFriendsActivity) {
        this.activity = recommendFriendsActivity;
    }

    @Override
    public void onItemClick(@NotNull View view, int i) {
        RecommendFriendAdapter recommendAdapter = RecommendFriendsActivity.getRecommendAdapter(this.activity);

        // One or more selections gives white text and a clickable button; zero gives green text
        // and a button that can't be clicked. The early return keeps the disabled branch from
        // running.
        if (recommendAdapter.getSelectedPositions().size() > 0) {
            ((AppCompatTextView) this.activity.getCachedView(R.id.activity_recommendfriend_btn)).setTextColor(this.activity.getResources().getColor(R.color.white));
            RecommendFriendsActivity.setButtonClickable(this.activity, true);
            return;
        }
        ((AppCompatTextView) this.activity.getCachedView(R.id.activity_recommendfriend_btn)).setTextColor(this.activity.getResources().getColor(R.color.green_85D391));
        RecommendFriendsActivity.setButtonClickable(this.activity, false);
    }
}
