/*
 * Works on any BaseListActivity. It resets the shared page counter through the static setter
 * before asking for page 1, so any paging that follows starts from the first page again.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import com.lx.bluecollar.page.common.BaseListActivity;

/**
 * The empty view's button of a list: loads the list again from its first page.
 */
final class HourlyWageRetryListener implements View.OnClickListener {
    final BaseListActivity activity;

    HourlyWageRetryListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseListActivity.setCurrentPage(activity, 1);
        activity.onRefreshList(1);
    }
}
