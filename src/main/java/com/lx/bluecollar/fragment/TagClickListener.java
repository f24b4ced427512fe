/*
 * Handles a click on one tag option: it dismisses the owner fragment's tag popup, then selects the
 * tag captured at construction.
 */
package com.lx.bluecollar.fragment;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class TagClickListener implements View.OnClickListener {
    final UserCenterLoginCallback owner;
    /**
     * Tag string passed to selectTag on each click.
     */
    final String tag;

    TagClickListener(UserCenterLoginCallback userCenterLoginCallback, String str) {
        this.owner = userCenterLoginCallback;
        this.tag = str;
    }

    @Override
    public void onClick(@Nullable View view) {
        this.owner.fragment.getTagPopup().dismiss();
        this.owner.fragment.selectTag(this.tag);
    }
}
