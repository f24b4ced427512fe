/*
 * On message 16, once the icon bitmap has been loaded, places it at the right of the switcher's
 * text view and moves the switcher to its next view. Without a bitmap the message does nothing,
 * including no view change.
 */
package com.lx.bluecollar.widget;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.lx.bluecollar.R;

class SwitcherImageHandler extends Handler {

    final MyViewSwitcher viewSwitcher;

    SwitcherImageHandler(MyViewSwitcher myViewSwitcher) {
        this.viewSwitcher = myViewSwitcher;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        if (message.what == 16 && this.viewSwitcher.iconBitmap != null) {
            int dimension = (int) this.viewSwitcher.context.getResources().getDimension(R.dimen.dp_32);
            int dimension2 = (int) this.viewSwitcher.context.getResources().getDimension(R.dimen.dp_25);
            int dimension3 = (int) this.viewSwitcher.context.getResources().getDimension(R.dimen.dp_5);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.viewSwitcher.getResources(), this.viewSwitcher.iconBitmap);
            // Bounds span dp_5 to dp_32 horizontally and 0 to dp_25 vertically, so the icon is
            // drawn dp_32 minus dp_5 wide, starting dp_5 in from its slot.
            bitmapDrawable.setBounds(dimension3, 0, dimension, dimension2);
            this.viewSwitcher.textView.setCompoundDrawables(null, null, bitmapDrawable, null);
            this.viewSwitcher.showNext();
        }
    }
}
