/*
 * Shows the user's profile: the formatted phone number, the real-name verification state, a way to
 * start verification, and a way to log out. initPresenter must run before initView and onClick,
 * because it fills mUserInfo from the "user_info" intent extra and both of them read it. A tap on
 * the real-name row starts RealNameIdentityActivity only if the user is not yet verified.
 * onActivityResult then refreshes the verified fields from that screen's result. Logout is
 * confirmed in a dialog and handed to mPresenter.
 */
package com.lx.bluecollar.activity.user

import android.content.Intent
import android.view.View
import com.channey.utils.PrefsUtils
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.activity.BaseActivity
import com.lx.bluecollar.bean.user.UserInfo
import com.lx.bluecollar.mvp.presenter.UserInfoPresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_user_detail.*

class UserInfoActivity : BaseActivity(), View.OnClickListener {

    private val title: String = "个人信息"

    private lateinit var mPresenter: UserInfoPresenter
    private lateinit var mUserInfo: UserInfo

    override fun getLayoutId(): Int {
        return R.layout.activity_user_detail
    }

    override fun initPresenter() {
        mPresenter = UserInfoPresenter(this@UserInfoActivity)
        // mUserInfo is lateinit, so it must be assigned here before initView or onClick read it.
        mUserInfo = intent.getParcelableExtra("user_info")
    }

    override fun initView() {
        setTitleText(title)
        showUserInfo(mUserInfo)
    }

    override fun loadData() {
        mPresenter.refer(this, Analytics.entry("user-info"))
    }

    override fun initListener() {
        user_info_logout_btn.setOnClickListener(this)
        user_info_realName_group.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.user_info_logout_btn -> {
                showLogoutDialog()
            }
            R.id.user_info_realName_group -> {
                // Once realNameIdentityDone() is true, a tap on this row does nothing: no tracking
                // and no verification screen.
                if (!mUserInfo.realNameIdentityDone()) {
                    mPresenter.refer(this, Analytics.click("user-info:auth"))
                    // 38 is the request code answered in onActivityResult
                    RealNameIdentityActivity.start2(this@UserInfoActivity, 38)
                }
            }
        }


    }

    // Removes the "token" from both the stored preferences and the app object, so neither keeps
    // the old session. The launching activity then receives result code 10086.
    open fun logout() {
        showMessage("退出登录成功")

        PrefsUtils.remove(this, "token")
        getApp().token = null

        setResult(10086)
        finish()
    }

    open fun showError(message: String?) {
        showMessage(message!!)
    }

    fun showUserInfo(info: UserInfo) {
        user_info_telephone.text = StringUtils.formatPhone(info.phone)
        // Only status 1 counts as verified. Any other value, such as 0 or 2, gets the unverified
        // layout.
        when (info.realNameStatus) {
            1 -> {
                showRealNameVerified(info.realName, info.idCard)
            }
            else -> {
                showRealNameUnverified()
            }
        }
    }

    fun showRealNameVerified(name: String, idCard: String) {
        user_info_realName_status_tv.visibility = View.GONE
        // Swaps the arrow background for the verified label. showRealNameUnverified reverses this
        // on the same views, so either call can follow the other.
        user_info_realName_statusArrow_tv.setBackgroundResource(0)
        user_info_realName_statusArrow_tv.text = "已认证"
        user_info_name_group.visibility = View.VISIBLE
        user_info_name_tv.text = name
        user_info_idcard_group.visibility = View.VISIBLE
        user_info_idcard_tv.text = StringUtils.formatIdCard(idCard)
        user_info_realName_statusLine_tv.visibility = View.VISIBLE
    }

    fun showRealNameUnverified() {
        user_info_realName_status_tv.visibility = View.VISIBLE
        user_info_realName_statusArrow_tv.setText("")
        user_info_realName_statusArrow_tv.setBackgroundResource(R.mipmap.ic_black_right_arrow)
        user_info_name_group.visibility = View.GONE
        user_info_idcard_group.visibility = View.GONE
        user_info_name_tv.visibility = View.VISIBLE
        user_info_realName_statusLine_tv.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            38 -> {
                // Only result code 10086 with non-null data updates the screen. The "name" and
                // "id_card" extras fill the verified fields in place.
                if (10086 == resultCode) {
                    if (data != null) {
                        var name = data.getStringExtra("name")
                        var idCard = data.getStringExtra("id_card")
                        showRealNameVerified(name, idCard)
                    }
                }
            }
        }
    }

    fun showLogoutDialog() {
        // The cancel button only dismisses the dialog. The confirm button dismisses it first and
        // then asks mPresenter to log out.
        showConfirmDialog("确认退出登录？", "", "取消", "确定",
                View.OnClickListener {
                    dismisDialog()
                }, View.OnClickListener {
            dismisDialog()
            mPresenter.logout()
        })
    }
}
