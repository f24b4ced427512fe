package com.lx.bluecollar.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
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
 * The tags of a job row; highlighted tags get the accent colour.
 */
final class TagListAdapter extends TagAdapter<TagInfo> {
    final CommonPositionHolder holder;
    final BaseActivity activity;
    final TagFlowLayout tagList;
    final ArrayList<String> values;

    TagListAdapter(CommonPositionHolder holder, BaseActivity activity, TagFlowLayout tagList, List<TagInfo> tags,
                   ArrayList<String> values) {
        super(tags);
        this.holder = holder;
        this.activity = activity;
        this.tagList = tagList;
        this.values = values;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagInfo tag) {
        AppCompatTextView view = (AppCompatTextView) LayoutInflater.from(activity).inflate(R.layout.item_tag, tagList, false);
        view.setText(values.get(position));
        view.setTextColor(activity.getResources().getColor(tag.getHighlight() ? R.color.green_29AC3E : R.color.black_999999));
        return view;
    }
}
