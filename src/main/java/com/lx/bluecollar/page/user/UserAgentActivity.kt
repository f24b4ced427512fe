/*
 * Shows the user's assigned agent and lets them copy the agent's WeChat or QQ, call the agent or a
 * hotline, and ask for a different agent. Agent data first comes from the "agent_info" intent
 * extra read in initParams and is drawn by injectViews. Presenter callbacks such as
 * onAgentInfoGetSuccess redraw it through the same method. Changing agents is a chain: the submit
 * button asks the presenter for the remaining wait days, zero or fewer opens the reason popup, and
 * a successful change reloads the agent info. Calling goes through phonePermissionCheck, which
 * dials at once or requests CALL_PHONE with request code 1, and onRequestPermissionsResult handles
 * that code.
 */
package com.lx.bluecollar.page.user

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.channey.utils.DateUtils
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.adapter.ChangeReasonAdapter
import com.lx.bluecollar.bean.user.UserAgentInfo
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.UserAgentPresenter
import com.lx.bluecollar.util.ConfigKeys
import com.lx.bluecollar.util.ImageUtil
import kotlinx.android.synthetic.main.activity_my_agent.*

class UserAgentActivity : BaseActivity(), IUserActivityInterface.UserAgent, View.OnClickListener {



    override fun setPageId(): String? { return "user-broker" }

    companion object {
        /**
         * The agent info travels as a parcelable extra under "agent_info", the same key initParams
         * reads back.
         */
        fun launch(context: Context, agentInfo: UserAgentInfo) {
            val intent = Intent(context, UserAgentActivity::class.java)
            intent.putExtra("agent_info", agentInfo)
            context.startActivity(intent)
        }
    }

