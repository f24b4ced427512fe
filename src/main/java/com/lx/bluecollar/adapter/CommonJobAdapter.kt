package com.lx.bluecollar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.job.JobDetailInfo
import com.lx.bluecollar.listener.ItemClickListener

/**
 * Job rows of the user's lists: title, salary, place and how many applied; a tap tells the
 * listener which row.
 */
class CommonJobAdapter(private val context: Context, private val jobs: ArrayList<JobDetailInfo>) :
        RecyclerView.Adapter<CommonJobAdapter.Holder>() {

    private var listener: ItemClickListener? = null

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_common_job, parent, false))

    override fun getItemCount(): Int = jobs.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val job = jobs[position]
        holder.title.text = job.positionName
        holder.salary.text = job.salaryDesc
        holder.address.text = if (job.district.isNullOrEmpty()) job.city else job.city + "-" + job.district
        holder.count.text = context.getString(R.string.job_apply_count, job.applyCount)
        holder.itemView.setOnClickListener { view -> listener?.onItemClick(view, position) }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_common_job_title_tv)!!
        val salary: TextView = itemView.findViewById(R.id.item_common_job_salary_tv)!!
        val address: TextView = itemView.findViewById(R.id.item_common_job_address_tv)!!
        val count: TextView = itemView.findViewById(R.id.item_common_job_count_tv)!!
    }
}
