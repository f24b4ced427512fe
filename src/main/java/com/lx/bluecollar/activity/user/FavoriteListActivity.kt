/*
 * Shows followed jobs as a paged pull-to-refresh list; tapping a job opens its detail screen for a
 * result, and returning from it reloads from page 1. The presenter is asked for pages by number
 * and answers through showJobs or showError. Both share the page counter and the jobs list with
 * the refresh and load-more listeners. Page 1 replaces the list, later pages append to it, and
 * load-more stays enabled only after a full page of 20. An empty list shows a notice whose button
 * closes the screen with result code 10087.
 */
package com.lx.bluecollar.activity.user

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.lx.bluecollar.R
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.page.position.PositionDetailActivity
import com.lx.bluecollar.adapter.CommonJobAdapter
import com.lx.bluecollar.bean.job.JobDetailInfo
import com.lx.bluecollar.listener.BankCardPickerListener
import com.lx.bluecollar.presenter.FavoriteListPresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_favorite_list.*

class FavoriteListActivity : BaseActivity(), BankCardPickerListener {


    private lateinit var mDataAdapter: CommonJobAdapter
    private lateinit var mAdapter: LRecyclerViewAdapter
    private lateinit var mPresenter: FavoriteListPresenter
    private val title = "关注列表"
    private val jobs = ArrayList<JobDetailInfo>()
    // The number of the last requested page, starting at 1; showJobs clears jobs only when it is
    // 1.
    private var page = 1

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_favorite_list
    }

    override fun initPresenter() {
        mPresenter = FavoriteListPresenter(this)
    }

    override fun initView() {
        setTitleText(title)
        initRecyclerView()
    }

    override fun initData() {
        // The first page is requested as soon as data setup runs; activity_loading stays visible
        // until a response reaches refreshList through hideLoading.
        mPresenter.loadFavorites(page)
        mPresenter.track(this, Analytics.ConfigKeys.buildKey("attention-list"))
    }

    fun initRecyclerView() {
        mDataAdapter = CommonJobAdapter(this, jobs)
        // The activity itself receives item clicks through its onItemClick override.
        mDataAdapter.setOnItemClickListener(this)
        mAdapter = LRecyclerViewAdapter(mDataAdapter)
        activity_favorite_recyclerView.adapter = mAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        activity_favorite_recyclerView.layoutManager = linearLayoutManager

        activity_favorite_recyclerView.setPullRefreshEnabled(true)
        activity_favorite_recyclerView.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // page is reset as well as the request argument, so showJobs clears the old jobs
                // and a failure in showError leaves page at 1.
                page = 1
                mPresenter.loadFavorites(1) //加载第一页面数据
            }
        })

        activity_favorite_recyclerView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // page is advanced before the request and rolled back in showError if it fails.
                page += 1
                mPresenter.loadFavorites(page)
            }
        })
    }

    fun refreshList() {
        if (jobs.size == 0) {
            showEmptyView(true)
        } else {
            showEmptyView(false)
        }
        // hideLoading runs on every success and every error, including an empty list, so the
        // list's refresh is always completed and the loading view hidden.
        hideLoading()
        mAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(view: View, i: Int) {
        // onActivityResult matches request code 55 to reload the list. Here jobs[i] relies on
        // click positions matching the jobs list.
        PositionDetailActivity.startForResult(this, jobs[i].id, "attention-list", 55)
    }

    fun showJobs(list: ArrayList<JobDetailInfo>) {
        if (page == 1) {
            //如果是第一次加载,或者是刷新时,将之前的数据清掉
            jobs.clear()
        }
        jobs.addAll(list)
        refreshList()
        // 返回满页时才允许加载更多
        activity_favorite_recyclerView.setLoadMoreEnabled(if (list.size < 20) false else true)
    }

    fun showError(msg: String) {
        // A failed later page is stepped back, for example from 3 to 2; refreshList then redraws
        // the rows already held and ends the loading state.
        if (page > 1) page -= 1
        showToast(msg)
        refreshList()
    }

    /**
     * 设置或清空空视图
     *
     * @param isEmpty 是否显示空视图
     */
    fun showEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            activity_favorite_recyclerView.visibility = View.GONE
            empty_view.visibility = View.VISIBLE
            // The notice's button closes the screen through finishWithResult.
            showEmptyNotice(R.mipmap.ic_empty_attention, R.string.empty_notice_title_attention, R.string.empty_notice_content_attention, isEmpty, R.string.btn_goto_look, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finishWithResult()
                }
            })
        } else {
            activity_favorite_recyclerView.visibility = View.VISIBLE
            empty_view.visibility = View.GONE
        }
    }

    fun finishWithResult() {
        setResult(10087)
        finish()
    }

    fun hideLoading() {
        // refreshComplete is passed 20, the same count showJobs uses as the full-page size.
        activity_favorite_recyclerView.refreshComplete(20)
        activity_loading.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is ignored. For code 55 the list is reloaded whatever resultCode
        // the detail screen returned.
        when (requestCode) {
            55 -> {
                // 从职位详情返回后从第一页重新加载
                page = 1
                mPresenter.loadFavorites(page)
            }
        }
    }
}
