/*
 * Shows a long text cut to its first three lines plus a trailing link while folded, and the whole
 * text plus the link when unfolded. A setText from outside stores the full text and clears
 * isDrawn. The next onDraw with a known width lays the full text out in a StaticLayout, builds the
 * text to show and sets it with laying raised, so this inner setText leaves fullText alone. Texts
 * of three lines or fewer are drawn as given.
 */
package com.lx.bluecollar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.lx.bluecollar.R;

/**
 * A text that shows only its first lines while folded, ending in a link that unfolds it; unfolded
 * it ends in a link that folds it again (FolderClickableSpan). The text is laid out again on the
 * first draw after it or the fold changes.
 */
public class FolderTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 3;

    boolean isFold = true;
    /**
     * Stays false until onDraw has built the shown text for the current fullText and fold; onDraw
     * rebuilds only while it is false, so a change to isFold shows only after it is cleared.
     */
    boolean isDrawn;
    int linkColor = Color.parseColor("#29AC3E");
    private CharSequence fullText;
    /**
     * True only while onDraw sets its own built text, so setText does not take that text as the
     * new full text.
     */
    private boolean laying;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed so that taps on spans inside the text are passed to those spans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!laying) {
            fullText = text;
            isDrawn = false;
        }
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The width is 0 or less before layout; the pass is then skipped and tried again on a
        // later draw.
        if (!isDrawn && fullText != null && width > 0) {
            // Set before the inner setText so that the redraw it causes does not build the text
            // again.
            isDrawn = true;
            Layout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getLineCount() > FOLDED_LINES) {
                String link = getResources().getString(isFold ? R.string.folder_text_unfold : R.string.folder_text_fold);
                SpannableStringBuilder shown = new SpannableStringBuilder();
                if (isFold) {
                    // room for the ellipsis and the link at the end of the last line shown
                    int end = Math.max(0, layout.getLineEnd(FOLDED_LINES - 1) - link.length() - 1);
                    // For example, if the third line ends at index 120 and the link has 4
                    // characters, end is 115, so 115 characters plus the ellipsis plus 4 make 120
                    // again; max keeps end at 0 when the link is longer than the three lines.
                    shown.append(fullText.subSequence(0, end)).append("…");
                } else {
                    shown.append(fullText);
                }
                int start = shown.length();
                shown.append(link);
                // Exclusive at both ends, so text inserted next to the link does not become part
                // of it.
                shown.setSpan(new FolderClickableSpan(this), start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                laying = true;
                setText(shown);
                laying = false;
            }
        }
        super.onDraw(canvas);
    }
}
