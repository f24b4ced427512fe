/*
 * Resets BaseListActivity's page counter to 1 and loads that page through onRefreshList, the same
 * entry point LoadMoreListener uses.
 */
package com.lx.bluecollar.page.common;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Pull to refresh: paging restarts at page 1, then that page is loaded.
 */
final class RefreshListener implements OnRefreshListener {
    final BaseListActivity activity;

    RefreshListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Because the reset comes first, a following load-more moves to page 2.
        BaseListActivity.setCurrentPage(activity, 1);
        activity.onRefreshList(BaseListActivity.getCurrentPage(activity));
    }
}
