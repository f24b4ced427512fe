/*
 * Advances BaseListActivity's page counter by one and loads the page it now names.
 */
package com.lx.bluecollar.page.common;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * Load more: the page advances by one, then that page is loaded.
 */
final class LoadMoreListener implements OnLoadMoreListener {
    final BaseListActivity activity;

    LoadMoreListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The counter is written before onRefreshList reads it back, so on page 3 the call loads
        // page 4.
        BaseListActivity.setCurrentPage(activity, BaseListActivity.getCurrentPage(activity) + 1);
        activity.onRefreshList(BaseListActivity.getCurrentPage(activity));
    }
}
