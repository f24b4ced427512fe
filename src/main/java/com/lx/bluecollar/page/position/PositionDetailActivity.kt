/*
 * Shows one job posting. initParams reads the intent extras and creates PositionDetailPresenter,
 * and initData asks it for the job by id or by serial number. The presenter's callbacks then fill
 * the banner, tags, pay and product blocks, the agent avatar and a scrolling danmaku overlay. All
 * clicks go through one onClick, which opens notice dialogs from the loaded JobDetailInfo, sends
 * login-gated requests to the presenter, or opens login. jobDetail is lateinit, so any onClick
 * branch that reads it needs onDetailGetSuccess to have run first. The companion gives the
 * separate listener and runnable classes access to private state, and builds launch intents whose
 * extra keys initParams reads back.
 */
package com.lx.bluecollar.page.position

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.channey.utils.ShapeUtils
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.adapter.ReturnStagesAdapter
import com.lx.bluecollar.bean.common.DanmakuInfo
import com.lx.bluecollar.bean.common.ShareInfo
import com.lx.bluecollar.bean.common.TagInfo
import com.lx.bluecollar.bean.position.JobApplyRetInfo
import com.lx.bluecollar.bean.job.JobDetailInfo
import com.lx.bluecollar.bean.position.ReserveAddrInfo
import com.lx.bluecollar.bean.user.UserAgentInfo
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.page.user.LoginActivity
import com.lx.bluecollar.page.user.UserAgentActivity
import com.lx.bluecollar.page.weeklysalay.WageAgreementActivity
import com.lx.bluecollar.presenter.PositionDetailPresenter
import com.lx.bluecollar.util.ConfigKeys
import com.lx.bluecollar.util.ImageUtil
import com.lx.bluecollar.util.MyDanmakuParser
import com.lx.bluecollar.util.html.ColorTagHandler
import com.lx.bluecollar.widget.MyStyleSpan

import kotlinx.android.synthetic.main.activity_job_detail.*

import master.flame.danmaku.danmaku.model.Duration
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer

import java.util.Timer

/**
 * 职位详细页
 *
 */
class PositionDetailActivity : BaseActivity(), View.OnClickListener, IJobActivityInterface.JobDetail {

    /**
     * Fixed page identifier handed to BaseActivity. The tracking keys built in this class use the
     * same "job-detail" prefix.
     */
    override fun setPageId(): String? {
        return "job-detail"
    }

    /**
     * Banner 图片地址集合
     */
    private val bannerImgs: ArrayList<String> = arrayListOf()

    /*弹幕消息列表*/
    private var messageList = arrayListOf<DanmakuInfo>()
    /**
     * Like messageList, which onDanmakuGetSuccess refills, this list is private and is reached
     * from outside only through the companion getters.
     */
    private var oldMessageList = arrayListOf<DanmakuInfo>()

    private var timer: Timer? = null
    /**
     * Each onDanmakuGetSuccess starts a new thread through danmakuStart, and this field keeps only
     * the most recent one. onDestroy interrupts that thread.
     */
    private var danmakuThread: Thread? = null
    /**
     * Assigned by applyFreeBtnAnimStart and cancelled in onDestroy, so the infinitely repeating
     * pulse stops when the page is destroyed.
     */
    private var freeBtnAnimSet: AnimatorSet? = null

    /**
     * Built in initDanmakuParams. addDanmaku reads its displayer density, so danmaku can only be
     * added after initViews has run.
     */
    private lateinit var myDanmakuParser: MyDanmakuParser     //弹幕解析器
    /**
     * Also created in initDanmakuParams. addDanmaku uses its danmaku factory to create each item.
     */
    private lateinit var danmakuContext: DanmakuContext       //弹幕上下文
    /**
     * Starts as the "job_id" extra and is overwritten with detail.id in onDetailGetSuccess. A page
     * opened by serial number therefore has an id once the detail loads, which the applyForJob and
     * checkJobApplied calls assert with !!.
     */
    private var positionId: String? = null           //职位id
    /**
     * Used by initData only when positionId is null or empty.
     */
    private var serialNumber: String? = null         //职位编码
    /**
     * Read under applyIdKey and passed along with the id to loadJobDetail. It may be null.
     */
    private var applyId: String? = null
    /**
     * Seeded by isFavoriteRetGetSuccess and flipped by each successful onAttentionSuccess. Its
     * current value is also embedded in the attention tracking keys.
     */
    private var alreadyAttention: Boolean = false
    /**
     * Written only through the companion's setShowDanmaku.
     */
    private var showDanmaku: Boolean = false    //控制弹幕开关
    /**
     * Replaced with a new PopupWindow on every showSalaryIntroDialog call, after the previous one
     * is dismissed.
     */
    private var salaryIntroDialog: PopupWindow? = null
    /**
     * Stays null until onAgentInfoGetSuccess. While it is null, tapping the avatar or the name
     * shows a notice instead of opening the agent page.
     */
    private var agentInfo: UserAgentInfo? = null
    /**
     * Assigned in onDetailGetSuccess before bindJobDetail runs. onClick reads it in most branches,
     * so those taps fail before the detail has loaded.
     */
    private lateinit var jobDetail: JobDetailInfo
    /**
     * Holds whatever animator the latest blingbling call created. initViews makes the first one,
     * and toggleBlingbling(false) replaces it with a new one.
     */
    private lateinit var animator: ValueAnimator
    /**
     * Created only when the detail has a non-empty returnStages list.
     */
    private lateinit var returnStagesAdapter: ReturnStagesAdapter
    /**
     * From the "come_from" extra and used in the "page:$comeFrom" tracking key. A null value
     * renders as the text "null".
     */
    private var comeFrom: String? = null
    /**
     * Created in initParams. initData, onClick and the success callbacks all call into it.
     */
    private lateinit var presenter: PositionDetailPresenter

