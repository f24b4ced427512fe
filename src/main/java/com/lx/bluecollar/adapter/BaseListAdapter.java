package com.lx.bluecollar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The base of the list adapters whose rows bind themselves by position.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.BaseViewHolder> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBindViewHolder(position);
    }

    /** A row that shows the item at a position and reports taps on it. */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindViewHolder(int position);

        public abstract void onItemClick(View view, int position);
    }
}
