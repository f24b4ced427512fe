/*
 * Lets the user pick one of their bank cards and withdraw the amount passed in by
 * UserBalanceActivity. loadData asks the WithdrawPresenter for cards. showBankCards copies them
 * into bankCardList and preselects the first, or shows an unbound state when there are none.
 * Tapping the card row opens card binding (request 1, which reloads cards on result 10086) or the
 * picker, whose onItemClick indexes bankCardList. Submit sends the selected card id and the amount
 * to the presenter, and onWithdrawSuccess returns result 10086 so the balance screen refreshes.
 */
package com.lx.bluecollar.activity.account

import android.content.Intent
import android.view.View
import com.lx.bluecollar.R
import com.lx.bluecollar.activity.BaseActivity
import com.lx.bluecollar.activity.user.BindCardStep1Activity
import com.lx.bluecollar.bean.account.BankCardInfo
import com.lx.bluecollar.listener.BankCardPickerListener
import com.lx.bluecollar.config.ServerConfig
import com.lx.bluecollar.mvp.presenter.WithdrawPresenter
import com.lx.bluecollar.util.ImageLoader
import kotlinx.android.synthetic.main.activity_withdraw.*

class WithdrawActivity : BaseActivity(), View.OnClickListener, BankCardPickerListener {

    // Null until a card list arrives or the picker is used; while it is null, submit does nothing.
    private var selectedCard: BankCardInfo? = null
    private lateinit var activity: BaseActivity
    private lateinit var presenter: WithdrawPresenter
    // Taken unchanged from the "amount" extra set by start and sent as-is in the withdraw request;
    // this screen never edits it.
    private var amount = ""
    private var bankCardList = ArrayList<BankCardInfo>()
    private val title = "提现"

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw
    }

    override fun initData() {
        presenter = WithdrawPresenter(this)
        amount = intent.getStringExtra("amount")
        activity = this
    }

    override fun initView() {
        setTitle(this.title)
        activity_withdraw_amount_tv.text = "\uffe5$amount"
    }

    override fun setListeners() {
        activity_withdraw_bankcard_group.setOnClickListener(this)
        activity_withdraw_submit_btn.setOnClickListener(this)
    }

    override fun loadData() {
        presenter.loadBankCards()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.activity_withdraw_bankcard_group -> {
                // An empty list means no card is bound, so the tap goes to card binding instead of
                // the picker.
                if (bankCardList.size == 0) {
                    BindCardStep1Activity.start(activity, 1)
                } else {
                    showBankCardPicker()
                }
            }
            R.id.activity_withdraw_submit_btn -> {
                if (selectedCard != null) {
                    presenter.withdraw(selectedCard!!.id, amount)
                }
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        showSelectedCard(bankCardList[position])
    }

    fun showSelectedCard(info: BankCardInfo) {
        selectedCard = info
        activity_withdraw_bankIcon_img.visibility = View.VISIBLE
        val cardNo = selectedCard!!.bankCard
                .substring(selectedCard!!.bankCard.length - 4)
        activity_withdraw_bankcard_num.text = selectedCard!!.bankName + "（" + cardNo + "）"
        enableSubmit()
        loadBankIcon(info.bankCode)
    }

    // 加载银行图标
    fun loadBankIcon(shortName: String) {
        // A bank code of "ICBC" gives imageHost + "static/img/app/bank/bank_icon_2x_ICBC.png". The
        // URL is passed to ImageLoader.load together with the default bank logo resource.
        val logoUrl = "${ServerConfig.imageHost}static/img/app/bank/${"bank_icon_2x_$shortName"}.png"
        ImageLoader.load(this, logoUrl, activity_withdraw_bankIcon_img, R.mipmap.ic_default_bank_logo)
    }

    fun onWithdrawSuccess() {
        showToast("提现成功")
        // Result 10086 is the code UserBalanceActivity checks under request 39 before reloading
        // the balance.
        setResult(10086)
        finish()
    }

    fun showErrorMessage(message: String?) {
        showToast(message!!)
    }

    fun showBankCards(list: ArrayList<BankCardInfo>?) {
        if (list == null || list.size == 0) {
            activity_withdraw_bankcard_num.text = "未绑定银行卡"
            activity_withdraw_bankIcon_img.visibility = View.GONE
        } else {
            // The list is replaced, not appended to, so reloading after binding a card does not
            // duplicate entries, and the first card becomes the selection again.
            bankCardList.clear()
            bankCardList.addAll(list)
            showSelectedCard(list[0])
        }
    }

    fun showErrorToast(message: String?) {
        showToast(message!!)
    }

    fun showBankCardPicker() {
        // The first card is always passed as the initial choice, not the card currently selected.
        pickBankCard(this, bankCardList, bankCardList[0], this, "选择到账银行卡")
    }

    companion object {

        fun start(context: BaseActivity, amount: String, requestCode: Int) {
            val intent = Intent(context, WithdrawActivity::class.java)
            intent.putExtra("amount", amount)
            // Started for result so that the caller receives the 10086 code set on a successful
            // withdrawal.
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == 10086) {
                    presenter.loadBankCards()
                }
            }
        }
    }
}
