package com.lx.bluecollar.page.user

import android.content.Intent
import android.view.View
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.common.Token
import com.lx.bluecollar.bean.user.SupplementBody
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.SupplementDetailPresenter
import kotlinx.android.synthetic.main.activity_supplement_detail.*

/**
 * 完善资料: a new user's details after the first login (name, sex, optional ID number), sent with
 * the login's registration token. The answer's access token is stored as LoginActivity stores
 * one, and the screen finishes with LoginActivity.RESULT_LOGIN_SUCCESS; closing it leaves the
 * user logged out.
 */
class SupplementDetailActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val EXTRA_TELEPHONE = "telephone_number"
        const val EXTRA_TOKEN = "token"

        @JvmStatic
        fun start(context: BaseActivity, telephone: String, token: String, requestCode: Int) {
            val intent = Intent(context, SupplementDetailActivity::class.java)
            intent.putExtra(EXTRA_TELEPHONE, telephone)
            intent.putExtra(EXTRA_TOKEN, token)
            context.startActivityForResult(intent, requestCode)
        }

        /** Only Chinese characters (and the "·" of some names). */
        @JvmStatic
        fun isChineseOnly(str: String): Boolean {
            if (str.isEmpty()) return false
            for (ch in str) {
                val block = Character.UnicodeBlock.of(ch)
                val chinese = block === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                        block === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                        block === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                if (!chinese && ch != '·' && ch != '•') return false
            }
            return true
        }
    }

    private lateinit var presenter: SupplementDetailPresenter
    private var telephone: String = ""
    private var registerToken: String = ""

    override fun initLayout(): Int = R.layout.activity_supplement_detail

    override fun initPresenter() {
        presenter = SupplementDetailPresenter(this)
    }

    override fun initData() {
        telephone = intent.getStringExtra(EXTRA_TELEPHONE) ?: ""
        registerToken = intent.getStringExtra(EXTRA_TOKEN) ?: ""
    }

    override fun setListeners() {
        activity_supplement_detail_close_tv.setOnClickListener(this)
        activity_supplement_detail_start_btn.setOnClickListener(this)
        // The two sex boxes act as one choice.
        activity_supplement_detail_checkbox1.setOnCheckedChangeListener { _, checked ->
            if (checked) activity_supplement_detail_checkbox2.isChecked = false
        }
        activity_supplement_detail_checkbox2.setOnCheckedChangeListener { _, checked ->
            if (checked) activity_supplement_detail_checkbox1.isChecked = false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.activity_supplement_detail_close_tv -> finish()
            R.id.activity_supplement_detail_start_btn -> {
                val body = validateInput() ?: return
                activity_supplement_detail_start_btn.isEnabled = false
                presenter.submitSupplement(body)
            }
        }
    }

    /** The details to send, or null after showing what is missing or wrong. */
    fun validateInput(): SupplementBody? {
        val name = activity_supplement_detail_name_ed.text.toString().trim()
        if (name.isEmpty()) {
            showToast(getString(R.string.err_msg_name_empty))
            return null
        } else if (name.length < 2) {
            showToast(getString(R.string.err_msg_name_invalid))
            return null
        } else if (!isChineseOnly(name)) {
            showToast(getString(R.string.err_msg_name_chinese))
            return null
        }

        val sex = when {
            activity_supplement_detail_checkbox1.isChecked -> "1"
            activity_supplement_detail_checkbox2.isChecked -> "2"
            else -> {
                showToast(getString(R.string.err_msg_sex_empty))
                return null
            }
        }

        // The ID number is optional; when given it has 18 characters.
        val idCard = activity_supplement_detail_idcard_ed.text.toString().trim()
        if (idCard.isNotEmpty() && idCard.length != 18) {
            showToast(getString(R.string.err_msg_idcard_invalid))
            return null
        }
        return SupplementBody(idCard, telephone, name, sex, registerToken)
    }

    /** The user now exists: its access token is kept and the login is done. */
    fun onSupplementSubmitted(token: Token?) {
        val accessToken = token?.accessToken
        if (token != null && token.registerToken.isNullOrEmpty() && !accessToken.isNullOrEmpty()) {
            LoginActivity.saveToken(this, accessToken, telephone)
            setResult(LoginActivity.RESULT_LOGIN_SUCCESS)
            finish()
        } else {
            onSupplementSubmitFailed(getString(R.string.login_failed))
        }
    }

    fun onSupplementSubmitFailed(msg: String?) {
        activity_supplement_detail_start_btn.isEnabled = true
        showToast(if (msg.isNullOrEmpty()) getString(R.string.login_failed) else msg)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }
}
