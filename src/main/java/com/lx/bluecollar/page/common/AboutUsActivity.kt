/*
 * Fills two version texts at different times. initViews shows the installed version at once from
 * the package manager, while initData asks AboutUsPresenter for the published version, which
 * arrives later through showVersion.
 */
package com.lx.bluecollar.page.common

import com.lx.bluecollar.R
import com.lx.bluecollar.bean.common.VersionInfo
import com.lx.bluecollar.constant.PageRoutes
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.AboutUsPresenter
import kotlinx.android.synthetic.main.activity_about_us.*
import kotlinx.android.synthetic.main.view_common_title.*

/**
 * 关于我们: the installed app's version and the latest one the server publishes. Nothing in
 * the app starts it.
 */
class AboutUsActivity : BaseActivity() {

    private lateinit var presenter: AboutUsPresenter

    override fun initLayout(): Int = R.layout.activity_about_us

    override fun setPageId(): String? = PageRoutes.ABOUTUS

    override fun initParams() {
        presenter = AboutUsPresenter(this)
    }

    override fun initViews() {
        setTitleText(getString(R.string.about_us_title))
        common_title_back.setOnClickListener { finish() }
        // The app's own package is always installed, so this lookup by packageName with no flags
        // finds it; its versionName fills the about_us_version format.
        val installed = packageManager.getPackageInfo(packageName, 0).versionName
        activity_about_us_version_tv.text = getString(R.string.about_us_version, installed)
    }

    override fun initData() = presenter.loadVersion()

    fun showVersion(version: VersionInfo) {
        // Only the answer's versionName is used; until it arrives, the latest-version text keeps
        // the layout's own content.
        activity_about_us_latest_tv.text = getString(R.string.about_us_latest, version.versionName)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }
}