    /**
     * 免费报名按钮缩放动画
     */
    private fun applyFreeBtnAnimStart() {
        // Each animator takes the button from full scale down to 90% and back. RESTART with
        // INFINITE repeats makes the pulse loop until onDestroy cancels the set.
        val animator0 = ObjectAnimator.ofFloat(activity_job_detail_freeApplyBg_btn, "scaleX", 1F, 0.9f, 1F)
        val animator1 = ObjectAnimator.ofFloat(activity_job_detail_freeApplyBg_btn, "scaleY", 1F, 0.9f, 1F)

        animator0.repeatMode = ObjectAnimator.RESTART
        animator0.repeatCount = ObjectAnimator.INFINITE
        animator1.repeatMode = ObjectAnimator.RESTART
        animator1.repeatCount = ObjectAnimator.INFINITE

        // Two separate play() calls, with no ordering between them, make both scale animators
        // start together.
        val set = AnimatorSet()
        set.play(animator0)
        set.play(animator1)
        // The duration is set on the set, so it applies to both children: each full 1 → 0.9 → 1
        // cycle lasts 600 ms.
        set.duration = 600
        set.start()
        freeBtnAnimSet = set
    }

    /**
     * Called from both onBackPressed and onDestroy. The null check covers the synthetic view
     * lookup returning no view.
     */
    private fun danmakuRelease() {
        if (activity_job_detail_danmakuView != null) {
            activity_job_detail_danmakuView.release()
        }
    }

    /*开始循环展示弹幕*/
    private fun danmakuStart() {
        // The runnable receives this activity. Its private lists and addDanmaku are reachable from
        // there only through the companion's @JvmStatic helpers.
        danmakuThread = Thread(DanmakuLoopRunnable(this)).apply { start() }
    }

    private fun gotoLogin() {
        LoginActivity.start(this)
    }

    /*初始化banner*/
    private fun initBanner() {
        // Runs in initViews before any detail is loaded, so bannerImgs is still empty here.
        // startBanner sets the list again after bindJobDetail fills it.
        activity_job_detail_banner.setImageLoader(ImageUtil())  //自定义图片加载器
        activity_job_detail_banner.setImages(bannerImgs)
        activity_job_detail_banner.setIndicatorGravity(6)
        activity_job_detail_banner.setOnBannerListener(BannerClickListener())
    }

