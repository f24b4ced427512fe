/*
 * Lists the user's applications page by page and opens a position's detail when an entry is
 * tapped. Pull-to-refresh loads page 1 and load-more loads the next page through the presenter.
 * appendApplies merges each result into applies, and showApplies then updates load-more, the empty
 * state and the list. showError steps the page back after a failed load-more. When nothing has
 * been applied for, the empty view offers a button that closes the screen with result code 10087.
 */
package com.lx.bluecollar.activity.user

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.lx.bluecollar.R
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.page.position.PositionDetailActivity
import com.lx.bluecollar.adapter.ApplyListAdapter
import com.lx.bluecollar.bean.job.ApplyDetailInfo
import com.lx.bluecollar.listener.BankCardPickerListener
import com.lx.bluecollar.presenter.AppliedListPresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_applied_list.*

class AppliedListActivity : BaseActivity(), BankCardPickerListener {

    private val title = "\u6211\u7684\u62a5\u540d"
    private lateinit var adapter: ApplyListAdapter
    private lateinit var wrappedAdapter: LRecyclerViewAdapter
    private lateinit var presenter: AppliedListPresenter
    private var applies = ArrayList<ApplyDetailInfo>()
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_applied_list
    }

    override fun initData() {
        presenter = AppliedListPresenter(this)
    }

    override fun initView() {
        setTitleText(title)
        initRecyclerView()
    }

    override fun loadData() {
        activity_applied_recyclerView.refresh()
        presenter.track(this,Analytics.ConfigKeys.buildKey("apply-list"))
    }

    fun initRecyclerView(){
        adapter = ApplyListAdapter(this, applies)
        // Taps on entries arrive at onItemClick below.
        adapter!!.setListener(this)
        wrappedAdapter = LRecyclerViewAdapter(adapter!!)
        activity_applied_recyclerView.setAdapter(wrappedAdapter)

        val layoutManager = LinearLayoutManager(this)
        activity_applied_recyclerView.setLayoutManager(layoutManager)
        activity_applied_recyclerView.setPullRefreshEnabled(true)
        activity_applied_recyclerView.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                presenter.loadApplies(page)
            }
        })
        activity_applied_recyclerView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Advanced before the request and restored in showError if it fails.
                page++
                presenter.loadApplies(page)
            }
        })
    }

    fun showApplies(list: ArrayList<ApplyDetailInfo>){
        // a full page of 20 means more may follow
        activity_applied_recyclerView.setLoadMoreEnabled(list.size >= 20)
        // This checks the merged applies, not the new page, so an empty later page keeps the
        // existing list visible.
        if(applies.size == 0)showEmpty(true)
        else showEmpty(false)
        finishLoading()
        wrappedAdapter.notifyDataSetChanged()
    }

    fun showEmpty(show: Boolean) {
        if(show){
            activity_applied_recyclerView.visibility = View.GONE
            empty_view.visibility = View.VISIBLE
            // The extra button passed here ends the screen through finishWithResult.
            showEmptyNotice(R.mipmap.ic_empty_applylist,R.string.empty_notice_title_applylist,R.string.empty_notice_content_applylist, show,R.string.btn_goto_apply,View.OnClickListener {
                finishWithResult()
            })
        }else{
            activity_applied_recyclerView.visibility = View.VISIBLE
            empty_view.visibility = View.GONE
        }
    }

    fun finishWithResult(){
        // 10087 is the result code the launching activity receives when this screen closes.
        this.setResult(10087)
        finish()
    }

    fun appendApplies(list: ArrayList<ApplyDetailInfo>) {
        // A first page replaces the old entries. For example, 20 from a refresh plus 3 from
        // load-more leave 23 entries at page 2.
        if(page == 1)applies.clear()
        applies.addAll(list)
        showApplies(list)
    }

    fun showError(s: String?) {
        showToast(s!!)
        // Only a load-more is undone, so a failed refresh keeps page at 1 and the entries already
        // shown.
        if(page > 1) page--
        finishLoading()
    }

    override fun onItemClick(view: View, position: Int) {
        // The nested position's id picks the detail to open, and "apply-list" is passed as the
        // source.
        PositionDetailActivity.start2(this,applies[position].position.id,null,"apply-list")
    }

    fun finishLoading(){
        // Stops the refresh or load-more indicator and hides the first-load spinner, after success
        // and failure alike.
        activity_applied_recyclerView.refreshComplete(20)
        activity_loading.visibility = View.GONE
    }

    companion object AppliedListLauncher
}
