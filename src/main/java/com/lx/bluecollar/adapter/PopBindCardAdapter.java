/*
 * Lists the banks a card can be bound to; each row shows the bank's short name and an icon fetched
 * from the API host. Binding hides the select mark on every row and hides the divider only on the
 * last row, so the list ends without a trailing line. A tap on a row's wrapper goes through a
 * PopBindCardClickListener holding the adapter and the bound position. itemClickListener is
 * package-private, so classes in the same package read it directly.
 */
package com.lx.bluecollar.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lx.bluecollar.App;
import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.BankInfo;
import com.lx.bluecollar.listener.ItemClickListener;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.util.ImageUtil;

import java.util.List;

/** The banks to bind a card with, each with its icon; a tap on a row goes to the listener. */
public class PopBindCardAdapter extends RecyclerView.Adapter<PopBindCardAdapter.Holder> {
    /**
     * Package-private rather than private, so it needs no accessor for classes in this package. It
     * is null until setOnItemClickListener is called.
     */
    ItemClickListener itemClickListener;
    private final Context context;
    private final List<BankInfo> banks;

    public PopBindCardAdapter(Context context, List<BankInfo> banks) {
        this.context = context;
        this.banks = banks;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_pop_bindingcards, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BankInfo bank = banks.get(position);
        holder.detail.setText(bank.getShortName());
        // Set on every bind so that a recycled row never keeps a mark from another bank. INVISIBLE
        // rather than GONE keeps the mark's space in the row.
        holder.select.setVisibility(View.INVISIBLE);
        // Set in both branches because rows are recycled: a view that was last before may now sit
        // higher and must show its line again. Example: with 5 banks, only position 4 hides it.
        holder.line.setVisibility(position == banks.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Uses the bank's abbreviation, where the card rows use the card's bank code; both fill
        // the same bank_icon_2x_ file pattern after the base URL.
        String url = ApiClient.Companion.initialize((App) context.getApplicationContext()).getBaseUrl()
                + "static/img/app/bank/bank_icon_2x_" + bank.getAbbr() + ".png";
        ImageUtil.loadImageWithPlaceholder(context, url, holder.icon, R.mipmap.ic_default_bank_logo);
        // Bound to the wrapper layout, not to itemView, and with the position captured at bind
        // time.
        holder.wrapper.setOnClickListener(new PopBindCardClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final AppCompatTextView detail;
        final AppCompatTextView select;
        final RelativeLayout wrapper;
        final AppCompatTextView line;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.item_pop_bindingcards_icon);
            detail = view.findViewById(R.id.item_pop_bindingcards_detail);
            select = view.findViewById(R.id.item_pop_bindingcards_select);
            wrapper = view.findViewById(R.id.item_pop_bindingcards_wrapper);
            line = view.findViewById(R.id.item_pop_bindingcards_line);
        }
    }
}
