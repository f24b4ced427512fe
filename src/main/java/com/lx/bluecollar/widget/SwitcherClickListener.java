/*
 * Passes clicks on the switcher to its item-click listener as a position within dataList.
 */
package com.lx.bluecollar.widget;

import android.view.View;

class SwitcherClickListener implements View.OnClickListener {

    final MyViewSwitcher viewSwitcher;

    SwitcherClickListener(MyViewSwitcher myViewSwitcher) {
        this.viewSwitcher = myViewSwitcher;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The guards rule out a modulo by zero and the -1 index; currentIndex 7 with 3 items
        // reports position 1.
        if (this.viewSwitcher.onItemClickListener != null && this.viewSwitcher.dataList.size() > 0 && this.viewSwitcher.currentIndex != -1) {
            this.viewSwitcher.onItemClickListener.onItemClick(this.viewSwitcher.currentIndex % this.viewSwitcher.dataList.size());
        }
    }
}
