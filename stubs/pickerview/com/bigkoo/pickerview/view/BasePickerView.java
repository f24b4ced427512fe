// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by Maven Central): a picker shown in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;

public class BasePickerView {
    protected Dialog dialog;

    public void show() {
        dialog.show();
    }

    /** Shows the picker for the view that was tapped. */
    public void show(View v) {
        // The view is dropped here; the library keeps it and hands it to onOptionsSelect.
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
