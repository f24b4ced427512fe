/*
 * Load-more callback for the wage records list that fetches the next page.
 */
package com.lx.bluecollar.page.weeklysalay;

final class WageRecordsLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {

    @Override
    public final void onLoadMore() {
        // The shared page counter is incremented before loading, so after page 2 it becomes 3 and
        // the presenter is asked for 3.
        WageRecordsActivity.setCurrentPage(activity, WageRecordsActivity.getCurrentPage(activity) + 1);
        WageRecordsActivity.getPresenter(activity).loadWageRecords(WageRecordsActivity.getCurrentPage(activity));
    }

    final WageRecordsActivity activity;

    WageRecordsLoadMoreListener(WageRecordsActivity activity) {
        this.activity = activity;
    }
}
