/*
 * Runs the clock-in tab: it shows the ticking date and weekday, the current address and the
 * employer row, plus on-work and off-work buttons. A button press checks login and an existing
 * location fix, starts a fresh fix and loads the profile; the profile then leads to real-name or
 * ID prompts or to face verification. The face result (request 80) is written to two image files
 * and uploaded, after which a 500 ms TimerTask polls mLocationFinished and messages mHandler until
 * the fix is done. dakaConfirm submits the chosen direction, both image URLs and the delta, so
 * those four fields must be set by then. Listener classes reach the private state through the
 * companion.
 */
package com.lx.bluecollar.page.user

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.baidu.location.BDLocation
import com.channey.utils.ShapeUtils
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.user.CheckInRedbagInfo
import com.lx.bluecollar.bean.user.UserInfo
import com.lx.bluecollar.bean.common.LocationInfo
import com.lx.bluecollar.bean.weeklysalary.DakaRespInfo
import com.lx.bluecollar.constant.GlobalConfig
import com.lx.bluecollar.fragment.BaseFragment
import com.lx.bluecollar.page.weeklysalay.ClockSettingActivity
import com.lx.bluecollar.page.weeklysalay.DakaRecordsActivity
import com.lx.bluecollar.page.weeklysalay.IWeeklySalaryInterface
import com.lx.bluecollar.presenter.DakaPresenter
import com.lx.bluecollar.service.LocationService
import com.lx.bluecollar.util.ConfigKeys
import com.lx.bluecollar.util.LocationUtil
import com.tbruyelle.rxpermissions.RxPermissions
import kotlinx.android.synthetic.main.fragment_daka.*
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

