/*
 * Holds the popup's three tag lists and, on each tap, gives every adapter an empty selection set.
 */
package com.lx.bluecollar.util;

import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;

/**
 * The filter popup's reset button: clears the selection of every tag list; the popup stays open.
 */
final class ResetFiltersClickListener implements View.OnClickListener {
    final TagFlowLayout[] lists;

    ResetFiltersClickListener(TagFlowLayout welfares, TagFlowLayout characters, TagFlowLayout areas) {
        this.lists = new TagFlowLayout[]{welfares, characters, areas};
    }

    @Override
    public void onClick(View v) {
        for (TagFlowLayout list : lists) {
            // A list without an adapter yet is skipped instead of failing, and each list gets its
            // own new set.
            if (list.getAdapter() != null) {
                list.getAdapter().setSelectedList(new HashSet<Integer>());
            }
        }
    }
}
