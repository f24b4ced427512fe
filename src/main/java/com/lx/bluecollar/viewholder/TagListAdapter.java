/*
 * Builds each job-row tag as a plain text view, whose text comes from the values passed to the
 * super constructor and whose colour comes from the TagInfo at the same position.
 */
package com.lx.bluecollar.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.View;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.TagInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a job row: their texts, highlighted tags in green.
 */
final class TagListAdapter extends TagAdapter<String> {
    final CommonPositionHolder holder;
    final BaseActivity activity;
    final TagFlowLayout layout;
    final List<TagInfo> tags;

    TagListAdapter(CommonPositionHolder holder, BaseActivity activity, TagFlowLayout layout, List<TagInfo> tags, ArrayList<String> values) {
        super(values);
        this.holder = holder;
        this.activity = activity;
        this.layout = layout;
        this.tags = tags;
    }

    @Override
    public View getView(FlowLayout parent, int position, String value) {
        AppCompatTextView textView = new AppCompatTextView(activity);
        textView.setText(value);
        // The 11 sp size scales with the user's font size, but the padding is in raw pixels, so it
        // looks thinner on denser screens.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setPadding(8, 2, 8, 2);
        // tags must be at least as long as values, since the same position indexes both.
        textView.setTextColor(activity.getResources().getColor(tags.get(position).getHighlight() ? R.color.green_29AC3E : R.color.black_999999));
        return textView;
    }
}
