/*
 * Binds search suggestions to single-text rows; each row is the inflated view itself, cast to
 * AppCompatTextView. The only setter takes a lambda and wraps it in an ItemClickListener that
 * drops the view and keeps the position. Row taps go through a PositionSearchSummaryClickListener
 * built with the adapter, the holder and the bound position. The @JvmStatic companion accessor
 * exposes the private listener to Java as a static method.
 */
package com.lx.bluecollar.adapter

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.position.PositionSearchSummaryRet
import com.lx.bluecollar.listener.ItemClickListener

/**
 * The suggestions for the typed text on the search screen, one name a row; a tap goes to the
 * item click listener with the row's position.
 */
class PositionSearchSummaryRetAdapter(private val context: Context,
                                      private val list: ArrayList<PositionSearchSummaryRet>)
    : RecyclerView.Adapter<PositionSearchSummaryRetAdapter.Holder>() {

    /**
     * Null until setOnItemClickListener is called, so the companion accessor can return null.
     */
    private var itemClickListener: ItemClickListener? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = ItemClickListener { _, position -> listener(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_position_search_summary, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.nameTv.text = list[position].name
        holder.itemView.setOnClickListener(PositionSearchSummaryClickListener(this, holder, position))
    }

    override fun getItemCount() = list.size

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast requires item_position_search_summary to have an AppCompatTextView as its root;
         * any other root throws ClassCastException when the holder is made.
         */
        val nameTv = itemView as AppCompatTextView
    }

    companion object {
        @JvmStatic
        fun getItemClickListener(adapter: PositionSearchSummaryRetAdapter) = adapter.itemClickListener
    }
}
