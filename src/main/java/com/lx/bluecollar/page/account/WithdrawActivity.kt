/*
 * Runs the withdrawal screen. It reads the amount, an optional reward id and the withdraw type
 * from the launching intent, asks WithdrawPresenter for the bound bank cards, shows the chosen
 * card and submits the withdrawal on demand. Presenter callbacks drive the UI: card loads fill
 * mBankCardList and pick a card, and every success toasts, sets result 10086 and finishes so the
 * caller can react. mPresenter is created in initParams, so that must run before initData or any
 * click.
 */
package com.lx.bluecollar.page.account

import android.content.Intent
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.account.BankCardInfo
import com.lx.bluecollar.listener.RecyclerViewItemClickListener
import com.lx.bluecollar.net.ApiClient
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.activity.user.BindCardStep1Activity
import com.lx.bluecollar.presenter.WithdrawPresenter
import com.lx.bluecollar.util.ImageUtil

class WithdrawActivity : BaseActivity(), View.OnClickListener, IAccountUIInterface.Withdraw, RecyclerViewItemClickListener
{
    private lateinit var mActivity: BaseActivity
    private val TITLE: String = "提现"
    private lateinit var mPresenter: WithdrawPresenter
    private var mSelectBankCard: BankCardInfo? = null
    private var mAmount = ""
    private var mRewardId: String? = null
    // Stays TYPE_NORMAL when the intent has no "withdraw_type" extra, as with start().
    private var mWithdrawType = TYPE_NORMAL
    // Holds the last non-empty card list; while it is empty, tapping the card row opens card
    // binding instead of the picker.
    private var mBankCardList = ArrayList<BankCardInfo>()

    override fun initLayout(): Int
    {
        return R.layout.activity_withdraw
    }

    override fun setPageId(): String
    {
        return "withdraw"
    }

    override fun initParams()
    {
        mPresenter = WithdrawPresenter(this)
        // Both start functions put "amount", so it is expected to be present.
        mAmount = intent.getStringExtra("amount")!!
        mRewardId = intent.getStringExtra("reward_id")
        intent.getStringExtra("withdraw_type")?.let {
            mWithdrawType = it
        }
        mActivity = this
    }

    override fun initViews()
    {
        setTitleText(TITLE)
        findViewById<AppCompatTextView>(R.id.activity_withdraw_amount_tv).text = "￥$mAmount"
    }

    override fun initData()
    {
        mPresenter.loadBankCards()
    }

