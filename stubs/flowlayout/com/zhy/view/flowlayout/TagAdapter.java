// Stand-in for hongyang's TagAdapter (com.zhy:flowlayout-lib, not served by Maven Central): the
// tags of a TagFlowLayout, their views and the positions selected before they are shown.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike the library's TagAdapter, this stub has no notifyDataChanged(), so setSelectedList is the
 * only adapter call that redraws the layout.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** The positions shown selected; the layout showing this adapter is redrawn with them. */
    public void setSelectedList(Set<Integer> set) {
        checkedPositions.clear();
        if (set != null) {
            checkedPositions.addAll(set);
        }
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }
}
