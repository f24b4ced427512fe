/*
 * Pull-to-refresh callback for the wage records list that restarts paging.
 */
package com.lx.bluecollar.page.weeklysalay;

final class WageRecordsRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    @Override
    public final void onRefresh() {
        // Resetting to page 1 before loading means a following load-more continues from page 2.
        WageRecordsActivity.setCurrentPage(this.activity, 1);
        WageRecordsActivity.getPresenter(activity).loadWageRecords(WageRecordsActivity.getCurrentPage(activity));
    }

    final WageRecordsActivity activity;

    WageRecordsRefreshListener(WageRecordsActivity activity) {
        this.activity = activity;
    }
}
