/*
 * Posts message 1001 to the switcher's handler on each run, moving item changes from the Timer
 * thread onto the handler's thread.
 */
package com.lx.bluecollar.widget;

import java.util.TimerTask;

class SwitcherTimerTask extends TimerTask {

    final MyViewSwitcher viewSwitcher;

    SwitcherTimerTask(MyViewSwitcher myViewSwitcher) {
        this.viewSwitcher = myViewSwitcher;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.viewSwitcher.switchHandler.sendEmptyMessage(1001);
    }
}
