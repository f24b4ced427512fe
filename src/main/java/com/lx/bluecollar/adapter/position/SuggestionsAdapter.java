/*
 * Shows SuggestionInfo cards (title and image) in a RecyclerView. onCreateViewHolder inflates
 * item_suggestion, and onBindViewHolder sets the title, has ImageUtil load the image into the card
 * and attaches a SuggestionsClickListener. That listener is given the adapter, the holder boxed in
 * a Kotlin Ref.ObjectRef and the position. The listener set through setItemClickListener is
 * private and is reached through the static accessor. The list is kept by reference, so the caller
 * edits it and then notifies the adapter.
 */
package com.lx.bluecollar.adapter.position;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.position.SuggestionInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.ImageUtil;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * The "guess you like" cards of the home header: image and title, in a horizontal row.
 */
public final class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.Holder> {
    private final BaseActivity context;
    private final ArrayList<SuggestionInfo> list;
    private ItemClickListener itemClickListener;

    public SuggestionsAdapter(BaseActivity context, ArrayList<SuggestionInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Returns null while no listener has been set.
     */
    static ItemClickListener getItemClickListener(SuggestionsAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SuggestionInfo info = list.get(position);
        holder.titleTv.setText(info.getTitle());
        ImageUtil.loadImage(context, info.getImage(), holder.img);
        // A new box is made per bind, so each click listener sees the holder it was created with.
        Ref.ObjectRef<Holder> holderRef = new Ref.ObjectRef<>();
        holderRef.element = holder;
        // The position is fixed when the row is bound; if rows are inserted without a rebind, the
        // listener still reports the old index.
        holder.itemView.setOnClickListener(new SuggestionsClickListener(this, holderRef, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final AppCompatImageView img;
        final AppCompatTextView titleTv;

        Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_suggestion_img);
            titleTv = itemView.findViewById(R.id.item_suggestion_title);
        }
    }
}
