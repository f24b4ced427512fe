package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.LocLatLng;
import com.lx.bluecollar.bean.position.ReserveAddrInfo;
import com.lx.bluecollar.page.common.BaiduMapActivity;

final class ReserveAddrItemClickListener implements View.OnClickListener {
    final ReserveAddrListActivity.ViewHolder holder;
    final int position;

    /**
     * Opens the map for the address at this row, or shows a notice when it has no usable
     * coordinates.
     */
    @Override
    public final void onClick(View view) {
        Object value = ReserveAddrListActivity.getDataList(this.holder.activity).get(this.position);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "mDataList[position]");
        ReserveAddrInfo item = (ReserveAddrInfo)value;
        // A null or non-numeric latitude or longitude string counts as no coordinates.
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(item.getLatitude());
            longitude = Double.parseDouble(item.getLongitude());
        } catch (NumberFormatException | NullPointerException e) {
            latitude = 0.0;
            longitude = 0.0;
        }
        // Only open the map when the address has coordinates
        if(latitude != 0.0) {
            if(longitude != 0.0) {
                BaiduMapActivity.Companion.start(this.holder.activity, new LocLatLng(item.getName(), item.getAddress(), latitude, longitude), item.getDistance());
                return;
            }
        }

        // Reached whenever either coordinate is zero or could not be parsed.
        this.holder.activity.showToast(this.holder.activity.getResources().getString(R.string.address_dnt_support_func));
    }

    ReserveAddrItemClickListener(ReserveAddrListActivity.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
