/*
 * Binds entry-reward records to rows showing the position name, the reward amount, the conditions,
 * a colored status, a reason note and a check button. createHolder inflates item_entry_reward, and
 * bindHolder fills it from the record at that index. One when block maps the numeric status to a
 * string and a color resource. Taps on the check button, not on the whole row, go to the
 * BankCardPickerListener. setListener has to be called first, because the field is lateinit and
 * getListener reads it directly.
 */
package com.lx.bluecollar.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lx.bluecollar.R
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.bean.user.EntryRewardRecordInfo
import com.lx.bluecollar.listener.BankCardPickerListener

/**
 * The records list is indexed at bind time, and its size is the item count.
 */
class EntryRewardAdapter(private val activity: BaseActivity, private val records: ArrayList<EntryRewardRecordInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var listener: BankCardPickerListener

    fun getListener(): BankCardPickerListener = listener

    fun setListener(listener: BankCardPickerListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHolder(holder as EntryRewardAdapter.Holder, position)

    /**
     * The row is inflated with attachToRoot false, so RecyclerView adds the row itself.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): Holder = Holder(LayoutInflater.from(activity).inflate(R.layout.item_entry_reward, parent, false))

    fun bindHolder(holder: Holder, position: Int) {
        val info = records[position]
        //岗位名称
        holder.nameText.text = info.positionName

        //入职奖励
        holder.rewardText.text = "入职奖励${info.userFee}元"

        //奖励条件
        holder.requirementText.text = info.returnConditions

        //申请状态
        var statusId = 0
        var statusColorId = 0
        // Status codes 0, 1, 2, 3 and 9 each get their own text and color. Any other code, such as
        // 5, falls through to the same in-process text and blue as 0.
        when (info.status) {
            0 -> {
                statusId = R.string.reward_status_process
                statusColorId = R.color.blue_3480FB
            }
            1 -> {
                statusId = R.string.reward_status_auditing
                statusColorId = R.color.yellow_FF6200
            }
            2 -> {
                statusId = R.string.reward_status_discard
                statusColorId = R.color.black_999999
            }
            3 -> {
                statusId = R.string.reward_status_expire
                statusColorId = R.color.red_E70000
            }
            9 -> {
                statusId = R.string.reward_status_complete
                statusColorId = R.color.green_0F9B23
            }
            else -> {
                statusId = R.string.reward_status_process
                statusColorId = R.color.blue_3480FB
            }
        }
        // Both values are resource ids chosen in the when block above, and they are resolved here
        // against the activity's resources.
        holder.statusText.text = activity.getString(statusId)
        holder.statusText.setTextColor(activity.resources.getColor(statusColorId))
        //备注
        holder.noticeText.text = info.reason

        holder.checkButton.setOnClickListener {
            if (getListener() != null) {
                // The check button itself is passed as the view, along with the bound position, so
                // the listener can tell which record's button was pressed.
                getListener().onItemClick(holder.checkButton, position)
            }
        }
    }

    override fun getItemCount(): Int = records.size


    /**
     * The six child views are found once for each inflated row.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.item_entryreward_name_tv) as TextView
        val rewardText: TextView = itemView.findViewById(R.id.item_entryreward_reward_tv) as TextView
        val requirementText: TextView = itemView.findViewById(R.id.item_entryreward_requirement_tv) as TextView
        val statusText: TextView = itemView.findViewById(R.id.item_entryreward_status_tv) as TextView
        val noticeText: TextView = itemView.findViewById(R.id.item_entryreward_notice_tv) as TextView
        val checkButton: TextView = itemView.findViewById(R.id.item_entryreward_check_btn) as TextView
    }
}
