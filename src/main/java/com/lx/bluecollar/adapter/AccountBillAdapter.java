/*
 * Binds a list of BillInfo records to RecyclerView rows, one row per bill, in list order. The
 * adapter keeps the caller's list reference, so changes to that list show only after the caller
 * notifies the adapter. Each holder finds its three text views once, when it is created. Binding
 * then only copies the bill's title, time and amount into them.
 */
package com.lx.bluecollar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.account.BillInfo;

import java.util.ArrayList;

/** The account bills: what each was, when, and its amount (income and withdrawals). */
public final class AccountBillAdapter extends RecyclerView.Adapter<AccountBillAdapter.Holder> {

    private final Context context;
    private final ArrayList<BillInfo> bills;

    public AccountBillAdapter(Context context, ArrayList<BillInfo> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so that it gets layout params, but with attachToRoot false,
        // because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_account_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BillInfo bill = bills.get(position);
        holder.title.setText(bill.getTitle());
        holder.time.setText(bill.getTime());
        holder.amount.setText(bill.getAmount());
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView amount;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_account_bill_title_tv);
            time = itemView.findViewById(R.id.item_account_bill_time_tv);
            amount = itemView.findViewById(R.id.item_account_bill_amount_tv);
        }
    }
}
