/*
 * Shows the screen after a reservation succeeds and, through a presenter, loads the agent's
 * contact details to display. An order id passed in by start decides whether a pay button leading
 * to PaymentActivity is offered. When the agent info arrives, the screen shows one of two layouts.
 * If the info has a QR code, it shows a QR image with save and copy buttons. If not, it shows an
 * avatar, name and WeChat number with a copy button. The QR image is produced through a callback,
 * and its bitmap and path are stored in fields that the companion's static accessors let outside
 * code read and write; saving needs that path and, after a storage grant, the stored agent info.
 */
package com.lx.bluecollar.page.position

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.channey.utils.ImageSaver
import com.channey.utils.ShapeUtils
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.user.UserAgentInfo
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.activity.MainActivity
import com.lx.bluecollar.page.account.PaymentActivity
import com.lx.bluecollar.presenter.user.ReserveSuccessPresenter
import com.lx.bluecollar.util.Analytics
import com.lx.bluecollar.util.DownloadTags
import com.lx.bluecollar.util.ImageUtil

/**预约成功
 */
class ReserveSuccessActivity : BaseActivity(), View.OnClickListener {

    /**
     * Static accessors here reach private members, so listener and callback objects outside the
     * class can use the presenter, the QR fields and the save and copy actions.
     */
    companion object {
        const val REQUEST_CODE_FIRST = 1
        const val REQUEST_WRITE_STORAGE = 2

        /**
         * The order id is put only when non-empty, so its absence later means a free reservation.
         * With the default request code 1 + 85, the caller receives the result under 86.
         */
        fun start(activity: BaseActivity, order: String? = null, requestCode: Int = REQUEST_CODE_FIRST + 85) {
            val intent = Intent(activity, ReserveSuccessActivity::class.java)
            if (StringUtils.isNotEmpty(order)) {
                intent.putExtra(EXTRA_ORDER_ID, order)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Intent key shared by start, which writes the order id, and initParams, which reads it
         * back.
         */
        const val EXTRA_ORDER_ID = "order_id"

        @JvmStatic
        fun getPresenter(activity: ReserveSuccessActivity) = activity.mPresenter

        @JvmStatic
        fun getQrImage(activity: ReserveSuccessActivity) = activity.mQRImg

        @JvmStatic
        fun setQrImage(activity: ReserveSuccessActivity, image: Bitmap?) {
            activity.mQRImg = image
        }

        @JvmStatic
        fun setQrImagePath(activity: ReserveSuccessActivity, path: String?) {
            activity.mQRImgPath = path
        }

        @JvmStatic
        fun saveQrImage(activity: ReserveSuccessActivity, info: UserAgentInfo) = activity.saveImg2Local(info)

        @JvmStatic
        fun copyWechatNumberFor(activity: ReserveSuccessActivity, wx: String?) = activity.wechatCopyBtnOnClick(wx)

    }

    override fun setPageId(): String? {
        return "reserve-success"
    }


    private val tag = "ReserveSuccessActivity"

    override fun initLayout(): Int {
        return R.layout.activity_reserve_success
    }

    /**
     * Assigned in initParams; any use before that, such as in initData, onClick or onDestroy,
     * throws because the property is lateinit.
     */
    private lateinit var mPresenter: ReserveSuccessPresenter

    /**
     * Null or empty means no payment is due; it switches the notice text and the pay button in
     * initViews and guards the pay click.
     */
    private var mOrderId: String? = null

    /**
     * Written only from outside through setQrImage and setQrImagePath; saveImg2Local reads the
     * path and does nothing while it is null.
     */
    private var mQRImg: Bitmap? = null
    private var mQRImgPath: String? = null


    override fun initParams() {
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID)
        mPresenter = ReserveSuccessPresenter(this)
    }

    override fun initViews() {
        // A non-empty order id means the reservation needs payment: show the yellow, rounded pay
        // button and the not-free notice; otherwise show the free notice and hide the button.
        if (StringUtils.isNotEmpty(mOrderId)) {
            (findViewById<AppCompatTextView>(R.id.activity_reserve_success_gotopay_btn)).visibility = View.VISIBLE
            (findViewById<AppCompatTextView>(R.id.activity_reserve_success_notice_tv)).text =
                    resources.getString(R.string.position_reserve_success_notfree)

            val goToPay = findViewById<AppCompatTextView>(R.id.activity_reserve_success_gotopay_btn)

            val radius = resources.getDimension(R.dimen.dp_22)

            ShapeUtils.setShape(goToPay, resources.getColor(R.color.yellow_FFEC00),
                    radius = radius)

        } else {
            (findViewById<AppCompatTextView>(R.id.activity_reserve_success_notice_tv)).text =
                    resources.getString(R.string.position_reserve_success_free)
            (findViewById<AppCompatTextView>(R.id.activity_reserve_success_gotopay_btn)).visibility = View.GONE
        }

        val backToIndex = findViewById<AppCompatTextView>(R.id.activity_reserve_success_backtoindex_btn)
        val radius = resources.getDimension(R.dimen.dp_22)
        val bgColor = resources.getColor(R.color.green_29AC3E)
        val strokeWidth = resources.getDimension(R.dimen.line_height_1dp)
        val strokeColor = resources.getColor(R.color.white)

        // Stroke width is converted to Int for ShapeUtils, so a fractional pixel size from the
        // dimension is truncated, e.g. 2.75 becomes 2.
        ShapeUtils.setShape(backToIndex, bgColor, radius = radius, strokeColor = strokeColor, strokeWidth = strokeWidth.toInt())
    }

    override fun initData() {
        // Agent details are displayed only once onAgentInfoGetSuccess is called with the result.
        mPresenter.loadUserAgent()
    }

    override fun setListeners() {
        findViewById<AppCompatImageView>(R.id.activity_reserve_success_arrowback).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.activity_reserve_success_gotopay_btn).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.activity_reserve_success_backtoindex_btn).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.activity_reserve_success_arrowback -> finish()

