/*
 * RecyclerView adapter for a share menu whose five entries are fixed at construction, each with an
 * icon, a title and a platform value from ShareConfig. Binding shows the icon and title and
 * attaches a ShareMenuClickListener to the row's content layout. On a tap, that listener reads
 * items and listener from this adapter and calls onShareItemSelected with the view, the position
 * and the entry's platform. setListener must therefore be called before the first tap.
 */
package com.lx.bluecollar.adapter.common;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.ShareMenuInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.ShareConfig;

import java.util.ArrayList;

public class ShareMenuListAdapter extends RecyclerView.Adapter<ShareMenuListAdapter.ShareMenuListVH> {
    BaseActivity activity;
    /**
     * Package-private so ShareMenuClickListener can look up a clicked position's platform; list
     * order is the on-screen order.
     */
    ArrayList<ShareMenuInfo> items = new ArrayList();
    /**
     * Read on each click rather than at bind time, so it can be set after the rows are shown.
     */
    ShareMenuCallback listener;

    public ShareMenuListAdapter(BaseActivity baseactivity) {
        this.activity = baseactivity;
        // Filled here once, so getItemCount is 5 from the start.
        initMenuItems();
    }

    private void initMenuItems() {
        // Entries are appended in display order, so these five lines become positions 0 to 4.
        this.items.add(new ShareMenuInfo(R.mipmap.ic_share_wechat, "微信", ShareConfig.INSTANCE.getWechat()));
        this.items.add(new ShareMenuInfo(R.mipmap.ic_share_moments, "微信朋友圈", ShareConfig.INSTANCE.getWechatMoments()));
        this.items.add(new ShareMenuInfo(R.mipmap.ic_share_qq, "QQ", ShareConfig.INSTANCE.getQQ()));
        this.items.add(new ShareMenuInfo(R.mipmap.ic_share_qzone, "QQ空间", ShareConfig.INSTANCE.getQZone()));
        this.items.add(new ShareMenuInfo(R.mipmap.ic_share_sina, "新浪微博", ShareConfig.INSTANCE.getSina()));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ShareMenuListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.item_share_menu_list, null);
        ShareMenuListVH vh = new ShareMenuListVH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ShareMenuListVH holder, int position) {
        ShareMenuInfo item = (ShareMenuInfo) this.items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        // Only the content layout reacts to taps, not the whole item view, and a new listener
        // captures this bind's position.
        holder.content.setOnClickListener(new ShareMenuClickListener(this, position));
    }

    public void setListener(ShareMenuCallback listener) {
        this.listener = listener;
    }

    public interface ShareMenuCallback {
        /**
         * Receives the clicked view, the row position and the entry's platform string taken from
         * ShareConfig.
         */
        void onShareItemSelected(View view, int i, String str);
    }

    public class ShareMenuListVH extends RecyclerView.ViewHolder {
        public ImageView icon;
        public AppCompatTextView title;
        public LinearLayout content;

        public ShareMenuListVH(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.item_share_menus_icon);
            this.title = (AppCompatTextView) itemView.findViewById(R.id.item_share_menus_title);
            this.content = (LinearLayout) itemView.findViewById(R.id.item_share_menus_content);
        }
    }
}
