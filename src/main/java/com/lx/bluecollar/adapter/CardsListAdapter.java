/*
 * Shows the user's bank cards, one row per BankCardInfo, and reports taps on a card to an optional
 * ItemClickListener. Binding masks the card number down to its last four characters. It also
 * builds the bank icon URL from the API base URL plus the card's bank code, loading it with the
 * default bank logo as placeholder. The click handler reads the listener and the holder's adapter
 * position at tap time. A listener set after binding therefore still gets taps, and moved rows
 * report their current index.
 */
package com.lx.bluecollar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.bluecollar.App;
import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.util.ImageUtil;

import java.util.List;

/** The user's bank cards: the bank's icon and name and the card's last four digits; a tap goes to the listener. */
public final class CardsListAdapter extends RecyclerView.Adapter<CardsListAdapter.CardsListViewHolder> {

    private final Context context;
    private final List<BankCardInfo> cards;
    /**
     * Null until setItemClickListener is called; taps are ignored while it stays null.
     */
    private ItemClickListener itemClickListener;

    public CardsListAdapter(Context context, List<BankCardInfo> cards) {
        this.context = context;
        this.cards = cards;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public CardsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardsListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cards_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final CardsListViewHolder holder, int position) {
        BankCardInfo card = cards.get(position);
        String number = card.getBankCard();
        holder.name.setText(card.getBankName());
        // Example: "6222020012345678" (16 characters) gives substring(12), which is "5678".
        // Math.max keeps a number shorter than four characters from producing a negative index, so
        // "123" is shown whole.
        holder.number.setText("**** **** **** " + number.substring(Math.max(0, number.length() - 4)));
        // initialize is called on every bind to reach the base URL. The context's application
        // context must be the App, or the cast throws.
        String url = ApiClient.Companion.initialize((App) context.getApplicationContext()).getBaseUrl()
                + "static/img/app/bank/bank_icon_2x_" + card.getBankCode() + ".png";
        ImageUtil.loadImageWithPlaceholder(context, url, holder.icon, R.mipmap.ic_default_bank_logo);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition is used rather than the bound position, so the index
                    // stays right after inserts or removals without a rebind. It is NO_POSITION
                    // (-1) while a layout is pending.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static final class CardsListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public, unlike the other views, so code outside the adapter can reach the tappable card
         * view.
         */
        public final View cardView;
        final ImageView icon;
        final TextView name;
        final TextView number;

        CardsListViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.item_cards_list_card);
            icon = itemView.findViewById(R.id.item_cards_list_icon);
            name = itemView.findViewById(R.id.item_cards_list_name_tv);
            number = itemView.findViewById(R.id.item_cards_list_number_tv);
        }
    }
}
