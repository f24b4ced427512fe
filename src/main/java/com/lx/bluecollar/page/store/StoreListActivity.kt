/*
 * The adapter and both click listeners share the one stores list. initData asks the presenter for
 * the stores, and onStoreListGetSuccess replaces the list's contents in place. Because the adapter
 * holds that same list object, a notify after each replacement is all it needs. Row taps open the
 * image screen for the tapped store, and button taps dial its phone.
 */
package com.lx.bluecollar.page.store

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lx.bluecollar.R
import com.lx.bluecollar.adapter.store.StoreListAdapter
import com.lx.bluecollar.bean.store.StoreInfo
import com.lx.bluecollar.callback.ItemClickListener
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.StoreListPresenter
import kotlinx.android.synthetic.main.activity_store_list.*

/**
 * 服务中心: the stores from the server, each with its address and hours; a tap on a store shows
 * its pictures, the call button dials the store.
 */
class StoreListActivity : BaseActivity() {
    private lateinit var presenter: StoreListPresenter
    private val stores = ArrayList<StoreInfo>()
    private lateinit var adapter: StoreListAdapter

    companion object {
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, StoreListActivity::class.java))
        }
    }

    override fun initLayout(): Int = R.layout.activity_store_list

    override fun initViews() {
        setTitleText(getString(R.string.store_list_title))
        findViewById<View>(R.id.common_title_back)?.setOnClickListener { finish() }
        adapter = StoreListAdapter(this, stores)
        // The listeners read stores[position] directly, so with the header on, the adapter must
        // pass data positions with the header left out, or a wrong or out-of-range store results.
        adapter.setHasHeader(true)
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                StoreImgsDisplayActivity.start(this@StoreListActivity, stores[position].name, stores[position].images)
            }
        })
        adapter.setButtonClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                callPhone(stores[position].phone)
            }
        })
        activity_store_list_rv.layoutManager = LinearLayoutManager(this)
        activity_store_list_rv.adapter = adapter
    }

    override fun initPresenter() {
        presenter = StoreListPresenter(this)
    }

    override fun initData() {
        presenter.loadStores()
    }

    fun onStoreListGetSuccess(list: ArrayList<StoreInfo>?) {
        // The list is cleared and refilled rather than reassigned, because the adapter was given
        // this same object. A null answer leaves it empty and shows the empty view.
        stores.clear()
        if (list != null) {
            stores.addAll(list)
        }
        adapter.notifyDataSetChanged()
        activity_store_list_empty.visibility = if (stores.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }
}
