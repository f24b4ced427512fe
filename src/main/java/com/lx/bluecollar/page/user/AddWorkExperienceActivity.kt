/*
 * The company row opens CompanySelectActivity and the badge image opens the system content picker;
 * onActivityResult stores their answers in applyId and badgeFile. Submit checks both, then has the
 * presenter upload the badge. onUploadFilesSuccess takes the first returned URL and asks the
 * presenter to record it with applyId. onApplySuccess closes the screen with RESULT_OK when that
 * worked; the other show methods toast presenter errors.
 */
package com.lx.bluecollar.page.user

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.common.UploadFileResponseData
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.page.position.CompanySelectActivity
import com.lx.bluecollar.presenter.user.WorkExperiencePresenter
import kotlinx.android.synthetic.main.activity_add_work_experience.*
import java.io.File

/**
 * Adds a work experience: the company the user joined (one of their applications, picked on the
 * company select screen) and a picture of the work badge, which is uploaded and then recorded
 * with the application.
 */
class AddWorkExperienceActivity : BaseActivity() {

    private lateinit var presenter: WorkExperiencePresenter
    /**
     * Null until a company is picked; it is also handed to the company select screen each time
     * that screen opens.
     */
    private var applyId: String? = null
    /**
     * The cached copy of the picked picture; null until one is picked.
     */
    private var badgeFile: File? = null

    companion object {
        const val REQUEST_COMPANY = 1
        const val REQUEST_BADGE = 2

        @JvmStatic
        fun start(activity: BaseActivity) {
            activity.startActivity(Intent(activity, AddWorkExperienceActivity::class.java))
        }
    }

    override fun initLayout(): Int = R.layout.activity_add_work_experience

    override fun setPageId(): String? = "add-experience"

    override fun initParams() {
        presenter = WorkExperiencePresenter(this)
    }

    override fun initViews() {
        setTitleText(getString(R.string.add_work_experience_title))
    }

    override fun setListeners() {
        activity_add_experience_company_tv.setOnClickListener {
            CompanySelectActivity.COMPANION.start(this, applyId, REQUEST_COMPANY)
        }
        activity_add_experience_badge_img.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_BADGE)
        }
        activity_add_experience_submit_btn.setOnClickListener {
            // Company is checked before badge, so a user missing both is told about the company
            // first.
            when {
                applyId == null -> showToast(getString(R.string.add_work_experience_no_company))
                badgeFile == null -> showToast(getString(R.string.add_work_experience_no_badge))
                else -> presenter.uploadFiles(arrayListOf(badgeFile!!))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one that returns no data, changes nothing, so earlier choices stay.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == REQUEST_COMPANY) {
            applyId = data.getStringExtra(CompanySelectActivity.APPLY_ID_EXTRA)
            activity_add_experience_company_tv.text = data.getStringExtra(CompanySelectActivity.POSITION_NAME_EXTRA)
        } else if (requestCode == REQUEST_BADGE && data.data != null) {
            // the picked picture is copied to a file of our own, which the upload sends
            val file = File(cacheDir, "badge.png")
            // Every pick overwrites the same cache file, so only the latest picture is kept. use
            // closes both streams even when the copy throws.
            contentResolver.openInputStream(data.data!!)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            badgeFile = file
            activity_add_experience_badge_img.setImageBitmap(BitmapFactory.decodeFile(file.path))
        }
    }

    /** The badge picture is uploaded: the work experience is recorded with its URL. */
    fun onUploadFilesSuccess(files: ArrayList<UploadFileResponseData>?) {
        // Only the first uploaded file's URL is used. A null list, an empty list or a null url all
        // end in the no-badge toast.
        val url = files?.firstOrNull()?.url
        if (url == null) {
            showToast(getString(R.string.add_work_experience_no_badge))
        } else {
            // The !! holds because submit only starts an upload when applyId is set, and nothing
            // here clears it.
            presenter.submitApply(applyId!!, url)
        }
    }

    fun showErrorToast(msg: String?) {
        showToast(msg)
    }

    fun onApplySuccess(done: Boolean) {
        // false means the record was refused; the screen stays open for another try.
        if (done) {
            showToast(getString(R.string.add_work_experience_done))
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            showToast(getString(R.string.add_work_experience_failed))
        }
    }

    fun showApplyError(msg: String?) {
        showToast(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
