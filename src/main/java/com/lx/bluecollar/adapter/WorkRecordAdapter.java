/*
 * Lists the user's work records; each row shows the job name, the company, a date formatted as
 * yyyy-MM-dd and the badge image with a default logo placeholder. Every bind sets two click
 * handlers. The badge gets a WorkRecordShareClickListener holding the adapter, the holder and the
 * record. The whole row gets a WorkRecordClickListener holding the adapter, the holder and the
 * bound position. getContext and the package-private static getItemClickListener expose the
 * context and the listener field to other classes.
 */
package com.lx.bluecollar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.channey.utils.DateUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.user.WorkRecordInfo;
import com.lx.bluecollar.callback.ItemHolderClickListener;
import com.lx.bluecollar.util.ImageUtil;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * The user's work records: job, company, date and the work badge picture; a tap on the badge
 * shows it full screen.
 */
public final class WorkRecordAdapter extends RecyclerView.Adapter<WorkRecordAdapter.Holder> {

    private final Context context;
    private final ArrayList<WorkRecordInfo> records;
    private ItemHolderClickListener itemClickListener;

    public WorkRecordAdapter(Context context, ArrayList<WorkRecordInfo> records) {
        this.context = context;
        this.records = records;
    }

    public Context getContext() {
        return context;
    }

    static ItemHolderClickListener getItemClickListener(WorkRecordAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_work_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WorkRecordInfo record = records.get(position);
        holder.title.setText(record.getPositionName());
        holder.company.setText(record.getCompanyName());
        // The pattern is fixed here; DateUtils is given the raw value that getDate returns.
        holder.date.setText(DateUtils.formatDate(record.getDate(), "yyyy-MM-dd"));
        ImageUtil.loadImageWithPlaceholder(context, record.getBadge(), holder.badge, R.mipmap.ic_default_logo);
        // Kotlin's Ref.ObjectRef boxes the record, so the share listener is handed a mutable
        // reference rather than the record itself.
        Ref.ObjectRef<WorkRecordInfo> data = new Ref.ObjectRef<>();
        data.element = record;
        // A view with its own click listener takes its taps, so taps on the badge do not also
        // reach the row listener below.
        holder.badge.setOnClickListener(new WorkRecordShareClickListener(this, holder, data));
        // The position is captured at bind time, so it goes stale if rows move without a rebind.
        holder.itemView.setOnClickListener(new WorkRecordClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView company;
        final TextView date;
        final ImageView badge;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_work_record_title_tv);
            company = itemView.findViewById(R.id.item_work_record_company_tv);
            date = itemView.findViewById(R.id.item_work_record_date_tv);
            badge = itemView.findViewById(R.id.item_work_record_badge_img);
        }
    }
}
