// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by Maven Central): two wheels
// (Android NumberPickers) under the custom layout, linked (setPicker) or not (setNPicker, e.g. hours
// and minutes); returnData reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final View content;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener custom) {
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        content = LayoutInflater.from(context).inflate(layoutRes, root, false);
        root.addView(content);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, -2, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(wheels);
        wheel1.setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (options2 != null) {
                fill(wheel2, options2.get(newValue));
            }
        });
        dialog = new Dialog(context);
        dialog.setContentView(root);
        if (custom != null) {
            custom.customLayout(content);
        }
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options2 = options2;
        fill(wheel1, options1);
        // Here options2 must be non-null and non-empty; the library hides the second wheel when it
        // is null.
        fill(wheel2, options2.get(0));
    }

    /** Two wheels that do not depend on each other (the third list is not shown). */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        this.options2 = null;
        fill(wheel1, options1);
        fill(wheel2, options2);
    }

    /** Turns the wheels to these indexes (the third is not shown). */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setValue(option1);
        if (options2 != null) {
            fill(wheel2, options2.get(option1));
        }
        wheel2.setValue(option2);
    }

    public void returnData() {
        // The third index is always 0, and v is the custom layout. The library passes the view
        // that was given to show(View).
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, content);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
    }
}
