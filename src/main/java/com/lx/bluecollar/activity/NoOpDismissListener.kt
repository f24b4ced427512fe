/*
 * A dialog dismiss listener that does nothing, shared through one static instance.
 */
package com.lx.bluecollar.activity

import android.content.DialogInterface

internal class NoOpDismissListener : DialogInterface.OnDismissListener {

    companion object {
        @JvmField
        val instance = NoOpDismissListener()
    }

    override fun onDismiss(dialog: DialogInterface) {

    }
}
