/*
 * Shows each FloatMenuInfo of the given list as one image in a RecyclerView: onCreateViewHolder
 * inflates item_float_menu, and onBindViewHolder sets the image's content description from the
 * title, has ImageUtil load imageUrl into it and attaches a FloatMenuClickListener to the row. The
 * list is held by reference, not copied, so the caller edits it and then notifies the adapter. The
 * listener given to setItemClickListener is private and is reached through the static accessor.
 */
package com.lx.bluecollar.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.FloatMenuInfo;
import com.lx.bluecollar.listener.ItemClickListener;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.ImageUtil;

import java.util.List;

/**
 * The floating menu over the home list: one image per campaign.
 */
public final class FloatMenuAdapter extends RecyclerView.Adapter<FloatMenuAdapter.Holder> {
    private final BaseActivity context;
    private final List<FloatMenuInfo> list;
    private ItemClickListener itemClickListener;

    public FloatMenuAdapter(BaseActivity context, List<FloatMenuInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Package-level static accessor for the private listener field; it returns null until
     * setItemClickListener has been called.
     */
    static ItemClickListener getItemClickListener(FloatMenuAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_float_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FloatMenuInfo info = list.get(position);
        holder.img.setContentDescription(info.getTitle());
        ImageUtil.loadImage(context, info.getImageUrl(), holder.img);
        // A new listener is made on every bind with this row's position, so a recycled holder
        // reports the position it was last bound to.
        holder.itemView.setOnClickListener(new FloatMenuClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView img;

        Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_float_menu_img);
        }
    }
}
