/*
 * Shows the user's assigned agent with contact details and lets the user copy the WeChat id, call
 * the agent or the platform hotline, and ask for a new agent. AgentPresenter makes the requests,
 * and the public on... methods handle the loaded agent, errors and the remaining cooldown days.
 * showAgentInfo stores agentInfo, which most clicks need before they do anything. Changing an
 * agent goes from the submit click to getChangeAgentCooldown, then onChangeCooldown, which fills
 * the reason list and opens the popup, then changeAgent with the chosen reason, and finally a
 * reload in onChangeAgentSuccess. Calls go through callHotline, which either dials at once or
 * stores pendingCallNumber and asks for CALL_PHONE, finishing in onRequestPermissionsResult.
 */
package com.lx.bluecollar.activity.user

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.channey.utils.DateUtil
import com.lx.bluecollar.R
import com.lx.bluecollar.activity.BaseActivity
import com.lx.bluecollar.adapter.ChangeReasonAdapter
import com.lx.bluecollar.bean.user.UserAgentInfo
import com.lx.bluecollar.listener.BankCardPickerListener
import com.lx.bluecollar.mvp.presenter.AgentPresenter
import com.lx.bluecollar.util.Analytics
import com.lx.bluecollar.util.BaiduLocationUtil
import com.lx.bluecollar.util.ImageLoader

/**
 * 我的小职姐
 */
