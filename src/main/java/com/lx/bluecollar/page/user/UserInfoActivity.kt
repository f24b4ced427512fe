/*
 * Shows the user's profile: a masked phone number, real-name verification state, a logout action
 * and a way to start verification. initParams must run before initViews because it fills both
 * lateinit fields, the presenter and the UserInfo read from the intent. injectViews picks the
 * verified or unverified layout from that UserInfo, and a verification result under request 38
 * with result 10086 later switches the screen to the verified layout. Logout asks for confirmation
 * first; logoutSuccess clears the stored token and user id, returns 10086 to the caller and
 * finishes.
 */
package com.lx.bluecollar.page.user

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.channey.utils.Prefs
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.user.UserInfo
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.UserInfoPresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_user_detail.*

/**
 * 用户信息
 */
class UserInfoActivity : BaseActivity(), View.OnClickListener, IUserActivityInterface.UserInfoDetail {
    private val title = "个人信息"

    private lateinit var userInfo: UserInfo
    private lateinit var presenter: UserInfoPresenter

    override fun setPageId(): String? {
        return "user-info"
    }

    override fun initLayout(): Int {
        return R.layout.activity_user_detail
    }

    override fun initParams() {
        presenter = UserInfoPresenter(this)

        // The caller must put a UserInfo parcel under "user_info"; initViews reads this field
        // right after.
        userInfo = intent.getParcelableExtra("user_info")
    }

    override fun initViews() {
        setTitleText(title)
        injectViews(userInfo)
    }

    override fun initData() {

    }

    override fun setListeners() {
        user_info_logout_btn.setOnClickListener(this)
        user_info_realName_group.setOnClickListener(this)
    }

    /**
     * 状态
     */
    fun invalidateIdentityNotYetViews() {
        user_info_realName_status_tv.visibility = View.VISIBLE
        // In the unverified state the arrow view shows only its arrow background, with its text
        // cleared.
        user_info_realName_statusArrow_tv.text = ""
        user_info_realName_statusArrow_tv.setBackgroundResource(R.mipmap.ic_black_right_arrow)

        // Name and ID rows stay hidden until verification is done.
        user_info_name_group.visibility = View.GONE
        user_info_idcard_group.visibility = View.GONE

        user_info_name_tv.visibility = View.VISIBLE
        user_info_realName_statusLine_tv.visibility = View.GONE
    }

    /**
     * 实名认证信息
     */
    fun injectViews(info: UserInfo) {
        user_info_telephone.text = StringUtils.maskPhone(info.phone)

        // Only status 1 shows the verified layout; any other value, 0 included, shows the
        // unverified one.
        if (info.realNameStatus == 1) {
            val name = info.realName
            val idcard = info.idCard

            invalidateIdentityDoneViews(name, idcard)
        } else {
            invalidateIdentityNotYetViews()
        }
    }

    /**
     * 状态已过
     */
    fun invalidateIdentityDoneViews(name: String, idCard: String) {
        user_info_realName_status_tv.visibility = View.GONE
        // Resource 0 removes the arrow background, so the view shows only the "verified" text.
        user_info_realName_statusArrow_tv.setBackgroundResource(0)
        user_info_realName_statusArrow_tv.text = "已认证"

        user_info_name_group.visibility = View.VISIBLE
        user_info_name_tv.text = name
        user_info_idcard_group.visibility = View.VISIBLE
        // The ID number is shown only in masked form.
        user_info_idcard_tv.text = StringUtils.maskIdCard(idCard)

        user_info_realName_statusLine_tv.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            /**
             * 退出登录
             */
            R.id.user_info_logout_btn -> showLogoutConfirmDialog()
            /**
             * 前往认证
             */
            R.id.user_info_realName_group -> {
                // Tapping the verification row does nothing when the UserInfo from the intent
                // already counts as verified.
                if (userInfo.realNameIdentityDone()) {
                    return
                }

                presenter.trackEvent(this, Analytics.ConfigKeys.buildKey("user-info:auth"))

                // Request code 38 must match the case handled in onActivityResult.
                RealNameIdentityActivity.startForResult(this, 38)
            }
        }
    }

    fun showLogoutConfirmDialog() {
        showCancelConfirmDialog("确认退出登录？", "",
                "取消", "确定",
                UserInfoBackClickListener(this),
                UserInfoSaveClickListener(this))
    }

    /**
     * 退出登录成功
     */
    override fun logoutSuccess() {
        showToast("退出登录成功")

        //清除缓存数据
        Prefs.remove(this@UserInfoActivity, "token")
        Prefs.remove(this@UserInfoActivity, "user_id")
        // The token is also cleared in the app object, not only in stored prefs.
        app.setToken("")

        setResult(10086)

        finish()
    }

    /**
     * 退出登录失败
     */
    override fun logoutFailure(msg: String?) {
        showToast(msg!!)
    }

    /**
     * 设置认证状态的右边距
     */
    fun setCertificateStatusRightMargin(rightMargin: Int) {
        // The cast requires the status view to sit in a RelativeLayout; only the right margin
        // changes and the other three are kept.
        val lp = user_info_realName_status_tv.layoutParams as RelativeLayout.LayoutParams
        lp.setMargins(lp.leftMargin, lp.topMargin, rightMargin, lp.bottomMargin)
        user_info_realName_status_tv.layoutParams = lp
    }

    /**
     * 实名认证成功后刷新认证信息
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            38 -> {
                // The result is used only with result code 10086 and data present; the name and ID
                // come from the "name" and "id_card" extras.
                if (10086 == resultCode && data != null) {
                    val name = data.getStringExtra("name")
                    val idcard = data.getStringExtra("id_card")
                    invalidateIdentityDoneViews(name, idcard)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getPresenter(activity: UserInfoActivity) = activity.presenter
    }
}