    override fun setListeners()
    {
        findViewById<RelativeLayout>(R.id.activity_withdraw_bankcard_group).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.activity_withdraw_submit_btn).setOnClickListener(this)
    }

    override fun onCardsGetFailure(msg: String?)
    {
        // A null msg throws.
        showToast(msg!!)
    }

    override fun onRewardWithdrawSuccess()
    {
        showToast("提现成功")
        setResult(10086)
        finish()
    }

    override fun onWithdrawSuccess()
    {
        showToast("提现成功")
        setResult(10086)
        finish()
    }

    fun onDailyReturnWithdrawSuccess()
    {
        showToast("提现成功")
        setResult(10086)
        finish()
    }

    fun onDailyReturnWithdrawFailure(msg: String?)
    {
        showToast(msg!!)
    }

    // A null or empty list only shows the unbound text and hides the icon, leaving mBankCardList
    // and mSelectBankCard unchanged; otherwise the list is replaced and its first card is
    // selected.
    override fun onCardsGetSuccess(list: ArrayList<BankCardInfo>?)
    {
        if (list == null || list.size == 0) {
            findViewById<AppCompatTextView>(R.id.activity_withdraw_bankcard_num).text = "未绑定银行卡"
            findViewById<ImageView>(R.id.activity_withdraw_bankIcon_img).visibility = View.GONE
        } else {
            mBankCardList.clear()
            mBankCardList.addAll(list)
            invalidateSelectCardViews(list[0])
        }
    }

    override fun onRewardWithdrawFailure(msg: String?)
    {
        showToast(msg!!)
    }

    override fun onWithdrawFailure(msg: String?)
    {
        showToast(msg!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // A card was bound, so reload the card list
        if (requestCode == 1 && resultCode == 10086) {
            mPresenter.loadBankCards()
        }
    }

    override fun onClick(v: View)
    {
        when (v.id) {
            R.id.activity_withdraw_bankcard_group -> {
                if (mBankCardList.size == 0) {
                    BindCardStep1Activity.start(mActivity, 1)
                } else {
                    showBindingCardsDialog()
                }
            }
            R.id.activity_withdraw_submit_btn -> {
                // Submitting does nothing until a card is selected, which only happens after a
                // non-empty card load.
                if (mSelectBankCard == null) {
                    return
                }
                withdraw(mWithdrawType)
            }
        }
    }

    private fun showBindingCardsDialog()
    {
        // The picker always marks the first card as selected, not necessarily the card chosen
        // last.
        val selected = mBankCardList[0]
        showBindingCardsWindow(this, mBankCardList, selected, this,"选择到账银行卡")
    }

    // Item click from the card picker; position indexes mBankCardList.
    override fun onClick(view: View, position: Int)
    {
        invalidateSelectCardViews(mBankCardList[position])
    }

    // Daily return and reward both call withdrawReward with amount and reward id, reward return
    // calls confirmPayment without the amount, normal calls withdraw, and an unknown type does
    // nothing. The reward types need mRewardId, which only startWithReward supplies.
    private fun withdraw(type: String)
    {
        when (type) {
            TYPE_DAILY_RETURN, TYPE_REWARD ->
                mPresenter.withdrawReward(mSelectBankCard!!.id, mAmount, mRewardId!!)
            TYPE_REWARD_RETURN ->
                mPresenter.confirmPayment(mSelectBankCard!!.id, mRewardId!!)
            TYPE_NORMAL ->
                mPresenter.withdraw(mSelectBankCard!!.id, mAmount)
        }
    }

    private fun invalidateSelectCardViews(info: BankCardInfo)
    {
        mSelectBankCard = info
        findViewById<ImageView>(R.id.activity_withdraw_bankIcon_img).visibility = View.VISIBLE
        // Keeps the last four digits, e.g. "6222020012345678" gives "5678"; the card string must
        // have at least four characters.
        val bankCardNum = mSelectBankCard!!.bankCard.substring(mSelectBankCard!!.bankCard.length - 4)
        findViewById<AppCompatTextView>(R.id.activity_withdraw_bankcard_num).text = "${mSelectBankCard!!.bankName}（$bankCardNum）"
        // Closing the picker here makes a picker selection both update the row and dismiss the
        // list.
        dismissBindingCardsPopup()
        loadBankIcon(info.bankCode)
    }

    private fun loadBankIcon(shortName: String)
    {
        // URL is the base URL plus the bank code, e.g. code "ICBC" gives
        // ".../bank_icon_2x_ICBC.png", with the default bank logo as placeholder.
        val url = "${ApiClient.initialize(application).getBaseUrl()}static/img/app/bank/bank_icon_2x_${shortName}.png"
        ImageUtil.loadImageWithPlaceholder(this, url, findViewById<ImageView>(R.id.activity_withdraw_bankIcon_img), R.mipmap.ic_default_bank_logo)
    }

    companion object
    {
        // These values travel as the "withdraw_type" extra and are matched in withdraw.
        const val TYPE_NORMAL = "2"
        const val TYPE_DAILY_RETURN = "0"
        const val TYPE_REWARD = "1"
        const val TYPE_REWARD_RETURN = "rrf"
        // Starts a plain withdrawal; with no type or reward id passed, TYPE_NORMAL applies.
        fun start(context: BaseActivity, amount: String, requestCode: Int)
        {
            val intent = Intent(context, WithdrawActivity::class.java)
            intent.putExtra("amount", amount)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * @param context 调用此动作的上下文
         * @param amount 提现金额
         * @param withdrawType 提现类型
         * @param requestCode 请求码
         */
        fun startWithReward(context: BaseActivity, amount: String, rewardId: String, withdrawType: String,requestCode: Int)
        {
            val intent = Intent(context, WithdrawActivity::class.java)
            intent.putExtra("amount", amount)
            intent.putExtra("reward_id", rewardId)
            intent.putExtra("withdraw_type", withdrawType)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
