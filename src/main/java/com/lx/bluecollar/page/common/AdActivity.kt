/*
 * Shows an image file whose path is stored in preferences and finishes on either tap. A tap on the
 * image first opens the stored link when there is one; a tap on skip just finishes.
 */
package com.lx.bluecollar.page.common

import android.graphics.BitmapFactory
import com.channey.utils.Prefs
import com.lx.bluecollar.R
import com.lx.bluecollar.constant.PageRoutes
import com.lx.bluecollar.constant.PreferenceKeys
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.misc.AdPresenter
import kotlinx.android.synthetic.main.activity_ad.*

/**
 * The launch ad the main screen kept: its downloaded image (preference "ad_path"); a tap
 * opens its link ("ad_target_url") in the web page screen, skip closes the ad. Nothing in the app
 * starts it.
 */
class AdActivity : BaseActivity() {

    private lateinit var presenter: AdPresenter

    override fun initLayout(): Int = R.layout.activity_ad

    override fun setPageId(): String? = PageRoutes.OPEN_AD

    override fun initParams() {
        presenter = AdPresenter(this)
    }

    override fun initViews() {
        // decodeFile returns null for a missing or unreadable file, and a null bitmap leaves the
        // image view empty rather than failing.
        activity_ad_img.setImageBitmap(BitmapFactory.decodeFile(Prefs.getString(this, PreferenceKeys.AD_PATH)))
    }

    override fun setListeners() {
        activity_ad_img.setOnClickListener {
            val link = Prefs.getString(this, PreferenceKeys.AD_TARGET_URL)
            if (link.isNotEmpty()) gotoWebView(link)
            // The ad finishes after starting the web page, so leaving that page does not return
            // here.
            finish()
        }
        activity_ad_skip.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
