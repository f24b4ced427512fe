/*
 * Drives a RecyclerView list with three kinds of rows. Position 0 is a header with a four-column
 * menu grid and a horizontal suggestion strip, position 1 is a sort and filter bar, and every
 * later position shows one job from jobs. The setters store state and then rebind row 0 or row 1
 * so the change appears on screen. The filter bar stays collapsed until a selected filter
 * condition is set. Taps on the bar clear the suggestion notice, close any open popup through
 * DialogUtil and pass the holder to the registered ItemHolderClickListener.
 */
package com.lx.bluecollar.adapter

import android.content.Context
import android.os.Handler
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.lx.bluecollar.R
import com.lx.bluecollar.adapter.position.SuggestionsAdapter
import com.lx.bluecollar.bean.common.HomePageMenuItemInfo
import com.lx.bluecollar.bean.position.FilterConditionInfo
import com.lx.bluecollar.bean.job.JobDetailInfo
import com.lx.bluecollar.bean.position.SuggestionInfo
import com.lx.bluecollar.callback.ItemClickListener
import com.lx.bluecollar.callback.ItemHolderClickListener
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.util.DialogUtil
import com.lx.bluecollar.viewholder.CommonPositionHolder

/**
 * jobs supplies only the rows after the two fixed rows, so job i is shown at adapter position i +
 * 2.
 */
