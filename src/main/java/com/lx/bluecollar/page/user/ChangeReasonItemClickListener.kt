package com.lx.bluecollar.page.user

import android.support.v7.widget.RecyclerView
import android.view.View
import com.lx.bluecollar.R
import com.lx.bluecollar.adapter.ChangeReasonAdapter
import com.lx.bluecollar.callback.ItemClickListener

/**
 * 改单原因选择
 */
class ChangeReasonItemClickListener(private val activity: UserAgentActivity, private val rv: RecyclerView) : ItemClickListener {

    override fun onItemClick(v: View, position: Int) {
        // childCount covers only attached child views, so the reset loop visits each attached row
        // by child index.
        val end = rv.childCount - 1

        if (end >= 0)
            for (i in 0..end) {
                // Every attached child view has a bound holder.
                val holder = rv.getChildViewHolder(rv.getChildAt(i)) as ChangeReasonAdapter.Holder
                holder.getCheckView().setBackgroundResource(R.mipmap.ic_checkbox_off)
            }

        val holder = rv.findViewHolderForAdapterPosition(position) as ChangeReasonAdapter.Holder

        // The selection is recorded on the activity before the checkbox is drawn, so the activity
        // holds the chosen index.
        activity.selectedPosition = position

        holder.getCheckView().setBackgroundResource(R.mipmap.ic_checkbox_on)
    }
}
