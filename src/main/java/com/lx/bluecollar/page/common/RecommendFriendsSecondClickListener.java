/*
 * Click listener that behaves like its sibling: any click calls the activity's onButtonClick, and
 * the clicked view is ignored.
 */
package com.lx.bluecollar.page.common;

import android.view.View;

final class RecommendFriendsSecondClickListener implements View.OnClickListener {
    final RecommendFriendsActivity activity;

    RecommendFriendsSecondClickListener(RecommendFriendsActivity recommendFriendsActivity) {
        this.activity = recommendFriendsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onButtonClick();
    }
}
