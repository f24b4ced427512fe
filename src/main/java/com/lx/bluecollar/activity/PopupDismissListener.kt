/*
 * A click listener that closes the given popup window on any click.
 */
package com.lx.bluecollar.activity

import android.view.View
import android.widget.PopupWindow

internal class PopupDismissListener(private val window: PopupWindow) : View.OnClickListener {
    override fun onClick(view: View) {
        window.dismiss()
    }
}
