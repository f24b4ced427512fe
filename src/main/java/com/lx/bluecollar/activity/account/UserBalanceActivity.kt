/*
 * Shows the user's wallet balance and gates the withdraw button behind real-name verification and
 * a minimum amount. loadData asks the BalancePresenter to refresh and logs a page view. Balance
 * data comes in through showBalance, which stores the BalanceInfo and fills the value and
 * minimum-amount views. The withdraw button starts disabled, and the handler enables it 1500 ms
 * after each balance update while hiding the progress text. Results with code 10086 from the
 * withdraw screen (request 39) or the identity screen (request 38) either refresh the balance or
 * mark the user as verified locally.
 */
package com.lx.bluecollar.activity.account

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import com.lx.bluecollar.R
import com.lx.bluecollar.activity.BaseActivity
import com.lx.bluecollar.activity.user.AccountBillsActivity
import com.lx.bluecollar.activity.user.RealNameIdentityActivity
import com.lx.bluecollar.bean.account.BalanceInfo
import com.lx.bluecollar.bean.user.UserInfo
import com.lx.bluecollar.mvp.presenter.BalancePresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_balance.*

class UserBalanceActivity : BaseActivity(), View.OnClickListener {

    // Null until showBalance runs. onClick dereferences it without a check, but the button is only
    // enabled by the handler message that updateBalanceView posts, so by then it has been set.
    private var balanceInfo: BalanceInfo? = null
    private lateinit var activity: BaseActivity
    private lateinit var presenter: BalancePresenter
    private lateinit var userInfo: UserInfo

    private val balanceTitle = "余额"

    override fun getLayoutId(): Int {
        return R.layout.activity_balance
    }

    override fun initData() {
        presenter = BalancePresenter(this)
        activity = this
        // Read from the "user_info" extra; its realNameStatus decides whether the withdraw button
        // proceeds or shows the verification dialog.
        userInfo = intent.getParcelableExtra("user_info")
    }

    override fun initView() {
        setTitle(balanceTitle)
        setButtonEnabled<TextView>(activity_balance_btn, false)
    }

    override fun setListeners() {
        activity_balance_seeDetails_tv.setOnClickListener(this)
        activity_balance_seeDetails_arrow_tv.setOnClickListener(this)
        activity_balance_btn.setOnClickListener(this)
    }

    override fun loadData() {
        presenter.refresh()
        presenter.track(this, Analytics.PageKeys.page("balance-view"))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.activity_balance_seeDetails_tv, R.id.activity_balance_seeDetails_arrow_tv -> AccountBillsActivity.start(this)
            R.id.activity_balance_btn -> {
                // Status 1 is the only value treated as verified; any other value opens the
                // real-name dialog instead.
                if (userInfo.realNameStatus == 1) {
                    presenter.track(this, Analytics.PageKeys.event("balance-view:submit"))
                    val balanceStr = balanceInfo!!.balance

                    // The balance arrives as a string and is parsed only for this comparison: a
                    // balance of "12.50" with min 20 shows the insufficient-amount toast, while
                    // "25" opens WithdrawActivity with the original string and request code 39.
                    val balance = java.lang.Double.parseDouble(balanceStr)
                    if (balance < balanceInfo!!.min) {
                        showToast("可提现金额不足")
                    } else {
                        WithdrawActivity.start(this, balanceInfo!!.balance, 39)
                    }
                } else {
                    showRealNameDialog()
                }
            }
        }
    }

    fun showBalance(balance: BalanceInfo?) {
        this.balanceInfo = balance!!
        updateBalanceView(balance)
    }

    fun showErrorMessage(message: String?) {
        showToast(message!!)
    }

    fun updateBalanceView(balance: BalanceInfo) {
        // Posted before the views are filled; after 1500 ms the handler reveals the value and
        // enables the button, and each refresh posts another message.
        handler.sendEmptyMessageDelayed(0, 1500)
        activity_balance_value_tv.text = balance.balance
        val minAmount = this.getString(R.string.min_withdraw_amount_notice)
        // The string resource is a format pattern filled with the minimum withdrawable amount.
        val format = String.format(minAmount, balance.min)
        activity_balance_minAmount_tv.text = format
    }

    fun showRealNameDialog() {
        this.showDialog("请先进行实名认证", "", "再等等", "去认证", View.OnClickListener { dismissDialog() }, View.OnClickListener {
            dismissDialog()
            RealNameIdentityActivity.start(activity, 38)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            39 -> {
                if (resultCode == 10086) {
                    presenter.refresh()
                }
            }
            38 -> {
                if (resultCode == 10086) {
                    // Only the local copy changes, so the next tap on the button proceeds without
                    // reloading user info.
                    userInfo.realNameStatus = 1
                }
            }
        }
    }

    private var handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            activity_balance_progress_tv.visibility = View.GONE
            activity_balance_value_tv.visibility = View.VISIBLE
            setButtonEnabled<TextView>(activity_balance_btn, true)
        }
    }
}
