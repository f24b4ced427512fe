/*
 * Gives subclasses a RecyclerView adapter that handles an optional header row in one place.
 * getItemCount adds one row when hasHeader is set, getItemViewType marks position 0 as the header,
 * and onCreateViewHolder sends each type to its abstract factory. Binding removes the header
 * offset from the adapter position. It passes the resulting list index to both the holder's bind
 * and its click callback, so subclasses only ever deal in list indices.
 */
package com.lx.bluecollar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A list adapter with an optional header row; rows are bound by their holder with the index of
 * their item in the list (the header, when there is one, takes row 0).
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.BaseViewHolder> {
    /**
     * Distinct type codes let RecyclerView keep header and normal holders in separate recycle
     * pools.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NORMAL = 0;
    /**
     * Toggling this shifts every row by one, so it should be set before the list is shown or
     * followed by a data-change notice.
     */
    private boolean hasHeader;

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Nullable
    public abstract BaseViewHolder onCreateHeaderViewHolder(@NotNull ViewGroup parent, int viewType);

    @NotNull
    public abstract BaseViewHolder onCreateNormalViewHolder(@NotNull ViewGroup parent, int viewType);

    public abstract int getListCount();

    @Override
    public int getItemViewType(int position) {
        return hasHeader && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Example: 5 list items with a header gives 6 rows.
        return getListCount() + (hasHeader ? 1 : 0);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With a header, adapter position 3 binds list item 2. The header itself is bound with row
        // -1, so header holders must not use that value to index the list.
        int row = hasHeader ? position - 1 : position;
        // a tap on the row reaches the holder's onItemClick (a holder may set its own listener)
        holder.itemView.setOnClickListener(view -> holder.onItemClick(view, row));
        holder.onBindViewHolder(row);
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NotNull View itemView) {
            super(itemView);
        }

        public abstract void onBindViewHolder(int position);

        /**
         * Empty by default, so rows of a subclass that does not override it ignore taps.
         */
        public void onItemClick(@NotNull View view, int position) {
        }
    }
}
