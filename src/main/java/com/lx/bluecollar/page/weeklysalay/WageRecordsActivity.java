/*
 * Shows paged wage-payment records in a pull-to-refresh list. initViews builds the adapter chain
 * over mRecords, and initData starts the list's refresh. Presenter results come back through
 * onRecordsGetSuccess or onRecordsGetFailure. Those methods merge each page into mRecords or
 * report the error, then end the loading state. Static accessors expose the presenter and
 * mCurrentPage to code outside the instance.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.WageRecordsAdapter;
import com.lx.bluecollar.bean.weeklysalary.WageRecordInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.WageRecordsPresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WageRecordsActivity extends BaseActivity implements IWeeklySalaryInterface.WageRecords {
    private final String TAG = "WageRecordsActivity";
    private final String TITLE = "发薪记录";
    private WageRecordsPresenter mPresenter;
    private WageRecordsAdapter mDataAdapter;
    private LRecyclerViewAdapter mAdapter;
    /**
     * Filled in place by onRecordsGetSuccess; initRecyclerView hands this same list to
     * WageRecordsAdapter.
     */
    private ArrayList<WageRecordInfo> mRecords = new ArrayList<>();
    /**
     * Starts at 1. Page 1 replaces the list and higher pages append to it; a failure steps the
     * page back by one but never below 1.
     */
    private int mCurrentPage = 1;
    private int temp = 1;
    @NotNull
    public static final WageRecordsActivity.Companion companion = new WageRecordsActivity.Companion();
    private HashMap mViewCache;

    /**
     * Chooses the empty view or the list by whether mRecords is empty, ends the loading
     * indicators, then redraws through the wrapping adapter. mAdapter is set only in
     * initRecyclerView, so this must run after it.
     */
    public final void refreshList() {
        if(this.mRecords.size() == 0) {
            this.showEmptyView(true);
        } else {
            this.showEmptyView(false);
        }

        this.loadingComplete();
        LRecyclerViewAdapter adapter = this.mAdapter;
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the same 20 that onRecordsGetSuccess treats as a full page.
     */
    public final void loadingComplete() {
        ((LRecyclerView)this.getCachedView(R.id.activity_wage_records_recyclerView)).refreshComplete(20);
        ProgressBar loadingBar = (ProgressBar)this.getCachedView(R.id.activity_loading);
        // 8 is View.GONE, so the loading bar is hidden.
        loadingBar.setVisibility(8);
    }

    /**
     * Wraps WageRecordsAdapter in an LRecyclerViewAdapter so the list can add its refresh and
     * load-more behavior. The refresh and load-more listeners are given this activity.
     */
    public final void initRecyclerView() {
        this.mDataAdapter = new WageRecordsAdapter(this, this.mRecords);
        WageRecordsAdapter dataAdapter = this.mDataAdapter;

        this.mAdapter = new LRecyclerViewAdapter(dataAdapter);
        LRecyclerView recyclerView = (LRecyclerView)this.getCachedView(R.id.activity_wage_records_recyclerView);
        LRecyclerViewAdapter adapter = this.mAdapter;

        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView listView = (LRecyclerView)this.getCachedView(R.id.activity_wage_records_recyclerView);
        listView.setLayoutManager(layoutManager);
        ((LRecyclerView)this.getCachedView(R.id.activity_wage_records_recyclerView)).setPullRefreshEnabled(true);
        ((LRecyclerView)this.getCachedView(R.id.activity_wage_records_recyclerView)).setOnRefreshListener(new WageRecordsRefreshListener(this));
        ((LRecyclerView)this.getCachedView(R.id.activity_wage_records_recyclerView)).setOnLoadMoreListener(new WageRecordsLoadMoreListener(this));
    }

    /**
     * Sets the empty view's image and text through the base class on every call, then shows
     * exactly one of the empty view and the list.
     */
    public final void showEmptyView(boolean show) {
        String desc = this.getString(R.string.empty_notice_content_salary_records);
        // mask 28 leaves the last three arguments at their defaults
        BaseActivity.showEmptyView$default(this, R.mipmap.ic_empty_salary_records, desc, null, null, null, 28, null);
        View emptyView;
        if(show) {
            emptyView = this.getCachedView(R.id.empty_view);
            emptyView.setVisibility(View.VISIBLE);
            LRecyclerView recyclerView = (LRecyclerView)this.getCachedView(R.id.activity_wage_records_recyclerView);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView = this.getCachedView(R.id.empty_view);
            emptyView.setVisibility(View.GONE);
            LRecyclerView recyclerView = (LRecyclerView)this.getCachedView(R.id.activity_wage_records_recyclerView);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_wage_records;
    }

    @Override
    public void initParams() {
        this.mPresenter = new WageRecordsPresenter(this);
    }

    @Override
    public void initViews() {
        this.setTitleText(this.TITLE);
        this.showTitleLine(false);
        this.initRecyclerView();
    }

    /**
     * Starts the list's refresh from code, so the first page loads through the refresh listener
     * set in initRecyclerView.
     */
    @Override
    public void initData() {
        ((LRecyclerView)this.getCachedView(R.id.activity_wage_records_recyclerView)).refresh();
    }

    /**
     * For example, page 1 with 20 records clears the list, adds 20 records and turns load-more on.
     * A following page 2 with 7 records grows the list to 27 and turns load-more off.
     */
    @Override
    public void onRecordsGetSuccess(@NotNull ArrayList<WageRecordInfo> records) {
        if(this.mCurrentPage == 1) {
            // Only a fresh first page drops old rows, so a refresh replaces the list instead of
            // duplicating it.
            this.mRecords.clear();
        }

        this.mRecords.addAll(records);
        // only a full page of 20 records can be followed by another page
        ((LRecyclerView)this.getCachedView(R.id.activity_wage_records_recyclerView)).setLoadMoreEnabled(records.size() >= 20);
        this.refreshList();
    }

    @Override
    public void onRecordsGetFailure(@Nullable String msg) {
        // A null message is rejected here before it reaches the toast.
        if(msg == null) {
            throw new NullPointerException();
        }

        // The failure message is shown as a toast, not in the list.
        if(this.mCurrentPage > 1) this.mCurrentPage--;
        this.showToast(msg);
        // Ends the indicators without calling refreshList, so the rows and the empty view stay as
        // they were.
        this.loadingComplete();
    }

    @Override
    @Nullable
    public String setPageId() {
        return "wage-records";
    }

    /**
     * Static accessors giving outside code access to the presenter and the current page number.
     */
    public static final WageRecordsPresenter getPresenter(WageRecordsActivity activity) {
        WageRecordsPresenter presenter = activity.mPresenter;

        return presenter;
    }

    public static final void setPresenter(WageRecordsActivity activity, @NotNull WageRecordsPresenter presenter) {
        activity.mPresenter = presenter;
    }

    public static final int getCurrentPage(WageRecordsActivity activity) {
        return activity.mCurrentPage;
    }

    public static final void setCurrentPage(WageRecordsActivity activity, int page) {
        activity.mCurrentPage = page;
    }

    /**
     * Caches views by id in a lazily created map. A null findViewById result is stored, but the
     * next get still returns null, so that lookup repeats.
     */
    @Override
    public View getCachedView(int id) {
        if(this.mViewCache == null) {
            this.mViewCache = new HashMap();
        }

        View view = (View)this.mViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.mViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if(this.mViewCache != null) {
            this.mViewCache.clear();
        }

    }

    public static final class Companion {
        public final void start(@NotNull BaseActivity activity) {
            // Opens the records screen for a result with request code 64.
            activity.startActivityForResult(new Intent(activity, WageRecordsActivity.class), 64);
        }

        private Companion() {
        }
    }
}