            R.id.activity_reserve_success_backtoindex_btn -> {
                // Event keys are pageId plus an action suffix, so each button is tracked under its
                // own key on this page.
                mPresenter.trackEvent(this, Analytics.ConfigKeys.buildKey(pageId + ":backToIndex"))
                MainActivity.start(this)
            }

            R.id.activity_reserve_success_gotopay_btn -> {
                // The !! passed to the payment start relies on this non-empty check.
                if (StringUtils.isNotEmpty(mOrderId)) {
                    mPresenter.trackEvent(this, Analytics.ConfigKeys.buildKey(pageId + ":pay"))
                    // 85 is the request code the payment result comes back with.
                    // the Java static field Companion (in a call chain Kotlin takes the nested class)
                    val payment: PaymentActivity.Companion = PaymentActivity.Companion
                    payment.startPaymentForResult(this, mOrderId!!, 85)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told to clean up after the base class, so it is destroyed along with
        // the screen.
        mPresenter.onDestroy()
    }

    /**
     * Chooses one of two mutually exclusive layouts from info.wxCode: empty gives avatar, name,
     * WeChat number and copy button; otherwise the QR image with save and copy buttons. Each
     * branch hides the other's views, so calling it again with different info switches the layout
     * fully.
     */
    private fun showQRImgOrWxNumber(info: UserAgentInfo) {
        val wxCode = info.wxCode
        if (StringUtils.isEmpty(wxCode)) {
            //没有二维码
            //初始化页面未显示控件
            findViewById<ImageView>(R.id.activity_reserve_success_qr_img).visibility = View.GONE
            findViewById<TextView>(R.id.activity_reserve_success_qrSave_btn).visibility = View.GONE
            findViewById<TextView>(R.id.activity_reserve_success_wxCopy_btn).visibility = View.GONE

            //需显示控件
            findViewById<ImageView>(R.id.activity_reserve_success_avatar_img).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activity_reserve_success_agentName_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activity_reserve_success_wxNum_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activity_reserve_success_wxCopy_btn2).visibility = View.VISIBLE

            val wxNum = findViewById<AppCompatTextView>(R.id.activity_reserve_success_wxNum_tv)
            val radius = resources.getDimension(R.dimen.dp_3)
            ShapeUtils.setShape(
                    wxNum,
                    resources.getColor(R.color.white),
                    radiusTopLeft = radius,
                    radiusBottomLeft = radius
            )

            // Rounded on all corners, while the number field above is rounded only on the left.
            val wxCopy_2 = findViewById<AppCompatTextView>(R.id.activity_reserve_success_wxCopy_btn2)
            val radius2 = resources.getDimension(R.dimen.dp_3)
            ShapeUtils.setShape(
                    wxCopy_2,
                    resources.getColor(R.color.green_29AC3E),
                    radius = radius2
            )

            //头像
            ImageUtil.loadRoundedImage(
                    this
                    , info.avatar
                    , findViewById(R.id.activity_reserve_success_avatar_img)
                    , R.mipmap.ic_agent_default_avatar)

            //姓名
            (findViewById<TextView>(R.id.activity_reserve_success_agentName_tv)).text = info.name

            //微信号
            (findViewById<TextView>(R.id.activity_reserve_success_wxNum_tv)).text = info.wechat
            (findViewById<AppCompatTextView>(R.id.activity_reserve_success_wxCopy_btn2)).setOnClickListener(WechatCopyListener(this, info))
        } else {
            //有二维码
            //初始化页面未显示控件
            findViewById<ImageView>(R.id.activity_reserve_success_avatar_img).visibility = View.GONE
            findViewById<TextView>(R.id.activity_reserve_success_agentName_tv).visibility = View.GONE
            findViewById<TextView>(R.id.activity_reserve_success_wxNum_tv).visibility = View.GONE
            findViewById<TextView>(R.id.activity_reserve_success_wxCopy_btn2).visibility = View.GONE

            //需显示控件
            findViewById<ImageView>(R.id.activity_reserve_success_qr_img).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activity_reserve_success_qrSave_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activity_reserve_success_wxCopy_btn).visibility = View.VISIBLE

            // wxCode is non-empty in this branch, which the !! depends on; the image itself
            // arrives later through the callback.
            loadQRImage(wxCode!!)

            ShapeUtils.setShape(findViewById<AppCompatTextView>(R.id.activity_reserve_success_qrSave_btn), resources.getColor(R.color.yellow_FF6200), radius = resources.getDimension(R.dimen.dp_30))
            ShapeUtils.setShape(findViewById<AppCompatTextView>(R.id.activity_reserve_success_wxCopy_btn), resources.getColor(R.color.green_29AC3E), radius = resources.getDimension(R.dimen.dp_30))

            (findViewById<AppCompatTextView>(R.id.activity_reserve_success_qrSave_btn)).setOnClickListener(QrSaveListener(this, info))
            (findViewById<AppCompatTextView>(R.id.activity_reserve_success_wxCopy_btn)).setOnClickListener(WechatCopyButtonListener(this, info))
        }

    }

    /**
     * Kept from the last successful load so a storage permission grant, which arrives without the
     * info, can still save the QR image.
     */
    private var mUserAgentInfo: UserAgentInfo? = null

    private fun loadQRImage(url: String) {
        // The result is not returned here; it goes to the callback, which is given this activity.
        DownloadTags.QrCodeGenerator.generate(this, url, ReserveQrCodeCallback(this))
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 is handled; grantResults is read at the same index as the matched
        // permission.
        if (requestCode == REQUEST_WRITE_STORAGE) {
            permissions.forEachIndexed { index, permission ->
                if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        // The stored agent info must already be set when the grant arrives; a QR
                        // image not downloaded yet is not saved. The save runs once for each
                        // matching permission that was granted.
                        saveImg2Local(mUserAgentInfo!!)
                    }
                }
            }
        }
    }

    private fun saveImg2Local(info: UserAgentInfo) {

        // Returns without saving or any message while no QR image path has been set.
        val path = mQRImgPath ?: return
        // The file name is the agent name plus a suffix, e.g. "agent" gives "agent_wechat.png" and
        // a null name gives "null_wechat.png"; the toast shows only when saveImage returns true.
        if (ImageSaver.saveImage(this@ReserveSuccessActivity, path, info.name + "_wechat.png"))
            showToast("二维码保存成功")
    }

    fun onAgentInfoGetSuccess(content: UserAgentInfo) {
        // The title image is shown only after a successful load, and the info is stored before
        // rendering so later permission grants can use it.
        findViewById<ImageView>(R.id.activity_reserve_success_addwx_title_img).visibility = View.VISIBLE
        mUserAgentInfo = content
        showQRImgOrWxNumber(content)

    }

    fun onAgentInfoGetFailure(errorMsg: String?, code: String) {
        // Code "1" gets a dialog with a title; any other code gets a toast with the same message.
        if ("1" == code) {
            showNoticeDialogWithTitle(errorMsg)
        } else {
            showToast(errorMsg)
        }
    }

    private fun compressText(view: TextView, strWithEllipses: String): String {
        val paint = view.paint
        val maxWidth = view.measuredWidth - view.paddingLeft - view.paddingRight
        val ellipses = "..."
        var textWidth = paint.measureText(strWithEllipses)
        // Trim off character until the width is right
        var i = strWithEllipses.length - 1
        var tempStr = strWithEllipses
        while (textWidth > maxWidth) {
            tempStr = strWithEllipses.replaceRange(i, strWithEllipses.length, ellipses)
            textWidth = paint.measureText(tempStr)
            i--
        }

        return tempStr
    }

    private fun wechatCopyBtnOnClick(wx: String?) {
        // Tracks first, then copies, then shows the success dialog; the dialog appears regardless
        // of what wx holds.
        mPresenter.trackEvent(this, Analytics.ConfigKeys.buildKey(pageId + ":wechatCopy"))
        copyToClipboard(wx)
        showNoticeDialogWithTitle(getString(R.string.notice_agent_wx_copy_success))
    }
}
