/*
 * Ignores every selection change; on submit, the chosen positions are read from each
 * TagFlowLayout's getSelectedList.
 */
package com.lx.bluecollar.util;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

/**
 * The filter popup's tag lists: a selection is only read when the popup is submitted.
 */
final class NoopTagSelectListener implements TagFlowLayout.OnSelectListener {
    @Override
    public void onSelected(Set<Integer> selectPosSet) {
    }
}
