/*
 * Lists PaymentMethodInfo rows for a RecyclerView: each bind sets the icon resource, the name, the
 * requirement note and a checkbox image chosen from the method's selected flag, then attaches the
 * listener that clickListener builds. clickListener is the hook a subclass overrides to change tap
 * handling while keeping this binding. The selection lives in the PaymentMethodInfo items
 * themselves, so a caller flips their selected flags and rebinds to move the check. The listener
 * set through setOnItemClickListener is read back through the static accessor.
 */
package com.lx.bluecollar.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.PaymentMethodInfo;
import com.lx.bluecollar.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * The payment methods of the payment screen: icon, name, requirement note and whether it is the
 * chosen one; a tap goes to the item listener.
 */
public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.Holder> {
    private final Context context;
    private final ArrayList<PaymentMethodInfo> methods;
    private ItemClickListener itemClickListener;

    public PaymentMethodAdapter(Context context, ArrayList<PaymentMethodInfo> methods) {
        this.context = context;
        this.methods = methods;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static ItemClickListener getItemClickListener(PaymentMethodAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_payment_method, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PaymentMethodInfo method = methods.get(position);
        holder.icon.setImageResource(method.getIcon());
        holder.name.setText(method.getName());
        holder.requirement.setText(method.getRequirement());
        // Only null hides the note; an empty string still leaves the view visible, showing
        // nothing. A hidden note takes no space in the row.
        holder.requirement.setVisibility(method.getRequirement() == null ? View.GONE : View.VISIBLE);
        // getSelected() true picks ic_checkbox_on and false picks ic_checkbox_off. The image is
        // set on every bind, so a recycled row never keeps the previous method's mark.
        holder.check.setImageResource(method.getSelected() ? R.mipmap.ic_checkbox_on : R.mipmap.ic_checkbox_off);
        holder.itemView.setOnClickListener(clickListener(holder, position));
    }

    /**
     * Package-private factory for the row's tap listener, so only a subclass in this package can
     * replace it.
     */
    View.OnClickListener clickListener(Holder holder, int position) {
        return new PaymentMethodClickListener(this, holder, position);
    }

    @Override
    public int getItemCount() {
        return methods.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView requirement;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_payment_method_icon);
            name = itemView.findViewById(R.id.item_payment_method_name_tv);
            requirement = itemView.findViewById(R.id.item_payment_method_requirement_tv);
            check = itemView.findViewById(R.id.item_payment_method_check_img);
        }
    }
}
