/*
 * Renders job applications as RecyclerView rows showing the apply date, the position's logo, name,
 * per-gender fee, salary range, city and district, applicant count and a tag strip.
 * onCreateViewHolder and onBindViewHolder forward to createHolder and bindHolder, which inflate
 * item_apply_list and fill a Holder from the ApplyDetailInfo at that index. Rows are recycled, so
 * bindHolder resets fee visibility and clears the tag strip before filling them. A row tap goes to
 * the BankCardPickerListener given through setListener.
 */
package com.lx.bluecollar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zhy.view.flowlayout.FlowLayout

import com.channey.utils.DateUtils
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.common.TagInfo
import com.lx.bluecollar.bean.job.ApplyDetailInfo
import com.lx.bluecollar.listener.BankCardPickerListener
import com.lx.bluecollar.util.ImageUtil

/**
 * The jobs list is read by index at bind time, and its size is the item count.
 */
class ApplyListAdapter(private val context: Context, private val jobs: ArrayList<ApplyDetailInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This field is lateinit, so reading it before setListener has been called throws.
     */
    private lateinit var listener: BankCardPickerListener

    fun setListener(listener: BankCardPickerListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(parent, viewType)

    /**
     * The cast holds because createHolder is the only place this adapter makes holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHolder(holder as ApplyListAdapter.Holder, position)

    /**
     * Each child view is looked up once, when the row is inflated, so binding only assigns values.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: TextView = itemView.findViewById(R.id.item_apply_date_tv) as TextView
        val imageView: ImageView = itemView.findViewById(R.id.item_apply_img) as ImageView
        val titleText: TextView = itemView.findViewById(R.id.item_apply_title_tv) as TextView
        val subTitleText: TextView = itemView.findViewById(R.id.item_apply_subTitle_tv) as TextView
        val priceText: TextView = itemView.findViewById(R.id.item_apply_price_tv) as TextView
        val salaryText: TextView = itemView.findViewById(R.id.item_apply_salary_tv) as TextView
        val addressText: TextView = itemView.findViewById(R.id.item_apply_address_tv) as TextView
        val countText: TextView = itemView.findViewById(R.id.item_apply_count_tv) as TextView
        val tagList: FlowLayout = itemView.findViewById(R.id.item_apply_tag_list) as FlowLayout
    }

    fun createHolder(parent: ViewGroup, viewType: Int): Holder = Holder(LayoutInflater.from(context).inflate(R.layout.item_apply_list, parent, false))

    fun bindHolder(holder: Holder, position: Int) {
        val info = jobs[position]
        //报名时间
        holder.dateText.text = "报名时间:" + DateUtils.formatDate(info.applyDate, "yyyy-MM-dd")

        //图片
        ImageUtil.loadImageWithPlaceholder(context, info.position.companyLogo, holder.imageView, R.mipmap.ic_default_logo)
        //标题
        holder.titleText.text = info.position.positionName

        // Both fee views start hidden on every bind, so a recycled row that showed fees for an
        // earlier job does not keep them when this job has none.
        holder.subTitleText.visibility = View.GONE
        holder.priceText.visibility = View.GONE
        val sb = StringBuilder()
        // For example, a male fee of 500 and a female fee of 0 give "男:500元 ", which makes the
        // views visible. Both at 0 leave the builder empty and the views hidden.
        if (info.position.userMaleFee.toDouble() > 0) {//男的
            sb.append("男:" + info.position.userMaleFee + "元 ")

        }
        if (info.position.userFemaleFee.toDouble() > 0) {//女的
            sb.append("女:" + info.position.userFemaleFee + "元")

        }

        if (!StringUtils.isEmpty(sb.toString())) {
            holder.subTitleText.visibility = View.VISIBLE
            holder.priceText.visibility = View.VISIBLE
            holder.priceText.text = sb.toString()
        }

        //薪资
        val minSalary = info.position.minSalary
        val maxSalary = info.position.maxSalary
        // A minSalary of 4000 and a maxSalary of 6000 show as "4000-6000元".
        holder.salaryText.text = "$minSalary-$maxSalary" + "元"

        //地址
        val address = StringBuilder()
        address.append(info.position.city)
        // The district is joined with a dash only when it is present, so a city on its own shows
        // without a trailing dash.
        if (!StringUtils.isEmpty(info.position.district)) {
            address.append("-" + info.position.district)
        }

        holder.addressText.text = address.toString()
        //报名人数
        holder.countText.text = "已报名 ${info.position.applyCount}"
        //标签
        holder.tagList.removeAllViews()
        // Tag views from a recycled row were removed just above. One TextView is then inflated
        // into the FlowLayout for each visible tag. With no tags, the range 0..-1 is empty and
        // nothing is added.
        for (ii in 0..getVisibleTagCount(info.position.tags) - 1) {
            val tag = LayoutInflater.from(context).inflate(R.layout.item_tag, holder.tagList, false) as TextView
            tag.setTextColor(context.resources.getColor(R.color.black_999999))
            tag.text = info.position.tags[ii].value
            holder.tagList.addView(tag)
        }
        // This asks the FlowLayout to measure again, because its children have changed.
        holder.tagList.requestLayout()
        //点击事件
        holder.itemView.setOnClickListener { view ->
            if (listener != null) {
                // The position captured at bind time is passed along with the tapped row view.
                listener!!.onItemClick(view!!, position)
            }
        }
    }

    // Number of tags that fit before their combined text exceeds 11 characters
    fun getVisibleTagCount(tags: ArrayList<TagInfo>): Int {
        val sb = StringBuilder()
        // Tag text is appended cumulatively. The first index whose running length passes 11 is
        // returned, so only the tags before it are shown. With lengths 4, 4, 3 and 2, the total
        // reaches 11 after three tags, which still fits. The fourth raises it to 13, so 3 is
        // returned.
        for (i in 0..tags.size - 1) {
            sb.append(tags[i].value)
            if (sb.length > 11) {
                return i
            }
        }
        // This is reached when all the text fits, which includes an empty list, giving 0.
        return tags.size
    }

    override fun getItemCount(): Int = jobs.size
}
