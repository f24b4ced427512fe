/*
 * Shows each string of characters as one row of an index bar. The inflated item_slidebar root is
 * itself the TextView, so Holder keeps no child views and the bind casts itemView. Each bind
 * attaches a SlideBarClickListener given the adapter, the holder in a Kotlin Ref.ObjectRef and the
 * position; that listener reaches the item listener through the static accessor.
 */
package com.lx.bluecollar.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.listener.ItemClickListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/** The index bar: one letter a row; a tap tells the listener which letter. */
public final class SlideBarAdapter extends RecyclerView.Adapter<SlideBarAdapter.Holder> {

    private final Context context;
    private final ArrayList<String> characters;
    private ItemClickListener itemClickListener;

    public SlideBarAdapter(Context context, ArrayList<String> characters) {
        this.context = context;
        this.characters = characters;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Returns null until setOnItemClickListener has been called.
     */
    static ItemClickListener getItemClickListener(SlideBarAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_slidebar, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(characters.get(position));
        // A new box is made on every bind, so each listener holds the holder it was created for.
        Ref.ObjectRef<Holder> ref = new Ref.ObjectRef<>();
        ref.element = holder;
        holder.itemView.setOnClickListener(new SlideBarClickListener(this, ref, position));
    }

    @Override
    public int getItemCount() {
        return characters.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
