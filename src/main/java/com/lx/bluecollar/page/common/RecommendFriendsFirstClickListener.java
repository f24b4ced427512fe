/*
 * Click listener that sends every click to the recommend friends activity's onButtonClick and
 * ignores the clicked view.
 */
package com.lx.bluecollar.page.common;

import android.view.View;

final class RecommendFriendsFirstClickListener implements View.OnClickListener {
    final RecommendFriendsActivity activity;

    RecommendFriendsFirstClickListener(RecommendFriendsActivity recommendFriendsActivity) {
        this.activity = recommendFriendsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onButtonClick();
    }
}
