/*
 * Drives the job search screen: text typed in the edit box is debounced into suggestion requests,
 * and picking a suggestion, a history tag, a hot tag or the search guide runs a paged job search
 * through PositionSearchPresenter. The presenter answers through the public on* callbacks, which
 * refill the shared lists in place and then decide which panel is visible: history and hot tags,
 * suggestions, the search guide, results or recommendations. Search history lives in Prefs under
 * "searching_history", newest first. initParams must run before initData and initViews, because
 * both use mPresenter and the history list it sets up. The companion object lets the Java listener
 * classes reach the private members.
 */
package com.lx.bluecollar.page.position

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.text.Editable
import android.view.inputmethod.InputMethodManager

import com.channey.utils.Prefs
import com.channey.utils.ShapeUtils
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lx.bluecollar.R
import com.lx.bluecollar.adapter.CommonJobAdapter
import com.lx.bluecollar.adapter.PositionRecommendAdapter
import com.lx.bluecollar.adapter.PositionSearchSummaryRetAdapter
import com.lx.bluecollar.bean.job.JobDetailInfo
import com.lx.bluecollar.bean.position.PositionSearchSummaryRet
import com.lx.bluecollar.decoration.PositionRecommendListHeader
import com.lx.bluecollar.listener.KeyboardListener
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.PositionSearchPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_position_search_summary.*

import java.util.concurrent.TimeUnit

/**
 * Registers itself as the keyboard listener only to track whether the soft keyboard is open, which
 * showSoftInput checks before forcing it up.
 */
class PositionSearchActivity: BaseActivity(), View.OnClickListener , KeyboardListener.KeyBoardChangeListener{

    private lateinit var mPresenter: PositionSearchPresenter
    private lateinit var mKeyboardListener: KeyboardListener
    private lateinit var mPositionSummaryAdapter: PositionSearchSummaryRetAdapter
    /**
     * Wraps mSearchRetAdapter for the pull-to-refresh list, so result changes are announced
     * through this wrapper and not through the inner adapter.
     */
    private lateinit var mAdapter: LRecyclerViewAdapter
    private lateinit var mSearchRetAdapter: CommonJobAdapter
    private lateinit var mPositionRecommendAdapter: PositionRecommendAdapter
    /**
     * The suggestion adapter holds this same list object, so it is only ever changed with clear
     * and addAll, never reassigned.
     */
    private var mSearchSummaryRet: ArrayList<PositionSearchSummaryRet> = ArrayList()
    /**
     * Page of the last search request, starting at 1. onSearchSuccess reads it to decide between
     * replacing and appending results, so it must be set before the request goes out.
     */
    private var mCurrentPage: Int = 1
    private var mHotSearchingList: ArrayList<String> = ArrayList()
    /**
     * Replaced by the Prefs list in initParams; most recent entry first, kept to ten entries by
     * saveSearchKeyWord.
     */
    private var mSearchingHistoryList: ArrayList<String> = ArrayList()
    /**
     * Shared by reference with CommonJobAdapter and, through getResultList, with the item click
     * listener, so it is changed in place only.
     */
    private var mSearchRetList: ArrayList<JobDetailInfo> = ArrayList()
    private var mPositionRecommendsList: ArrayList<JobDetailInfo> = ArrayList()
    /**
     * Updated by onKeyboardChange; false until the first keyboard event arrives.
     */
    private var mIsKeyboardOpen: Boolean = false

