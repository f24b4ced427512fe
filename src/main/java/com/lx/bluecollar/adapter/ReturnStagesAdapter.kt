/*
 * Shows a list of strings, one per row, where each row view is the inflated text view itself. The
 * holder keeps that view as its text property, so binding is a single text assignment.
 */
package com.lx.bluecollar.adapter

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lx.bluecollar.R

/**
 * The stages of a job's entry reward, one text row each.
 */
class ReturnStagesAdapter(private val context: Context, private val list: ArrayList<String>) :
        RecyclerView.Adapter<ReturnStagesAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_return_stage, parent, false) as AppCompatTextView)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = list[position]
    }

    class Holder(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)
}
