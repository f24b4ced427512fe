/*
 * Clickable span that toggles a FolderTextView between folded and unfolded states. A click flips
 * isFold, clears isDrawn and invalidates the view so it is drawn again.
 */
package com.lx.bluecollar.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class FolderClickableSpan extends ClickableSpan {

    final FolderTextView folderTextView;

    FolderClickableSpan(FolderTextView folderTextView) {
        this.folderTextView = folderTextView;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        FolderTextView folderTextView = this.folderTextView;
        folderTextView.isFold = !folderTextView.isFold;
        this.folderTextView.isDrawn = false;
        this.folderTextView.invalidate();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // Super is not called, so this span sets only the view's linkColor and applies no
        // underline of its own.
        textPaint.setColor(this.folderTextView.linkColor);
    }
}
