/*
 * Passes item clicks to the main activity's tab selection. The clicked position becomes the
 * argument of selectTab, so item 2 selects tab 2. The Intrinsics check throws if the view is null.
 */
package com.lx.bluecollar.page;

import com.lx.bluecollar.activity.MainActivity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TabItemClickListener implements com.lx.bluecollar.callback.ItemClickListener {
    final MainActivity activity;

    @Override
    public void onItemClick(@NotNull View view, int i) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.activity.selectTab(i);
    }

    TabItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
