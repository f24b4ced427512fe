/*
 * Resets the activity's page counter to 1 through its static setter and asks the presenter for
 * page 1. A later load-more then continues from page 2.
 */
package com.lx.bluecollar.page.user;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/** Pull to refresh of the bills: back to the first page and load it. */
final class AccountBillsRefreshListener implements OnRefreshListener {
    final AccountBillsActivity activity;

    AccountBillsRefreshListener(AccountBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        AccountBillsActivity.setMCurrentPage(activity, 1);
        AccountBillsActivity.getMPresenter(activity).loadBills(1);
    }
}