class UserAgentActivity : BaseActivity(), View.OnClickListener {
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserAgentActivity::class.java))
        }
    }

    private lateinit var presenter : AgentPresenter
    /**
     * Built on the first showChangeReasonPopup call and reused afterwards, so its adapter and
     * listeners are created only once.
     */
    private var changeReasonPopup : PopupWindow? = null
    /**
     * The adapter is given this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the popup without a new adapter.
     */
    private val changeReasons = ArrayList<String>()
    private lateinit var changeReasonAdapter: ChangeReasonAdapter
    private val defaultPosition : Int = 0
    /**
     * Index into changeReasons that the confirm button sends. It starts at 0, so confirming
     * without a tap submits the first reason, and it is not reset when the popup opens again.
     */
    private var selectedPosition : Int = defaultPosition
    /**
     * Stays null until showAgentInfo runs, and onClick ignores every control except the hotline
     * while it is null.
     */
    private var agentInfo : UserAgentInfo? = null
    // 等待权限授予后要拨打的号码
    private var pendingCallNumber : String? = null
    override fun getLayoutId() = R.layout.activity_my_agent
    override fun initPresenter() {
        presenter = AgentPresenter(this)
    }


    override fun initHotline() {
        // The hotline text is only set when platform config exists; the click handler makes the
        // same check before reading platformConfigInfo.phone.
        if(dbService.platformConfigInfo != null) {
            findViewById<TextView>(R.id.activity_myAgent_hotline_tv).setText(dbService.platformConfigInfo.phone)
        }
    }

    /**
     * Asks the presenter for the agent and records the page-show analytics event.
     */
    override fun initData() {
        presenter.getAgent()
        presenter.onPageEvent(this, Analytics.PageKeys.getShowEventMap("user-broker"))
    }

    override fun initListeners() {
        findViewById<ConstraintLayout>(R.id.activity_myAgent_telephoneTitle_group).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.activity_myAgent_wxTitle_group).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.activity_myAgent_qqTitle_group).setOnClickListener(this)
        findViewById<TextView>(R.id.activity_myAgent_submit_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.activity_myAgent_hotline_tv).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Clicks do nothing until agent data has loaded, except the hotline link, which itself
        // does not use agentInfo.
        if (agentInfo != null || v.id == R.id.activity_myAgent_hotline_tv) {
            when (v.id) {
                R.id.activity_myAgent_telephoneTitle_group -> {
                    presenter.onPageEvent(this, Analytics.PageKeys.getClickEventMap("user-broker:tel"))
                    //调用电话的提示框
                    showAlert("拨打小职姐电话：${agentInfo!!.phone}", "", "呼叫",
                            View.OnClickListener { dismissAlert()}, View.OnClickListener {
                                // This runs only after the guard in onClick passed, and only
                                // showAgentInfo assigns agentInfo, always with a non-null value.
                                callHotline(agentInfo!!.phone)
                                dismissAlert()
                            })
                }
                R.id.activity_myAgent_wxTitle_group -> {
                    presenter.onPageEvent(this, Analytics.PageKeys.getClickEventMap("user-broker:wechat"))
                    //复制微信号到剪切板，并且给予用户提示
                    copyToClipboard(findViewById<TextView>(R.id.activity_myAgent_wx_tv).text.toString())
                    showWechatCopySuccess()
                }
                R.id.activity_myAgent_hotline_tv -> {
                    // If platform config is missing, this returns from onClick and no dialog
                    // appears.
                    val config = dbService.platformConfigInfo ?: return
                    showAlert("拨打客服电话：${config.phone}", "",
                            "呼叫", View.OnClickListener { dismissAlert() },
                            View.OnClickListener {
                                callHotline(config.phone)
                                dismissAlert()
                            })
                }
                R.id.activity_myAgent_submit_btn -> {
                    presenter.onPageEvent(this, Analytics.PageKeys.getClickEventMap("user-broker:change"))
                    // The reason popup is not opened here. It opens only from onChangeCooldown
                    // when zero or fewer days remain.
                    presenter.getChangeAgentCooldown()
                }
            }
        }
    }

    fun showWechatCopySuccess() {
        var msg = getString(R.string.notice_agent_wx_copy_success)
        showNotice(msg)
    }

    fun copyToClipboard(content: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The new plain-text clip replaces whatever is on the clipboard.
        val clipData = ClipData.newPlainText("Label", content)
        clipboard.primaryClip = clipData
    }


    //显示变更的原因
    fun showChangeReasonPopup() {
        if (changeReasonPopup == null) {
            changeReasonPopup = PopupWindow(this)
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_reason_select, null)
            changeReasonPopup!!.contentView = contentView
            val selectReasonTitleTv = contentView.findViewById<TextView>(R.id.dialog_reason_select_title_tv)
            val closeTv = contentView.findViewById<TextView>(R.id.dialog_reason_select_close_tv)
            val selectReasonRecyclerView = contentView.findViewById<RecyclerView>(R.id.dialog_reason_select_recyclerView)
            val selectReasonBtn = contentView.findViewById<TextView>(R.id.dialog_reason_select_btn)

            selectReasonTitleTv.setText(getString(R.string.agent_change_pop_title))

            // The adapter is created only inside this first-time branch, and the
            // notifyDataSetChanged call below relies on it already existing.
            setupReasonList(selectReasonRecyclerView)

            closeTv.setOnClickListener { changeReasonPopup?.dismiss() }
            selectReasonBtn.setOnClickListener {
                // Dismissing first makes the dismiss listener restore the window's opacity before
                // the change request goes out with the reason at selectedPosition.
                changeReasonPopup!!.dismiss()
                presenter.changeAgent(changeReasons[selectedPosition])
            }
            // This runs on every kind of dismissal, whether from the close text, the confirm
            // button or a back press while the popup has focus, and it undoes the 0.5 dimming set
            // before each show.
            changeReasonPopup!!.setOnDismissListener {
                windowBackground(1.0f)
            }
            changeReasonPopup!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            changeReasonPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            changeReasonPopup!!.setBackgroundDrawable(ColorDrawable())

            changeReasonPopup!!.isOutsideTouchable = false
            // 设置弹出窗体的动画效果
            changeReasonPopup!!.animationStyle = R.style.popWindowAnim
            changeReasonPopup!!.isTouchable = true // 设置popupwindow可点击
            changeReasonPopup!!.isFocusable = true //获取焦点
        }
        windowBackground(0.5f)
        // Before the content view has been laid out, its width and height are 0, so the first show
        // uses offsets (0, 0). Later shows use the measured size as x and the negative height as
        // y.
        val popHeight = changeReasonPopup!!.contentView.height
        val popWeight = changeReasonPopup!!.contentView.width

        changeReasonPopup!!.showAtLocation(rootView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, popWeight, -popHeight)

        // The list may have just been refilled by loadChangeReasons, so the adapter is told to
        // redraw.
        changeReasonAdapter.notifyDataSetChanged()
    }


    fun setupReasonList(recyclerView : RecyclerView) {
        changeReasonAdapter = ChangeReasonAdapter(this, changeReasons)
        changeReasonAdapter.setOnSelectListener(object : BankCardPickerListener{
            // Clears the tick on rows 0 to childCount-1 and then ticks the tapped row. For
            // example, with five visible reasons, i runs from 0 to 4.
            override fun onSelected(view: View, position: Int) {
                //处理选中事件
                for(i in 0..(recyclerView.childCount -1)) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(i) as ChangeReasonAdapter.Holder
                    holder.tickImg.setBackgroundResource(R.mipmap.ic_checkbox_off)
                }
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as ChangeReasonAdapter.Holder
                // Remembers the tapped row so the confirm button sends the matching reason.
                selectedPosition = position
                holder.tickImg.setBackgroundResource(R.mipmap.ic_checkbox_on)
            }
        })
        val layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = changeReasonAdapter
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Clearing first stops repeated openings from adding the reasons twice. Reason5 is added
     * first, so it sits at position 0, which is the default selection.
     */
    fun loadChangeReasons() {
        changeReasons.clear()
        changeReasons.add(getString(R.string.agent_change_reason5))
        changeReasons.add(getString(R.string.agent_change_reason1))
        changeReasons.add(getString(R.string.agent_change_reason2))
        changeReasons.add(getString(R.string.agent_change_reason3))
        changeReasons.add(getString(R.string.agent_change_reason4))
    }

    fun showAgentInfo(info : UserAgentInfo) {
        // Stored before the views are filled, and this is the point from which onClick starts
        // acting on agent-dependent controls.
        agentInfo = info
        ImageLoader.loadImage(this, info.avatar,
                findViewById<ImageView>(R.id.activity_myAgent_avatar_img), R.mipmap.ic_default_agent_avatar)
        findViewById<TextView>(R.id.activity_myAgent_titleName_tv).setText(info.name)
        findViewById<TextView>(R.id.activity_myAgent_telephone_tv).setText(info.phone)
        findViewById<TextView>(R.id.activity_myAgent_wx_tv).setText(info.wechat)
        findViewById<TextView>(R.id.activity_myAgent_qq_tv).setText(info.qq)
        findViewById<TextView>(R.id.activity_myAgent_name_tv).setText(info.name)
        // Shows the start date as year/month/day followed by a fixed open-ended suffix.
        findViewById<TextView>(R.id.activity_myAgent_date_tv)
                .setText("${DateUtil.formatDate(info.startDate, "yyyy/MM/dd")}-至今")
    }
    
    fun onAgentInfoLoaded(agent: UserAgentInfo?) {
        // A null agent leaves both the screen and agentInfo unchanged.
        agent?.let {
            showAgentInfo(it)
        }
    }
    
    fun onAgentInfoError(errorMessage: String?) {
        toast(errorMessage!!)
    }
    
    fun onChangeAgentSuccess() {
        toast("更换小职姐成功")
        // Reloads the agent so the newly assigned one is shown.
        presenter.getAgent()
    }
    
    fun onChangeAgentError(errorMessage: String?) {
        toast(errorMessage!!)
    }
    
    fun onChangeCooldown(days: Int) {
        // For example, days = 3 shows a toast with the 3 remaining days, while 0 or a negative
        // value opens the reason picker.
        if(days > 0) {
            toast("还剩${days}天才可更换小职姐")
        }else{
            //显示变更原因的选择
            loadChangeReasons()
            showChangeReasonPopup()
        }
    }
    
    fun onCallError(errorMessage: String?) {
        toast(errorMessage!!)
    }


    //去掉一些格式后才能进行拨打
    fun formatPhoneNumber(number: String): String {
        // Removes hyphens by splitting and joining. For example, "400-123-4567" splits into "400",
        // "123" and "4567", which join into "4001234567". Empty pieces add nothing, so the result
        // is the input with every '-' removed. Other characters such as spaces are kept.
        if (number!!.contains("-")) {
            val number_format = number.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val getCallNumberStr = StringBuilder()

            for (i in number_format.indices) {
                getCallNumberStr.append(number_format[i])
            }
            return getCallNumberStr.toString()
        } else {
            return number
        }
    }

    fun callHotline(hotLine : String) {
        //获取电话权限，如果权限获取成功直接拨打电话，如果权限获取失败，就提示用户获取电话权限失败

        //申请数据
        val permissionsList = ArrayList<String>()
        //如果没有电话权限就申请权限
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // With the permission already granted, the number is cleaned and dialed straight away.
            dialNumber(formatPhoneNumber(hotLine))
        } else {
            // Stored as given and only cleaned once the permission result comes back.
            pendingCallNumber = hotLine
            permissionsList.add(Manifest.permission.CALL_PHONE)

            val permissions = BaiduLocationUtil.listToArray(permissionsList)

            // The request uses code 1, which onRequestPermissionsResult checks for, and it is made
            // only on API 23 and above.
            if(permissionsList.size > 0 && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, 1)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only CALL_PHONE is requested, so the loop normally runs once. If the request is
        // interrupted, the arrays are empty and nothing happens.
        if(requestCode == 1) {
            for(i in permissions.indices) {
                if(permissions[i] == Manifest.permission.CALL_PHONE && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // Falls back to the agent's phone when no number is pending. pendingCallNumber
                    // is never cleared, so a later grant dials the last stored number.
                    dialNumber(formatPhoneNumber(pendingCallNumber ?: agentInfo!!.phone))
                } else {
                    toast("已禁用拨打电话权限")
                }
            }
        }
    }

    private fun dialNumber(number : String) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to press
        // call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