    /**
     * 设置输入内容变化以及点击键盘搜索按钮的监听
     */
    @SuppressLint("CheckResult")
    private fun addTextWatcher() {
        // skip(1) drops the value emitted at subscription time, and the 500 ms debounce sends only
        // the text left after typing pauses, so quickly typing "abc" gives one request, not three.
        // debounce moves emissions off the main thread, so observeOn is needed before the map
        // touches the clear button.
        RxTextView.textChanges(activity_position_search_input_btn)
                .skip(1L)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { text ->
                    activity_position_search_inputClear_btn.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                    text.toString()
                }
                .subscribe { keywords ->
                    if (keywords.isEmpty()) {
                        // Empty text hides the guide and the suggestions;
                        // showSearchSummaryRet(false) brings the history and hot tags back.
                        showSearchingGuideViews(false)
                        showSearchSummaryRet(false)
                    } else {
                        // A non-empty text only asks for suggestions; the job search itself starts
                        // from a suggestion, tag or guide click.
                        positionSummarySearch(keywords)
                    }
                }
        // The keyboard's action key is handled by a separate listener class that holds this
        // activity.
        activity_position_search_input_btn.setOnEditorActionListener(PositionSearchEditorListener(this))
    }

    /**
     * Clears the history in memory and in Prefs, then hides its group; the key must match the one
     * read in initParams and written in saveSearchKeyWord.
     */
    private fun clearSearchingHistory() {
        mSearchingHistoryList.clear()
        Prefs.remove(this, "searching_history")
        showSearchingHistoryViews(false)
    }

    /**
     * Swaps the read-only cover for the editable input group and empties the cover text, which is
     * what pull-to-refresh searches for.
     */
    private fun hideSearchInputCover() {
        activity_position_search_input_cover_group.visibility = View.GONE
        activity_position_search_input_group.visibility = View.VISIBLE
        activity_position_search_input_tv.text= ""
    }

    /**
     * 初始化职位推荐列表显示
     */
    private fun initRecommendsRecyclerView() {
        mPositionRecommendAdapter = PositionRecommendAdapter(this, mPositionRecommendsList)
        // The click position indexes mPositionRecommendsList directly, so the adapter must show
        // that list in the same order with nothing before it.
        mPositionRecommendAdapter.setOnItemClickListener { position ->
            gotoPositionDetail(mPositionRecommendsList[position].id)
        }
        activity_position_search_recommend_recyclerView.adapter = mPositionRecommendAdapter
        activity_position_search_recommend_recyclerView.addItemDecoration(PositionRecommendListHeader(this))
        val layoutManager = LinearLayoutManager(this)
        activity_position_search_recommend_recyclerView.layoutManager = layoutManager
    }

    /**
     * 初始化搜索结果列表显示
     */
    private fun initSearchRetRecyclerView() {
        mSearchRetAdapter = CommonJobAdapter(this, mSearchRetList)
        // Item clicks go to a listener class holding this activity, which can reach the rows
        // through getResultList.
        mSearchRetAdapter.setItemClickListener(PositionSearchItemClickListener(this))
        mAdapter = LRecyclerViewAdapter(mSearchRetAdapter)
        activity_position_search_detail_recyclerView.adapter = mAdapter
        val layoutManager = LinearLayoutManager(this)
        activity_position_search_detail_recyclerView.layoutManager = layoutManager
        activity_position_search_detail_recyclerView.setPullRefreshEnabled(true)
        // Pull-to-refresh searches the query shown on the cover, not the edit box, again from page
        // 1.
        activity_position_search_detail_recyclerView.setOnRefreshListener {
            mCurrentPage = 1
            positionSearch(activity_position_search_input_tv.text.toString(), mCurrentPage)
        }
        activity_position_search_detail_recyclerView.setOnLoadMoreListener {
            // The page number goes up before the request. A failure steps it back, so the next
            // load-more asks for the same page again.
            mCurrentPage++
            positionSearch(activity_position_search_input_tv.text.toString(), mCurrentPage)
        }
    }

    private fun initSummarySearchRecyclerView() {
        mPositionSummaryAdapter = PositionSearchSummaryRetAdapter(this, mSearchSummaryRet)
        // A suggestion's name becomes the query: it goes onto the cover and a first-page search
        // starts, which also records it in the history.
        mPositionSummaryAdapter.setOnItemClickListener { position ->
            val keywords = mSearchSummaryRet[position].name
            showSearchInputCover(keywords)
            refreshSearchRetList(keywords)
        }
        activity_position_search_summary_recyclerView.adapter = mPositionSummaryAdapter
        val layoutManager = LinearLayoutManager(this)
        activity_position_search_summary_recyclerView.layoutManager = layoutManager
    }

