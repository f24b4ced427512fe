/*
 * Shows a paged list of messages of one type, taken from the intent's "message_type" extra.
 * Pull-to-refresh and load-more both pass the shared page field to MsgListPresenter.loadMessages.
 * The presenter answers through onDataListGetSuccess or showError, so page must stay in step with
 * what the messages list holds. On success the list is replaced on page 1 or appended to
 * otherwise, then updateList chooses between the list and the empty view and stops the loading
 * indicators. Unread messages are reported to the presenter, and its replies come back through
 * onMessageRead or onMessageReadFailed.
 */
package com.lx.bluecollar.activity.user

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.lx.bluecollar.R
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.adapter.MsgListAdapter
import com.lx.bluecollar.bean.common.MessageInfo
import com.lx.bluecollar.presenter.MsgListPresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_msg_list.*

class MsgListActivity : BaseActivity() {

    companion object

    // This is 0 when the extra is missing. A value outside 0 to 2 matches no branch in initView or
    // showEmptyView, so no title and no empty image are set.
    private var messageType: Int = 0
    lateinit private var mDataAdapter: MsgListAdapter
    lateinit private var mAdapter: LRecyclerViewAdapter
    lateinit private var mPresenter: MsgListPresenter
    private val messages = ArrayList<MessageInfo>()
    // This is the 1-based number of the last page requested. While it is 1, the next success
    // replaces the list instead of appending to it.
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_msg_list
    }

    override fun initParams() {
        messageType = intent.getIntExtra("message_type", 0)

        mPresenter = MsgListPresenter(this)
    }

    override fun initView() {
        when (messageType) {
            0 -> {
                setPageTitle(getString(R.string.msg_type_sys))
            }
            1 -> {
                setPageTitle(getString(R.string.msg_type_apply))
            }
            2 -> {
                setPageTitle(getString(R.string.msg_type_wallet))
            }
        }
        setupRecyclerView()
    }

    override fun loadData() {
        // The list's refresh loads the first page of this type.
        activity_msgList_recyclerView.refresh()
        mPresenter.trackEvent(this, Analytics.pageDetail("message-list", messageType.toString()))
    }

    fun setupRecyclerView() {
        mDataAdapter = MsgListAdapter(this, messages)
        mAdapter = LRecyclerViewAdapter(mDataAdapter)
        // The list view uses the wrapping mAdapter, which is why updateList notifies mAdapter
        // rather than mDataAdapter.
        activity_msgList_recyclerView.adapter = mAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        activity_msgList_recyclerView.layoutManager = linearLayoutManager
        activity_msgList_recyclerView.setPullRefreshEnabled(true)
        activity_msgList_recyclerView.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Resetting to 1 makes onDataListGetSuccess clear the old messages before it adds
                // the fresh first page.
                page = 1
                mPresenter.loadMessages(page, messageType)
            }
        })
        activity_msgList_recyclerView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page number goes up before the request is sent; showError steps it back if
                // that load fails.
                mPresenter.loadMessages(++page, messageType)
            }
        })
    }

    fun updateList() {
        // This runs after every successful load. An empty load-more page keeps the earlier
        // messages, so it does not bring up the empty view.
        if (messages.size == 0) {
            showEmptyView(true)
        } else {
            showEmptyView(false)
        }
        hideLoading()
        mAdapter.notifyDataSetChanged()
    }

    fun onDataListGetSuccess(list: ArrayList<MessageInfo>) {
        // For example, after a refresh page is 1, so the list is cleared first. After one
        // load-more page is 2, and the new items are appended after the first page's items.
        if (page == 1) messages.clear()
        messages.addAll(list)
        updateList()
        // the messages shown are read: the server is told of each one not read yet
        list.filter { !it.read }.forEach { mPresenter.checkMessageRead(it.id) }
    }

    fun showError(errMsg: String?) {
        // Only pages above 1 are stepped back. If page 3 fails, page returns to 2, so the next
        // load-more asks for 3 again; a failed page 1 stays at 1.
        if (page > 1) page--
        super.showToast(errMsg!!)
        hideLoading()
    }

    /** A message is read on the server: the caller's unread counts are out of date. */
    fun onMessageRead() {
        setResult(RESULT_OK)
    }

    // This uses the base toast directly, so a failed read report does not go through showError and
    // change page.
    fun onMessageReadFailed(msg: String) {
        super.showToast(msg)
    }

    fun noop() {

    }

    // Every toast from the base class or from the presenter is routed through showError. That call
    // also hides the loading views and may step page back.
    override fun showToast(msg: String) {
        showError(msg)
    }

    // Only one of the list and the empty view is visible at a time. The empty image and title
    // depend on messageType.
    fun showEmptyView(show: Boolean) {
        if (show) {
            empty_view.visibility = View.VISIBLE
            when (messageType) {
                0 -> setEmptyView(R.mipmap.ic_empty_msg_sys, R.string.empty_notice_title_msg_sys)
                1 -> setEmptyView(R.mipmap.ic_empty_msg_apply, R.string.empty_notice_title_msg_apply)
                2 -> setEmptyView(R.mipmap.ic_empty_msg_wallet, R.string.empty_notice_title_msg_wallet)
            }
            activity_msgList_recyclerView.visibility = View.GONE
        } else {
            empty_view.visibility = View.GONE
            activity_msgList_recyclerView.visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        // This stops the list's refresh indicator with 20 and hides the full-screen loading view,
        // on both the success and the error paths.
        activity_msgList_recyclerView.refreshComplete(20)
        activity_loading.visibility = View.GONE
    }
}
