/*
 * Binds wage records to rows showing company, week range, amount and pay date. Three of the four
 * texts come from format string resources filled with the record's values, so their wording lives
 * in those resources. The adapter is typed on the generic ViewHolder, so onBindViewHolder casts
 * each holder back to Holder. The cast holds because onCreateViewHolder only ever makes Holder
 * instances.
 */
package com.lx.bluecollar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lx.bluecollar.R
import com.lx.bluecollar.bean.weeklysalary.WageRecordInfo

/**
 * The wage records list: one weekly payout per row (company, week, amount, pay date).
 */
class WageRecordsAdapter(private val context: Context, private val records: ArrayList<WageRecordInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_wage_record, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = records[position]
        val row = holder as Holder
        row.companyText.text = info.company
        // wage_record_week takes two arguments, week start first and week end second.
        row.weekText.text = context.getString(R.string.wage_record_week, info.weekStart, info.weekEnd)
        row.amountText.text = context.getString(R.string.wage_amount, info.amount)
        row.payDateText.text = context.getString(R.string.wage_record_paydate, info.payDate)
    }

    override fun getItemCount(): Int = records.size

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once, when the holder is made. The casts throw if an id is
         * missing from the layout or names a view that is not a TextView.
         */
        val companyText: TextView = itemView.findViewById(R.id.item_wage_record_company_tv) as TextView
        val weekText: TextView = itemView.findViewById(R.id.item_wage_record_week_tv) as TextView
        val amountText: TextView = itemView.findViewById(R.id.item_wage_record_amount_tv) as TextView
        val payDateText: TextView = itemView.findViewById(R.id.item_wage_record_paydate_tv) as TextView
    }
}
