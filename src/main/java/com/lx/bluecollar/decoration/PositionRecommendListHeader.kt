/*
 * Draws a "suggested for you" banner over the adapter item at layout position 2, but only while
 * the list's first visible item is position 0. getItemOffsets reserves a gap above that item.
 * onDrawOver then paints the title, two side icons, a yellow notice strip, its text and a warning
 * icon into that gap, after the children are drawn. Both methods repeat the same position test, so
 * the gap and the drawing appear and disappear together. The RecyclerView must use a
 * LinearLayoutManager, because findFirstVisibleItemPosition casts to it.
 */
package com.lx.bluecollar.decoration

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.lx.bluecollar.R
import com.lx.bluecollar.util.DensityUtil

class PositionRecommendListHeader(var context: Context) : RecyclerView.ItemDecoration() {
    private val TAG = "RecommendListHeader"

    private var mPaint: Paint = Paint()
    /**
     * The notice strip's height in pixels, taken from 44dp when the decoration is built. It sizes
     * both the reserved gap and the strip painted in it.
     */
    private var mHeaderHeight = DensityUtil.dp2px(context, 44)

    /**
     * The layout position that gets the banner. Changing it moves the offset and the drawing
     * together.
     */
    private val EXECUTED_POSITION = 2

    init {
        mPaint.isAntiAlias = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildLayoutPosition(view) == EXECUTED_POSITION && findFirstVisibleItemPosition(parent) == 0) {
            // Gap = strip height + 8dp + one 14sp text height. Example at density 3, assuming
            // sp_14 resolves to 42px: 132 + 24 + 42 = 198px.
            outRect.top = (mHeaderHeight.toFloat() + dip2Px(8) + context.resources.getDimension(R.dimen.sp_14)).toInt()
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        // Only attached children are checked, so nothing is drawn while item 2 is not laid out.
        for (i in 0..childCount - 1) {
            // 在该子 View 上方绘制推荐标题、左右图标以及提示栏
            if (parent.getChildLayoutPosition(parent.getChildAt(i)) == EXECUTED_POSITION && findFirstVisibleItemPosition(parent) == 0) {
                val view = parent.getChildAt(i)
                val left = view.paddingLeft.toFloat()
                // The title's baseline is placed on the child's top edge, and every other element
                // is positioned upward from that point, inside the reserved gap.
                val top = view.top.toFloat()
                val right = (parent.width - view.paddingRight).toFloat()
                val textSize = context.resources.getDimension(R.dimen.sp_14)

                mPaint.color = context.resources.getColor(R.color.green_29AC3E)
                mPaint.textSize = textSize
                mPaint.textAlign = Paint.Align.CENTER

                val swX = (view.width / 2).toFloat()
                val swY = top
                val str = context.getString(R.string.suggestion_for_u)
                val textWidth = mPaint.measureText(str)
                c.drawText(str, swX, swY, mPaint)

                // reset clears colour, size and alignment, so each later element sets only what it
                // needs.
                mPaint.reset()
                val leftBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap
                        .ic_suggest_for_u_left)
                // The left icon's right edge sits 15dp left of the title's left edge. Example:
                // centre 540, text width 200, 15dp = 45px, icon 40px wide: 540 - 100 - 45 - 40 =
                // 355.
                val leftSuggestLeft = swX - textWidth / 2 - dip2Px(15) - leftBitmap.width
                // The icon's vertical centre sits 6dp above the title baseline.
                val leftSuggestTop = swY - dip2Px(6) - leftBitmap.height / 2
                c.drawBitmap(leftBitmap, leftSuggestLeft, leftSuggestTop, mPaint)

                mPaint.reset()
                val rightBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap
                        .ic_suggest_for_u_right)
                // The right icon starts 15dp past the title's right edge. Its top reuses the left
                // bitmap's height, so both icons line up on the left one.
                val rightSuggestLeft = leftSuggestLeft + leftBitmap.width + dip2Px(15) +
                        textWidth + dip2Px(15)
                val rightSuggestTop = swY - dip2Px(6) - leftBitmap.height / 2
                c.drawBitmap(rightBitmap, rightSuggestLeft, rightSuggestTop, mPaint)

                mPaint.reset()
                mPaint.color = context.resources.getColor(R.color.yellow_FFF6E3)
                mPaint.style = Paint.Style.FILL

                // The strip ends 14dp above the icons' top and extends mHeaderHeight upward,
                // spanning the child's width inside its padding.
                val rectBottom = leftSuggestTop - dip2Px(14)
                val rectTop = leftSuggestTop - dip2Px(14) - mHeaderHeight
                c.drawRect(left, rectTop, right, rectBottom, mPaint)

                mPaint.reset()
                mPaint.color = context.resources.getColor(R.color.black_666666)
                mPaint.textSize = textSize
                mPaint.textAlign = Paint.Align.CENTER

                val x = (view.width / 2).toFloat()
                // Baseline = strip top + text size + half the spare height. Example: 132px strip,
                // 42px text: rectTop + 42 + 45 = rectTop + 87.
                val y = rectTop + textSize + (mHeaderHeight.toFloat() - textSize) / 2
                val str1 = context.getString(R.string.position_suggestion_header_notice)
                val textWidth1 = mPaint.measureText(str1)
                c.drawText(str1, x, y, mPaint)

                mPaint.reset()
                val bmRightSuggest1 = BitmapFactory.decodeResource(context.resources, R.mipmap
                        .ic_warning_gray)
                // The warning icon sits 30dp left of the centred notice text's left edge, shifted
                // right by the child's left padding. Its top is 10dp below the strip top.
                val warningLeft = left + ((view.width / 2).toFloat() - textWidth1 / 2 - dip2Px(10) - dip2Px(20))
                val warningTop = rectTop + dip2Px(10)
                c.drawBitmap(bmRightSuggest1, warningLeft, warningTop, mPaint)
            }
        }
    }

    private fun findFirstVisibleItemPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        // Throws if the layout manager is missing or is not a LinearLayoutManager.
        return (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    /**
     * Converts dp to pixels as a Float, through DensityUtil with the stored context.
     */
    private fun dip2Px(dp: Int): Float {
        return DensityUtil.dp2px(context, dp)
    }

}
