/*
 * Runs the account tab. refresh shows either the login prompt or the user group; when logged in,
 * it drops pending answers and asks UserCenterPresenter for the profile, the user info, the IOU
 * order and the user status. Each answer arrives through its own show or on method, which fills or
 * hides one row, so rows appear independently of each other. The reward answer may also open a
 * withdraw dialog once per run, guarded by a flag on SampleApplicationLike, whose buttons act back
 * through the companion's getDialog and withdraw.
 */
package com.lx.bluecollar.fragment

import android.app.Dialog
import android.view.View
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.SampleApplicationLike
import com.lx.bluecollar.bean.account.BaitiaoOrderInfo
import com.lx.bluecollar.bean.user.UserAgentInfo
import com.lx.bluecollar.bean.user.UserInfo
import com.lx.bluecollar.bean.user.WithdrawableInfo
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.page.user.LoginActivity
import com.lx.bluecollar.presenter.UserCenterPresenter
import kotlinx.android.synthetic.main.fragment_user_center.*

/**
 * Tab 2 of the main screen: the user centre. Logged out it shows the login prompt; logged in, the
 * profile, the agent, the IOU order and the withdrawable reward (offered once a run in a dialog
 * whose confirm withdraws it). The hotline row asks for the platform's number and offers to call
 * it. Reloaded whenever the tab shows (e.g. back from the login).
 */
class UserCenterFragment : BaseFragment() {

    private lateinit var presenter: UserCenterPresenter
    // The reward dialog last opened, returned by the companion's getDialog; null until one has
    // shown.
    private var dialog: Dialog? = null

    override fun initLayout(): Int = R.layout.fragment_user_center

    override fun initParams() {
        presenter = UserCenterPresenter(this)
    }

    override fun setListeners() {
        // Started with REQUEST_LOGIN as its request code.
        fragment_user_center_login_btn.setOnClickListener { LoginActivity.start(getBaseActivity(), REQUEST_LOGIN) }
        fragment_user_center_hotline_group.setOnClickListener { presenter.loadServiceNumber(UserCenterLoginCallback(this)) }
    }

    // Casts the fragment's current activity on each call, so it may only be called while the
    // fragment is attached.
    override fun getBaseActivity(): BaseActivity = activity as BaseActivity

    override fun onResume() {
        super.onResume()
        if (!isHidden) refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refresh()
    }

    /** The login prompt, or the user's rows (each shown when its answer comes). */
    private fun refresh() {
        val login = getBaseActivity().hasLogin()
        // The two groups are complementary: exactly one of them is visible.
        fragment_user_center_login_group.visibility = if (login) View.GONE else View.VISIBLE
        fragment_user_center_user_group.visibility = if (login) View.VISIBLE else View.GONE
        if (login) {
            // answers still on their way from an earlier refresh must not land after these (a
            // first show refreshes twice: on resume and on being shown)
            presenter.clearSubscriptions()
            presenter.loadProfile()
            presenter.loadUserInfo()
            presenter.loadBaitiaoOrder()
            presenter.loadUserStatus()
        }
    }

    fun showUserInfo(info: UserInfo) {
        // With no real name the masked phone stands in as the name too.
        fragment_user_center_name_tv.text = if (info.realName.isEmpty()) StringUtils.maskPhone(info.phone) else info.realName
        fragment_user_center_phone_tv.text = StringUtils.maskPhone(info.phone)
        fragment_user_center_level_tv.text = info.memberLevel
        fragment_user_center_realName_tv.setText(if (info.realNameIdentityDone()) R.string.user_center_realname_done
                else R.string.user_center_realname_not_yet)
    }

    fun showUserInfoError(msg: String) = showToast(msg)

    /** The user's agent; none: the row hides. */
    fun onUserAgentInfoGetSuccess(agent: UserAgentInfo?) {
        // A null agent hides the row and leaves its old text in place.
        fragment_user_center_agent_group.visibility = if (agent == null) View.GONE else View.VISIBLE
        agent?.let { fragment_user_center_agent_tv.text = getString(R.string.user_center_agent, it.name, it.phone) }
    }

    fun onUserAgentInfoGetFailure(@Suppress("UNUSED_PARAMETER") code: String, msg: String) {
        fragment_user_center_agent_group.visibility = View.GONE
        showToast(msg)
    }

    /** The IOU row shows while the service is open (status 1): the amount owed, or that it is open. */
    fun showBaitiaoOrder(order: BaitiaoOrderInfo) {
        // Any status other than 1 hides the row, though its text is still set below.
        fragment_user_center_baitiao_group.visibility = if (order.status == 1) View.VISIBLE else View.GONE
        // No order id means the service is open with nothing owed; with an id, the order's amount
        // fills the unpaid text.
        fragment_user_center_baitiao_tv.text = if (order.id.isNullOrEmpty()) getString(R.string.user_center_baitiao_open)
                else getString(R.string.user_center_baitiao_unpaid, order.amount)
    }

    fun showBaitiaoOrderError(msg: String) = showToast(msg)

    /** The reward row; a reward to withdraw is also offered in a dialog, once a run of the app. */
    fun showWithdrawable(info: WithdrawableInfo) {
        // The row shows on every answer, whether or not the reward can be withdrawn.
        fragment_user_center_reward_group.visibility = View.VISIBLE
        fragment_user_center_reward_tv.text = getString(R.string.user_center_reward, info.amount)
        val like = SampleApplicationLike.getSampleApplicationLike()
        // The flag is cleared before the dialog shows, so a later answer in the same run, such as
        // the one onWithdrawSuccess passes back in, only refreshes the row.
        if (info.withdrawable && like.showRewardNoticeDialog) {
            like.showRewardNoticeDialog = false
            getBaseActivity().showCancelConfirmDialog(getString(R.string.user_center_reward_notice, info.amount), "",
                    getString(R.string.user_center_reward_later), getString(R.string.user_center_reward_withdraw),
                    UserCenterDismissClick(this), UserCenterWithdrawClick(this, info))
            // Kept after showing, so getDialog hands the click handlers this dialog.
            dialog = BaseActivity.getCancelConfirmDialog(getBaseActivity())
        }
    }

    fun showWithdrawableError(msg: String) = showToast(msg)

    fun onWithdrawSuccess(left: WithdrawableInfo) {
        showToast(getString(R.string.user_center_withdraw_success))
        // Refills the reward row from what is left after the withdrawal.
        showWithdrawable(left)
    }

    /** The dialog offering to call the hotline (UserCenterLoginCallback shows it). */
    fun getTagPopup(): Dialog = BaseActivity.getNoticeDialogWithCancelConfirm(getBaseActivity())

    /** The number the hotline dialog was confirmed for: dialled. */
    fun selectTag(number: String) = BaseFragmentPhoneDialer(this).dial(number)

    override fun onDestroy() {
        // The presenter is detached before the fragment's own teardown.
        presenter.detachView()
        super.onDestroy()
    }

    /** The members the Java handlers of this screen reach, as statics taking the fragment. */
    companion object {
        /** The login started from the prompt (the tab reloads when the main screen comes back). */
        const val REQUEST_LOGIN = 7

        @JvmStatic fun getDialog(f: UserCenterFragment) = f.dialog
        /**
         * Passes the offered reward to the presenter, whose success comes back through
         * onWithdrawSuccess.
         */
        @JvmStatic fun withdraw(f: UserCenterFragment, info: WithdrawableInfo) = f.presenter.withdraw(info)
    }
}
