/*
 * Shows the weekly salary tab. WagePresenter loads the wage index once in initData and again each
 * time the tab is unhidden, answering through onWageIndexGetSuccess or showMessage. A null answer
 * is treated as an empty WageIndexInfo, so every field is still filled.
 */
package com.lx.bluecollar.fragment

import android.widget.TextView
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.weeklysalary.WageIndexInfo
import com.lx.bluecollar.presenter.WagePresenter

/**
 * The weekly salary tab of the other version's main screen: the user's wage index (the company
 * of the latest pay, its amount and date, the total paid and the weeks paid), loaded each time the
 * tab shows.
 */
class WageFragment : BaseFragment() {

    private lateinit var presenter: WagePresenter

    override fun initLayout(): Int = R.layout.fragment_wage

    override fun initParams() {
        presenter = WagePresenter(this)
    }

    override fun initData() {
        presenter.loadWageIndex()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) presenter.loadWageIndex()
    }

    fun onWageIndexGetSuccess(info: WageIndexInfo?) {
        val index = info ?: WageIndexInfo()
        // With no company the placeholder text shows instead.
        text(R.id.fragment_wage_company_tv).text = if (index.company.isNullOrEmpty()) getString(R.string.wage_no_company) else index.company
        // Missing amounts read 0.00 and a missing date shows empty, e.g. a blank index shows 0.00
        // twice.
        text(R.id.fragment_wage_last_amount_tv).text = getString(R.string.wage_amount, index.lastAmount ?: "0.00")
        text(R.id.fragment_wage_last_date_tv).text = index.lastPayDate ?: ""
        text(R.id.fragment_wage_total_tv).text = getString(R.string.wage_amount, index.totalAmount ?: "0.00")
        text(R.id.fragment_wage_weeks_tv).text = getString(R.string.wage_weeks, index.weeks)
    }

    fun showMessage(msg: String) = showToast(msg)

    private fun text(id: Int): TextView = findViewById(id) as TextView

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }
}
