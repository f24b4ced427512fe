// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): the tag adapter.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout owner;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (owner != null) {
            owner.setAdapter(this);
        }
    }

    void setOwner(TagFlowLayout owner) {
        this.owner = owner;
    }
}
