/*
 * Shows titles one per row in the platform's simple_list_item_1 layout. Each bind wraps the holder
 * in a Kotlin Ref.ObjectRef and sets a BottomNavClickListener as the row's click handler. That
 * listener holds the adapter, the ref and the bound position. The listener field is private and is
 * read from outside only through the package-private static getItemClickListener; it is null until
 * setItemClickListener is called.
 */
package com.lx.bluecollar.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.bluecollar.listener.ItemClickListener;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Bottom navigation items as a list: one title each; a tap goes to the item listener
 * (BottomNavClickListener).
 */
public final class BottomNavAdapter extends RecyclerView.Adapter<BottomNavAdapter.Holder> {
    private final Context context;
    private final List<String> titles;
    private ItemClickListener itemClickListener;

    public BottomNavAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static ItemClickListener getItemClickListener(BottomNavAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(titles.get(position));
        // A fresh ref is made on each bind, so every handler points at the holder it was bound
        // with.
        Ref.ObjectRef<Holder> ref = new Ref.ObjectRef<>();
        ref.element = holder;
        // Replaces any handler left by an earlier bind of this recycled view, so old positions do
        // not linger.
        holder.itemView.setOnClickListener(new BottomNavClickListener(this, ref, position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // simple_list_item_1 holds a single text view with the platform id text1.
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
