/*
 * An Html.TagHandler that records where a spann element opens and, when it closes, colours the
 * text in between with a ForegroundColorSpan.
 */
package com.lx.bluecollar.util.html;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles the "spann" tags of job texts (HTML span tags renamed before parsing): the text of a
 * span is coloured; the colour of its style is not passed through Html, so spans get the
 * highlight colour and other text keeps the view's colours.
 */
public class ColorTagHandler implements Html.TagHandler {
    private static final Pattern COLOR = Pattern.compile("#[0-9a-fA-F]{6}");
    private final Context context;
    private final ColorStateList defaultColors;
    /**
     * Offset of the spann that is currently open, or -1; a nested opening moves it, so only the
     * latest start is kept.
     */
    private int start = -1;

    public ColorTagHandler(Context context, ColorStateList defaultColors) {
        this.context = context;
        this.defaultColors = defaultColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"spann".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (start >= 0 && start < output.length()) {
            // The colour is looked for in the span's visible text, and the first #RRGGBB match
            // wins: "#FF112233" gives #FF1122, while a three-digit "#ABC" doesn't match and falls
            // back to the fixed default.
            Matcher matcher = COLOR.matcher(output.subSequence(start, output.length()));
            int color = matcher.find() ? Color.parseColor(matcher.group()) : Color.parseColor("#FF6200");
            // EXCLUSIVE_EXCLUSIVE leaves uncoloured any text inserted later at either edge.
            output.setSpan(new ForegroundColorSpan(color), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = -1;
        }
    }
}
