/*
 * Handles messages for the switcher on its handler thread. Message 1001 advances to the next item
 * and binds it into the view that is not currently shown. Message 1002 drops any pending 1001
 * messages.
 */
package com.lx.bluecollar.widget;

import android.os.Handler;
import android.os.Message;

class SwitcherHandler extends Handler {

    final MyViewSwitcher viewSwitcher;

    SwitcherHandler(MyViewSwitcher myViewSwitcher) {
        this.viewSwitcher = myViewSwitcher;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == 1001) {
            if (this.viewSwitcher.dataList.size() > 0) {
                this.viewSwitcher.currentIndex++;
                // The index only grows and is wrapped here: index 4 with 3 items becomes 5,
                // binding item 2; with an empty list the index is left unchanged.
                int size = this.viewSwitcher.currentIndex % this.viewSwitcher.dataList.size();
                MyViewSwitcher myViewSwitcher = this.viewSwitcher;
                myViewSwitcher.bindData(myViewSwitcher.getNextView(), size);
                return;
            }
            return;
        } else if (what != 1002) {
            return;
        } else {
            this.viewSwitcher.switchHandler.removeMessages(1001);
        }
    }
}
