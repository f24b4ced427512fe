/*
 * The companion's start passes a store name and a list of image URLs as extras. initViews reads
 * both back, sets the name as the title and inflates one image view per URL into a container,
 * loading each with a placeholder. The empty-state view shows only when there are no URLs. The
 * presenter is created in initPresenter and detached in onDestroy.
 */
package com.lx.bluecollar.page.store

import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import com.lx.bluecollar.R
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.StoreImgsPresenter
import com.lx.bluecollar.util.ImageUtil
import kotlinx.android.synthetic.main.activity_store_imgs.*

/**
 * The pictures of a store, one under the other, with the store's name as the title.
 */
class StoreImgsDisplayActivity : BaseActivity() {
    private lateinit var presenter: StoreImgsPresenter

    companion object {
        private const val STORE_NAME = "store_name"
        private const val STORE_IMAGES = "store_images"

        fun start(context: Context, name: String, images: ArrayList<String>) {
            val intent = Intent(context, StoreImgsDisplayActivity::class.java)
            intent.putExtra(STORE_NAME, name)
            intent.putStringArrayListExtra(STORE_IMAGES, images)
            context.startActivity(intent)
        }
    }

    override fun initLayout(): Int = R.layout.activity_store_imgs

    override fun initPresenter() {
        presenter = StoreImgsPresenter(this)
    }

    override fun initViews() {
        setTitleText(intent.getStringExtra(STORE_NAME))
        findViewById<View>(R.id.common_title_back)?.setOnClickListener { finish() }
        // A missing extra counts as no images, so the empty view shows rather than the loop
        // failing.
        val images = intent.getStringArrayListExtra(STORE_IMAGES) ?: ArrayList()
        for (url in images) {
            val image = LayoutInflater.from(this)
                    .inflate(R.layout.item_store_img, activity_store_imgs_list, false) as AppCompatImageView
            activity_store_imgs_list.addView(image)
            ImageUtil.loadImageWithPlaceholder(this, url, image, R.mipmap.ic_default_company_img)
        }
        activity_store_imgs_empty.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }
}
