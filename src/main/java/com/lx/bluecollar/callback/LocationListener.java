/*
 * A callback handed every location fix as one LocationInfo object.
 */
package com.lx.bluecollar.callback;

import com.lx.bluecollar.bean.common.LocationInfo;

/** Told each location fix. */
public interface LocationListener {
    void onLocationReceived(LocationInfo locationInfo);
}
