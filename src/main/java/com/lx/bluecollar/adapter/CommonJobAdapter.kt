/*
 * Adapts a list of jobs to BaseListAdapter without a header, so list index and row index are the
 * same. Each row holder is a CommonPositionHolder that is given the job list and receives the list
 * index BaseListAdapter binds. All three setters write the same listener field, so the last call
 * wins. The lambda form wraps the function in an ItemClickListener that drops the view.
 */
package com.lx.bluecollar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.job.JobDetailInfo
import com.lx.bluecollar.callback.ItemClickListener
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.viewholder.CommonPositionHolder

/**
 * A list of jobs, one job row (CommonPositionHolder) each; a tap on a row goes to the item click
 * listener with the job's index in the list.
 */
open class CommonJobAdapter(private val context: BaseActivity, private val list: ArrayList<JobDetailInfo>)
    : BaseListAdapter() {

    private var itemClickListener: com.lx.bluecollar.listener.ItemClickListener? = null

    fun setItemClickListener(listener: com.lx.bluecollar.listener.ItemClickListener?) {
        itemClickListener = listener
    }

    fun setOnItemClickListener(listener: com.lx.bluecollar.listener.ItemClickListener) {
        itemClickListener = listener
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = ItemClickListener { _, position -> listener(position) }
    }

    /**
     * Returns null because this adapter offers no header row, so setHasHeader(true) must not be
     * used on it.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? = null

    override fun onCreateNormalViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = CommonPositionHolder(context,
                LayoutInflater.from(context).inflate(R.layout.item_job_list, parent, false))
        holder.setDataList(list)
        // read at tap time, so a listener set after the rows were made still gets the taps
        holder.listener = ItemClickListener { view, position -> itemClickListener?.onItemClick(view, position) }
        return holder
    }

    /**
     * Only the jobs are counted; BaseListAdapter adds the header row when there is one.
     */
    override fun getListCount() = list.size
}
