/*
 * Collects a name, a sex and an optional ID card number, and submits them together with the
 * telephone number and token passed in through start. The start button runs validateInput, which
 * on success builds mBody for SupplementDetailPresenter.submitSupplement. Because mBody is set
 * only there, a submission can only follow a passing validation. The presenter replies through
 * onSupplementSubmitted or onSupplementSubmitFailed. When the returned token has no register
 * token, the access token is saved in memory and in preferences, and the screen closes with a
 * result for the caller.
 */
package com.lx.bluecollar.page.user

import android.content.Intent
import android.view.View
import com.channey.utils.Prefs
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.bean.common.Token
import com.lx.bluecollar.bean.user.SupplementBody
import com.lx.bluecollar.presenter.SupplementDetailPresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_supplement_detail.*

class SupplementDetailActivity : BaseActivity(), View.OnClickListener {

    companion object {

        /**
         * The activity is started for a result so the caller receives the result code set in
         * onSupplementSubmitted. The extra keys here must match the ones read in initData.
         */
        fun start(context: BaseActivity, telephone: String, token: String, requestCode: Int) {
            val intent = Intent(context, SupplementDetailActivity::class.java)
            intent.putExtra("telephone_number", telephone)
            intent.putExtra("token", token)
            context.startActivityForResult(intent, requestCode)
        }

    }

    lateinit private var mPresenter: SupplementDetailPresenter
    lateinit private var mTelephoneNumber: String
    lateinit private var mToken: String
    lateinit private var mBody: SupplementBody

    override fun getLayoutId(): Int {
        return R.layout.activity_supplement_detail
    }

    override fun initData() {
        mPresenter = SupplementDetailPresenter(this)
        // Both values come from the extras that start puts into the intent.
        mTelephoneNumber = intent.getStringExtra("telephone_number")
        mToken = intent.getStringExtra("token")
    }

    override fun initView() {

    }

    override fun loadData() {
        mPresenter.trackEvent(this, Analytics.ConfigKeys.buildKey("login-info"))
    }

    override fun setListeners() {
        activity_supplement_detail_close_tv.setOnClickListener(this)
        activity_supplement_detail_start_btn.setOnClickListener(this)

        //process the two checkboxes that can only check one on same time

        activity_supplement_detail_checkbox1.setOnCheckedChangeListener { compoundButton, b ->
            if (b) activity_supplement_detail_checkbox2.setChecked(false)
        }
        // This mirrors the listener above, so at most one box is checked. Unchecking a box by hand
        // leaves neither checked, which validateInput rejects.
        activity_supplement_detail_checkbox2.setOnCheckedChangeListener { compoundButton, b ->
            if (b) activity_supplement_detail_checkbox1.setChecked(false)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.activity_supplement_detail_close_tv -> {
                finish()
            }
            R.id.activity_supplement_detail_start_btn -> {
                // mBody is assigned only by a passing validateInput, so the tracking event and the
                // submission run only after it succeeds.
                if (validateInput()) {
                    mPresenter.trackEvent(this, Analytics.ConfigKeys.buildEvent("login-info:use"))
                    mPresenter.submitSupplement(mBody)
                }
            }
        }
    }

    fun validateInput(): Boolean {
        val name = activity_supplement_detail_name_ed.text.toString()
        // The name checks run in order: empty, then shorter than 2 characters, then isChineseOnly.
        // The first failure shows its toast and returns false.
        if (StringUtils.isEmpty(name)) {
            showToast("请输入姓名")
            return false
        } else if (name.length < 2) {
            showToast(getString(R.string.err_msg_name_invalid))
            return false
        } else if (!isChineseOnly(name)) {
            showToast("只能输入汉字")
            return false
        }

        val sex: String
        // Sex is sent as "1" for the first checkbox and "2" for the second.
        if (activity_supplement_detail_checkbox1.isChecked) sex = "1"
        else if (activity_supplement_detail_checkbox2.isChecked) sex = "2"
        else {
            showToast("请选择性别")
            return false
        }

        val idCard = activity_supplement_detail_idcard_ed.text.toString()
        // The ID card may be left empty; any other value must be exactly 18 characters, and its
        // content is not checked. For example, 0 characters passes and 17 characters fails.
        if (!StringUtils.isEmpty(idCard) && idCard.length != 18) {
            showToast("请输入正确的身份证号")
            return false
        }

        // The arguments go in the order ID card, telephone, name, sex, token. This is the only
        // line that sets mBody.
        mBody = SupplementBody(idCard, mTelephoneNumber, name, sex, mToken)
        return true
    }

    fun onSupplementSubmitted(token: Token) {
        // With a non-empty register token nothing happens and the screen stays open. Otherwise the
        // access token gets a "Bearer " prefix, is stored in app.token and in the "token"
        // preference, and result code 10086 is set before the screen closes.
        if (StringUtils.isEmpty(token.registerToken)) {
            app.token = "Bearer ${token.accessToken}"
            Prefs.putString(this, "token", "Bearer ${token.accessToken}")
            setResult(10086)
            finish()
        }
    }

    fun onSupplementSubmitFailed(errMsg: String?) {
        showToast(errMsg!!)
    }

    // This returns true as soon as any one character lies in a CJK ideograph, CJK symbol, general
    // punctuation or halfwidth/fullwidth block. A name with one such character among other letters
    // therefore passes, and an empty string returns false.
    fun isChineseOnly(str: String): Boolean {
        val ch = str.toCharArray()
        var isChinese = false
        for (i in ch.indices) {
            val ub = Character.UnicodeBlock.of(ch[i])
            if (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                isChinese = true
                break
            }
        }

        return isChinese
    }

}
