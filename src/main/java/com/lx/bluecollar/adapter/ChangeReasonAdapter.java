/*
 * Lists reason strings, one row each, and forwards a row tap to an optional ItemClickListener with
 * the row's current adapter position. Each holder keeps its text view and a check view.
 * getCheckView exposes the check view to code outside the adapter, and any checked state has to be
 * set from there, since binding never touches it.
 */
package com.lx.bluecollar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.callback.ItemClickListener;

import java.util.ArrayList;

/**
 * The reasons to change agent: one row per reason with its check box; a tap goes to the listener.
 */
public final class ChangeReasonAdapter extends RecyclerView.Adapter<ChangeReasonAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> reasons;
    /**
     * Null until setOnItemClickListener is called; taps do nothing until then.
     */
    private ItemClickListener listener;

    public ChangeReasonAdapter(Context context, ArrayList<String> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_change_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.reason.setText(reasons.get(position));
        // A new handler is set on every bind. It reads the listener at tap time, so a listener set
        // after binding still gets taps, and getAdapterPosition gives the current index rather
        // than the bound one.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView reason;
        private final View checkView;

        Holder(View itemView) {
            super(itemView);
            reason = itemView.findViewById(R.id.item_change_reason_tv);
            checkView = itemView.findViewById(R.id.item_change_reason_check);
        }

        public View getCheckView() {
            return checkView;
        }
    }
}
