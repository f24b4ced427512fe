package com.lx.bluecollar.util;

import android.view.View;

/**
 * A tap on the shade below the sort popup closes it.
 */
final class FilterClickListener implements View.OnClickListener {
    static final FilterClickListener INSTANCE = new FilterClickListener();

    @Override
    public void onClick(View v) {
        DialogUtil.INSTANCE.dismissSortTypePop();
    }
}
