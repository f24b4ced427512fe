/*
 * Shows a paged list of account bills with pull-to-refresh and load-more, and an empty-state view
 * when nothing is loaded. Refresh and load-more listener objects are attached to the list and
 * given this activity, and the presenter, created with this activity, reports back through
 * showBills or showBillError. showBills merges each page into one list, then refreshList toggles
 * the empty view, stops the loading indicators and notifies the adapter. Views are looked up once
 * and then cached by id.
 */
package com.lx.bluecollar.page.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.AccountBillAdapter;
import com.lx.bluecollar.bean.account.BillInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.IAccountUIInterface;
import com.lx.bluecollar.presenter.AccountBillsPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class AccountBillsActivity extends BaseActivity implements IAccountUIInterface.Bill {
    /**
     * Single shared entry point for opening this screen.
     */
    public static final Companion companion = new Companion();
    private AccountBillAdapter mDataAdapter;
    private LRecyclerViewAdapter mAdapter;
    private AccountBillsPresenter mPresenter;
    /**
     * Lazily created map from view id to looked-up View, filled by getCachedView.
     */
    private HashMap viewCache18;
    private final String TITLE;
    /**
     * Holds every bill loaded so far across pages; the adapter is built over this same reference
     * in initRecyclerView, so the list is cleared and appended in place rather than replaced.
     */
    private ArrayList<BillInfo> mBillList;
    private int mCurrentPage;

    /**
     * Static accessors let classes outside this one read and change the page counter and the
     * presenter.
     */
    public static final int getMCurrentPage(AccountBillsActivity activity) {
        return activity.mCurrentPage;
    }

    public static final void setMCurrentPage(AccountBillsActivity activity, int i) {
        activity.mCurrentPage = i;
    }

    @NotNull
    public static final AccountBillsPresenter getMPresenter(AccountBillsActivity activity) {
        return activity.mPresenter;
    }

    public static final void setMPresenter(AccountBillsActivity activity, @NotNull AccountBillsPresenter presenter) {
        activity.mPresenter = presenter;
    }

    @Override
    @NotNull
    public String setPageId() {
        return "balance-list";
    }

    @Override
    public void showBills(@Nullable ArrayList<BillInfo> list) {
        // On page 1 the old rows are dropped first, so a refresh replaces the list while later
        // pages append to it.
        if (this.mCurrentPage == 1) {
            this.mBillList.clear();
        }

        if (list != null) {
            this.mBillList.addAll(list);
            this.refreshList();
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void showBillError(@Nullable String msg) {
        // A null message throws before loading is finished, so the spinner stays.
        if (msg != null) {
            // Rolls the counter back one page, never below 1, before stopping the spinners.
            if (this.mCurrentPage > 1) this.mCurrentPage--;
            this.showToast(msg);
            this.finishLoading();
        } else {
            throw new NullPointerException();
        }
    }

    public final void showEmptyView(boolean show) {
        // The empty view is re-initialized on every call, then exactly one of the empty view and
        // the list is made visible.
        String title = this.getString(R.string.empty_notice_title_account_bills);
        // No content text and no button.
        this.initEmptyView(R.mipmap.ic_empty_account_bill, title, null, null, null);
        View emptyView;
        LRecyclerView recyclerView;
        if (show) {
            emptyView = this.getCachedView(R.id.empty_view);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView = (LRecyclerView) this.getCachedView(R.id.activity_bill_recyclerView);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView = this.getCachedView(R.id.empty_view);
            emptyView.setVisibility(View.GONE);
            recyclerView = (LRecyclerView) this.getCachedView(R.id.activity_bill_recyclerView);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    public final void refreshList() {
        // An empty list after merging, for example page 1 returning zero bills, shows the empty
        // view instead of the list.
        if (this.mBillList.size() == 0) {
            this.showEmptyView(true);
        } else {
            this.showEmptyView(false);
        }

        this.finishLoading();
        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the list's refresh or load-more state and hides the full-screen loading bar; it runs on
     * success through refreshList and on error through showBillError.
     */
    public final void finishLoading() {
        ((LRecyclerView) this.getCachedView(R.id.activity_bill_recyclerView)).refreshComplete(20);
        ProgressBar loadingBar = (ProgressBar) this.getCachedView(R.id.activity_loading);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Enables pull-to-refresh and attaches refresh and load-more listeners, each given this
     * activity.
     */
    public final void initRecyclerView() {
        // The inner adapter renders mBillList; the LRecyclerViewAdapter wrapper is what the list
        // receives and what refreshList notifies.
        this.mDataAdapter = new AccountBillAdapter(this, this.mBillList);
        this.mAdapter = new LRecyclerViewAdapter(this.mDataAdapter);
        LRecyclerView recyclerView = (LRecyclerView) this.getCachedView(R.id.activity_bill_recyclerView);
        recyclerView.setAdapter(this.mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LRecyclerView listView = (LRecyclerView) this.getCachedView(R.id.activity_bill_recyclerView);
        listView.setLayoutManager(layoutManager);
        ((LRecyclerView) this.getCachedView(R.id.activity_bill_recyclerView)).setPullRefreshEnabled(true);
        ((LRecyclerView) this.getCachedView(R.id.activity_bill_recyclerView)).setOnRefreshListener(new AccountBillsRefreshListener(this));
        ((LRecyclerView) this.getCachedView(R.id.activity_bill_recyclerView)).setOnLoadMoreListener(new AccountBillsLoadMoreListener(this));
    }

    @Override
    public void initViews() {
        this.setTitleText(this.TITLE);
        this.initRecyclerView();
    }

    @Override
    public void initParams() {
        // The presenter receives this activity as the target for its results.
        this.mPresenter = new AccountBillsPresenter(this);
    }

    /**
     * Starts the first load by triggering the list's refresh programmatically, which reaches the
     * refresh listener attached in initRecyclerView, so that setup must come first.
     */
    @Override
    public void initData() {
        ((LRecyclerView) this.getCachedView(R.id.activity_bill_recyclerView)).refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    public View getCachedView(int id) {
        // For example, the first call for an id misses, calls findViewById and stores the result,
        // and later calls return the stored View without a lookup. A null result is stored but
        // still counts as a miss next time.
        if (this.viewCache18 == null) {
            this.viewCache18 = new HashMap();
        }

        View view = (View) this.viewCache18.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache18.put(id, view);
        }

        return view;
    }

    /**
     * Empties the cache so the next getCachedView call for each id looks the view up again.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache18;
        if (cache != null) {
            cache.clear();
        }

    }

    public AccountBillsActivity() {
        this.TITLE = "明细";
        this.mBillList = new ArrayList();
        // Paging starts at 1, matching the reset check in showBills.
        this.mCurrentPage = 1;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Opens the screen with a plain intent that carries no extras.
         */
        public final void start(@NotNull Context context) {
            context.startActivity(new Intent(context, AccountBillsActivity.class));
        }
    }
}
