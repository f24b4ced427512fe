// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by Maven Central): a picker shown in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;

public class BasePickerView {
    protected Dialog dialog;

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
