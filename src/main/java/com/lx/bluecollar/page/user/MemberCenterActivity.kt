/*
 * Fills the member screen in two server steps through MemberCenterPresenter. The user, either
 * handed over or fetched, gives the level, and that level is then used to ask for its privileges.
 * The presenter's answers arrive through onUserInfoGetSuccess and onValidityGetSuccess.
 */
package com.lx.bluecollar.page.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.user.MemberPrivilegeInfo
import com.lx.bluecollar.bean.user.UserInfo
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.MemberCenterPresenter
import kotlinx.android.synthetic.main.activity_member_center.*

/**
 * 会员中心: the user's member level and the privileges of that level, both from the server.
 * Opened from the home tab's free membership offer.
 */
class MemberCenterActivity : BaseActivity() {

    private lateinit var presenter: MemberCenterPresenter

    override fun initLayout(): Int = R.layout.activity_member_center

    override fun initParams() {
        presenter = MemberCenterPresenter(this)
    }

    override fun initViews() {
        setTitleText(getString(R.string.member_center_title))
    }

    /** The user handed over is shown at once; else it is asked for first. */
    override fun initData() {
        val userInfo = intent.getParcelableExtra<UserInfo>("user_info")
        // start always puts this extra, so a caller without a user passes null and the user is
        // fetched instead.
        if (userInfo != null) onUserInfoGetSuccess(userInfo) else presenter.loadUserInfo()
    }

    fun onUserInfoGetSuccess(info: UserInfo) {
        activity_member_level_tv.text = info.memberLevel
        // The privileges depend on the level just shown, so they are only asked for once the user
        // is known.
        presenter.loadPrivileges(info.memberLevel)
    }

    fun onValidityGetSuccess(privileges: ArrayList<MemberPrivilegeInfo>) {
        // Cleared first so that a second answer replaces the rows instead of adding to them. An
        // empty list leaves no rows.
        activity_member_privileges_layout.removeAllViews()
        for (privilege in privileges) {
            // Inflated against the layout for its layout params but not attached, because addView
            // attaches it just below.
            val row = layoutInflater.inflate(R.layout.item_member_privilege, activity_member_privileges_layout, false)
            row.findViewById<TextView>(R.id.item_member_privilege_name_tv).text = privilege.name
            row.findViewById<TextView>(R.id.item_member_privilege_desc_tv).text = privilege.desc
            activity_member_privileges_layout.addView(row)
        }
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    companion object {
        /** Opens the member centre (with the user when the caller has it; for a result when requestCode > 0). */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, userInfo: UserInfo? = null, requestCode: Int = 0) {
            val intent = Intent(context, MemberCenterActivity::class.java).putExtra("user_info", userInfo)
            // A requestCode of 0 or less, or a context that is not an Activity, starts the screen
            // plainly with no result.
            if (requestCode > 0 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
