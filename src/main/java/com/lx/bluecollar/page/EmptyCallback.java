/*
 * ActionCallback whose onAction does nothing when invoked.
 */
package com.lx.bluecollar.page;

import com.lx.bluecollar.callback.ActionCallback;

public final class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {
    }

    EmptyCallback() {
    }
}