    // Removes every dash by splitting and rejoining, so "010-1234-5678" becomes "01012345678".
    // Input without a dash is returned unchanged.
    fun numberFormat(number: String): String {
        if (number.contains("-")) {
            return number.split("-").dropLastWhile { it.isEmpty() }.joinToString("")
        } else {
            return number
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<out String>,
            grantResults: IntArray
            ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 is the request code phonePermissionCheck uses for CALL_PHONE.
        when (requestCode) {
            1 -> {
                // Each result entry is checked on its own, so any entry that is not a granted
                // CALL_PHONE shows the toast.
                for (p in 0 until permissions.size) {
                    if (permissions[p] == Manifest.permission.CALL_PHONE
                        && grantResults[p] == PackageManager.PERMISSION_GRANTED) {
                        // On a grant this dials the agent's phone from userAgentInfo, not whatever
                        // number was passed to phonePermissionCheck.
                        if (!StringUtils.isEmpty(userAgentInfo!!.phone)) {
                            call(numberFormat(userAgentInfo!!.phone))
                        }
                    } else {
                        showToast("已禁用拨打电话权限")
                    }
                }
            }
        }
    }

    override fun setListeners() {
        activity_myAgent_telephoneTitle_group.setOnClickListener(this)
        activity_myAgent_wxTitle_group.setOnClickListener(this)
        activity_myAgent_qqTitle_group.setOnClickListener(this)
        activity_myAgent_submit_btn.setOnClickListener(this)
        activity_myAgent_hotline_tv.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Every branch but the hotline, which needs no agent info, does nothing until agent info
        // has arrived from the intent or the presenter.
        if (userAgentInfo == null && v.id != R.id.activity_myAgent_hotline_tv) return
        when(v.id) {
            R.id.activity_myAgent_telephoneTitle_group -> {//点击小职姐的电话
                presenter.trackEvent(this, ConfigKeys.buildTrackKey("user-broker:tel"))
                showTwoButtonDialog("拨打小职姐电话：${userAgentInfo!!.phone}", "", "呼叫",
                    UserAgentBackListener(this), CallAgentListener(this))
            }
            R.id.activity_myAgent_wxTitle_group -> {//点击小职姐的微信
                presenter.trackEvent(this, ConfigKeys.buildTrackKey("user-broker:wechat"))
                // The WeChat text view is cast to AppCompatTextView before its text is copied.
                // Unlike the QQ branch below, this branch sends a tracking event.
                val v = activity_myAgent_wx_tv as AppCompatTextView
                copyToClipboard(v.text.toString());
                showWxCopySuccess()
            }
            R.id.activity_myAgent_qqTitle_group -> {//点击小职姐的QQ
                copyToClipboard(activity_myAgent_qq_tv.text.toString())
                showQQCopySuccess()
            }
            R.id.activity_myAgent_submit_btn -> {
                presenter.trackEvent(this, ConfigKeys.buildTrackKey("user-broker:change"))
                //换小职姐
                presenter.loadAgentCount()
            }
            R.id.activity_myAgent_hotline_tv -> {
                // Without platform config there is no hotline number, so the click is ignored.
                val config = app.platformConfigInfo ?: return
                showTwoButtonDialog("拨打客服电话：${config.phone}", "", "呼叫",
                    UserAgentDismissListener(this), CallPhoneClickListener(this))
            }
        }
    }

    /**
     * 拨打电话
     */
    private fun call(number: String) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    // The popup is built once by showChangeReasonPop and reused on later opens.
    var changeReasonPop: PopupWindow? = null
    private lateinit var changeReasonAdapter: ChangeReasonAdapter
    // This list object is handed to the adapter, so initReasons' in-place clear and add change the
    // adapter's data directly.
    var reasons = ArrayList<String>()
    private var defaultSelectPosition: Int = 0//默认选择的位置
    // Starts at index 0, which initReasons fills with agent_change_reason5.
    var selectedPosition: Int = defaultSelectPosition

    //初始化更换理由列表
    fun initReasons() {
        // Clearing first keeps the list at five entries even though this runs each time the popup
        // is about to open.
        reasons.clear()
        reasons.add(getString(R.string.agent_change_reason5))
        reasons.add(getString(R.string.agent_change_reason1))
        reasons.add(getString(R.string.agent_change_reason2))
        reasons.add(getString(R.string.agent_change_reason3))
        reasons.add(getString(R.string.agent_change_reason4))

    }

    //更换小职姐原因选择器
    fun showChangeReasonPop() {
        // Setup runs only on the first open. That is also the only place initReasonsRecyclerView
        // assigns the lateinit changeReasonAdapter, so the refresh at the end depends on this
        // block having run once.
        if (changeReasonPop == null) {
            changeReasonPop = PopupWindow(this)
            val v = LayoutInflater.from(this).inflate(R.layout.dialog_reason_select, null)
            changeReasonPop!!.contentView = v
            val tvTitle = v.findViewById<AppCompatTextView>(R.id.dialog_reason_select_title_tv)
            val tvClose = v.findViewById<AppCompatTextView>(R.id.dialog_reason_select_close_tv)
            val rvReason = v.findViewById<RecyclerView>(R.id.dialog_reason_select_recyclerView)
            val btnSubmit = v.findViewById<AppCompatTextView>(R.id.dialog_reason_select_btn)
            tvTitle.text = getString(R.string.agent_change_pop_title)
            initReasonsRecyclerView(rvReason)
            tvClose.setOnClickListener(PopupCloseClickListener(this@UserAgentActivity))
            //提交更换小职姐原因
            btnSubmit.setOnClickListener(ReasonSubmitClickListener(this@UserAgentActivity))
            // The window is dimmed to half alpha before every show. This listener is the one
            // registered for when the popup closes.
            changeReasonPop!!.setOnDismissListener(WindowAlphaResetListener(this@UserAgentActivity))
            changeReasonPop!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            changeReasonPop!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            changeReasonPop!!.setBackgroundDrawable(ColorDrawable())
            changeReasonPop!!.isOutsideTouchable = false
            changeReasonPop!!.animationStyle = R.style.popWindowAnim
            changeReasonPop!!.isTouchable = true
            // A focusable popup receives key input such as back while it is shown.
            changeReasonPop!!.isFocusable = true
        }
        setBackgroundAlpha(0.5f)
        changeReasonPop!!.showAtLocation(
            contentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0,
            0
        )
        // Refreshes the list because initReasons may have rebuilt the shared list since the
        // adapter last drew it.
        changeReasonAdapter.notifyDataSetChanged()
    }
    private fun showWxCopySuccess() {
        showNoticeDialogWithTitle(getString(R.string.notice_agent_wx_copy_success))
    }
    fun showQQCopySuccess() {
        showNoticeDialogWithTitle(getString(R.string.notice_agent_qq_copy_success))
    }

    override fun onAgentChangeFailure(msg: String?) {
        showToast(msg!!)
    }


    override fun onAgentDaysGetFailure(msg: String?) {
        showToast(msg!!)

    }

    override fun onAgentInfoGetFailure(msg: String?) {
        showToast(msg!!)
    }

    override fun initLayout() = R.layout.activity_my_agent

    override fun initData() {
        // Draws only when the intent supplied agent info. Otherwise the views stay empty until the
        // presenter delivers data.
        userAgentInfo?.let { injectViews(it) }
    }
    var userAgentInfo: UserAgentInfo? = null
    lateinit var presenter: UserAgentPresenter

    override fun initParams() {
        // Left null when the extra is missing, and onClick then ignores every button except the
        // hotline.
        userAgentInfo = intent.getParcelableExtra("agent_info")
        presenter = UserAgentPresenter(this)
    }

    override fun initViews() {
        // The hotline view keeps its layout text when no platform config is loaded.
        if (app.platformConfigInfo != null) {
            activity_myAgent_hotline_tv.text = app.platformConfigInfo!!.phone
        }

    }

    /**
     * 格式化后拨打电话
     */
    fun phonePermissionCheck(phone: String?) {
        var phone: String? = phone
        // Null or empty numbers are dropped before any permission work.
        if (StringUtils.isEmpty(phone)) return
        val permissions = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // With the permission already held, the number is stripped of dashes and the dialer
            // opens at once.
            phone = numberFormat(phone!!)
            call(phone)
        } else {
            //申请拨打权限
            permissions.add(Manifest.permission.CALL_PHONE)
            val reqs = permissions.toTypedArray()
            // The request is made only on API 23 and above. On older versions nothing happens on
            // this path.
            if (permissions.size > 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                requestPermissions(reqs, 1)
            }
        }
    }



