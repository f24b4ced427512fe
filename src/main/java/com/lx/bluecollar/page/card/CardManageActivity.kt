/*
 * Takes one BankCardInfo from its start intent, shows it, and passes its id to CardManagePresenter
 * when unbind is tapped. The presenter answers through onBankCardUnbindSuccess or
 * onBankCardUnbindFailure. The lateinit fields are set in initParams and must be in place before
 * initViews or setListeners read them.
 */
package com.lx.bluecollar.page.card

import android.app.Activity
import android.content.Intent
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.account.BankCardInfo
import com.lx.bluecollar.constant.ParamsKey
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.card.CardManagePresenter
import kotlinx.android.synthetic.main.activity_card_manage.*

/**
 * Card management (from a row of the card list): shows the card it is handed, its bank and number,
 * and unbinds it; an unbind finishes with 10086 (the list reloads), a failure shows its message.
 */
class CardManageActivity : BaseActivity() {

    private lateinit var card: BankCardInfo
    private lateinit var presenter: CardManagePresenter

    override fun initLayout(): Int = R.layout.activity_card_manage

    override fun initParams() {
        // The cast throws when the extra is missing or is not a BankCardInfo, so the screen must
        // be opened through startForResult.
        card = intent.getSerializableExtra(ParamsKey.CARD_INFO) as BankCardInfo
        presenter = CardManagePresenter(this)
    }

    override fun initViews() {
        setTitleText(getString(R.string.card_manage_title))
        card_manage_bank_tv.text = card.bankName
        // takeLast returns the whole string when it has fewer than four characters, so a number
        // "123" shows as "**** **** **** 123".
        card_manage_number_tv.text = "**** **** **** " + card.bankCard.takeLast(4)
    }

    override fun setListeners() {
        card_manage_unbind_btn.setOnClickListener { presenter.unbindBankCard(card.id) }
    }

    fun onBankCardUnbindSuccess() {
        // Only the result code goes back, with no data intent.
        setResult(10086)
        finish()
    }

    fun onBankCardUnbindFailure(msg: String) {
        showToast(msg)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    companion object {
        fun startForResult(activity: Activity, card: BankCardInfo, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CardManageActivity::class.java)
                    .putExtra(ParamsKey.CARD_INFO, card), requestCode)
        }
    }
}
