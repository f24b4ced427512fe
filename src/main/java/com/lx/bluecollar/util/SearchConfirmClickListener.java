/*
 * Captures the result listener and the three tag lists; on a tap, it reads their current
 * selections and then dismisses the shared popup.
 */
package com.lx.bluecollar.util;

import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The filter popup's submit button: hands the selected positions of each tag list to the
 * listener, then closes the popup.
 */
final class SearchConfirmClickListener implements View.OnClickListener {
    final DialogUtil.FilterConditionSelectFinishedListener listener;
    final TagFlowLayout welfares;
    final TagFlowLayout characters;
    final TagFlowLayout areas;

    SearchConfirmClickListener(DialogUtil.FilterConditionSelectFinishedListener listener, TagFlowLayout welfares, TagFlowLayout characters, TagFlowLayout areas) {
        this.listener = listener;
        this.welfares = welfares;
        this.characters = characters;
        this.areas = areas;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Selections are passed in the order welfares, characters, areas, which must match the
            // listener's parameter order; with a null listener the popup still closes.
            listener.onSelected(welfares.getSelectedList(), characters.getSelectedList(), areas.getSelectedList());
        }
        DialogUtil.INSTANCE.dismissFilterConditionPop();
    }
}
