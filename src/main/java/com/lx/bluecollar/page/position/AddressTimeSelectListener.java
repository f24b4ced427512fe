/*
 * Handles a choice in the two-level reservation time picker. It turns the two chosen indexes into
 * a label, looks up the matching time id and logs analytics events. It then asks the presenter to
 * reserve the position at the selected address for that time. The first-level labels are read from
 * a shared reference when the choice is made, not when the listener is built.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.lx.bluecollar.bean.position.ReserveAddrInfo;
import com.lx.bluecollar.presenter.user.ReserveAddrPresenter;
import com.lx.bluecollar.util.Analytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class AddressTimeSelectListener implements OnOptionsSelectListener {
   final ReserveAddrListActivity activity;
   final Ref.ObjectRef firstLevel;
   final ArrayList secondLevel;

   AddressTimeSelectListener(ReserveAddrListActivity activity, Ref.ObjectRef firstLevel, ArrayList secondLevel) {
      this.activity = activity;
      this.firstLevel = firstLevel;
      this.secondLevel = secondLevel;
   }

   @Override
   public void onOptionsSelect(int option1, int option2, int option3, @NotNull View v) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      // The time map is keyed by "<first level> <second level>" labels
      String timeLabel = (String)((ArrayList)this.firstLevel.element).get(option1) + " " + (String)((List)this.secondLevel.get(option1)).get(option2);
      // A label that is missing from the map gives a null id. That null id later ends this method
      // with an exception instead of a reservation request.
      Long timeId = (Long)ReserveAddrListActivity.getTimeIdMap(this.activity).get(timeLabel);
      ReserveAddrListActivity.getPresenter(this.activity).trackEvent(this.activity, Analytics.ConfigKeys.buildKey("chooseOrderTime-select"));
      // The generic event is always logged. The per-position event is logged only when the
      // activity knows a position id.
      if (ReserveAddrListActivity.getPositionId(this.activity) != null) {
         ReserveAddrListActivity.getPresenter(this.activity).trackEvent(this.activity, Analytics.ConfigKeys.buildKey("chooseOrderTime-select:" + ReserveAddrListActivity.getPositionId(this.activity)));
      }

      ReserveAddrPresenter presenter = ReserveAddrListActivity.getPresenter(this.activity);
      String positionId = ReserveAddrListActivity.getPositionId(this.activity);
      if (positionId == null) {
         Intrinsics.throwNpe();
      } else {
         // The address is taken from the address list at the activity's selected position, so that
         // position must be valid before the picker is confirmed.
         String address = ((ReserveAddrInfo)ReserveAddrListActivity.getAddressList(this.activity).get(ReserveAddrListActivity.getSelectedAddressPosition(this.activity))).getAddress();
         if (timeId == null) {
            Intrinsics.throwNpe();
         } else {
            long time = timeId.longValue();
            presenter.reserve(positionId, address, time);
         }
      }
   }
}
