/*
 * Binds the home-page menu entries to grid cells, each showing the entry's title and an icon
 * loaded through ImageUtil. Each bind sets a HomePageMenuClickListener built with the adapter, the
 * holder and the bound position as the row's click handler. The listener field is private. The
 * package-private static getItemClickListener is the only way classes outside the adapter can read
 * it, and it returns null until setItemClickListener is called.
 */
package com.lx.bluecollar.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.HomePageMenuItemInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.ImageUtil;

import java.util.ArrayList;

/**
 * The menu grid of the home header: icon and title of each entry.
 */
public final class HomePageMenuAdapter extends RecyclerView.Adapter<HomePageMenuAdapter.Holder> {
    private final BaseActivity context;
    private final ArrayList<HomePageMenuItemInfo> list;
    private ItemClickListener itemClickListener;

    public HomePageMenuAdapter(BaseActivity context, ArrayList<HomePageMenuItemInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Static and package-private, so other classes in this package can read the private field
     * given an adapter instance.
     */
    static ItemClickListener getItemClickListener(HomePageMenuAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_homepage_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HomePageMenuItemInfo item = list.get(position);
        holder.titleTv.setText(item.getTitle());
        // The icon is loaded from whatever getIcon holds, with no placeholder, unlike the bank
        // icon rows.
        ImageUtil.loadImage(context, item.getIcon(), holder.iconImg);
        // The position is captured at bind time, so if items move without a rebind the handler
        // still holds the old index.
        holder.itemView.setOnClickListener(new HomePageMenuClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final AppCompatImageView iconImg;
        final AppCompatTextView titleTv;

        Holder(View itemView) {
            super(itemView);
            iconImg = itemView.findViewById(R.id.item_homepage_menu_icon);
            titleTv = itemView.findViewById(R.id.item_homepage_menu_title);
        }
    }
}
