/*
 * Regroups the content after every edit: spaces are stripped and one is put back before the fourth
 * and the eighth characters, so 12345678901 becomes 123 4567 8901.
 */
package com.lx.bluecollar.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/** An edit box for a mobile number, shown in groups 3-4-4 ("138 0000 0001"). */
public class PhoneEditText extends AppCompatEditText {

    /**
     * Only the attribute constructor exists, so the view is made by inflation or with an
     * AttributeSet.
     */
    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only spaces are removed; any other character counts as a digit. After the
                // eleventh no more spaces are added, so 12 characters give the groups 3-4-5.
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // s.replace calls this watcher again; that second pass builds the same string and
                // stops here, which ends the recursion.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
            }
        });
    }
}
