// Stand-in for the Baidu map SDK's OnGetGeoCoderResultListener: where GeoCoder hands a reverse
// geocode answer, on the main thread.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
