/*
 * Binds messages to rows showing a short date heading, the message title, a full timestamp and the
 * body text. createHolder inflates item_msg_list, and bindHolder copies fields from the
 * MessageInfo at that index. These rows have no click handling.
 */
package com.lx.bluecollar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.channey.utils.DateUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.common.MessageInfo

class MsgListAdapter(private val context: Context, private val messages: ArrayList<MessageInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHolder(holder as Holder, position)

    fun createHolder(parent: ViewGroup, viewType: Int): Holder = Holder(LayoutInflater.from(context).inflate(R.layout.item_msg_list, parent, false))

    fun bindHolder(holder: Holder, position: Int) {
        val info = messages[position]

        holder.contentTitleText.text = info.title

        // The heading shows only the month and day of the message datetime, joined by a dash.
        holder.titleText.text = DateUtils.formatDate(info.datetime, "MM-dd")

        // This formats the same datetime with literal 月 and 日 after month and day, then a 24-hour
        // time to the second.
        holder.contentDateText.text = DateUtils.formatDate(info.datetime, "MM月dd日 HH:mm:ss")

        holder.contentText.text = info.content
    }

    /**
     * The item count follows the size of the messages list.
     */
    override fun getItemCount(): Int = messages.size


    /**
     * Each of the four views is looked up once, at inflation. titleText holds the date heading,
     * not the message title.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.item_msg_title_tv) as TextView
        val contentTitleText: TextView = itemView.findViewById(R.id.item_msg_contentTitle_tv) as TextView
        val contentDateText: TextView = itemView.findViewById(R.id.item_msg_contentDate_tv) as TextView
        val contentText: TextView = itemView.findViewById(R.id.item_msg_content_tv) as TextView
    }

}