class HomePageAdapter(var context: BaseActivity, var jobs: ArrayList<JobDetailInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType picks one of these three values from the position and onCreateViewHolder
     * switches on it.
     */
    private val ITEM_TYPE_HEADER = 0
    private val ITEM_TYPE_NORMAL = 1
    private val ITEM_TYPE_FILTER = 2
    private var mMenuList = ArrayList<HomePageMenuItemInfo>()
    private var menuClickListener: ItemClickListener? = null
    private var mSuggestionsList = ArrayList<SuggestionInfo>()
    private var suggestionClickListener: ItemClickListener? = null
    private var mSortTypes = ArrayList<FilterConditionInfo.TagInfo>()

    fun setSortTypes(types: ArrayList<FilterConditionInfo.TagInfo>) {
        this.mSortTypes.clear()
        this.mSortTypes.addAll(types)
    }

    private var sortTypeClickListener: ItemHolderClickListener? = null
    private var listener: ItemClickListener? = null
    private var sortTypeSelectListener: ItemClickListener? = null
    private var mFilterConditionInfo: FilterConditionInfo? = null
    private var mSelectedSortType: FilterConditionInfo.TagInfo? = null

    private var filterConditionClickListener: ItemHolderClickListener? = null
    /**
     * While this is null, the filter bar row is bound collapsed to zero size.
     */
    private var mSelectedFilterCondition: FilterConditionInfo? = null

    private var mHeaderHolder: HeaderHolder? = null
    /**
     * Controls the two notice groups inside the filter bar (row 1), not the header row.
     */
    private var mShowSuggestionHeader = false

    fun setSuggestions(list: ArrayList<SuggestionInfo>) {
        mSuggestionsList.clear()
        mSuggestionsList.addAll(list)
        // Rebinding row 0 rebuilds both header adapters from the refreshed list.
        notifyItemChanged(0)
    }


    override fun getItemCount(): Int {
        // The two extra rows are the header and the filter bar, so 5 jobs give 7 items and an
        // empty list still gives 2.
        return jobs.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_TYPE_HEADER
            1 -> ITEM_TYPE_FILTER
            else -> ITEM_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> {
                // New child adapters are built on every header bind and are handed the same
                // mMenuList and mSuggestionsList objects that the setters clear and refill.
                val menuAdapter = HomePageMenuAdapter(context, mMenuList)
                    .apply {
                        setItemClickListener(menuClickListener)
                    }
                val gridLayoutManager = GridLayoutManager(context, 4)
                holder.menuList.adapter = menuAdapter
                holder.menuList.layoutManager = gridLayoutManager
                menuAdapter.notifyDataSetChanged()

                val suggestionAdapter = SuggestionsAdapter(context, mSuggestionsList)
                    .apply {
                        setItemClickListener(suggestionClickListener)
                    }
                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                holder.suggestionList.adapter = suggestionAdapter
                holder.suggestionList.layoutManager = linearLayoutManager

                // With no suggestions, both the title and the strip are removed from layout
                // instead of showing an empty row.
                if (mSuggestionsList.isEmpty()) {
                    holder.suggestionTitle.visibility = View.GONE
                    holder.suggestionList.visibility = View.GONE
                } else {
                    holder.suggestionTitle.visibility = View.VISIBLE
                    holder.suggestionList.visibility = View.VISIBLE
                }
                suggestionAdapter.notifyDataSetChanged()
            }
            is FilterHolder -> {
                // A null selected condition collapses the bar; any non-null value shows it and
                // wires its click handlers.
                if (mSelectedFilterCondition == null) {
                    holder.setVisibility(false)
                } else {
                    holder.setVisibility(true)
                    // With no selected sort type, the label keeps whatever text it already had.
                    mSelectedSortType?.also {
                        holder.sortTypeTv.text = it.name
                    }
                    // The position passed to the handlers is the bar's own adapter position, which
                    // is always 1.
                    holder.sortTypeTv.setOnClickListener { onSortTypeClickAction(holder, position) }
                    holder.sortTypeIcon.setOnClickListener { onSortTypeClickAction(holder, position) }

                    holder.filterTv.setOnClickListener { onFilterConditionClickAction(holder, position) }
                    holder.filterIcon.setOnClickListener { onFilterConditionClickAction(holder, position) }

                    // The notice groups follow mShowSuggestionHeader, which the show and hide
                    // methods change before posting a rebind of row 1.
                    if (mShowSuggestionHeader) {
                        holder.noticeGroup1.visibility = View.VISIBLE
                        holder.noticeGroup2.visibility = View.VISIBLE
                    } else {
                        holder.noticeGroup1.visibility = View.GONE
                        holder.noticeGroup2.visibility = View.GONE
                    }
                }
            }
            is CommonPositionHolder -> {
                // Subtracting the two fixed rows maps the adapter position to a jobs index, so
                // position 2 shows jobs[0].
                holder.onBindViewHolder(position - 2)
                // The listener is reassigned on every bind, so one set after a row was created
                // reaches that row once it is bound again.
                holder.listener = listener
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_FILTER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.view_filter_header, parent, false)
                FilterHolder(context, view)
            }
            ITEM_TYPE_NORMAL -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_job_list, parent, false)
                CommonPositionHolder(context, view).apply {
                    setDataList(jobs)
                    // Until setOnItemClickListener is called the rows drop their clicks.
                    listener = this@HomePageAdapter.listener
                }
            }
            ITEM_TYPE_HEADER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_homepage_header, parent, false)
                // The created header holder is also kept in mHeaderHolder.
                mHeaderHolder = HeaderHolder(view)
                mHeaderHolder as HeaderHolder
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_job_list, parent, false)
                CommonPositionHolder(context, view).apply {
                    setDataList(jobs)
                }
            }
        }
    }


    /**
     * The notice is hidden first, then the filter popup is dismissed, and only after that does the
     * registered listener get the holder.
     */
    private fun onFilterConditionClickAction(holder: FilterHolder, position: Int) {
        hideSuggestionHeader()

        DialogUtil.INSTANCE.dismissFilterConditionPop()
        filterConditionClickListener?.onItemHolderClick(holder, position)
    }

    /**
     * This always posts a rebind of row 1, even when the notice is already hidden.
     */
    fun hideSuggestionHeader() {
        mShowSuggestionHeader = false
        // The rebind is posted on a Handler created on the calling thread, so it runs in a later
        // message rather than inside the current call, which may happen during a bind or click.
        Handler().post { notifyItemChanged(1) }
    }

    /**
     * Finds the header's menu grid, suggestion strip and suggestion title once, when the holder is
     * created.
     */
    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var menuList: RecyclerView = itemView.findViewById(R.id.fragment_home_menu_list)
        var suggestionList: RecyclerView = itemView.findViewById(R.id.item_homepage_suggestion_list)
        var suggestionTitle: AppCompatTextView = itemView.findViewById(R.id.item_homepage_suggestionTitle_tv)
    }

    /**
     * A rebind is posted only when the flag actually changes from false to true, so repeated calls
     * do nothing more.
     */
    fun showSuggestionHeader() {
        if (!mShowSuggestionHeader) {
            mShowSuggestionHeader = true
            Handler().post { notifyItemChanged(1) }
        }

    }

    /**
     * These listeners are read when row 0 is bound, so they reach the header's child adapters only
     * if set before that bind or followed by a rebind of row 0.
     */
    fun initMenuRecyclerView(menuClickListener: ItemClickListener, suggestionClickListener: ItemClickListener) {
        this.menuClickListener = menuClickListener
        this.suggestionClickListener = suggestionClickListener
    }

    /**
     * The list is copied into mMenuList, so later changes to the caller's list do not reach the
     * grid.
     */
    fun setMenus(list: ArrayList<HomePageMenuItemInfo>) {
        mMenuList.clear()
        mMenuList.addAll(list)
        notifyItemChanged(0)
    }

    /**
     * Mirrors the filter tap path, but closes the sort type popup instead of the filter popup.
     */
    private fun onSortTypeClickAction(holder: FilterHolder, position: Int) {
        hideSuggestionHeader()

        DialogUtil.INSTANCE.dismissSortTypePop()
        sortTypeClickListener?.onItemHolderClick(holder, position)
    }

    /**
     * Holds the sort and filter label, icon pairs and the two suggestion notice groups of row 1.
     */
    class FilterHolder(var context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sortFilterGroupView: View = itemView.findViewById(R.id.filterHeader)
        var sortTypeTv: AppCompatTextView = itemView.findViewById(R.id.filter_header_sortType_tv)
        var sortTypeIcon: AppCompatImageView = itemView.findViewById(R.id.filter_header_sortType_icon)
        var filterTv: AppCompatTextView = itemView.findViewById(R.id.filter_header_sortFilter_tv)
        var filterIcon: AppCompatImageView = itemView.findViewById(R.id.filter_header_sortFilter_icon)

        var noticeGroup1: RelativeLayout = itemView.findViewById(R.id.position_suggestion_header_notice_group)
        var noticeGroup2: RelativeLayout = itemView.findViewById(R.id.position_suggestion_header_notice2_group)

        /**
         * Hiding sets GONE and also shrinks the layout params to 0 by 0 so the row takes no space.
         * Showing restores full width and content height.
         */
        fun setVisibility(shown: Boolean) {
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            if (shown) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.visibility = View.VISIBLE
            } else {
                itemView.visibility = View.GONE
                lp.height = 0
                lp.width = 0
            }
            // The modified params are assigned back so the view picks up the new size.
            itemView.layoutParams = lp
        }
    }

    fun setOnFilterConditionClickListener(listener: ItemHolderClickListener) {
        this.filterConditionClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    fun setOnSortTypeClickListener(listener: ItemHolderClickListener) {
        this.sortTypeClickListener = listener
    }

    fun setOnSortTypeSelectListener(listener: ItemClickListener) {
        this.sortTypeSelectListener = listener
    }

    fun setFilterConditionInfo(info: FilterConditionInfo?) {
        this.mFilterConditionInfo = info
    }

    /**
     * This does not rebind anything, so the new name appears only at the next bind of row 1, for
     * example after setSelectedFilterCondition.
     */
    fun setSelectedSortType(selected: FilterConditionInfo.TagInfo?) {
        this.mSelectedSortType = selected
    }

    /**
     * Setting a non-null value here is what makes the filter bar visible, through the posted
     * rebind of row 1.
     */
    fun setSelectedFilterCondition(selected: FilterConditionInfo?) {
        this.mSelectedFilterCondition = selected
        Handler().post { notifyItemChanged(1) }
    }


}
