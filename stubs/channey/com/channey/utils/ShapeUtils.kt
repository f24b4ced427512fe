// Stand-in for the channey helper library's ShapeUtils: sets a GradientDrawable rectangle as a
// view's background (solid colour or gradient, stroke, one radius for all corners or one per
// corner). Written in Kotlin because the app's Kotlin code calls it with named and default
// arguments; the app's Java code calls the compiled default-argument form
// (setShape$default(ShapeUtils.INSTANCE, view, ..., mask, null)), provided below as plain methods.
package com.channey.utils

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View

object ShapeUtils {

    fun setShape(view: View, solidColor: Int = 0, colors: IntArray? = null,
                 orientation: GradientDrawable.Orientation? = null, strokeWidth: Int = 0, strokeColor: Int = 0,
                 radius: Float = 0f, radiusTopLeft: Float = 0f, radiusTopRight: Float = 0f,
                 radiusBottomLeft: Float = 0f, radiusBottomRight: Float = 0f) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        if (colors != null && colors.size >= 2) {
            shape.orientation = orientation ?: GradientDrawable.Orientation.LEFT_RIGHT
            shape.colors = colors
        } else {
            shape.setColor(colors?.firstOrNull() ?: solidColor)
        }
        if (strokeColor != 0) {
            // no width given: a hairline of 1dp
            val width = if (strokeWidth > 0) strokeWidth else TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, view.resources.displayMetrics).toInt().coerceAtLeast(1)
            shape.setStroke(width, strokeColor)
        }
        if (radiusTopLeft > 0f || radiusTopRight > 0f || radiusBottomLeft > 0f || radiusBottomRight > 0f) {
            shape.cornerRadii = floatArrayOf(radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft)
        } else {
            shape.cornerRadius = radius
        }
        view.background = shape
    }

    fun applyShape(view: View, solidColor: Int = 0, colors: IntArray? = null,
                   orientation: GradientDrawable.Orientation? = null, strokeWidth: Int = 0, strokeColor: Int = 0,
                   cornerRadius: Float = 0f, radiusTopLeft: Float = 0f, radiusTopRight: Float = 0f,
                   radiusBottomLeft: Float = 0f, radiusBottomRight: Float = 0f) =
            setShape(view, solidColor, colors, orientation, strokeWidth, strokeColor, cornerRadius,
                    radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight)

    fun setShapeBackground(view: View, solidColor: Int = 0, colors: IntArray? = null,
                           orientation: GradientDrawable.Orientation? = null, strokeWidth: Int = 0,
                           strokeColor: Int = 0, cornerRadius: Float = 0f, radiusTopLeft: Float = 0f,
                           radiusTopRight: Float = 0f, radiusBottomLeft: Float = 0f, radiusBottomRight: Float = 0f) =
            setShape(view, solidColor, colors, orientation, strokeWidth, strokeColor, cornerRadius,
                    radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight)

    // The default-argument forms for Java: bit i of mask set = argument i (view is 0) takes its
    // default. colors/orientation are typed Any? here so these do not clash with the synthetic
    // methods Kotlin itself generates for the functions above.
    @JvmStatic
    @JvmName("setShape\$default")
    @Suppress("UNUSED_PARAMETER")
    fun setShapeMasked(owner: ShapeUtils?, view: View, solidColor: Int, colors: Any?, orientation: Any?,
                       strokeWidth: Int, strokeColor: Int, radius: Float, radiusTopLeft: Float, radiusTopRight: Float,
                       radiusBottomLeft: Float, radiusBottomRight: Float, mask: Int, marker: Any?) {
        fun <T> arg(i: Int, value: T, default: T) = if (mask and (1 shl i) != 0) default else value
        setShape(view, arg(1, solidColor, 0), arg(2, colors as IntArray?, null),
                arg(3, orientation as GradientDrawable.Orientation?, null), arg(4, strokeWidth, 0),
                arg(5, strokeColor, 0), arg(6, radius, 0f), arg(7, radiusTopLeft, 0f), arg(8, radiusTopRight, 0f),
                arg(9, radiusBottomLeft, 0f), arg(10, radiusBottomRight, 0f))
    }

    @JvmStatic
    @JvmName("applyShape\$default")
    fun applyShapeMasked(owner: ShapeUtils?, view: View, solidColor: Int, colors: Any?, orientation: Any?,
                         strokeWidth: Int, strokeColor: Int, cornerRadius: Float, radiusTopLeft: Float,
                         radiusTopRight: Float, radiusBottomLeft: Float, radiusBottomRight: Float, mask: Int,
                         marker: Any?) =
            setShapeMasked(owner, view, solidColor, colors, orientation, strokeWidth, strokeColor, cornerRadius,
                    radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight, mask, marker)

    @JvmStatic
    @JvmName("setShapeBackground\$default")
    fun setShapeBackgroundMasked(owner: ShapeUtils?, view: View, solidColor: Int, colors: Any?, orientation: Any?,
                                 strokeWidth: Int, strokeColor: Int, cornerRadius: Float, radiusTopLeft: Float,
                                 radiusTopRight: Float, radiusBottomLeft: Float, radiusBottomRight: Float,
                                 mask: Int, marker: Any?) =
            setShapeMasked(owner, view, solidColor, colors, orientation, strokeWidth, strokeColor, cornerRadius,
                    radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight, mask, marker)
}
