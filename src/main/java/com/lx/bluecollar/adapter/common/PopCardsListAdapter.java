/*
 * RecyclerView adapter that lists bank cards for a popup, one row per BankCardInfo with an icon, a
 * label, a select mark and a divider. Binding builds the label from the bank name and the last
 * four card digits and shows the mark on the row whose card number equals the selected card's. It
 * also loads a bank icon from a URL built on the API base URL. Each row's wrapper gets a
 * PopCardsClickListener, which reads itemClickListener from this adapter when tapped.
 * setSelectedCard only stores the card, so rows change their mark only when they are next bound.
 */
package com.lx.bluecollar.adapter.common;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.listener.ItemClickListener;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.ImageUtil;

import java.util.List;

public class PopCardsListAdapter extends RecyclerView.Adapter<PopCardsListAdapter.Holder> {
    /**
     * Package-private so PopCardsClickListener can read it on each click; it may be set after the
     * rows are bound.
     */
    ItemClickListener itemClickListener;
    private BaseActivity activity;
    private List<BankCardInfo> cards;
    /**
     * Card that decides which row shows the select mark; while it is null, every mark is hidden.
     */
    BankCardInfo selectedCard;

    public PopCardsListAdapter(BaseActivity activity, List<BankCardInfo> list) {
        this.activity = activity;
        this.cards = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.item_pop_bindingcards, null);
        Holder vh = new Holder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // With a null list nothing is set, and the row keeps whatever it showed before.
        if (this.cards != null) {
            BankCardInfo card = this.cards.get(position);
            String cardName = card.getBankName();
            String cardNumber = card.getBankCard();
            // Keeps the final four characters, e.g. a number ending in 1234 gives "1234". The
            // number must have at least four characters.
            String last4Number = cardNumber.substring(cardNumber.length() - 4);
            holder.detail.setText(cardName + "储蓄卡（" + last4Number + "）");
            if (this.selectedCard == null) {
                holder.select.setVisibility(View.INVISIBLE);
            } else if (cardNumber.equals(this.selectedCard.getBankCard())) {
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.INVISIBLE);
            }
            // The URL is the base URL, a fixed path and the bank code, e.g. code ABC ends in
            // bank_icon_2x_ABC.png. R.mipmap.ic_default_logo is passed as the placeholder.
            String url = ApiClient.Companion.initialize(this.activity.getApplication()).getBaseUrl() + "static/img/app/bank/bank_icon_2x_" + card.getBankCode() + ".png";
            ImageUtil.loadImageWithPlaceholder(this.activity, url, holder.icon,  R.mipmap.ic_default_logo);
            // Only the last row hides its divider, e.g. with 3 cards position 2 hides it while
            // positions 0 and 1 show it.
            if (position == this.cards.size() - 1) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // Each bind makes a new listener that holds this position; a row that moves without
            // being rebound keeps reporting its old position.
            holder.wrapper.setOnClickListener(new PopCardsClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public BankCardInfo getSelectedCard() {
        return this.selectedCard;
    }

    public void setSelectedCard(BankCardInfo selectedCard) {
        this.selectedCard = selectedCard;
    }

    /**
     * Looks up the row's views once at creation so binding can set them directly.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public AppCompatTextView detail;
        public AppCompatTextView select;
        public RelativeLayout wrapper;
        public AppCompatTextView line;

        public Holder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.item_pop_bindingcards_icon);
            this.detail = (AppCompatTextView) view.findViewById(R.id.item_pop_bindingcards_detail);
            this.select = (AppCompatTextView) view.findViewById(R.id.item_pop_bindingcards_select);
            this.wrapper = (RelativeLayout) view.findViewById(R.id.item_pop_bindingcards_wrapper);
            this.line = (AppCompatTextView) view.findViewById(R.id.item_pop_bindingcards_line);
        }
    }
}
