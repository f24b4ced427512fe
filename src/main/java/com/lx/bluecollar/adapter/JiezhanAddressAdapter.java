/*
 * Shows one address string per row using the platform's simple_list_item_1 layout, whose single
 * text view has the id android.R.id.text1. Each bind replaces the row's click handler with a
 * JiezhanAddressClickListener holding the adapter and the bound position. The package-private
 * static getItemClickListener returns the adapter's listener field, which is null until
 * setItemClickListener is called.
 */
package com.lx.bluecollar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.bluecollar.listener.ItemClickListener;

import java.util.List;

/**
 * The pickup-station ("jiezhan") addresses: one line each; a tap goes to the item listener
 * (JiezhanAddressClickListener).
 */
public final class JiezhanAddressAdapter extends RecyclerView.Adapter<JiezhanAddressAdapter.Holder> {
    private final Context context;
    private final List<String> addresses;
    private ItemClickListener itemClickListener;

    public JiezhanAddressAdapter(Context context, List<String> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static ItemClickListener getItemClickListener(JiezhanAddressAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A built-in platform layout, so no app resource is needed. The holder must therefore look
        // up its text view by android.R.id.text1.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.address.setText(addresses.get(position));
        // The position is fixed at bind time, unlike the getAdapterPosition used in some adapters
        // here. It stays right only while rows keep their places or are rebound.
        holder.itemView.setOnClickListener(new JiezhanAddressClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView address;

        Holder(View itemView) {
            super(itemView);
            address = itemView.findViewById(android.R.id.text1);
        }
    }
}
