/*
 * Keeps a card-number field formatted as blocks of four digits separated by single spaces while
 * the user types. Only onTextChanged acts. When an edit lands before the end of the text, or the
 * text reaches a length that is a multiple of five, it strips all spaces and rebuilds the grouped
 * string. It then writes the result back with the view's textWatcher detached and places the
 * cursor.
 */
package com.lx.bluecollar.widget;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {

    final CardEditText cardEditText;

    CardNumberWatcher(CardEditText cardEditText) {
        this.cardEditText = cardEditText;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null) {
            return;
        }
        // An edit is in the middle when the inserted text ends before the last character;
        // inserting at start 1 into the nine-character "1234 5678" gives 1 + 1 = 2, which is less
        // than the new length 10.
        boolean editedInMiddle = start + count < charSequence.length();
        // At the end, only lengths 5, 10, 15 and so on trigger regrouping: typing a fifth digit
        // after "1234" gives "12345", rebuilt as "1234 5".
        boolean reachedGroupEnd = !editedInMiddle && charSequence.length() > 0 && charSequence.length() % 5 == 0;
        if (editedInMiddle || reachedGroupEnd) {
            // Regroup the digits into blocks of four separated by spaces.
            String digits = charSequence.toString().replace(" ", "");
            StringBuilder sb = new StringBuilder();
            int index = 0;
            while (index < digits.length()) {
                if (index > 0) {
                    sb.append(" ");
                }
                int end = index + 4;
                sb.append(end <= digits.length() ? digits.substring(index, end) : digits.substring(index, digits.length()));
                index = end;
            }
            // Detached so that setText does not call that watcher again with the rebuilt text.
            this.cardEditText.removeTextChangedListener(this.cardEditText.textWatcher);
            this.cardEditText.setText(sb);
            // Typing at the end, or pasting several characters anywhere, puts the cursor at the
            // end of the rebuilt text.
            if (!editedInMiddle || count > 1) {
                this.cardEditText.setSelection(sb.length());
            } else if (editedInMiddle) {
                if (count == 0) {
                    // This branch handles deletion. Removing the "2" of "1234 5678" gives start 1
                    // and before 1, so cursor is 0 and next is 1; "1345 678" gets its cursor at 1,
                    // clamped to the text length.
                    int cursor = start - before;
                    int next = cursor + 1;
                    if (next % 5 == 0) {
                        if (cursor <= 0) {
                            cursor = 0;
                        }
                        this.cardEditText.setSelection(cursor);
                    } else {
                        if (next > sb.length()) {
                            next = sb.length();
                        }
                        this.cardEditText.setSelection(next);
                    }
                } else if ((start - before + count) % 5 == 0) {
                    // Reached when the insertion ends on a space slot: inserting "9" at index 4 of
                    // "1234 5678" makes "1234 9567 8", and the cursor goes to 6, past the space
                    // and after the "9", clamped to the length.
                    int cursor = start + count - before + 1;
                    this.cardEditText.setSelection(cursor >= sb.length() ? sb.length() : cursor);
                } else {
                    // Any other single-character insert in the middle leaves the cursor right
                    // after it: "9" at index 1 of "1234 5678" gives "1923 4567 8" with the cursor
                    // at 2.
                    this.cardEditText.setSelection(start + count - before);
                }
            }
            this.cardEditText.addTextChangedListener(this.cardEditText.textWatcher);
        }
    }
}