    override fun setPageId(): String? = "search-summary"

    override fun initLayout() = R.layout.activity_position_search_summary

    /**
     * Both the cancel button and the back arrow close the screen; clearing through the cover
     * restores the edit box and then empties it.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.activity_position_search_cancel_btn, R.id.activity_position_search_arrow -> finish()
            R.id.activity_position_search_history_clear_btn -> clearSearchingHistory()
            R.id.activity_position_search_inputClear_btn -> inputClean()
            R.id.activity_position_search_inputClear_cover -> {
                hideSearchInputCover()
                inputClean()
            }
            R.id.activity_position_search_input_tv -> {
                // The cover text is read before hideSearchInputCover empties it, so the edit box
                // receives the query the cover showed.
                val inputContent = activity_position_search_input_tv.text
                hideSearchInputCover()
                setSearchInput(inputContent)
            }
        }
    }

    /**
     * Uses mPresenter, so initParams must already have run.
     */
    override fun initData() {
        mPresenter.loadSearchHistory()
    }

    override fun initParams() {
        mPresenter = PositionSearchPresenter(this)
        mKeyboardListener = KeyboardListener(this)
        mKeyboardListener.setKeyBoardChangeListener(this)
        // Loads the saved history list; showSearchingHistoryViews in initViews depends on it being
        // set here.
        mSearchingHistoryList = Prefs.getStringList(this, "searching_history")
    }



    /**
     * The text watcher can be set up before the lists because skip(1) and the debounce keep any
     * callback from firing at once.
     */
    override fun initViews() {

        /*设置搜索输入事件的监听器*/
        addTextWatcher()
        /*配置智能提示结果的布局*/
        initSummarySearchRecyclerView()
        /*配置历史搜索结果显示*/
        showSearchingHistoryViews(true)
        /*配置推荐职位的显示*/
        initRecommendsRecyclerView()
        /*配置搜索结果展示*/
        initSearchRetRecyclerView()

    }

    /**
     * Tapping the cover text moves the shown query into the edit box so it can be edited.
     */
    override fun setListeners() {
        activity_position_search_cancel_btn.setOnClickListener(this)
        activity_position_search_inputClear_btn.setOnClickListener(this)
        activity_position_search_history_clear_btn.setOnClickListener(this)
        /*输入框输入语句预览*/
        activity_position_search_input_tv.setOnClickListener(this)
        activity_position_search_inputClear_cover.setOnClickListener(this)
        activity_position_search_arrow.setOnClickListener(this)
    }

    /**
     * 清空搜索框的输入内容
     */
    private fun inputClean() {
        // Emptying the text also reaches the text watcher, which after the debounce hides the
        // suggestions and guide and shows the history again.
        activity_position_search_input_btn.setText(null)
        activity_position_search_inputClear_btn.visibility = View.GONE
    }


    /**
     * 跳转到指定职位的详情界面
     */
    private fun gotoPositionDetail(positionId: String) {
        // Opens the detail page for the given id, with null as the third argument and
        // "position-search" as the fourth.
        PositionDetailActivity.start2(this, positionId, null, "position-search")
    }

