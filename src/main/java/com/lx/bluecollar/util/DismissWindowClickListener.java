/*
 * A stateless click listener shared through INSTANCE; every tap asks DialogUtil to dismiss the
 * full-screen image popup, whichever view it is attached to.
 */
package com.lx.bluecollar.util;

import android.view.View;

/**
 * A tap on the full-screen image closes it.
 */
final class DismissWindowClickListener implements View.OnClickListener {
    static final DismissWindowClickListener INSTANCE = new DismissWindowClickListener();

    @Override
    public void onClick(View v) {
        DialogUtil.INSTANCE.dismissFullScreenImgPop();
    }
}
