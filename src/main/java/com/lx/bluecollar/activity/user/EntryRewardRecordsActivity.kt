/*
 * Shows entry-reward records in a paged pull-to-refresh list, or an empty notice whose button
 * closes the screen with a result. The presenter loads pages by number and reports back through
 * showRecords on success or showError on failure. These two methods share the page counter and the
 * records list with the refresh and load-more listeners. Refresh sets page to 1 and load-more
 * raises it before each request, so showRecords replaces the list only for page 1 and appends
 * otherwise. Tapping a record tracks a click and previews that record's image.
 */
package com.lx.bluecollar.activity.user

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.lx.bluecollar.R
import com.lx.bluecollar.activity.BaseActivity
import com.lx.bluecollar.adapter.EntryRewardAdapter
import com.lx.bluecollar.bean.user.EntryRewardRecordInfo
import com.lx.bluecollar.listener.BankCardPickerListener
import com.lx.bluecollar.mvp.presenter.EntryRewardPresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_entryreward_list.*

class EntryRewardRecordsActivity : BaseActivity() {

    private lateinit var mDataAdapter: EntryRewardAdapter
    private lateinit var mAdapter: LRecyclerViewAdapter
    private lateinit var mPresenter: EntryRewardPresenter
    private val title = "我的入职奖励"
    // Filled and cleared only by showRecords; onItemClick reads it by the tapped position.
    private val records = ArrayList<EntryRewardRecordInfo>()
    // The 1-based number of the latest requested page: showRecords treats 1 as a fresh load, and
    // showError steps it back after a later page fails.
    private var page = 1

    companion object

    override fun getLayoutId(): Int {
        return R.layout.activity_entryreward_list
    }

    override fun initPresenter() {
        mPresenter = EntryRewardPresenter(this)
    }

    override fun initView() {
        setToolbarTitle(title)
        initRecyclerView()
    }

    override fun initData() {
        activity_entryReward_recyclerView.c()
        mPresenter.track(this, Analytics.PageKeys.pageEvent("award-list"))
    }

    fun initRecyclerView() {
        mDataAdapter = EntryRewardAdapter(this, records)
        mDataAdapter.setOnItemClickListener(object : BankCardPickerListener {
            override fun onItemClick(view: View, i: Int) {
                mPresenter.track(this@EntryRewardRecordsActivity, Analytics.PageKeys.clickEvent("award-list:prove"))
                // The position i is used directly on records, so the adapter's positions must
                // match this list.
                previewImage(records[i].image)
            }
        })

        // refreshList notifies this wrapper, not mDataAdapter, when the records change.
        mAdapter = LRecyclerViewAdapter(mDataAdapter)

        activity_entryReward_recyclerView.adapter = mAdapter

        val linearLayoutManager = LinearLayoutManager(this)
        activity_entryReward_recyclerView.layoutManager = linearLayoutManager

        activity_entryReward_recyclerView.setPullRefreshEnabled(true)
        activity_entryReward_recyclerView.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Setting page back to 1 before the request makes showRecords clear the old rows
                // instead of appending to them.
                page = 1
                mPresenter.loadRecords(page)
            }
        })

        activity_entryReward_recyclerView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page += 1
                mPresenter.loadRecords(page)
            }
        })
    }

    fun refreshList() {
        hideLoading()
        // An empty result swaps the list for the empty notice; the adapter is only notified when
        // there are rows to show.
        if (records.size == 0) {
            showEmptyView(true)
        } else {
            showEmptyView(false)
            mAdapter.notifyDataSetChanged()
        }
    }

    fun showRecords(list: ArrayList<EntryRewardRecordInfo>?) {
        // Page 1 drops the old rows so a refresh replaces the list, while page 3 appends after
        // pages 1 and 2. A null list throws at the !! before anything is added.
        if (1 == page) records.clear()
        records.addAll(list!!)
        // 返回满页时才允许加载更多
        activity_entryReward_recyclerView.setLoadMoreEnabled(if (list.size < 20) false else true)
        refreshList()
    }

    fun showError(s: String?) {
        // Only a failed later page is undone, so the next load-more asks for the same page again.
        // For example, a failure on page 3 returns page to 2, and page never drops below 1.
        if (page > 1) page -= 1
        showToast(s!!)
        hideLoading()
    }

    /**
     * 设置或清空空视图
     *
     * @param isEmpty 是否显示空视图
     */
    fun showEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            empty_view.visibility = View.VISIBLE
            // The notice's button ends the screen through finishWithResult.
            setupEmptyView(R.mipmap.ic_empty_entry_reward, R.string.empty_notice_title_reward, R.string.empty_notice_content_reward, isEmpty, R.string.btn_goto_findjob, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finishWithResult()
                }
            })
            activity_entryReward_recyclerView.visibility = View.GONE
        } else {
            empty_view.visibility = View.GONE
            activity_entryReward_recyclerView.visibility = View.VISIBLE
        }
    }

    fun finishWithResult() {
        // Result code 10087 is set before the activity closes, so the caller receives it.
        setResult(10087)
        finish()
    }

    fun hideLoading() {
        activity_entryReward_recyclerView.a(20)
        activity_loading.visibility = View.GONE
    }

}
