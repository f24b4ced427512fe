/*
 * Edit text for card numbers that runs a CardNumberWatcher over its own edits and can return its
 * text with spaces removed.
 */
package com.lx.bluecollar.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class CardEditText extends AppCompatEditText {

    public String getTextWithoutSpace() {
        // Only space characters are removed, e.g. "6222 0212" becomes "62220212".
        String text = super.getText().toString().replace(" ", "");
        return text;
    }

    TextWatcher textWatcher = new CardNumberWatcher(this);

    /**
     * This constructor does not attach the watcher.
     */
    public CardEditText(Context context) {
        super(context);
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(textWatcher);
    }

    public CardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(textWatcher);
    }
}