    /*初始化弹幕参数*/
    private fun initDanmakuParams() {
        // Created together with the danmaku setup. No other method in this class reads this Timer.
        timer = Timer()
        danmakuContext = DanmakuContext.create()

        myDanmakuParser = MyDanmakuParser()
        //滚动弹幕最多显示4行
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[1] = 4
        //防止弹幕重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[1] = true
        overlappingEnablePair[5] = true

        // Turns on duplicate merging and uses SpannedCacheStuffer so items can draw Spanned text.
        // The line-limit and overlap maps built above are applied at the end of the chain.
        danmakuContext
                .setDanmakuStyle(2, 10f)
                .setDuplicateMergingEnabled(true)
                .setDanmakuMargin(6)
                .setScaleTextSize(2f)
                .setScrollSpeedFactor(1.2f)
                .setCacheStuffer(SpannedCacheStuffer(), null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
        // The prepared-callback listener is registered before prepare() so it can receive the
        // notice. onPause and onResume check isPrepared before touching the view.
        activity_job_detail_danmakuView.enableDanmakuDrawingCache(true)
        activity_job_detail_danmakuView.setCallback(DanmakuPreparedListener(this))
        activity_job_detail_danmakuView.prepare(myDanmakuParser, danmakuContext)
    }

    /*开始轮播*/
    private fun startBanner() {
        // bindJobDetail has just replaced or extended bannerImgs, so the list is handed over again
        // before the carousel starts.
        activity_job_detail_banner.setImages(bannerImgs)
        activity_job_detail_banner.start()
    }

    /*提示用户已报名成功*/
    private fun showApplySuccessNotice() {
        // The second argument is empty. The dialog's button is handled by
        // PositionDetailActionClickListener.
        showNoticeDialogWithContent("报名成功，稍后小职姐会与您联系，请保持手机畅通。", "", PositionDetailActionClickListener(this))
    }

    /**
     * Turns server HTML into text for the TextViews in this page. It is used for requirements,
     * work time, address, notices, the company intro and the salary popup.
     */
    private fun convertHtml(content: String?): Spanned {
        // Both null and empty content yield an empty Spanned, so the target TextView is cleared
        // rather than keeping old text.
        if (StringUtils.isEmpty(content)) {
            return SpannableStringBuilder()
        }
        //解析带样式的字体
        if (content!!.contains("<span")
                || content.contains("</span>")
                || content.contains("style=")
                || content.contains("font-size")) {
            // Renames every "span" substring, in tags and in text alike. For example, <span
            // style="color:#f00">a</span> becomes <spann style="color:#f00">a</spann>, which
            // Html.fromHtml does not know, so the tag reaches ColorTagHandler. Content that
            // matched only on "style=" or "font-size" is unchanged by the replace but still goes
            // through the handler.
            var newContent = content.replace("span", "spann")
            // The content TextView's current colours are passed to the tag handler.
            val textColors: ColorStateList = activity_job_detail_content_tv.textColors
            return Html.fromHtml(newContent,
                    null,
                    ColorTagHandler(this, textColors))
        } else {
            //解析普通标签
            return Html.fromHtml(content)
        }
    }

    /*展示工资说明*/
    private fun showSalaryIntroDialog(title: String, content: String) {
        // Dismisses any open instance before a new popup replaces the field, so only one salary
        // popup can be open at a time.
        salaryIntroDialog?.dismiss()
        salaryIntroDialog = PopupWindow(this)
        // The layout is inflated without a parent. Its size comes from the width and height set on
        // the PopupWindow further down.
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_salary_intro, null)
        salaryIntroDialog!!.contentView = contentView
        val title_tv = contentView.findViewById<AppCompatTextView>(R.id.dialog_salary_intro_title_tv)!!
        val close_tv = contentView.findViewById<AppCompatImageView>(R.id.dialog_salary_intro_close_tv)!!
        val content_tv = contentView.findViewById<AppCompatTextView>(R.id.dialog_salary_intro_content_tv)!!
        // Lets long salary descriptions scroll inside the fixed popup.
        content_tv.movementMethod = ScrollingMovementMethod()

        title_tv.text = title
        content_tv.text = convertHtml(content)

        // The close icon and dismissal are handled by separate listener classes that receive this
        // activity. Those classes reach the popup through getSalaryIntroDialog.
        close_tv.setOnClickListener(PopupDismissClickListener(this))

        salaryIntroDialog!!.setOnDismissListener(PositionDetailPopupDismissListener(this))

        salaryIntroDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        salaryIntroDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup is focusable and ignores outside touches, so it closes through the close icon
        // or focus-driven dismissal rather than through taps outside it.
        salaryIntroDialog!!.setBackgroundDrawable(ColorDrawable())
        salaryIntroDialog!!.isOutsideTouchable = false
        salaryIntroDialog!!.animationStyle = R.style.popWindowAnim
        salaryIntroDialog!!.isTouchable = true
        salaryIntroDialog!!.isFocusable = true
        // Dims the page behind the popup to half opacity.
        setBackgroundAlpha(0.5f)
        // The freshly inflated view has not been laid out yet, so height and width both read 0
        // here. The popup is therefore shown at offset (0, 0), flush with the bottom centre of the
        // root layout.
        val height = salaryIntroDialog!!.contentView.height
        val width = salaryIntroDialog!!.contentView.width
        salaryIntroDialog!!.showAtLocation(getRootLayout(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, width, -height)
    }

    /*更新关注按钮*/
    private fun invalidateAttentionUi(attention: Boolean) {
        // Called with the state from isFavoriteRetGetSuccess, or with the toggled state after
        // onAttentionSuccess.
        if (attention) {
            activity_job_detail_attention_btn.setImageResource(R.mipmap.ic_attention_on)
        } else {
            activity_job_detail_attention_btn.setImageResource(R.mipmap.ic_attention_off)
        }
    }

    private fun showTags(tags: ArrayList<TagInfo>) {
        // Clears the container first, so binding again replaces the tags instead of appending to
        // them.
        activity_job_detail_tag_list.removeAllViews()
        val size = tags.size
        for (i in 0 until size) {
            val tagInfo = tags[i]
            // The view is inflated with the container as parent but not attached, so it gets the
            // container's layout params. It is added explicitly further down.
            val textView = LayoutInflater.from(this)
                    .inflate(R.layout.item_tag, activity_job_detail_tag_list, false) as AppCompatTextView
            // getDimension already converts sp_14 to pixels, hence the COMPLEX_UNIT_PX unit.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_14))
            // Highlighted tags get a green border and green text. Every other tag gets the common
            // line-colour border and grey text. Both use a white fill with rounded corners.
            if (tagInfo.highlight) {
                textView.apply {
                    ShapeUtils.applyShape(view = textView,
                            solidColor = resources.getColor(R.color.white),
                            strokeColor = resources.getColor(R.color.green_29AC3E),
                            cornerRadius = resources.getDimension(R.dimen.dp_4))
                    setTextColor(resources.getColor(R.color.green_29AC3E))
                }
            } else {
                textView.apply {
                    ShapeUtils.applyShape(view = textView,
                            solidColor = resources.getColor(R.color.white),
                            strokeColor = resources.getColor(R.color.commonLineColor),
                            cornerRadius = resources.getDimension(R.dimen.dp_4))
                    setTextColor(resources.getColor(R.color.black_999999))
                }
            }
            textView.text = tagInfo.value
            activity_job_detail_tag_list.addView(textView)
        }
        activity_job_detail_tag_list.requestLayout()
    }

    /*绑定职位详情*/
    private fun bindJobDetail(detailInfo: JobDetailInfo) {
        // A non-empty image list replaces bannerImgs. A null or empty list appends the two fixed
        // strings without clearing the list first.
        val images = detailInfo.images
        if (images != null) {
            if (images.size > 0) {
                bannerImgs.clear()
                bannerImgs.addAll(images)
            } else {
                bannerImgs.add("default url 1")
                bannerImgs.add("default url 2")
            }
        } else {
            bannerImgs.add("default url 1")
            bannerImgs.add("default url 2")
        }
        startBanner()

        activity_job_detail_title_tv.text = detailInfo.positionName
        // The company line is the name, then two spaces and the staff size when that is present.
        // For example, "A" and "50" give "A  50". A null companyName leaves the line empty even if
        // staffSize is set.
        val companyNameBuilder = StringBuilder()
        if (detailInfo.companyName != null) {
            companyNameBuilder.append(detailInfo.companyName)
            if (!StringUtils.isEmpty(detailInfo.staffSize)) {
                companyNameBuilder.append("  ").append(detailInfo.staffSize)
            }
        }
        activity_job_detail_companyName_tv.text = companyNameBuilder
        showTags(detailInfo.tags)
        val minSalary = (detailInfo.minSalary)
        val maxSalary = (detailInfo.maxSalary)
        // The two values are joined with a dash. For example, 4000 and 6000 show "4000-6000元".
        activity_job_detail_salary_tv.text = "$minSalary-${maxSalary}元"

        // Shows the icon whose tap opens jobDetail.vipDesc in onClick.
        if (detailInfo.checkInRedPacket) {
            activity_job_detail_vipreturn_img.visibility = View.VISIBLE
        } else {
            activity_job_detail_vipreturn_img.visibility = View.GONE
        }
        // Reads jobDetail rather than detailInfo. They are the same object, because
        // onDetailGetSuccess assigns jobDetail before calling this method.
        if (StringUtils.isEmpty(jobDetail.salaryDesc)) {
            activity_job_detail_salaryIntroduction_tv.visibility = View.GONE
        } else {
            activity_job_detail_salaryIntroduction_tv.visibility = View.VISIBLE
        }



        // Each gender part is added only when it is non-empty and not the literal "0". For
        // example, male "100" and female "0" give "男 100元 ".
        val toll = StringBuilder()
        if ((!StringUtils.isEmpty(detailInfo.maleToll)) && "0" != detailInfo.maleToll) {
            toll.append("男 ").append(detailInfo.maleToll).append("元 ")
        }
        if ((!StringUtils.isEmpty(detailInfo.femaleToll)) && "0" != detailInfo.femaleToll) {
            toll.append("女 ").append(detailInfo.femaleToll).append("元")
        }
        // The charge row is shown only when some fee text was built and the toll flag is set.
        // Otherwise its views are left as they are.
        if (!StringUtils.isEmpty(toll.toString()) && detailInfo.toll) {
            activity_job_detail_charge_title.visibility = View.VISIBLE
            activity_job_detail_charge_tv.visibility = View.VISIBLE
            activity_job_detail_charge_tv.text = toll.toString()
            if (!StringUtils.isEmpty(jobDetail.tollDesc)) {
                activity_job_detail_chargeIntroduction_tv.visibility = View.VISIBLE

                // The toll-description click handler is attached only when tollDesc is non-empty.
                activity_job_detail_chargeIntroduction_tv.setOnClickListener(TollDescClickListener(this))
            }
        }
        /*日薪乐*/
        if (detailInfo.rxl) {
            // The four product blocks (rxl, zx, rrf, assure) all follow one pattern. Each gets a
            // coloured rounded background and an icon loaded by file name, and is made visible;
            // otherwise it is GONE. Tapping a visible group opens its description from onClick.
            activity_job_detail_dailySalary_group.apply {
                ShapeUtils.applyShape(
                        view = this,
                        solidColor = resources.getColor(R.color.blue_1CC1A9),
                        cornerRadius = resources.getDimension(R.dimen.dp_6)
                )
                ImageUtil.loadProductTypeImage(this@PositionDetailActivity,
                        activity_job_detail_dailySalary_img,
                        "rx-middle.png")
                visibility = View.VISIBLE
            }
            activity_job_detail_dailySalary_desc.text = detailInfo.rxlCondition
            activity_job_detail_dailySalary_btn.apply {
                // Assigning flags replaces every paint flag with underline alone. That is why
                // anti-aliasing is switched back on right after.
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }
        } else {
            activity_job_detail_dailySalary_group.visibility = View.GONE
        }
        /*周薪*/
        if (detailInfo.zx) {
            // Same pattern as the rxl block above, with the green background and the zx icon.
            activity_job_detail_zx_group.apply {
                ShapeUtils.applyShape(
                        view = this,
                        solidColor = resources.getColor(R.color.green_29AC3E),
                        cornerRadius = resources.getDimension(R.dimen.dp_6)
                )
                ImageUtil.loadProductTypeImage(this@PositionDetailActivity,
                        activity_job_detail_zx_img,
                        "zx-middle.png")
                visibility = View.VISIBLE
            }
            activity_job_detail_zx_desc.text = detailInfo.zxCondition
            activity_job_detail_zx_btn.apply {
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }
        } else {
            activity_job_detail_zx_group.visibility = View.GONE
        }
        /*日返*/
        if (detailInfo.rrf) {
            // Same pattern again, with the rrf icon and condition text.
            activity_job_detail_dailyReturn_group.apply {
                ShapeUtils.applyShape(
                        view = this,
                        solidColor = resources.getColor(R.color.color_485B78),
                        cornerRadius = resources.getDimension(R.dimen.dp_6)
                )
                ImageUtil.loadProductTypeImage(this@PositionDetailActivity,
                        activity_job_detail_dailyReturn_img,
                        "rrf-middle.png")
                visibility = View.VISIBLE
            }
            activity_job_detail_dailyReturn_desc.text = detailInfo.rrfCondition
            activity_job_detail_dr_btn.apply {
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }
        } else {
            activity_job_detail_dailyReturn_group.visibility = View.GONE
        }
        /*开放宝*/
        if (detailInfo.assure) {
            // Same pattern, but the description below is shortened and partly bolded before it is
            // shown.
            activity_job_detail_entryBonusAssure_group.apply {
                ShapeUtils.applyShape(
                        view = this,
                        solidColor = resources.getColor(R.color.yellow_FF6200),
                        cornerRadius = resources.getDimension(R.dimen.dp_6)
                )
                ImageUtil.loadProductTypeImage(this@PositionDetailActivity,
                        activity_job_detail_entryBonusAssure_img,
                        "kfb-middle.png")
                visibility = View.VISIBLE
            }
            var assureDesc = detailInfo.assureDesc
            if (!StringUtils.isEmpty(assureDesc)) {
                // Text longer than 20 characters is cut to its first 18 plus "...". For example, a
                // 25-character text becomes 21 characters, while a 20-character text is kept
                // whole.
                if (assureDesc.length > 20) {
                    assureDesc = assureDesc.substring(0, 18) + "..."
                }
                var ssb = SpannableStringBuilder(assureDesc)
                //"100%"加粗显示

                val beforeIndex = assureDesc.indexOf("100%", 0, false)
                if (beforeIndex >= 0) {
                    ssb.setSpan(
                            MyStyleSpan(
                                    Typeface.BOLD,
                                    resources.getDimension(R.dimen.sp_13)
                            ), beforeIndex, beforeIndex + 4,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                // When assureDesc is empty, the description TextView is not touched.
                activity_job_detail_entryBonusAssure_desc.text = ssb
            }
            activity_job_detail_entryBonusAssure_btn.apply {
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }
        } else {
            activity_job_detail_entryBonusAssure_group.visibility = View.GONE
        }


        /*入职奖*/
        var ret = StringBuilder()
        if (!StringUtils.isEmpty(detailInfo.userMaleFee)) {
            if (detailInfo.userMaleFee!!.toDouble() > 0) {
                ret.append("男 ").append(detailInfo.userMaleFee).append("元 ")
            }
        }
        if (!StringUtils.isEmpty(detailInfo.userFemaleFee)) {
            if (detailInfo.userFemaleFee!!.toDouble() > 0) {
                ret.append("女 ").append(detailInfo.userFemaleFee).append("元")
            }
        }
        // All four entry-bonus views are shown only when some fee was appended. There is no branch
        // that hides them.
        if (!StringUtils.isEmpty(ret.toString())) {

            activity_job_detail_entryBonus_tv.visibility = View.VISIBLE
            activity_job_detail_entryBonusIntroduction_tv.visibility = View.VISIBLE
            activity_job_detail_entryBonus_question.visibility = View.VISIBLE
            activity_job_detail_entryBonus_title.visibility = View.VISIBLE
            activity_job_detail_entryBonus_tv.text = ret.toString()
            activity_job_detail_entryBonusIntroduction_tv.text = detailInfo.returnConditions
        }

        if (!detailInfo.returnStages.isNullOrEmpty()) {
            activity_job_detail_returnStages_list.visibility = View.VISIBLE
            // A new adapter is built on each bind with a vertical LinearLayoutManager. An empty or
            // null stage list leaves the RecyclerView untouched.
            returnStagesAdapter = ReturnStagesAdapter(
                    this,
                    detailInfo.returnStages!!
            )
            val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            activity_job_detail_returnStages_list.layoutManager = linearLayoutManager
            activity_job_detail_returnStages_list.adapter = returnStagesAdapter
            returnStagesAdapter.notifyDataSetChanged()
        }


        // Only the first match fills the row: hourlyWage, then subsidy, then rxlWage. Each value
        // is formatted into hourly_wage_text3 and parsed as HTML. The title is "工时费" for both wage
        // cases.
        if ((!StringUtils.isEmpty(detailInfo.hourlyWage)) && "0" != detailInfo.hourlyWage) {
            activity_job_detail_hourlyWage_title.visibility = View.VISIBLE
            activity_job_detail_hourlyWage_tv.visibility = View.VISIBLE
            activity_job_detail_hourlyWage_title.text = "工时费"
            activity_job_detail_hourlyWage_tv.text = Html.fromHtml(
                    String.format(getString(R.string.hourly_wage_text3), detailInfo.hourlyWage))
        } else if ((!StringUtils.isEmpty(detailInfo.subsidy)) && "0" != detailInfo.subsidy) {
            activity_job_detail_hourlyWage_title.visibility = View.VISIBLE
            activity_job_detail_hourlyWage_tv.visibility = View.VISIBLE
            activity_job_detail_hourlyWage_title.text = "岗位补贴"
            val subsidy = String.format(getString(R.string.hourly_wage_text3), detailInfo.subsidy)
            activity_job_detail_hourlyWage_tv.text = Html.fromHtml(subsidy)
        } else if ((!StringUtils.isEmpty(detailInfo.rxlWage)) && "0" != detailInfo.rxlWage) {
            activity_job_detail_hourlyWage_title.visibility = View.VISIBLE
            activity_job_detail_hourlyWage_tv.visibility = View.VISIBLE
            activity_job_detail_hourlyWage_title.text = "工时费"
            val rxlWage = String.format(getString(R.string.hourly_wage_text3), detailInfo.rxlWage)
            activity_job_detail_hourlyWage_tv.text = Html.fromHtml(rxlWage)
        }

        // subsidy wins over rxlSubsidy whenever it is non-empty, even when it is "0". For example,
        // subsidy "0" with rxlSubsidy "30" hides the row. When subsidy is set, it can appear both
        // here and in the hourly row above.
        var realWage: String? = null
        if (!StringUtils.isEmpty(detailInfo.subsidy)) {
            realWage = detailInfo.subsidy
        } else if (!StringUtils.isEmpty(detailInfo.rxlSubsidy)) {
            realWage = detailInfo.rxlSubsidy
        }
        if ((!StringUtils.isEmpty(realWage)) && "0" != realWage) {
            activity_job_detail_dxlSubsidy_title.visibility = View.VISIBLE
            activity_job_detail_dxlSubsidy_tv.visibility = View.VISIBLE
            activity_job_detail_dxlSubsidy_title.text = "岗位补贴"
            val dxlSubsidy = String.format(getString(R.string.hourly_wage_text3), realWage)
            activity_job_detail_dxlSubsidy_tv.text = Html.fromHtml(dxlSubsidy)
        } else {
            activity_job_detail_dxlSubsidy_title.visibility = View.GONE
            activity_job_detail_dxlSubsidy_tv.visibility = View.GONE
        }

        // Every rich-text field below goes through convertHtml, so null or empty values clear
        // their TextViews.
        activity_job_detail_conditions_tv.text = convertHtml(detailInfo.requirement)

        // The shisu section is the only one among these that is hidden when empty, title included.
        if (StringUtils.isEmpty(detailInfo.shisuDesc)) {
            activity_job_detail_shisu_title.visibility = View.GONE
            activity_job_detail_shisu_tv.visibility = View.GONE
        } else {
            activity_job_detail_shisu_title.visibility = View.VISIBLE
            activity_job_detail_shisu_tv.visibility = View.VISIBLE
            activity_job_detail_shisu_tv.text = convertHtml(detailInfo.shisuDesc)
        }

        activity_job_detail_content_tv.text = convertHtml(detailInfo.content)

        activity_job_detail_time_tv.text = convertHtml(detailInfo.workTime)
        activity_job_detail_address_tv.text = convertHtml(detailInfo.address)

        activity_job_detail_requirement_tv.text = convertHtml(detailInfo.interviewRequirement)
        activity_job_detail_notice_tv.text = convertHtml(detailInfo.notice)
        activity_job_detail_intro_tv.text = convertHtml(detailInfo.corpInfo)

    }


    /**
     * 获取职位信息失败
     *
     * @param msg
     */
    override fun onDetailGetFailure(msg: String?) {
        // msg is asserted non-null, so a null message throws instead of showing a toast. The same
        // holds for the two overrides below.
        showToast(msg!!)
    }

    override fun isFavoriteRetGetFailure(msg: String?) {
        showToast(msg!!)
    }

    override fun onShareInfoGetFailure(msg: String?) {
        showToast(msg!!)
    }

    fun onAttentionFailure(msg: String?) {
        showToast(msg!!)
    }

    fun onReservePlacesGetFailure(msg: String) {
        showToast(msg)
    }

    fun onDanmakuGetFailure(msg: String) {
    }

    /**
     * 弹幕消息加载完成
     *
     * @param list
     */
    fun onDanmakuGetSuccess(list: ArrayList<DanmakuInfo>) {
        // The previous messages are replaced, not merged, before a new loop thread starts.
        messageList.clear()
        messageList.addAll(list)


        danmakuStart() //开始展示弹幕数据
    }

    override fun onDetailGetSuccess(detail: JobDetailInfo?) {
        /*加载职位详情*/
        jobDetail = detail!!
        // Overwrites positionId, so a page opened by serial number gets the real id for later
        // apply and attention requests.
        positionId = detail.id
        bindJobDetail(detail)
        // Favourite status is requested only for logged-in users. Its result arrives in
        // isFavoriteRetGetSuccess.
        if (hasLogin())
            presenter.collectJob(detail.id) /*加载关注状态*/
        // Two tracking events are sent: one keyed with this job's id, and one without it for the
        // page as a whole.
        presenter.trackEvent(this, ConfigKeys.buildTrackKey(
                "page:$comeFrom",
                ConfigKeys.sourceName(),
                "job-detail:${detail.id}"
        ))
        presenter.trackEvent(this, ConfigKeys.buildTrackKey(
                "page:$comeFrom",
                ConfigKeys.sourceName(),
                "job-detail"
        ))
        // Danmaku messages are requested only after the detail has arrived, because they are keyed
        // by detail.id.
        presenter.loadDanmakus(detail.id) /*加载弹幕数据*/
    }

    /**
     * true ends the current blink, as bindAgentInfo does. false starts a fresh blink through
     * blingbling, as onAgentInfoGetFailure does.
     */
    private fun toggleBlingbling(show: Boolean) {
        if (show) {
            animator.end()
        } else {
            blingbling(activity_job_detail_avatar_img)
        }
    }

    fun applySuccess(retInfo: JobApplyRetInfo) {
        // Jobs that need a signed agreement open the wage agreement page. Otherwise the reserve
        // addresses are loaded, and the answer arrives in onReservePlacesGetSuccess.
        if (retInfo.signRequired) {
            gotoWageAgreement(retInfo)
        } else {
            presenter.loadReserveAddresses(jobDetail.id)
        }
    }

    fun onReservePlacesGetSuccess(addresses: ArrayList<ReserveAddrInfo>) {
        // A non-empty list opens the address picker with the job id and name. An empty list shows
        // the success notice directly.
        if (addresses.isNotEmpty()) {
            ReserveAddrListActivity.startWithAddresses(this, addresses, jobDetail.id, jobDetail.positionName, 67)
        } else {
            //应聘成功提示报名
            showApplySuccessNotice()
        }
    }

    fun onAgentInfoGetFailure(code: String, message: String?) {
        toggleBlingbling(false)
    }

    /**
     * The state is toggled locally rather than reread, so it relies on alreadyAttention having
     * matched the server before the request. A false result changes nothing.
     */
    fun onAttentionSuccess(ret: Boolean) {
        if (ret) {
            alreadyAttention = !alreadyAttention
            if (alreadyAttention) {
                showToast("关注成功")
            } else {
                showToast("取消关注成功")
            }
            invalidateAttentionUi(alreadyAttention)
        }
    }

    override fun isFavoriteRetGetSuccess(favorite: Boolean) {
        alreadyAttention = favorite
        invalidateAttentionUi(alreadyAttention)
    }

    fun applyFailure(message: String, code: String = "") {
        // Code "1" shows a titled notice, and "2" shows a two-button dialog with the back and
        // collect listeners. Any other code, including the default empty one, shows a toast.
        when (code) {
            "1" -> {
                showNoticeDialogWithTitle(message)
            }
            "2" -> {
                showCancelConfirmDialog(
                        message,
                        "",
                        getString(R.string.btn_already_known),
                        "查看预约",
                        PositionDetailBackClickListener(this),
                        PositionDetailCollectClickListener(this)
                )
            }
            else -> {
                showToast(message)
            }
        }
    }

    override fun onShareInfoGetSuccess(shareInfo: ShareInfo) {
        showSharePopWindow(ShareItemClickListener(this, shareInfo))
    }

    /**
     * 弹幕消息添加
     *
     * @param item
     */
    private fun addDanmaku(item: DanmakuInfo) {
        // A null danmaku from the factory, or a missing view, drops the item silently.
        val danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1)
        if (danmaku == null || (activity_job_detail_danmakuView == null)) {
            return
        }
        danmaku.text = item.t
        danmaku.padding = 40
        // Each item stays on screen for 10 seconds.
        danmaku.setDuration(Duration(10000L))
        danmaku.isLive = true
        // Timing the item at the view's current time makes it appear right away instead of at a
        // parsed timestamp.
        danmaku.setTime(activity_job_detail_danmakuView.currentTime)
        // The text size scales with screen density. For example, density 3.0 gives 15 × 2.4 = 36,
        // and density 2.0 gives 21.
        danmaku.textSize = 15f * (myDanmakuParser.displayer.density - 0.6f)
        danmaku.textColor = -1
        danmaku.textShadowColor = resources.getColor(R.color.black_666666)

        this.activity_job_detail_danmakuView.addDanmaku(danmaku)
    }

    /**
     * The lint warning is suppressed because the target is typed as Any, so the "visibility"
     * setter is found by reflection at run time.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun blingbling(target: Any) {
        // Steps the view's visibility through VISIBLE, INVISIBLE, VISIBLE every 700 ms and repeats
        // forever until ended or cancelled, which makes it blink. Each call replaces the animator
        // field.
        animator = ObjectAnimator.ofInt(target, "visibility", View.VISIBLE, View.INVISIBLE, View.VISIBLE)
        animator.apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            duration = 700
            start()
        }
    }

    private fun gotoWageAgreement(retInfo: JobApplyRetInfo) {
        WageAgreementActivity.start2(this, retInfo.contractType, retInfo.contractUrl)
    }

    /*绑定经纪人信息*/
    private fun bindAgentInfo(userAgentInfo: UserAgentInfo) {
        // Stops the avatar blink once agent data is available.
        toggleBlingbling(true)
        var name = userAgentInfo.name
        // Names longer than 2 characters keep their first 2 plus "...". For example, a 3-character
        // name becomes 5 characters.
        if (name.length > 2) {
            name = name.substring(0, 2) + "..."
        }
        activity_job_detail_agentName_tv.text = name
        ImageUtil.loadRoundedImage(this,
                userAgentInfo.avatar,
                activity_job_detail_avatar_img,
                R.mipmap.ic_default_agent_avatar)
    }

    override fun initParams() {
        // Only the two launchers that take a job id set "job_id". startBySerialNumber sets
        // "serial_number" instead.
        positionId = intent.getStringExtra("job_id")
        serialNumber = intent.getStringExtra("serial_number")
        applyId = intent.getStringExtra(applyIdKey)
        comeFrom = intent.getStringExtra("come_from")

        // Created here, so every later step that calls the presenter depends on initParams having
        // run first.
        presenter = PositionDetailPresenter(this)
    }

    override fun initData() {
        // With no job id, the serial number is asserted non-null. A launch that sets neither extra
        // throws here.
        if (StringUtils.isEmpty(positionId)) {
            //切换成职位编号查询
            presenter.loadJobDetailByNumber(serialNumber!!)
        } else {
            //加载职位详情
            presenter.loadJobDetail(positionId!!, this.applyId)
        }
        //查询职位对应经纪人
        if (hasLogin())
            presenter.loadUserAgent()
    }

    override fun initViews() {
        // The blink starts before any agent data exists and is stopped by bindAgentInfo. The
        // danmaku view is prepared before any messages are loaded.
        initBanner()

        blingbling(activity_job_detail_avatar_img)
        initDanmakuParams()
        //报名按钮渐变色
        val colors = intArrayOf(resources.getColor(R.color.green_53D672), resources.getColor(R.color.green_29AC3E))
        activity_job_detail_register_phonecall_btn.apply {
            ShapeUtils.applyShape(
                    view = this,
                    colors = colors,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                    cornerRadius = resources.getDimension(R.dimen.dp_7)
            )
        }
        val freeColors = intArrayOf(resources.getColor(R.color.yellow_FF9B00), resources.getColor(R.color.yellow_FF6200))
        activity_job_detail_freeApplyBg_btn.apply {
            ShapeUtils.applyShape(
                    view = this,
                    colors = freeColors,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                    cornerRadius = resources.getDimension(R.dimen.dp_7)
            )
        }
        applyFreeBtnAnimStart()

    }

    override fun setListeners() {
        // Every registered view routes to the single onClick below.
        activity_job_detail_backArrow_tv.setOnClickListener(this)
        activity_job_detail_share_tv.setOnClickListener(this)
        activity_job_detail_register_phonecall_btn.setOnClickListener(this)
        activity_job_detail_salaryIntroduction_tv.setOnClickListener(this)
        activity_job_detail_attention_btn.setOnClickListener(this)
        activity_job_detail_freeApplyBg_btn_group.setOnClickListener(this)
        activity_job_detail_entryBonus_question.setOnClickListener(this)
        activity_job_detail_share_tv.setOnClickListener(this)
        activity_job_detail_entryBonusAssure_group.setOnClickListener(this)
        activity_job_detail_dailyReturn_group.setOnClickListener(this)
        activity_job_detail_avatar_img.setOnClickListener(this)
        activity_job_detail_agentName_tv.setOnClickListener(this)
        activity_job_detail_agentName_tv.setOnClickListener(this)
        activity_job_detail_dailySalary_group.setOnClickListener(this)
        activity_job_detail_zx_group.setOnClickListener(this)
        activity_job_detail_vipreturn_img.setOnClickListener(this)
    }

    private fun getNoneFlag(): Int {
        return 0
    }

    /**
     * For request code 5, the login state decides the outcome: a logged-in user triggers an agent
     * reload, and otherwise the page closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5) {
            if (hasLogin()) {
                //用户已登录, 刷新经纪人信息
                presenter.loadUserAgent()
            } else {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // The danmaku view is released after the default back handling has started finishing the
        // activity.
        super.onBackPressed()
        danmakuRelease()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Most branches read jobDetail, so they need onDetailGetSuccess to have run.
            R.id.activity_job_detail_salaryIntroduction_tv -> {
                val salaryIntro = getString(R.string.salary_intro)
                showSalaryIntroDialog(salaryIntro, jobDetail.salaryDesc)
            }
            R.id.activity_job_detail_dailyReturn_group ->
                showNoticeDialogWithTitle(jobDetail.rrfDesc)
            R.id.activity_job_detail_share_tv -> {
                if (hasLogin())
                    // Share info is fetched only for logged-in users. On success,
                    // onShareInfoGetSuccess opens the share popup.
                    presenter.loadShareInfo(jobDetail.id)
                else
                    gotoLogin()
            }
            R.id.activity_job_detail_backArrow_tv ->
                finish()
            R.id.activity_job_detail_register_phonecall_btn -> {  //报名
                // Records two tracking events, one with and one without the job id, then hands the
                // presenter to BaseActivity's attachPresenter.
                presenter.trackEvent(this, ConfigKeys.buildTrackKey("job-detail:applyOnTelephone:${jobDetail.id}"))
                presenter.trackEvent(this, ConfigKeys.buildTrackKey("job-detail:applyOnTelephone"))
                attachPresenter(presenter)
            }
            R.id.activity_job_detail_freeApplyBg_btn_group -> {
                // Applying requires login and an active job. positionId is asserted non-null,
                // which holds once the detail has loaded.
                if (hasLogin()) {
                    /*一键应聘*/
                    if (jobDetail.isActive()) {
                        presenter.trackEvent(this, ConfigKeys.buildTrackKey("job-detail:apply:${jobDetail.id}"))
                        presenter.trackEvent(this, ConfigKeys.buildTrackKey("job-detail:apply"))
                        presenter.applyForJob(positionId!!)
                    } else {
                        showToast("该职位已下架")
                    }
                } else {
                    gotoLogin()
                }
            }
            R.id.activity_job_detail_entryBonusAssure_group ->
                showNoticeDialogWithTitle(jobDetail.assureDescFull)
            R.id.activity_job_detail_entryBonus_question -> {
                // Fills the entry_bounds_notice template with the two condition descriptions and
                // renders the result as HTML.
                val content = String.format(getString(R.string.entry_bounds_notice),
                        jobDetail.returnConditionTypeDesc1,
                        jobDetail.returnConditionTypeDesc2)
                val htmlContent = Html.fromHtml(content)
                showNoticeDialog(htmlContent)
            }
            // The avatar and the agent name share this branch. It opens the agent page only when
            // agentInfo has loaded.
            R.id.activity_job_detail_avatar_img,
            R.id.activity_job_detail_agentName_tv -> {
                if (hasLogin()) {
                    val agentInfo = this.agentInfo
                    if (agentInfo != null) {
                        UserAgentActivity.launch(this, agentInfo)
                    } else {
                        showNoticeDialogWithTitle("暂未分配小职姐")
                    }
                } else {
                    gotoLogin()
                }
            }
            R.id.activity_job_detail_attention_btn -> {
                if (hasLogin()) {
                    //收藏
                    presenter.trackEvent(this, ConfigKeys.buildTrackKey("job-detail:attention:$alreadyAttention:${jobDetail.id}"))
                    presenter.trackEvent(this, ConfigKeys.buildTrackKey("job-detail:attention:$alreadyAttention"))
                    presenter.checkJobApplied(positionId!!)
                } else {
                    gotoLogin()
                }
            }
            R.id.activity_job_detail_vipreturn_img -> {
                showNoticeDialogWithTitle(jobDetail.vipDesc)
            }
            R.id.activity_job_detail_dailySalary_group -> {
                // The rxl and zx groups open a dialog only when their description is non-empty.
                if (!StringUtils.isEmpty(jobDetail.rxlDesc)) {
                    showNoticeDialogWithTitle(jobDetail.rxlDesc)
                }
            }
            R.id.activity_job_detail_zx_group -> {
                if (!StringUtils.isEmpty(jobDetail.zxDesc)) {
                    showNoticeDialogWithTitle(jobDetail.zxDesc)

                }
            }
        }
    }

    /*经纪人信息回调*/
    fun onAgentInfoGetSuccess(userAgentInfo: UserAgentInfo) {
        // Stored first, so taps on the avatar can open the agent page while bindAgentInfo updates
        // the views.
        this.agentInfo = userAgentInfo
        bindAgentInfo(userAgentInfo)
    }

    override fun initLayout(): Int = R.layout.activity_job_detail

    override fun onDestroy() {
        // Stops the loop thread and both animators before the default teardown, then releases the
        // danmaku view.
        danmakuThread?.interrupt()
        freeBtnAnimSet?.cancel()
        animator.cancel()
        super.onDestroy()
        danmakuRelease()
    }

    override fun onPause() {
        super.onPause()
        // The view is paused only after it has been prepared.
        if (activity_job_detail_danmakuView != null && activity_job_detail_danmakuView.isPrepared) {
            activity_job_detail_danmakuView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume without a login opens the login page, except coming back from login
        // without having logged in, which closes this page (onActivityResult).
        if (!hasLogin() && !isFinishing) {
            gotoLogin()
        }
        // Resumes only a prepared view that is actually paused.
        if (activity_job_detail_danmakuView != null && activity_job_detail_danmakuView.isPrepared && activity_job_detail_danmakuView.isPaused) {
            activity_job_detail_danmakuView.resume()
        }

    }

    companion object {
        // accessors for the screen's Java handlers
        @JvmStatic
        fun getMessageList(activity: PositionDetailActivity) = activity.messageList

        @JvmStatic
        fun getOldMessageList(activity: PositionDetailActivity) = activity.oldMessageList

        @JvmStatic
        fun addDanmakuFor(activity: PositionDetailActivity, item: DanmakuInfo) = activity.addDanmaku(item)

        @JvmStatic
        fun setShowDanmaku(activity: PositionDetailActivity, show: Boolean) {
            // The only place showDanmaku is written.
            activity.showDanmaku = show
        }

        @JvmStatic
        fun getSalaryIntroDialog(activity: PositionDetailActivity) = activity.salaryIntroDialog

        /**
         * A null content becomes an empty string, which convertHtml turns into empty text.
         */
        @JvmStatic
        fun showSalaryIntroDialogFor(activity: PositionDetailActivity, title: String, content: String?) =
                activity.showSalaryIntroDialog(title, content ?: "")

        @JvmStatic
        fun getJobDetail(activity: PositionDetailActivity) = activity.jobDetail

        @JvmStatic
        fun getPresenter(activity: PositionDetailActivity) = activity.presenter

        /**
         * Its setter is private, so this key stays "applyId". start2 writes the extra under it and
         * initParams reads it back.
         */
        var applyIdKey = "applyId"
            private set

        /**
         * Sets only job_id and come_from, so no applyId reaches loadJobDetail. The caller receives
         * the result under requestCode.
         */
        fun startForResult(activity: BaseActivity, jobId: String, pageId: String, requestCode: Int) {
            val intent = Intent(activity, PositionDetailActivity::class.java)
            intent.putExtra("job_id", jobId)
            intent.putExtra("come_from", pageId)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Leaves job_id unset, so initData takes the serial-number lookup path.
         */
        fun startBySerialNumber(context: Context, number: String, comeFrom: String) {
            val intent = Intent(context, com.lx.bluecollar.page.position.PositionDetailActivity::class.java)
            intent.putExtra("serial_number", number)
            intent.putExtra("come_from", comeFrom)
            context.startActivity(intent)

        }

        fun start2(context: Context, jobId: String, applyId: String? = null, pageId: String) {
            val intent = Intent(context, PositionDetailActivity::class.java)
            intent.putExtra("job_id", jobId)
            intent.putExtra("come_from", pageId)
            // The applyId extra is added only when one is given. Otherwise initParams reads null.
            if (applyId != null) {
                intent.putExtra(applyIdKey, applyId)
            }
            context.startActivity(intent)
        }
    }

}
