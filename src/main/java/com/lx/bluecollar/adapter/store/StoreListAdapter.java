/*
 * Lists StoreInfo rows with an optional header row in front, switched by setHasHeader;
 * getItemViewType, getItemCount and onBindViewHolder all shift by one when the header is on. One
 * Holder class serves both layouts: item_store_list_header for TYPE_HEADER and item_store_list for
 * every other row. Three listeners are kept, for a tap on the header, on a store row and on its
 * call button, and each click listener class reaches its own through a static accessor.
 * setHasHeader only stores the flag, so the caller notifies the adapter after changing it.
 */
package com.lx.bluecollar.adapter.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.store.StoreInfo;
import com.lx.bluecollar.callback.ItemClickListener;

import java.util.List;

/**
 * The store list: an optional header row, then one row per store with its name, address, hours
 * and a call button.
 */
public final class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.Holder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    private final List<StoreInfo> list;
    /**
     * When true, adapter position 0 is the header and store i sits at position i + 1.
     */
    private boolean hasHeader;
    private ItemClickListener itemClickListener;
    private ItemClickListener headerClickListener;
    private ItemClickListener buttonClickListener;

    public StoreListAdapter(Context context, List<StoreInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setHeaderClickListener(ItemClickListener listener) {
        this.headerClickListener = listener;
    }

    public void setButtonClickListener(ItemClickListener listener) {
        this.buttonClickListener = listener;
    }

    static ItemClickListener getItemClickListener(StoreListAdapter adapter) {
        return adapter.itemClickListener;
    }

    static ItemClickListener getHeaderClickListener(StoreListAdapter adapter) {
        return adapter.headerClickListener;
    }

    static ItemClickListener getButtonClickListener(StoreListAdapter adapter) {
        return adapter.buttonClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // With 3 stores and the header on there are 4 rows; with an empty list and the header on,
        // only the header shows.
        return list.size() + (hasHeader ? 1 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_store_list_header : R.layout.item_store_list;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The header binds no store data and returns before list.get, which would otherwise read
        // the list at the header's position.
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header listener gets the adapter position, which is always 0 here.
            holder.itemView.setOnClickListener(new StoreListHeaderClickListener(this, position));
            return;
        }
        // Turns an adapter position into a list index: with the header, position 2 is store 1;
        // without it, position 2 is store 2.
        int index = hasHeader ? position - 1 : position;
        StoreInfo store = list.get(index);
        holder.name.setText(store.getName());
        holder.address.setText(store.getAddress());
        holder.hours.setText(store.getBusinessHours());
        // Both row listeners get the list index, not the adapter position, so their handlers can
        // index list directly.
        holder.itemView.setOnClickListener(new StoreListItemClickListener(this, index));
        holder.call.setOnClickListener(new StoreListButtonClickListener(this, index));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView hours;
        final View call;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_store_name_tv);
            address = itemView.findViewById(R.id.item_store_address_tv);
            hours = itemView.findViewById(R.id.item_store_hours_tv);
            call = itemView.findViewById(R.id.item_store_call_btn);
        }
    }
}
