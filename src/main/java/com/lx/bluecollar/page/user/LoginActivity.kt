/*
 * Drives login by phone and SMS code through LoginPresenter. The screen checks the input, disables
 * the pressed button and hands the request on. The presenter's answers come back through
 * initWidget, onCaptchaGetFailure, loginSuccess and loginFailure, which either enable the buttons
 * again or finish the screen. loginPhone is the state shared between sending a login and storing
 * its result. The companion's start, saveToken and isPhoneNumber are static helpers that other
 * screens can call too.
 */
package com.lx.bluecollar.page.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.channey.timerbutton.TimerButton
import com.channey.utils.Prefs
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.common.Token
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.LoginPresenter
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录: the user types a phone number, asks for an SMS code (the code button then counts
 * down), types the code and logs in. A known user's token is stored (App token and the "token"
 * preference, as "Bearer <accessToken>") and the screen finishes with RESULT_LOGIN_SUCCESS; a
 * new user first fills in SupplementDetailActivity, whose success finishes this screen the same
 * way. Leaving without logging in finishes with RESULT_CANCELED; callers check hasLogin().
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /** The request code the callers look for in onActivityResult (start's default). */
        const val REQUEST_LOGIN = 5
        /** The result of a login that stored a token (the app's "done" result, as the details screen's). */
        const val RESULT_LOGIN_SUCCESS = 10086
        /** The request code of the new user's details screen. */
        const val REQUEST_SUPPLEMENT = 6

        /** The preference the token is kept in (read back by SampleApplicationLike at start). */
        const val PREF_TOKEN = "token"
        /** The preference the last phone that logged in is kept in. */
        const val PREF_LAST_LOGIN_ACCOUNT = "last_login_account"

        /**
         * Opens the login screen for a result under requestCode (an Activity's onActivityResult
         * gets it); from a non-activity context it opens in a new task, with no result.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, requestCode: Int = REQUEST_LOGIN) {
            val intent = Intent(context, LoginActivity::class.java)
            // Only an Activity can receive a result. Any other context must start the screen in a
            // new task, as Android requires outside an activity, so that caller never sees
            // RESULT_LOGIN_SUCCESS.
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        /** Keeps the access token for the following calls: in the App and in the preferences. */
        @JvmStatic
        fun saveToken(activity: BaseActivity, accessToken: String, phone: String?) {
            // The Bearer prefix is added here, so readers use the value as it stands. An access
            // token abc is kept as "Bearer abc", both in the App and in the preference, so the two
            // hold the same value.
            val token = "Bearer $accessToken"
            activity.app.token = token
            Prefs.putString(activity, PREF_TOKEN, token)
            // A null or empty phone leaves the previously remembered account as it was.
            if (!phone.isNullOrEmpty()) {
                Prefs.putString(activity, PREF_LAST_LOGIN_ACCOUNT, phone)
            }
        }

        /** A mobile number as the screen accepts it: 11 digits starting with 1. */
        @JvmStatic
        fun isPhoneNumber(phone: String): Boolean = phone.matches(Regex("1\\d{10}"))
    }

    private lateinit var presenter: LoginPresenter
    /** The phone the last login was sent for (the field may have changed since). */
    private var loginPhone: String = ""

    override fun initLayout(): Int = R.layout.activity_login

    override fun initViews() {
        setTitleText(getString(R.string.login_title))
        findViewById<View>(R.id.common_title_back)?.setOnClickListener(this)
        activity_login_code_btn.setOnClickListener(this)
        activity_login_submit_btn.setOnClickListener(this)
        activity_login_code_btn.setOnCountingListener(object : TimerButton.OnCountingListener {
            override fun onCounting(millisUntilFinished: Long) {
                // Rounds up to whole seconds so the label never reads 0 while time remains: 4001
                // ms gives (4001 + 999) / 1000 = 5, and 1 ms still gives 1.
                val seconds = ((millisUntilFinished + 999) / 1000).toInt()
                activity_login_code_btn.text = getString(R.string.login_code_counting, seconds)
            }

            override fun onFinish() {
                activity_login_code_btn.text = getString(R.string.login_code_resend)
            }
        })
    }

    override fun initPresenter() {
        presenter = LoginPresenter(this)
    }

    override fun initData() {
        // The phone that logged in last time is offered again.
        val last = Prefs.getString(this, PREF_LAST_LOGIN_ACCOUNT)
        if (!last.isNullOrEmpty()) {
            activity_login_phone_ed.setText(last)
            // Puts the cursor at the end of the restored number.
            activity_login_phone_ed.setSelection(last.length)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.common_title_back -> finish()
            R.id.activity_login_code_btn -> requestCode()
            R.id.activity_login_submit_btn -> login()
        }
    }

    /** The typed phone, or null after showing why it cannot be used. */
    private fun checkedPhone(): String? {
        // Trimmed so that spaces around the number do not fail isPhoneNumber's whole-string match,
        // which needs exactly 11 digits. A 1 followed by ten digits passes; ten digits in all, or
        // a leading 2, do not.
        val phone = activity_login_phone_ed.text.toString().trim()
        if (phone.isEmpty()) {
            showToast(getString(R.string.login_phone_empty))
            return null
        }
        if (!isPhoneNumber(phone)) {
            showToast(getString(R.string.login_phone_invalid))
            return null
        }
        return phone
    }

    private fun requestCode() {
        val phone = checkedPhone() ?: return
        // No second request while this one runs: the button counts down once it is answered.
        activity_login_code_btn.isEnabled = false
        // In this screen only onCaptchaGetFailure sets the code button enabled again.
        presenter.requestSmsCode(phone)
    }

    private fun login() {
        val phone = checkedPhone() ?: return
        val code = activity_login_code_ed.text.toString().trim()
        if (code.isEmpty()) {
            showToast(getString(R.string.login_code_empty))
            return
        }
        // Kept at submit time because loginSuccess stores and hands on this phone, not the field,
        // which the user may edit while the request runs.
        loginPhone = phone
        // Stays disabled until loginFailure or the new-user branch of loginSuccess enables it. A
        // stored token finishes the screen instead.
        activity_login_submit_btn.isEnabled = false
        presenter.login(phone, code)
    }

    /** The SMS code was sent: the code button counts down before it can ask again. */
    fun initWidget() {
        activity_login_code_btn.startCounting()
        showToast(getString(R.string.login_code_sent))
        activity_login_code_ed.requestFocus()
    }

    /** The SMS code could not be had: the server's message (or the network one) is shown. */
    fun onCaptchaGetFailure(msg: String?) {
        activity_login_code_btn.isEnabled = true
        showToast(if (msg.isNullOrEmpty()) getString(R.string.login_failed) else msg)
    }

    /** The server accepted the code: a known user's token is kept, a new user fills in details. */
    fun loginSuccess(token: Token?) {
        val registerToken = token?.registerToken
        val accessToken = token?.accessToken
        when {
            // Checked before the access token, so an answer carrying both is treated as a new
            // user.
            !registerToken.isNullOrEmpty() -> {
                // Enabled again because this screen stays open under the details screen. Coming
                // back without its success result leaves the login usable for another try.
                activity_login_submit_btn.isEnabled = true
                SupplementDetailActivity.start(this, loginPhone, registerToken, REQUEST_SUPPLEMENT)
            }
            !accessToken.isNullOrEmpty() -> {
                saveToken(this, accessToken, loginPhone)
                setResult(RESULT_LOGIN_SUCCESS)
                finish()
            }
            else -> loginFailure(getString(R.string.login_failed))
        }
    }

    /** The login failed: the server's message (e.g. a wrong code) or the network one is shown. */
    fun loginFailure(msg: String) {
        activity_login_submit_btn.isEnabled = true
        // An empty message falls back to the generic failure text, as a null or empty token does
        // in loginSuccess.
        showToast(if (msg.isEmpty()) getString(R.string.login_failed) else msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result, such as backing out of the details screen, leaves this screen open and
        // its own result unset.
        super.onActivityResult(requestCode, resultCode, data)
        // The new user's details were saved and the token stored there: the login is done.
        if (requestCode == REQUEST_SUPPLEMENT && resultCode == RESULT_LOGIN_SUCCESS) {
            setResult(RESULT_LOGIN_SUCCESS)
            finish()
        }
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }
}
