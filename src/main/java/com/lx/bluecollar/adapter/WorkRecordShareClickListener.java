/*
 * Click handler that opens a full-screen popup of a work record's badge image through DialogUtil,
 * anchored on the item view of the holder captured at construction. The record is kept in a
 * Ref.ObjectRef, so it is read when the click happens.
 */
package com.lx.bluecollar.adapter;

import android.content.Context;
import android.view.View;

import com.lx.bluecollar.bean.user.WorkRecordInfo;
import com.lx.bluecollar.util.DialogUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class WorkRecordShareClickListener implements View.OnClickListener {
  final WorkRecordAdapter adapter;
  final WorkRecordAdapter.Holder holder;
  /**
   * Kotlin Ref.ObjectRef whose element must hold a WorkRecordInfo by click time; the cast in
   * onClick throws otherwise.
   */
  final Ref.ObjectRef data;

  @Override
  public final void onClick(View it) {
    DialogUtil popupUtil = DialogUtil.INSTANCE;
    Context context = adapter.getContext();
    View itemView = holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
    // shows the record's badge image full screen over the item
    DialogUtil.showFullScreenImgPop(popupUtil, context, itemView, null, ((WorkRecordInfo)data.element).getBadge(), 4, null);
  }

  WorkRecordShareClickListener(WorkRecordAdapter adapter, WorkRecordAdapter.Holder holder, Ref.ObjectRef data) {
    this.adapter = adapter;
    this.holder = holder;
    this.data = data;
  }
}
