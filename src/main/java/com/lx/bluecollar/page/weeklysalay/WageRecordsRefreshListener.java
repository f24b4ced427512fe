package com.lx.bluecollar.page.weeklysalay;

final class WageRecordsRefreshListener implements com.github.jdsjlzx.a.g_2 {

    @Override
    public final void onRefresh() {
        // A refresh always restarts paging at page 1, then loads that page.
        WageRecordsActivity.setCurrentPage(this.activity, 1);
        WageRecordsActivity.getPresenter(activity).loadRecords(WageRecordsActivity.getCurrentPage(activity));
    }

    final WageRecordsActivity activity;

    WageRecordsRefreshListener(WageRecordsActivity activity) {
        this.activity = activity;
    }
}
