/*
 * Shows the contract page given by URL and, when the button is tapped, asks WageAgreementPresenter
 * to sign for the contract type. The presenter's answer comes back through signSuccess. Both
 * values arrive as extras and are read once in initParams, before initData loads the page.
 */
package com.lx.bluecollar.page.weeklysalay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.lx.bluecollar.R
import com.lx.bluecollar.constant.PageRoutes
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.WageAgreementPresenter
import kotlinx.android.synthetic.main.activity_wage_agreement.*
import kotlinx.android.synthetic.main.view_common_title.*

/**
 * The wage agreement a job asks for: its page in a WebView and a button that signs it on the
 * server.
 */
class WageAgreementActivity : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun start2(context: Context, contractType: String, contractUrl: String) {
            val intent = Intent(context, WageAgreementActivity::class.java)
            intent.putExtra("contract_type", contractType)
            intent.putExtra("contract_url", contractUrl)
            // Started without a request code, so the setResult in signSuccess reaches a caller
            // only if that caller starts this screen for a result itself.
            context.startActivity(intent)
        }
    }

    private var contractType = ""
    private var contractUrl = ""
    private lateinit var presenter: WageAgreementPresenter

    override fun setPageId(): String? = PageRoutes.SIGN_AGREEMENT

    override fun initLayout() = R.layout.activity_wage_agreement

    override fun initParams() {
        // Missing extras become empty strings, never null, for the fields used below.
        contractType = intent.getStringExtra("contract_type") ?: ""
        contractUrl = intent.getStringExtra("contract_url") ?: ""
        presenter = WageAgreementPresenter(this)
    }

    override fun initViews() {
        activity_wage_agreement_webview.webViewClient = TitleWebViewClient(this)
    }

    override fun setListeners() {
        common_title_back.setOnClickListener(this)
        activity_wage_agreement_btn.setOnClickListener(this)
    }

    override fun initData() {
        activity_wage_agreement_webview.loadUrl(contractUrl)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.common_title_back -> finish()
            // Each tap sends a new signing request for the stored contract type.
            R.id.activity_wage_agreement_btn -> presenter.requestAgreement(contractType)
        }
    }

    /** The server's answer to the signature: signed closes the page, else it stays to retry. */
    fun signSuccess(signed: Boolean) {
        if (signed) {
            showToast("签署成功")
            // RESULT_OK tells a caller that started this screen for a result that the agreement is
            // signed.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            showToast("签署失败，请重试")
        }
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }
}
