package com.lx.bluecollar.adapter

import com.lx.bluecollar.bean.job.JobDetailInfo
import com.lx.bluecollar.page.BaseActivity

/** The jobs recommended when a search finds none: job rows, as in the result list. */
class PositionRecommendAdapter(context: BaseActivity, list: ArrayList<JobDetailInfo>) : CommonJobAdapter(context, list)