@Suppress("OverridingDeprecatedMember")
class DakaFragment : BaseFragment(),
        View.OnClickListener,
        IWeeklySalaryInterface.DakaSubmit {

    private val TAG = "DakaFragment"
    private val FAILURE_CODE_1 = "1"
    private val FAILURE_CODE_2 = "2"
    private val LOCATION_PERIOID = 120000L
    /**
     * Message codes the polling TimerTask sends to mHandler: 3 once the location is finished, 4
     * while it is still pending. The companion passes them on as getMsgLocated and getMsgLocating.
     */
    private val MSG_DAKA_EXECUTE = 3
    private val MSG_SHOW_LOADING = 4

    private lateinit var mPresenter: DakaPresenter
    private lateinit var mCountDownTimer: CountDownTimer
    /**
     * Each locate() call sets this to false, and only setLocationFinished sets it back. It is
     * written on the main thread and read by the Timer thread in initTimer's task.
     */
    private var mLocationFinished: Boolean = false
    private var mLastLocationDate: Long = 0
    private var mUserInfo: UserInfo? = null
    /**
     * Direction of the current clock-in, set by the button click just before dakaBtnOnClick. It is
     * null until the first press, and dakaConfirm unwraps it with !!.
     */
    private var mIsOnWorkAction: Boolean? = null
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null
    /**
     * URLs of the uploaded best-face and environment images, then the delta from the face result;
     * dakaConfirm unwraps all three with !!, so each must be set before it runs.
     */
    private var mImageUrl: String? = null
    private var mBgImageUrl: String? = null
    private var mDelta: String? = null

    /**
     * The polling TimerTask runs on a background thread and reaches the fragment only through
     * messages to this handler.
     */
    internal var mHandler: Handler = DakaHandler(this)

    fun getHandler(): Handler = mHandler

    /**
     * Runs after each submission; the service receives the app's device id under the key
     * device_id, and activity must still be attached.
     */
    private fun startLocationService() {
        val intent = Intent(activity!!.applicationContext, LocationService::class.java)
        intent.putExtra("device_id", app().deviceInfo.id)
        activity!!.startService(intent)
    }

    /**
     * Cancels and clears both the Timer and its task, so the next queryLocationStatus builds fresh
     * ones; a second call finds both null and does nothing.
     */
    private fun stopTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }

        if (mTimerTask != null) {
            mTimerTask!!.cancel()
            mTimerTask = null
        }
    }

    /**
     * Submits one clock-in: the tracked event key is onWorkSure or offWorkSure by direction, then
     * the presenter gets the direction, both URLs and the delta, and the location service starts
     * afterwards.
     */
    private fun dakaConfirm() {
        val confirmButtonKey = if (mIsOnWorkAction!!) "onWorkSure" else "offWorkSure"
        mPresenter.trackEvent(baseActivity(), ConfigKeys.buildKey("weekmoney-sign:$confirmButtonKey"))
        mPresenter.submitDaka(mIsOnWorkAction!!, mImageUrl!!, mBgImageUrl!!, mDelta!!)
        startLocationService()
    }


    /**
     * Request code 38 is matched in onActivityResult, where result code 10086 reloads the profile.
     */
    private fun doRealNameIdentity() {
        startActivityForResult(Intent(context,
                RealNameIdentityActivity::class.java), 38)
    }

    private fun faceVerify() {
        val context = context!!
        // Without the camera permission a notice asks for it; its button requests it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            baseActivity().showNoticeDialogWithContent("提示",
                    "请允许程序打开摄像头权限，否则程序将不能正常工作，如果系统权限申请菜单未能弹出，请自行前往设置->应用权限管理中设置",
                    CameraPermissionClickListener(this))
        } else {
            // Storage permission is requested before the liveness screen is launched; a denial
            // shows a toast.
            RxPermissions(baseActivity())
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(StoragePermissionCallback<Any>(this))
        }

    }

    /**
     * The calendar is set to GMT+8, so the weekday follows that zone rather than the device's: at
     * 23:30 UTC on a Monday it is 07:30 Tuesday in GMT+8, and Tuesday's label is returned.
     */
    private fun getWeek(): String {
        var Week = ""
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone("GMT+8:00")
        when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> Week += "星期日"
            Calendar.MONDAY -> Week += "星期一"
            Calendar.TUESDAY -> Week += "星期二"
            Calendar.WEDNESDAY -> Week += "星期三"
            Calendar.THURSDAY -> Week += "星期四"
            Calendar.FRIDAY -> Week += "星期五"
            Calendar.SATURDAY -> Week += "星期六"
        }
        return Week
    }

    private fun gotoClockSetting() {
        startActivityForResult(Intent(context, ClockSettingActivity::class.java), 56)
    }

    /**
     * The countdown length is the current epoch time in milliseconds, so onTick fires every second
     * for the fragment's life. Each tick rewrites the label with year, month, day, full weekday
     * and 24-hour time; onDestroy cancels it.
     */
    private fun initCountDownTimer() {
        mCountDownTimer = object : CountDownTimer(System.currentTimeMillis(), 1000) {
            override fun onFinish() {}

            override fun onTick(millisUntilFinished: Long) {
                val sdf = SimpleDateFormat("yyyy年MM月dd日  EEEE HH:mm", Locale.SIMPLIFIED_CHINESE)
                activity_daka_time_tv.text = sdf.format(Date(System.currentTimeMillis()))
            }
        }.start()
    }

    /**
     * Builds a new Timer and task on each call; queryLocationStatus schedules them, and stopTimer
     * inside the task ends them.
     */
    private fun initTimer() {
        mTimer = Timer()
        // Polls until the location finished, then asks the handler to submit
        mTimerTask = object : TimerTask() {
            // Runs on the Timer's thread, so the UI is touched only through mHandler messages.
            // stopTimer runs before the message is sent, so MSG_DAKA_EXECUTE goes out once per
            // polling run.
            override fun run() {
                if (mLocationFinished) {
                    stopTimer()
                    mHandler.sendEmptyMessage(MSG_DAKA_EXECUTE)
                } else {
                    mHandler.sendEmptyMessage(MSG_SHOW_LOADING)
                }
            }
        }
    }

    /**
     * Resetting mLocationFinished first makes both dakaBtnOnClick and the polling task wait for
     * this new fix rather than an earlier one.
     */
    private fun locate() {
        mLocationFinished = false
        activity_daka_loc_refresh_tv.visibility = View.GONE
        activity_daka_loc_progress_bar.visibility = View.VISIBLE
        setAddress("定位中...")
        // Each fix is stored on the app (DakaLocationCallback); the last one shows its address,
        // ends the wait and starts the licence check and a Gaode request (LocationRefreshCallback).
        LocationUtil.INSTANCE.startLocation(baseActivity(), DakaLocationCallback(this), false, LocationRefreshCallback(this), null)
    }

    private fun locationPermissionCheck() {
        val activity = activity
        // A grant starts locating (LocationPermissionCallback); a denial shows a notice.
        RxPermissions(activity!!)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(LocationPermissionCallback<Any>(this))
    }

    private fun netWorkWarranty() {
        // The liveness licence is taken on a background thread (LocationLicenseRunnable reports
        // to the handler); the Gaode location request, which adds the Gaode coordinates, is
        // started on another.
        Thread(LocationLicenseRunnable(this)).start()
        Thread(Runnable {
            startLocationByGaode()
        }).start()
    }

    /**
     * The first run is immediate, then one every 500 ms. A fix that finished 1.2 s after this call
     * is seen on the run at 1.5 s, which then sends MSG_DAKA_EXECUTE.
     */
    private fun queryLocationStatus() {
        initTimer()
        mTimer!!.schedule(mTimerTask, 0, 500)
    }

    /**
     * Request codes: 5 refreshes the employer row, 38 follows real-name identity, 56 follows clock
     * settings and 80 carries the face-verification result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5) {
            // The monthly salary is reloaded only when hasEntryPosition() is true; otherwise the
            // employer row is hidden.
            if (hasEntryPosition()) {
                mPresenter.loadMonthlySalary()
            } else {
                fragment_daka_entry_group.visibility = View.GONE
            }
        } else if (requestCode == 38) {
            if (resultCode == 10086) {
                mPresenter.loadProfile()
            }
        } else if (requestCode == 56) {
        } else if (requestCode == 80) {
            // Code 80 brings a delta and an images map of raw bytes keyed image_best and
            // image_env. A missing map or a non-OK result only shows the retry toast, and the
            // clock-in stops there.
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.getStringExtra("result")
                mDelta = data.getStringExtra("delta")
                val hashMap = data.getSerializableExtra("images") as HashMap<String, ByteArray>?
                if (hashMap != null) {
                    uploadImages(hashMap)
                } else {
                    showToast("人脸检测未完成，请重试")
                }
            } else {
                showToast("人脸检测未完成，请重试")
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_clock -> {
                if (baseActivity().hasLogin()) {
                    gotoClockSetting()
                } else {
                    gotoLogin()
                }
            }
            // Each button stores its direction before the shared click path, so dakaConfirm and
            // the event keys later use the right one.
            R.id.activity_daka_offwork_btn -> {
                mIsOnWorkAction = false
                dakaBtnOnClick(false)
            }
            R.id.activity_daka_onwork_btn -> {
                mIsOnWorkAction = true
                dakaBtnOnClick(true)
            }
            R.id.activity_daka_loc_refresh_tv -> {
                locate()
            }
            R.id.fragment_wage_salary_record_group -> {
                if (baseActivity().hasLogin()) {
                    DakaRecordsActivity.start(baseActivity())
                } else {
                    gotoLogin()
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimer.cancel()
    }


    /**
     * Each time the tab becomes visible it requests location permission again, reloads the
     * clock-in records and refreshes the employer row.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            locationPermissionCheck()
            mPresenter.loadDakaRecord()
            if (hasEntryPosition()) {
                mPresenter.loadMonthlySalary()
            } else {
                fragment_daka_entry_group.visibility = View.GONE
            }
        }
    }

    private fun startLocationByGaode() {
        LocationUtil.INSTANCE.startLocationByGaode(baseActivity(), LocationCoordinatesCallback(this), false)
    }

    fun onBadgeUploadStatusCheckFailure(errorMsg: String?) {
        showToast(errorMsg)
    }

    fun onCheckInRedbagInfoGetFailure(errorMsg: String?) {
        showToast(errorMsg)
    }

    fun onEntryPositionGetFailure(errorMsg: String?) {
        showToast(errorMsg)
        fragment_daka_entry_group.visibility = View.GONE
    }

    /**
     * An empty or null name means not yet employed: the label turns orange and an outlined apply
     * button opens WhiteListQueryActivity by class name. A non-empty name shows the employer in
     * black and hides the button.
     */
    fun onEntryPositionGetSuccess(content: String?) {
        fragment_daka_entry_group.visibility = View.VISIBLE
        if (StringUtils.isNotEmpty(content)) {
            fragment_daka_entryName_tv.text = "入职企业：$content"
            fragment_daka_entryName_tv.setTextColor(resources.getColor(R.color.black_333333))
            fragment_daka_applyjob_btn.visibility = View.GONE
        } else {
            fragment_daka_entryName_tv.text = "当前未入职"
            fragment_daka_entryName_tv.setTextColor(resources.getColor(R.color.yellow_FF6200))
            fragment_daka_applyjob_btn.visibility = View.VISIBLE
            ShapeUtils.setShape(fragment_daka_applyjob_btn, radius = resources.getDimension(R.dimen.dp_2),
                    strokeColor = resources.getColor(R.color.yellow_FF6200))
            fragment_daka_applyjob_btn.setOnClickListener { baseActivity().startActivity(Intent().setClassName(baseActivity(), "com.lx.bluecollar.page.user.WhiteListQueryActivity")) }
        }
    }

    override fun initData() {
        if (app().bdLocation == null) {
            mPresenter.trackEvent(baseActivity(),
                    ConfigKeys.buildKey("weekmoney-sign:locationPowerOff"))
        }
        // The tab's first show (its add) reaches no onHiddenChanged: load it here as well.
        if (!isHidden) {
            onHiddenChanged(false)
        }
    }

    override fun initLayout(): Int {
        return R.layout.fragment_daka
    }

    fun setAddress(address: String) {
        activity_daka_loc_content_tv.text = address
    }

    /**
     * mPresenter is lateinit, so any presenter call before this assignment throws. The licence
     * thread and the Gaode request start here, once per call.
     */
    override fun initParams() {
        initCountDownTimer()
        mPresenter = DakaPresenter(this)
        netWorkWarranty()
    }

    override fun initViews() {
        activity_daka_dayofweek_tv.text = getWeek()
        ShapeUtils.setShape(activity_daka_onwork_btn, solidColor = resources.getColor(R.color.yellow_FF6200), radius = resources.getDimension(R.dimen.dp_30))
        ShapeUtils.setShape(activity_daka_offwork_btn, solidColor = resources.getColor(R.color.green_29AC3E), radius = resources.getDimension(R.dimen.dp_30))
    }

    override fun setListeners() {
        activity_daka_loc_refresh_tv.setOnClickListener(this)
        title_clock.setOnClickListener(this)
        fragment_wage_salary_record_group.setOnClickListener(this)
        activity_daka_onwork_btn.setOnClickListener(this)
        activity_daka_offwork_btn.setOnClickListener(this)
    }

    /**
     * Three checks run in order: login, then an app-wide location whose latitude is not
     * Double.MIN_VALUE (that value counts as no fix, and the dialog offers a relocate), then
     * mLocationFinished. If all three pass, it shows the loading view, starts a fresh fix, tracks
     * onWorkReady or offWorkReady and loads the profile; the later polling waits for that fresh
     * fix.
     */
    private fun dakaBtnOnClick(isOnWorkAction: Boolean) {
        if (baseActivity().hasLogin()) {
            if (app().bdLocation == null || app().bdLocation!!.latitude == Double.MIN_VALUE) {
                baseActivity().showNoticeDialogWithContent("暂未获取到地理位置信息，请确认是否打开定位权限，或者点击'重新定位'按钮", "", View.OnClickListener {
                    baseActivity().dismissNoticeDialog()
                    locate()
                })
                return
            }
            if (mLocationFinished) {
                baseActivity().showLoading2()
                locate()
                val readyK = if (isOnWorkAction) "onWorkReady" else "offWorkReady"
                mPresenter.trackEvent(baseActivity(), ConfigKeys.buildKey("weekmoney-sign:$readyK"))
                mPresenter.loadProfile()
            } else {
                showToast("定位中，请稍后再试")
            }
        } else {
            gotoLogin()
        }
    }

    fun onUserInfoGetFailure(msg: String) {
        showToast(msg)
    }

    /**
     * mUserInfo comes from onUserInfoGetSuccess earlier in the same flow. The red-packet popup
     * appears only when the response carries a non-empty redPacket.
     */
    override fun onDakaSubmitSuccess(ret: DakaRespInfo) {
        showToast("打卡成功")
        if (StringUtils.isNotEmpty(ret.redPacket)) {
            showDakaGifPopupWindow(mUserInfo!!, ret.redPacket)
        }
    }

    override fun onDakaSubmitFailure(msg: String?, code: String, onWork: Boolean) {
        baseActivity().showNoticeDialogWithTitle(msg!!)
    }


    /**
     * Writes both byte arrays to fixed names under GlobalConfig.imageDir, replacing the previous
     * attempt's files, and uploads them in that order. A map lacking either key throws on !!.
     */
    private fun uploadImages(map: HashMap<String, ByteArray>) {
        val image_best = map["image_best"]
        val image_env = map["image_env"]
        val image_best_path = GlobalConfig.imageDir + "image_best.png"
        val image_env_path = GlobalConfig.imageDir + "image_env.png"
        byteToFile(image_best!!, image_best_path)
        byteToFile(image_env!!, image_env_path)
        val list = ArrayList<File>()
        list.add(File(image_best_path))
        list.add(File(image_env_path))
        mPresenter.uploadFiles(baseActivity(), list) { imageUrl: String?, bgImageUrl: String? ->
            mImageUrl = imageUrl
            mBgImageUrl = bgImageUrl
            // Polling for the finished location starts only when both returned URLs are non-empty;
            // otherwise the user is asked to retry the face check.
            if (StringUtils.isNotEmpty(mImageUrl) && StringUtils.isNotEmpty(mBgImageUrl)) {
                queryLocationStatus()
            } else {
                showToast("人脸检测未完成，请重试")
            }
        }
    }

    /**
     * Deletes any existing file and creates missing parent directories, then copies in 1024-byte
     * chunks: 2500 bytes take reads of 1024, 1024 and 452 before read returns -1. Exceptions are
     * printed and not rethrown, so the caller carries on either way.
     */
    fun byteToFile(contents: ByteArray, filePath: String) {
        var bis: BufferedInputStream? = null
        var fos: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            bis = BufferedInputStream(ByteArrayInputStream(contents))
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
            val dir = file.parentFile
            if (!dir.exists()) {//判断文件目录是否存在
                dir.mkdirs()
            }
            fos = FileOutputStream(file)
            bos = BufferedOutputStream(fos)
            val buf = ByteArray(1024)
            var len: Int = bis!!.read(buf)
            while (len != -1) {
                bos!!.write(buf, 0, len)
                len =bis!!.read(buf)
            }
            bos?.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                bis?.close()
                fos?.close()
                bos?.close()
            } catch (ioe: IOException) {
            }

        }
    }

    /**
     * Stores the profile for the red-packet popup, then chooses a route. Without real-name
     * identity, a dialog is shown with CertCancelClickListener and CertConfirmClickListener; with
     * it, the ID picture decides between face verification and the work-experience prompt.
     */
    fun onUserInfoGetSuccess(info: UserInfo) {
        mUserInfo = info
        if (info.realNameIdentityDone()) {
            //有身份证照片直接人脸检测 否则提示上传身份证 上传成功后再进行人脸检测
            if (info.isHasIdPicture) {
                faceVerify()
            } else {
                baseActivity().showTwoButtonDialog("为保证打卡数据真实性，请验证信息后再打卡。", "再想想",
                        "验证信息",
                        SignCancelClickListener(this), View.OnClickListener {
                    baseActivity().dismissCancelConfirmDialog()
                    startActivity(Intent(baseActivity(),
                            AddWorkExperienceActivity::class.java))
                })
            }
        } else {
            baseActivity().showTwoButtonDialog("为保证打卡数据真实性，请先完成实名认证后再打卡。", "再想想",
                    "实名认证",
                    CertCancelClickListener(this), CertConfirmClickListener(this))
        }
    }

    fun onCheckInRedbagInfoGetSuccess(content: ArrayList<CheckInRedbagInfo>) {
        fragment_daka_textswitcher.visibility = View.VISIBLE
        fragment_daka_textswitcher.setTextList(content)
        fragment_daka_textswitcher.startSwitching()
    }

    /**
     * Plays the red-packet animation once, shows the amount and the member level with a suffix,
     * and fills the whole display.
     */
    private fun showDakaGifPopupWindow(userInfo: UserInfo, amount: String?) {
        // 加载popupWindow的布局文件
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_gif_img, null)
        val gifImg = contentView.findViewById<ImageView>(R.id.pop_gif_img)
        val gifImgFinal = contentView.findViewById<RelativeLayout>(R.id.pop_gif_img_final)
        val moneyCount = contentView.findViewById<AppCompatTextView>(R.id.pop_gif_img_amount_tv)
        val vipLevel = contentView.findViewById<AppCompatTextView>(R.id.pop_gif_img_desc2_tv)

        val window = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // A click anywhere on the content view goes to PopupWindowDismissListener with this
        // window.
        contentView.setOnClickListener(PopupWindowDismissListener(window))
        moneyCount.text = amount
        vipLevel.text = userInfo.memberLevel + "专享"

        // 关于gif动画图，直接使用imageview
        val animationDrawable: AnimationDrawable = resources.getDrawable(R.drawable.redbaganim) as AnimationDrawable
        gifImg.background = animationDrawable
        animationDrawable.isOneShot = true
        animationDrawable.start()
        // Handler() binds to the calling thread's looper; after 1450 ms LayoutShowRunnable
        // receives the final layout.
        Handler().postDelayed(LayoutShowRunnable(gifImgFinal), 1450)


        val wm = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metric = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metric)
        // The display's pixel size replaces the WRAP_CONTENT the window was created with, so the
        // popup covers the screen.
        window.width = metric.widthPixels     // 宽度
        window.height = metric.heightPixels   // 高度
        window.isFocusable = true   //  能够获取focus
        window.isTouchable = true // 允许点击
        window.isOutsideTouchable = false
        window.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    /**
     * true opens AddWorkExperienceActivity; false only shows a toast.
     */
    fun onBadgeUploadStatusCheckSuccess(content: Boolean) {
        if (content) {
            AddWorkExperienceActivity.start(baseActivity())
        } else {
            showToast("暂不可上传工牌")
        }
    }

    /** What the joined listeners of this tab (DakaHandler, the permission, location and dialog callbacks) reach. */
    companion object {
        @JvmStatic fun getPresenter(fragment: DakaFragment): DakaPresenter = fragment.mPresenter
        @JvmStatic fun getMsgLocated(fragment: DakaFragment): Int = fragment.MSG_DAKA_EXECUTE
        @JvmStatic fun getMsgLocating(fragment: DakaFragment): Int = fragment.MSG_SHOW_LOADING
        @JvmStatic fun invokeDakaConfirm(fragment: DakaFragment) = fragment.dakaConfirm()
        @JvmStatic fun invokeDoRealNameIdentity(fragment: DakaFragment) = fragment.doRealNameIdentity()
        @JvmStatic fun invokeLocate(fragment: DakaFragment) = fragment.locate()
        @JvmStatic fun invokeNetWorkWarranty(fragment: DakaFragment) = fragment.netWorkWarranty()
        /**
         * Setting true lets the next polling run stop the timer and send MSG_DAKA_EXECUTE;
         * locate() sets it back to false.
         */
        @JvmStatic fun setLocationFinished(fragment: DakaFragment, finished: Boolean) {
            fragment.mLocationFinished = finished
        }
        @JvmStatic fun setLastLocationDate(fragment: DakaFragment, date: Long) {
            fragment.mLastLocationDate = date
        }
        @JvmStatic fun setImageUrl(fragment: DakaFragment, url: String?) {
            fragment.mImageUrl = url
        }
        @JvmStatic fun setBgImageUrl(fragment: DakaFragment, url: String?) {
            fragment.mBgImageUrl = url
        }
        /**
         * Starts the same 500 ms polling as uploadImages does, from a listener outside the
         * fragment.
         */
        @JvmStatic fun invokeStartTimer(fragment: DakaFragment) = fragment.queryLocationStatus()
    }
}
