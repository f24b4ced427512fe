/*
 * Shows a paged list of jobs for the type passed in the launching intent, with pull-to-refresh and
 * load-more. The refresh listener resets page to 1 and the load-more listener advances it, then
 * each asks the presenter for that page. appendJobs merges a loaded page into jobs, and showError
 * handles a failed load. Both end in finishLoading, and jobs is the same list the adapter shows.
 * presenter and jobType are set in initData and used by those listeners, so initData must run
 * before any refresh.
 */
package com.lx.bluecollar.activity.job

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.lx.bluecollar.R
import com.lx.bluecollar.activity.BaseActivity
import com.lx.bluecollar.adapter.CommonJobAdapter
import com.lx.bluecollar.bean.job.JobDetailInfo
import com.lx.bluecollar.listener.BankCardPickerListener
import com.lx.bluecollar.mvp.presenter.JobListPresenter
import com.lx.bluecollar.util.Analytics
import kotlinx.android.synthetic.main.activity_job_list.*

class JobListActivity : BaseActivity(), BankCardPickerListener {

    private val title = "\u5c97\u4f4d\u5217\u8868"
    private lateinit var adapter: CommonJobAdapter
    private lateinit var wrappedAdapter: LRecyclerViewAdapter
    private lateinit var presenter: JobListPresenter
    private var jobs = ArrayList<JobDetailInfo>()
    private var page = 1
    private var jobType = "index"

    override fun getLayoutId(): Int {
        return R.layout.activity_job_list
    }

    override fun initData() {
        presenter = JobListPresenter(this)
        // Replaces the "index" default with the type that start puts into the intent.
        jobType = intent.getStringExtra("job_type")
    }

    override fun initView() {

        var c1 = title
        // Any other type, including "index", keeps the default title.
        when(jobType){
            "incentive"->c1 = getString(R.string.menu_home_1)
            "shipping"->c1 = getString(R.string.menu_home_2)
            "nonlocal"->c1 = getString(R.string.menu_home_3)
            else->{}
        }
        setToolbarTitle(c1)
        initRecyclerView()
    }

    override fun loadData() {
        activity_jobList_recyclerView.refresh()
        // jobType is passed along with the page name, so each list type gets its own page key.
        presenter.reportPageView(this, Analytics.PageKeys.getKey("job-list",jobType))
    }

    fun initRecyclerView(){
        adapter = CommonJobAdapter(this, jobs)
        // Item taps come back to onItemClick below.
        adapter!!.setItemClickListener(this)
        // The wrapper adds the refresh header and load-more footer around the plain adapter, so
        // changes must be announced on wrappedAdapter, not adapter.
        wrappedAdapter = LRecyclerViewAdapter(adapter!!)
        activity_jobList_recyclerView.setAdapter(wrappedAdapter)

        val layoutManager = LinearLayoutManager(this)
        activity_jobList_recyclerView.setLayoutManager(layoutManager)
        activity_jobList_recyclerView.setPullRefreshEnabled(true)
        activity_jobList_recyclerView.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // A refresh always restarts from the first page, so appendJobs sees page 1 and
                // clears the old items.
                page = 1
                presenter.loadJobs(page,jobType)
            }
        })
        activity_jobList_recyclerView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Advanced before the request; showError rolls the page counter back if the load
                // fails.
                page++
                presenter.loadJobs(page,jobType)
            }
        })
    }

    fun refreshList(){
        if(jobs.size == 0)showEmpty(true)
        else showEmpty(false)
        finishLoading()
        wrappedAdapter.notifyDataSetChanged()
    }

    fun appendJobs(list:ArrayList<JobDetailInfo>){
        // a full page of 20 means more may follow
        activity_jobList_recyclerView.setLoadMoreEnabled(list.size >= 20)
        // Page 1 replaces the list and later pages append. For example, 20 jobs from a refresh
        // followed by 7 from load-more leave 27 items at page 2.
        if(page == 1)jobs.clear()
        jobs.addAll(list)
        refreshList()
    }

    fun showError(msg:String){
        // Only a failed load-more undoes its increment. A failed refresh stays at page 1 and keeps
        // the items already shown.
        if(page > 1)page--
        showToast(msg)
        finishLoading()
    }

    override fun onItemClick(view: View, position: Int) {
        // position indexes jobs directly, which works because the adapter was built on this same
        // list.
        JobDetailActivity.start(this,jobs[position].id,"job-list")
    }

    fun showEmpty(show:Boolean){
        if(show){
            empty_view.visibility = View.VISIBLE
            showEmptyNotice(R.mipmap.ic_empty_nojob,R.string.empty_notice_title_job_list,R.string.empty_notice_content_job_list)
            activity_jobList_recyclerView.visibility = View.GONE
        }else{
            empty_view.visibility = View.GONE
            activity_jobList_recyclerView.visibility = View.VISIBLE
        }
    }

    fun finishLoading(){
        // Stops whichever indicator is running and hides the first-load spinner, on success and on
        // failure alike. 20 is the same figure as the full-page check.
        activity_jobList_recyclerView.refreshComplete(20)
        activity_loading.visibility = View.GONE
    }

    // The type given here drives the title, the page key and every load request.
    companion object JobListLauncher{
        fun start(context: Context,type: String){
            var intent = Intent(context,JobListActivity::class.java)
            intent.putExtra("job_type",type)
            context.startActivity(intent)
        }
    }
}
