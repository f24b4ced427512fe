/*
 * A stateless click listener shared through INSTANCE; its only action is asking DialogUtil to
 * dismiss the filter-condition popup.
 */
package com.lx.bluecollar.util;

import android.view.View;

/**
 * A tap on the shade below the filter popup closes it without applying anything.
 */
final class FilterResetClickListener implements View.OnClickListener {
    static final FilterResetClickListener INSTANCE = new FilterResetClickListener();

    @Override
    public void onClick(View v) {
        DialogUtil.INSTANCE.dismissFilterConditionPop();
    }
}
