/*
 * Shows the account's bill history as a paged list with pull-to-refresh and load-more. The refresh
 * listener sets page to 1 and the load-more listener advances it before asking the presenter for
 * that page. appendBills merges a returned page into bills, and showError steps back a failed
 * load-more. Both end in finishLoading, which hides the indicators. The adapter shares the bills
 * list, so changes show only after notifyDataSetChanged on the wrapper.
 */
package com.lx.bluecollar.activity.user

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.lx.bluecollar.R
import com.lx.bluecollar.activity.BaseActivity
import com.lx.bluecollar.adapter.AccountBillAdapter
import com.lx.bluecollar.bean.account.BillInfo
import com.lx.bluecollar.mvp.presenter.AccountBillsPresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_bill_list.*

class AccountBillsActivity : BaseActivity() {

    private val title = "\u660e\u7ec6"
    private lateinit var adapter: AccountBillAdapter
    private lateinit var wrappedAdapter: LRecyclerViewAdapter
    private lateinit var presenter: AccountBillsPresenter
    private var bills = ArrayList<BillInfo>()
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_bill_list
    }

    override fun initData() {
        presenter = AccountBillsPresenter(this)
    }

    override fun initView() {
        setToolbarTitle(title)
        initRecyclerView()
    }

    override fun loadData() {
        // Starting the refresh runs the refresh listener, which requests page 1.
        activity_bill_recyclerView.refresh()
        presenter.reportPageView(this,Analytics.PageKeys.getKey("balance-list"))
    }

    fun initRecyclerView(){
        adapter = AccountBillAdapter(this, bills)
        // The wrapper supplies the refresh header and load-more footer, and it is the one notified
        // after bills changes.
        wrappedAdapter = LRecyclerViewAdapter(adapter!!)
        activity_bill_recyclerView.setAdapter(wrappedAdapter)

        val layoutManager = LinearLayoutManager(this)
        activity_bill_recyclerView.setLayoutManager(layoutManager)
        activity_bill_recyclerView.setPullRefreshEnabled(true)
        activity_bill_recyclerView.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                presenter.loadBills(page)
            }
        })
        activity_bill_recyclerView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Incremented before the request; showError steps it back if the load fails.
                page++
                presenter.loadBills(page)
            }
        })
    }

    fun refreshList(){
        if(bills.size == 0)showEmpty(true)
        else showEmpty(false)
        finishLoading()
        wrappedAdapter.notifyDataSetChanged()
    }

    fun appendBills(list: ArrayList<BillInfo>?){
        // A first page replaces the old bills. For example, a refresh returning 20 and a load-more
        // returning 5 leave 25 bills.
        if(page == 1)bills.clear()
        // A null list throws here, before the view is updated.
        bills.addAll(list!!)
        refreshList()
    }

    fun showError(s: String?) {
        // Only a failed load-more is stepped back, so the next load-more retries the same page.
        if(page > 1)page--
        showToast(s!!)
        finishLoading()
    }

    fun showEmpty(show: Boolean) {
        // The notice is set on every call, whether it is shown or hidden, with an image and a
        // title only.
        showEmptyNotice(R.mipmap.ic_empty_account_bill,R.string.empty_notice_title_account_bills)
        if(show){
            empty_view.visibility = View.VISIBLE
            activity_bill_recyclerView.visibility = View.GONE
        }else{
            empty_view.visibility = View.GONE
            activity_bill_recyclerView.visibility = View.VISIBLE
        }
    }

    fun finishLoading(){
        // Called on success and on failure, so the spinner never stays up after a response.
        activity_bill_recyclerView.refreshComplete(20)
        activity_loading.visibility = View.GONE
    }

    companion object AccountBillsLauncher{
        fun start(context: Context){
            context.startActivity(Intent(context,AccountBillsActivity::class.java))
        }
    }
}
