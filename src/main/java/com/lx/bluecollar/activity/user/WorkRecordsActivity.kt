/*
 * Shows the user's work records as a paged list with pull-to-refresh and load-more. pageIndex is
 * the state shared between the list listeners, which change it before each request, and the
 * presenter callbacks showWorkRecords and showWorkRecordsError. Those callbacks use it to decide
 * between replacing and appending pages, or to roll it back. Pages are treated as 20 items, both
 * when deciding whether more can load and when telling the list that loading is done.
 */
package com.lx.bluecollar.activity.user

import android.view.View
import android.support.v7.widget.LinearLayoutManager
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.lx.bluecollar.R
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.adapter.WorkRecordAdapter
import com.lx.bluecollar.bean.user.WorkRecordInfo
import com.lx.bluecollar.presenter.MyWorkExperiencePresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_workrecords_list.*

class WorkRecordsActivity : BaseActivity() {

    companion object {

    }

    private val title: String = "我的工作经历"

    private lateinit var mPresenter: MyWorkExperiencePresenter

    // This same list is passed to WorkRecordAdapter. Changing it and then notifying mAdapter is
    // how new rows reach the screen.
    private val records = ArrayList<WorkRecordInfo>()
    private lateinit var mDataAdapter: WorkRecordAdapter
    private lateinit var mAdapter: LRecyclerViewAdapter
    // The 1-based number of the page most recently requested.
    private var pageIndex: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_workrecords_list
    }

    override fun initPresenter() {
        mPresenter = MyWorkExperiencePresenter(this@WorkRecordsActivity)
    }

    override fun initView() {
        setTitleText(title)
        initRecyclerView()
    }

    override fun loadData() {
        activity_workRecords_recyclerView.refresh()
        mPresenter.track(this, Analytics.ConfigKeys.buildKey("experience-list"))
    }

    fun initRecyclerView() {
        mDataAdapter = WorkRecordAdapter(this, records)
        // The data adapter is wrapped by LRecyclerViewAdapter, so change notifications go to
        // mAdapter, not mDataAdapter.
        mAdapter = LRecyclerViewAdapter(mDataAdapter)
        activity_workRecords_recyclerView.adapter = mAdapter
        var layoutManager = LinearLayoutManager(this)
        activity_workRecords_recyclerView.layoutManager = layoutManager

        activity_workRecords_recyclerView.setPullRefreshEnabled(true)
        activity_workRecords_recyclerView.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // A pull-to-refresh restarts at page 1, which makes showWorkRecords replace the list
                // rather than append to it.
                pageIndex = 1
                mPresenter.loadWorkRecords(pageIndex)
            }
        })

        activity_workRecords_recyclerView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // pageIndex advances before the request; showWorkRecordsError steps it back if the
                // load fails.
                pageIndex += 1
                mPresenter.loadWorkRecords(pageIndex)
            }
        })

    }

    fun showRecords(list: ArrayList<WorkRecordInfo>) {
        // a page shorter than 20 items means there is nothing more to load
        activity_workRecords_recyclerView.setLoadMoreEnabled(list.size >= 20)
        // The empty state depends on all records so far, not on this page. For example, an empty
        // page 2 after a full page 1 keeps the list visible and only disables load-more.
        if (records.size == 0) {
            showEmptyState(true)
        } else {
            showEmptyState(false)
        }
        finishLoading()
        mAdapter.notifyDataSetChanged()
    }

    open fun showWorkRecords(list: ArrayList<WorkRecordInfo>?) {
        if (pageIndex == 1) {
            // A first page replaces the records. Every later page is appended.
            records.clear()
        }
        records.addAll(list!!)
        showRecords(list)
    }

    open fun showWorkRecordsError(message: String?) {
        // Never goes below 1. For example, a failed load of page 3 sets pageIndex back to 2, so
        // the next load-more asks for page 3 again.
        if (pageIndex > 1) pageIndex -= 1
        showToast(message!!)
        finishLoading()
    }

    /** The answer to whether the user's work experience is complete. */
    fun showUpdateResult(complete: Boolean) {
        showToast(getString(if (complete) R.string.work_experience_complete else R.string.work_experience_incomplete))
    }

    fun showUpdateError(message: String?) {
        showToast(message)
    }

    fun showEmptyState(show: Boolean) {
        if (show) {
            activity_workRecords_recyclerView.visibility = View.GONE
            empty_view.visibility = View.VISIBLE
            // The empty view gets its icon, title and content from these resources.
            showEmptyNotice(R.mipmap.ic_empty_work_history, R.string.empty_notice_title_work_reword, R.string.empty_notice_content_work_reword)
        } else {
            activity_workRecords_recyclerView.visibility = View.VISIBLE
            empty_view.visibility = View.GONE
        }
    }

    fun finishLoading() {
        // Runs after both success and failure. It ends the list's refresh or load-more state with
        // the 20-item page size and hides the activity_loading view.
        activity_workRecords_recyclerView.refreshComplete(20)
        activity_loading.visibility = View.GONE
    }
}
