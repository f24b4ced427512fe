/*
 * Tag adapter for one group of filter chips in a TagFlowLayout. getView inflates each chip with a
 * grey rounded outline and grey text, and the flow layout then calls onSelected or unSelected as
 * the user taps, which swaps only the colours. All three methods read the same line_height_1dp and
 * dp_3 dimensions, so the outline width and corner size stay the same in both states.
 */
package com.lx.bluecollar.util

import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import com.channey.utils.ShapeUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.position.FilterConditionInfo
import com.lx.bluecollar.page.BaseActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

/**
 * Tag text comes from tagInfos by position, not from datas, so tagInfos must have at least as many
 * items as datas.
 */
class FilterConditionFlowTagAdapter(val activity: BaseActivity, val layout: TagFlowLayout, val tagInfos: ArrayList<FilterConditionInfo.TagInfo>, val callback: Ref.ObjectRef<ArrayList<String>>, datas: List<String>?) : TagAdapter<String>(datas) {
    /**
     * Restores the look of a tag the user deselected; the view is the one getView returned, so the
     * cast to AppCompatTextView holds.
     */
    override fun unSelected(position: Int, view: View) {
        // The stroke width is a dimension in pixels truncated to Int, so a value such as 1.5 draws
        // as 1.
        val height = activity.resources.getDimension(R.dimen.line_height_1dp)
        // getDimension returns pixels already scaled by density, and the radius stays a float,
        // e.g. a 3 dp dimension at density 2 is 6.0 px.
        val radius = activity.resources.getDimension(R.dimen.dp_3)
        // The unselected look is a grey stroke with grey text and must match the one set in
        // getView.
        ShapeUtils.setShapeBackground(view, strokeWidth = height.toInt(), strokeColor = activity.resources.getColor(R.color.black_D0D0D0),
                cornerRadius = radius)
        (view as AppCompatTextView).setTextColor(activity.resources.getColor(R.color.black_666666))
    }

    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        // Inflating against layout without attaching lets the flow layout add the view itself.
        val textView = LayoutInflater.from(activity).inflate(R.layout.item_filter_condition, layout, false) as AppCompatTextView
        val height = activity.resources.getDimension(R.dimen.line_height_1dp)
        val radius = activity.resources.getDimension(R.dimen.dp_3)
        ShapeUtils.setShapeBackground(textView, strokeWidth = height.toInt(), strokeColor = activity.resources.getColor(R.color.black_D0D0D0),
                cornerRadius = radius)
        textView.text = tagInfos[position].name
        return textView
    }

    /**
     * Selected tags use green for both the stroke and the text.
     */
    override fun onSelected(position: Int, view: View) {
        // Only the colours differ from the unselected look; width and radius come from the same
        // dimensions, so a chip doesn't resize when selected.
        val height = activity.resources.getDimension(R.dimen.line_height_1dp)
        val radius = activity.resources.getDimension(R.dimen.dp_3)
        ShapeUtils.setShapeBackground(view, strokeWidth = height.toInt(), strokeColor = activity.resources.getColor(R.color.green_29AC3E),
                cornerRadius = radius)
        (view as AppCompatTextView).setTextColor(activity.resources.getColor(R.color.green_29AC3E))
    }


}
