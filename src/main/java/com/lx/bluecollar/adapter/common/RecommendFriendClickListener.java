/*
 * On each tap, toggles a recommended friend's selection: it flips the item's checkbox image and
 * adds or removes the position in RecommendFriendAdapter's selected positions. If the adapter has
 * an ItemClickListener, it is then given the holder's item view and the position. The holder comes
 * through a Kotlin Ref.ObjectRef, so its element is read at click time.
 */
package com.lx.bluecollar.adapter.common;

import android.view.View;

import com.lx.bluecollar.R;
import com.lx.bluecollar.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class RecommendFriendClickListener implements View.OnClickListener {
  final RecommendFriendAdapter adapter;
  final int position;
  final Ref.ObjectRef holder;

  @Override
  public final void onClick(View v) {
    // toggles the item's checkbox and its entry among the selected positions
    if (RecommendFriendAdapter.getSelectedPositions(adapter).contains(position)) {
      ((RecommendFriendAdapter.Holder)holder.element).getCheckbox().setBackgroundResource(R.mipmap.ic_checkbox_off);
      // Boxing to Integer makes remove delete the entry equal to position, not the entry at that
      // index. For example, with [0, 5] and position 5, the list becomes [0].
      RecommendFriendAdapter.getSelectedPositions(adapter).remove(Integer.valueOf(position));
    } else {
      ((RecommendFriendAdapter.Holder)holder.element).getCheckbox().setBackgroundResource(R.mipmap.ic_checkbox_on);
      // This branch runs only when the position is absent, so a toggle never adds a duplicate.
      RecommendFriendAdapter.getSelectedPositions(adapter).add(Integer.valueOf(position));
    }

    // The selection and checkbox have already changed by this point, so the listener sees the new
    // state, and they change even with no listener set.
    if (RecommendFriendAdapter.getItemClickListener(adapter) != null) {
      ItemClickListener listener = RecommendFriendAdapter.getItemClickListener(adapter);
      if (listener == null) {
        // Throws only if the listener became null between the two reads.
        Intrinsics.throwNpe();
      }

      View itemView = ((RecommendFriendAdapter.Holder)holder.element).itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      listener.onItemClick(itemView, position);
    }

  }

  RecommendFriendClickListener(RecommendFriendAdapter adapter, int position, Ref.ObjectRef holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }
}
