/*
 * initParams creates the presenter and initData asks it for the invitation info. The button sends
 * the trimmed name and number to the presenter, which answers through the four on methods. A
 * successful invite reloads the info, so the count shown stays current.
 */
package com.lx.bluecollar.page.user

import com.lx.bluecollar.R
import com.lx.bluecollar.bean.user.InvitationInfo
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.InvitePresenter
import kotlinx.android.synthetic.main.activity_invite.*

/**
 * The invite page: what inviting brings and how many friends the user has invited; a friend's
 * name and mobile number invite them.
 */
class InviteActivity : BaseActivity() {

    private lateinit var presenter: InvitePresenter

    override fun initLayout(): Int = R.layout.activity_invite

    override fun setPageId(): String? = "invite"

    override fun initParams() {
        presenter = InvitePresenter(this)
    }

    override fun initViews() {
        setTitleText(getString(R.string.invite_title))
    }

    override fun setListeners() {
        activity_invite_btn.setOnClickListener {
            // Both fields are trimmed but not checked here; empty input reaches the presenter as
            // empty strings.
            presenter.invite(activity_invite_name_ed.text.toString().trim(), activity_invite_number_ed.text.toString().trim())
        }
    }

    override fun initData() {
        presenter.loadInvitationInfo()
    }

    fun onInvitationInfoGetSuccess(info: InvitationInfo?) {
        activity_invite_rule_tv.text = info?.rule
        // A null info shows a blank rule and a count of 0 rather than failing.
        activity_invite_count_tv.text = getString(R.string.invite_count, info?.count ?: 0)
    }

    fun onInvitationInfoGetFailure(msg: String?) {
        showToast(msg)
    }

    /** The friend is invited: the fields are cleared and the count reloaded. */
    fun onInviteSuccess() {
        showToast(getString(R.string.invite_success))
        activity_invite_name_ed.setText("")
        activity_invite_number_ed.setText("")
        presenter.loadInvitationInfo()
    }

    fun onInviteFailure(msg: String?) {
        showToast(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