    @SuppressLint("InflateParams")
    private fun refreshSearchingHistory() {

        // Old tags are removed first, so each rebuild shows the list exactly once rather than
        // adding duplicates.
        activity_position_search_searchingHistory_list.removeAllViews()
        for (searchTag in mSearchingHistoryList) {
            val rootView = LayoutInflater.from(this).inflate(R.layout.item_position_search_tag,
                    activity_position_search_searchingHistory_list,
                    false)
            // The cast requires the item layout's root to be an AppCompatTextView; any other root
            // throws ClassCastException.
            val tagView = rootView as AppCompatTextView
            var mSearchTag: String = searchTag
            // Entries longer than 40 characters are cut: a 45-character entry keeps characters 0
            // to 36 and gains "...", 40 characters in all, while an entry of exactly 40 is shown
            // whole.
            if (mSearchTag.length > 40) {

                mSearchTag = mSearchTag.replaceRange(37, mSearchTag.length, "...")
            }
            tagView.text = mSearchTag
            //点击某个历史记录后，直接进行该次查询
            // The query is the stored entry, not the tag text, which may be cut to 37 characters
            // plus "...".
            tagView.setOnClickListener(PositionSearchHistoryTagClickListener(this, Ref.ObjectRef<String>().apply { element = searchTag }))
            /*设置tag view的一些属性*/
            ShapeUtils.applyShape(tagView,
                    resources.getColor(R.color.gray_F7F7F7),
                    null,
                    null,
                    0,
                    0,
                    3F,
                    0F,
                    0F,
                    0F,
                    0F)

            activity_position_search_searchingHistory_list.addView(tagView)
        }
        // Asks for a new layout pass once all tags have been added.
        activity_position_search_searchingHistory_list.requestLayout()
    }

    @SuppressLint("InflateParams")
    private fun refreshHotSearchingList() {
        activity_position_search_hotSearching_list.removeAllViews()

        // An index loop is used because the position decides the styling of the first three tags.
        for (i in 0 until mHotSearchingList.size) {
            val rootView = LayoutInflater.from(this).inflate(R.layout.item_position_search_tag,
                    activity_position_search_hotSearching_list,
                    false)
            val tagView = rootView as AppCompatTextView
            // The click listener gets the full hot term, taken before the display text is
            // shortened.
            tagView.setOnClickListener(PositionSearchHotTagClickListener(this, Ref.ObjectRef<String>().apply { element = mHotSearchingList[i] }))
            var mTag: String = mHotSearchingList[i]
            if (mTag.length > 40) {
                // Same cut as the history tags: anything over 40 characters becomes its first 37
                // plus "...", while clicking the tag searches for the whole hot term.
                mTag = mTag.replaceRange(37, mTag.length, "...")
            }
            tagView.text = mTag
            /*设置热搜榜的前三位的样式*/
            if (i <= 2) {
                ShapeUtils.applyShape(tagView,
                        resources.getColor(R.color.green_E5FBE8),
                        null,
                        null,
                        0,
                        0,
                        3F,
                        0F,
                        0F,
                        0F,
                        0F)
                tagView.setTextColor(resources.getColor(R.color.green_29AC3E))
            } else {
                ShapeUtils.applyShape(tagView,
                        resources.getColor(R.color.gray_F7F7F7),
                        null,
                        null,
                        0,
                        0,
                        3F,
                        0F,
                        0F,
                        0F,
                        0F)
                tagView.setTextColor(resources.getColor(R.color.black_666666))
            }
            activity_position_search_hotSearching_list.addView(tagView)
        }
        activity_position_search_hotSearching_list.requestLayout()
    }

    /**
     * 根据输入的字符串，从第一页开始搜索职位
     */
    private fun refreshSearchRetList(keywords: String) {
        // The page is reset before the request, so onSearchSuccess sees page 1 and replaces the
        // old results instead of appending.
        mCurrentPage = 1
        positionSearch(keywords, mCurrentPage)
    }

    /**
     * 显示搜索框的覆盖层，并展示当前的搜索内容
     */
    private fun showSearchInputCover(inputContent: String) {

        // INVISIBLE rather than GONE keeps the input group's space in the layout while the cover
        // shows the query.
        activity_position_search_input_cover_group.visibility = View.VISIBLE
        activity_position_search_input_group.visibility = View.INVISIBLE
        activity_position_search_input_tv.text = inputContent
    }

    /**
     * 刷新推荐职位列表
     */
    private fun refreshPositionRecommendList() {
        // Announces the refilled list before showing the recommendation panel.
        mPositionRecommendAdapter.notifyDataSetChanged()
        showRecommendInfo(true)
    }

