/*
 * Lists sort TagInfo entries in a RecyclerView and colours the row equal to selectedType
 * green_29AC3E and every other row black_666666. Each bind attaches a SortTypeClickListener with
 * the adapter, the holder and the position; that listener reads the item listener through the
 * static accessor. setSelectedType only stores the value, so rows already on screen keep their old
 * colour until the caller notifies the adapter and they rebind.
 */
package com.lx.bluecollar.adapter.position;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.position.FilterConditionInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.page.BaseActivity;

import java.util.ArrayList;

/**
 * The rows of the sort popup; the selected sort type is shown in green.
 */
public final class SortTypeAdapter extends RecyclerView.Adapter<SortTypeAdapter.Holder> {
    private final BaseActivity context;
    private final ArrayList<FilterConditionInfo.TagInfo> types;
    /**
     * Null means no row is highlighted.
     */
    private FilterConditionInfo.TagInfo selectedType;
    private ItemClickListener itemClickListener;

    public SortTypeAdapter(BaseActivity context, ArrayList<FilterConditionInfo.TagInfo> types) {
        this.context = context;
        this.types = types;
    }

    public void setSelectedType(FilterConditionInfo.TagInfo selectedType) {
        this.selectedType = selectedType;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static ItemClickListener getItemClickListener(SortTypeAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sort_type, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FilterConditionInfo.TagInfo type = types.get(position);
        holder.nameTv.setText(type.getName());
        // Matched by code, not by identity, so a TagInfo taken from another list with the same
        // code still highlights this row.
        boolean selected = selectedType != null && selectedType.getCode().equals(type.getCode());
        // The colour is set on both branches, so a recycled row never stays green.
        holder.nameTv.setTextColor(context.getResources().getColor(selected ? R.color.green_29AC3E : R.color.black_666666));
        holder.itemView.setOnClickListener(new SortTypeClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final AppCompatTextView nameTv;

        Holder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_sort_type_tv);
        }
    }
}