    //在界面中给相关控件填充数据
    fun injectViews(data: UserAgentInfo) {
        // Storing the data here gives later clicks and permission results the shown agent's phone.
        userAgentInfo = data
        data.apply {
            ImageUtil.loadRoundedImage(
                this@UserAgentActivity,
                this.avatar,
                activity_myAgent_avatar_img,
                R.mipmap.ic_agent_default_avatar
            )
            activity_myAgent_titleName_tv.text = this.name
            activity_myAgent_telephone_tv.text = this.phone
            activity_myAgent_wx_tv.text = this.wechat
            activity_myAgent_qq_tv.text = this.qq
            activity_myAgent_name_tv.text = this.name
            // The start date is formatted as year/month/day, with "-至今" appended.
            activity_myAgent_date_tv.text =
                    DateUtils.format(this.startDate, "yyyy/MM/dd") + "-至今"
        }
    }

    //初始化理由选择界面recyclerView
    fun initReasonsRecyclerView(rvReason: RecyclerView) {
        // The adapter is built over the shared reasons list. Item clicks get the RecyclerView
        // along with the activity.
        changeReasonAdapter = ChangeReasonAdapter(this, reasons)
        changeReasonAdapter.setOnItemClickListener(ChangeReasonItemClickListener(this, rvReason))
        //设置RecyclerView显示样式
        val linearLayoutManager = LinearLayoutManager(this)
        rvReason.adapter = changeReasonAdapter
        rvReason.layoutManager = linearLayoutManager
    }

    override fun onAgentInfoGetSuccess(userAgentInfo: UserAgentInfo?) {
        // A null result leaves the current views and stored info as they are.
        userAgentInfo?.let { injectViews(it) }
    }

    override fun onAgentIChangeSuccess() {
        showToast("更换小职姐成功")
        //更换小职姐成功后加载小职姐信息
        presenter.loadUserAgent()
    }

    override fun onAgentDaysGetSuccess(days: Int) {
        // A positive count blocks the change and reports the wait, e.g. 3 gives "还剩3天才可更换小职姐".
        // Zero or a negative value rebuilds the reasons and opens the picker.
        if (days > 0) {
            showToast("还剩" + days + "天才可更换小职姐")
        } else {
            initReasons()
            showChangeReasonPop()
        }
    }


}
