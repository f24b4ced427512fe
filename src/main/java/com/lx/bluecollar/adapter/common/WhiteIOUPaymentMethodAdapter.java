/*
 * Reuses PaymentMethodAdapter's binding but hides the checkbox after the base bind has set it. It
 * changes tap handling by overriding clickListener, which the base bind calls.
 * getItemClickListener forwards to the base accessor because the listener field is private there.
 */
package com.lx.bluecollar.adapter.common;

import android.content.Context;
import android.view.View;

import com.lx.bluecollar.bean.common.PaymentMethodInfo;
import com.lx.bluecollar.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * The repayment methods of the IOU (baitiao) screen: the payment method rows without the choice
 * mark, as a tap repays at once.
 */
public final class WhiteIOUPaymentMethodAdapter extends PaymentMethodAdapter {

    public WhiteIOUPaymentMethodAdapter(Context context, ArrayList<PaymentMethodInfo> methods) {
        super(context, methods);
    }

    static ItemClickListener getItemClickListener(WhiteIOUPaymentMethodAdapter adapter) {
        return PaymentMethodAdapter.getItemClickListener(adapter);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This must run after super, which sets the check image; the mark is hidden again on every
        // bind, so recycled rows never show it.
        holder.check.setVisibility(View.GONE);
    }

    @Override
    View.OnClickListener clickListener(Holder holder, int position) {
        return new WhiteIOUPaymentMethodClickListener(this, holder, position);
    }
}
