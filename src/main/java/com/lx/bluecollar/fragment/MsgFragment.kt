/*
 * Shows the message tab as three summary rows, whose positions in rowIds are also the type numbers
 * matched in the summary and sent to the list screen. initViews titles each row, setListeners
 * wires each to openList, and loadSummary runs on resume and whenever the tab is shown again. When
 * logged in, MsgPresenter answers through showMsgSummary or showError; when logged out, the rows
 * are blanked with showMsgSummary(null).
 */
package com.lx.bluecollar.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lx.bluecollar.R
import com.lx.bluecollar.activity.user.MsgListActivity
import com.lx.bluecollar.bean.common.MsgSummaryData
import com.lx.bluecollar.page.user.LoginActivity
import com.lx.bluecollar.presenter.MsgPresenter

/**
 * Tab 1 of the main screen: the message summary by type (system, application, wallet), each
 * with its latest message and unread count; a type opens its messages. The summary is loaded
 * each time the tab shows, as reading messages changes the counts.
 */
class MsgFragment : BaseFragment() {

    private lateinit var presenter: MsgPresenter
    // the rows by message type (0 system, 1 application, 2 wallet) and their titles
    private val rowIds = intArrayOf(R.id.fragment_msg_sys_layout, R.id.fragment_msg_apply_layout, R.id.fragment_msg_wallet_layout)
    private val titles = intArrayOf(R.string.msg_type_sys, R.string.msg_type_apply, R.string.msg_type_wallet)

    override fun initLayout(): Int = R.layout.fragment_msg

    override fun initParams() {
        presenter = MsgPresenter(this)
    }

    override fun initViews() {
        rowIds.forEachIndexed { type, id -> (findViewById(id).findViewById(R.id.item_msg_summary_title_tv) as TextView).setText(titles[type]) }
    }

    override fun setListeners() {
        rowIds.forEachIndexed { type, id -> findViewById(id).setOnClickListener { openList(type) } }
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab skips the reload on resume; onHiddenChanged loads it once it shows.
        if (!isHidden) loadSummary()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadSummary()
    }

    private fun loadSummary() {
        if (baseActivity!!.hasLogin()) presenter.loadMessages() else showMsgSummary(null)
    }

    /** The messages of a type; logged out, the login screen first. */
    private fun openList(type: Int) {
        if (!baseActivity!!.hasLogin()) {
            LoginActivity.start(baseActivity!!)
            return
        }
        // The row's position is passed on as message_type, e.g. the wallet row sends 2.
        startActivity(Intent(activity, MsgListActivity::class.java).putExtra("message_type", type))
    }

    /** Each type's latest message and unread count (none when there is no summary). */
    fun showMsgSummary(summary: MsgSummaryData?) {
        rowIds.forEachIndexed { type, id ->
            val item = summary?.items?.firstOrNull { it.type == type } ?: MsgSummaryData.Item(type)
            val row = findViewById(id)
            (row.findViewById(R.id.item_msg_summary_content_tv) as TextView).text = item.title
            val count = row.findViewById(R.id.item_msg_summary_count_tv) as TextView
            count.text = item.unreadCount.toString()
            // The count hides at zero, e.g. 0 unread wallet messages show no number.
            count.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
        }
    }

    fun showError(msg: String) = showToast(msg)

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
