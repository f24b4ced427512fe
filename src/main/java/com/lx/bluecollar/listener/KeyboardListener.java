/*
 * Reports the soft keyboard opening and closing on one screen. The constructor registers on the
 * decor view's layout passes at once, and each pass compares the visible frame's bottom with the
 * root view's height. Only a change of state reaches the callback, so repeated layouts with the
 * keyboard still open stay silent.
 */
package com.lx.bluecollar.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells whether the soft keyboard is open on a screen: the screen's visible frame shrinks by the
 * keyboard's height when it opens (more than a quarter of the screen counts as the keyboard).
 */
public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardChangeListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View rootView;
    private KeyBoardChangeListener listener;
    /**
     * The last state reported; false at first, so a screen that opens with the keyboard up reports
     * it on the first layout.
     */
    private boolean shown;

    public KeyboardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardChangeListener(KeyBoardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - frame.bottom;
        // With a root height of 2000 px and a frame bottom of 1200, 800 is more than 500, so the
        // keyboard counts as shown; a bottom of 1900 leaves 100, so it is closed.
        boolean show = keyboardHeight > screenHeight / 4;
        if (show != shown) {
            shown = show;
            if (listener != null) {
                // Closing always reports height 0.
                listener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }
}