    private fun refreshRetList() {

        // The list is empty only when a first page came back with no jobs, because later pages
        // append; then recommendations are requested and shown in place of results.
        if (mSearchRetList.size <= 0) {
            getRecommends()
        } else {
            showSearchingRet(true)
            loadingComplete()
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun getRecommends() {
        mPresenter.loadRecommendJobs()
    }

    /**
     * 通知搜索结果列表本次刷新或加载已完成
     */
    private fun loadingComplete() {
        // Stops the list's refresh or load-more state, passing the same 20 that onSearchSuccess
        // uses as the full-page size.
        activity_position_search_detail_recyclerView.refreshComplete(20)

    }

    /**
     * Shows the suggestion list and hides the other lists and the tag groups; hiding it brings the
     * history and hot tags back, each only when its list is non-empty.
     */
    private fun showSearchSummaryRet(show: Boolean) {

        if (show) {
            activity_position_search_recyclerView_group.visibility = View.VISIBLE
            activity_position_search_recommend_recyclerView.visibility = View.GONE
            activity_position_search_summary_recyclerView.visibility = View.VISIBLE
            activity_position_search_detail_recyclerView.visibility = View.GONE
            showSearchingHistoryViews(false)
            showHotSearchingViews(false)
        } else {
            activity_position_search_recyclerView_group.visibility = View.GONE
            activity_position_search_summary_recyclerView.visibility = View.GONE
            showSearchingHistoryViews(true)
            showHotSearchingViews(true)
        }

    }

    /**
     * The flag is a Boolean despite its name; the group appears only when it is true and the
     * history has entries, and it is rebuilt every time it is shown.
     */
    private fun showSearchingHistoryViews(searchingStr: Boolean) {
        if (searchingStr && !mSearchingHistoryList.isEmpty()) {
            activity_position_search_searchingHistory_group.visibility = View.VISIBLE
            refreshSearchingHistory()
        } else {
            activity_position_search_searchingHistory_group.visibility = View.GONE
        }
    }

    /**
     * Shown when suggestions come back empty: the guide reads "搜索" followed by the current edit
     * text in quotes, and its click listener is handed the Editable returned by the edit box.
     */
    private fun showSearchingGuideViews(show: Boolean) {

        if (show) {
            showHotSearchingViews(false)
            showSearchingHistoryViews(false)
            activity_position_search_search_guide_group.visibility = View.VISIBLE
            activity_position_search_recyclerView_group.visibility = View.GONE
            val keywords = activity_position_search_input_btn.text
            activity_position_search_guide.text = "搜索\"$keywords\""
            activity_position_search_guide.setOnClickListener(PositionSearchInputClickListener(this, Ref.ObjectRef<Editable>().apply { element = keywords }))
        } else {
            activity_position_search_search_guide_group.visibility = View.GONE
        }
    }

    /**
     * 展示推荐职位列表
     */
    private fun showRecommendInfo(show: Boolean) {

        // Like the other panels, showing recommendations hides the suggestion and result lists and
        // the tag groups inside the shared list group.
        if (show) {
            activity_position_search_recyclerView_group.visibility = View.VISIBLE
            activity_position_search_recommend_recyclerView.visibility = View.VISIBLE
            activity_position_search_summary_recyclerView.visibility = View.GONE
            activity_position_search_detail_recyclerView.visibility = View.GONE
            showSearchingHistoryViews(false)
            showHotSearchingViews(false)
        } else {
            activity_position_search_recyclerView_group.visibility = View.GONE
            activity_position_search_recommend_recyclerView.visibility = View.GONE
            showSearchingHistoryViews(true)
            showHotSearchingViews(true)
        }
    }

    /**
     * 展示搜索-结果列表
     */
    private fun showSearchingRet(show: Boolean) {

        // Showing results hides the recommendation and suggestion lists; hiding them brings the
        // history and hot tags back.
        if (show) {
            activity_position_search_recyclerView_group.visibility = View.VISIBLE
            activity_position_search_recommend_recyclerView.visibility = View.GONE
            activity_position_search_summary_recyclerView.visibility = View.GONE
            activity_position_search_detail_recyclerView.visibility = View.VISIBLE
            showSearchingHistoryViews(false)
            showHotSearchingViews(false)
        } else {
            activity_position_search_recyclerView_group.visibility = View.GONE
            activity_position_search_detail_recyclerView.visibility = View.GONE
            showSearchingHistoryViews(true)
            showHotSearchingViews(true)
        }
    }

    /**
     * The hot tags are rebuilt each time the group is shown, and only when there are hot terms.
     */
    private fun showHotSearchingViews(show: Boolean) {
        if (show && !mHotSearchingList.isEmpty()) {
            activity_position_search_hotSearching_group.visibility = View.VISIBLE
            refreshHotSearchingList()
        } else {
            activity_position_search_hotSearching_group.visibility = View.GONE
        }
    }

    /**
     * Only the open or closed state is kept; the height is not used.
     */
    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        mIsKeyboardOpen = isShow
    }


    /**
     * A repeated keyword moves to the front instead of being listed twice: history [a, b, c]
     * searched with "b" becomes [b, a, c]; adding an eleventh entry drops the last, oldest one.
     */
    private fun saveSearchKeyWord(keywords: String) {

        if (mSearchingHistoryList.contains(keywords)) {
            mSearchingHistoryList.remove(keywords)
        }
        mSearchingHistoryList.add(0, keywords)
        if (mSearchingHistoryList.size > 10) {
            mSearchingHistoryList.removeAt(mSearchingHistoryList.size - 1)
        }
        // The list is saved and the tags rebuilt on every search, including pull-to-refresh and
        // load-more pages.
        Prefs.putStringList(this, "searching_history", mSearchingHistoryList)
        //更新显示
        refreshSearchingHistory()
    }


    /**
     * 设置搜索框的内容
     */
    private fun setSearchInput(searchInputStr: CharSequence) {

        // Setting the text also reaches the text watcher, so after the debounce a suggestion
        // request runs for this text.
        activity_position_search_input_btn.setText(searchInputStr)
        activity_position_search_input_btn.isEnabled = true
        activity_position_search_input_btn.requestFocus()
        // Puts the cursor after the last character of the inserted text.
        activity_position_search_input_btn.setSelection(searchInputStr.length)
        showSoftInput(activity_position_search_input_btn)
    }


    private fun showSoftInput(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is forced up only when onKeyboardChange has not reported it open.
        if (!mIsKeyboardOpen) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }

    fun onHotSearchingGetSuccess(searchingList: ArrayList<String>) {
        // New hot terms are appended to whatever the list already holds, then the tag group is
        // shown and rebuilt.
        mHotSearchingList.addAll(searchingList)
        showHotSearchingViews(true)
    }

    fun onSummarySearchSuccess(retList: ArrayList<PositionSearchSummaryRet>) {
        // Each answer replaces the suggestions of the text typed before.
        mSearchSummaryRet.clear()
        mSearchSummaryRet.addAll(retList)
        refreshSummaryList()
    }

    /**
     * With no suggestions the guide offers to search the typed text directly; otherwise the
     * suggestion list is refreshed and shown.
     */
    private fun refreshSummaryList() {

        if (mSearchSummaryRet.isEmpty()) {
            /*展示“搜索：输入的内容”*/
            showSearchingGuideViews(true)
        } else {
            showSearchingGuideViews(false)
            mPositionSummaryAdapter.notifyDataSetChanged()
            showSearchSummaryRet(true)
        }
    }

    /**
     * 搜索关键字
     */
    private fun positionSearch(keywords: String, currentPage: Int) {
        // Every job search records its keyword first, so paging through results keeps it at the
        // front of the history.
        saveSearchKeyWord(keywords)
        mPresenter.searchJobs(keywords, currentPage)
    }

    /**
     * 根据输入内容获取智能提示结果
     */
    private fun positionSummarySearch(keywords: String) {
        mPresenter.searchSummary(keywords)
    }

    /**
     * 当获得热搜榜请求失败的时候调用
     */
    fun onHotSearchingGetFailure(msg: String) {
        showToast(msg)
    }

    /**
     * Existing results stay on screen; the toast reports the error and loadingComplete ends the
     * list's loading state.
     */
    fun onSearchFailure(msg: String) {
        showToast(msg)
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
        loadingComplete()
    }

    fun onSearchSuccess(searchRetList: ArrayList<JobDetailInfo>) {
        // Load-more stays on only after a full page: 20 items allow another page, while 13 mean
        // this was the last.
        activity_position_search_detail_recyclerView.setLoadMoreEnabled(searchRetList.size >= 20)
        // Page 1 replaces the results, and any later page appends to them.
        if (mCurrentPage == 1) {
            mSearchRetList.clear()
        }
        mSearchRetList.addAll(searchRetList)
        refreshRetList()
    }

    /**
     * Recommendations are replaced, not appended, then shown as their own panel.
     */
    fun onRecommendsGetSuccess(recommendJobList: ArrayList<JobDetailInfo>) {
        mPositionRecommendsList.clear()
        mPositionRecommendsList.addAll(recommendJobList)
        refreshPositionRecommendList()
    }

    fun onRecommendsGetFailure(msg: String) {
        showToast(msg)
    }

    /**
     * After a failed suggestion request the suggestions are hidden, which brings the history and
     * hot tags back.
     */
    fun onSummarySearchFailure(msg: String) {
        showToast(msg)
        loadingComplete()
        showSearchSummaryRet(false)
    }

    /**
     * Static entry points that take the activity as an argument and call its private members; the
     * list getters return the live lists, not copies made here.
     */
    companion object {
        // accessors for the screen's Java handlers
        @JvmStatic
        fun setHistoryShown(activity: PositionSearchActivity, show: Boolean) = activity.showSearchingHistoryViews(show)

        @JvmStatic
        fun setHotTagsShown(activity: PositionSearchActivity, show: Boolean) = activity.showHotSearchingViews(show)

        @JvmStatic
        fun setSummaryShown(activity: PositionSearchActivity, show: Boolean) = activity.showSearchSummaryRet(show)

        @JvmStatic
        fun saveSearchHistory(activity: PositionSearchActivity, keywords: String) = activity.saveSearchKeyWord(keywords)

        /** Shows the query on the input cover and searches its first page. */
        @JvmStatic
        fun startSearch(activity: PositionSearchActivity, keywords: String) {
            activity.showSearchInputCover(keywords)
            activity.refreshSearchRetList(keywords)
        }

        @JvmStatic
        fun openPositionDetail(activity: PositionSearchActivity, positionId: String) = activity.gotoPositionDetail(positionId)

        @JvmStatic
        fun getResultList(activity: PositionSearchActivity) = activity.mSearchRetList

        /**
         * Returns the same history list, typed only as List<*>.
         */
        @JvmStatic
        fun getHistoryList(activity: PositionSearchActivity): List<*> = activity.mSearchingHistoryList

        @JvmStatic
        fun getSearchSummaryRet(activity: PositionSearchActivity) = activity.mSearchSummaryRet

        @JvmStatic
        fun getPage(activity: PositionSearchActivity) = activity.mCurrentPage

        /**
         * Changes the page that the next onSearchSuccess and onSearchFailure act on.
         */
        @JvmStatic
        fun setPage(activity: PositionSearchActivity, page: Int) {
            activity.mCurrentPage = page
        }

        @JvmStatic
        fun searchPositions(activity: PositionSearchActivity, keywords: String, page: Int) = activity.positionSearch(keywords, page)

        @JvmStatic
        fun searchSummary(activity: PositionSearchActivity, keywords: String) = activity.positionSummarySearch(keywords)

        @JvmStatic
        fun setRecommendShown(activity: PositionSearchActivity, show: Boolean) = activity.showRecommendInfo(show)

        @JvmStatic
        fun setResultsShown(activity: PositionSearchActivity, show: Boolean) = activity.showSearchingRet(show)

        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, PositionSearchActivity::class.java)
            context.startActivity(starter)
        }
    }
}
