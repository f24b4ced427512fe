/*
 * Moves the activity's page counter on by one and asks its presenter for that page, both through
 * the activity's static accessors.
 */
package com.lx.bluecollar.page.user;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/** The last bill scrolled into view: load the next page. */
final class AccountBillsLoadMoreListener implements OnLoadMoreListener {
    final AccountBillsActivity activity;

    AccountBillsLoadMoreListener(AccountBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        int page = AccountBillsActivity.getMCurrentPage(activity) + 1;
        // The counter is stored before the load, so it stays advanced even if that page's load
        // fails.
        AccountBillsActivity.setMCurrentPage(activity, page);
        AccountBillsActivity.getMPresenter(activity).loadBills(page);
    }
}
