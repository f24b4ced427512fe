/*
 * Turns Wi-Fi scan broadcasts into a callback: when a scan-results broadcast arrives, it reads the
 * latest results from WifiManager and hands the whole list to the listener.
 */
package com.lx.bluecollar.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

class WifiScanReceiver(var listener: ResultScanListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action falls through the when and is ignored.
        when (intent.action) {
            WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val scanList: List<ScanResult> = wifiManager.scanResults
                listener.onScanResults(scanList)
            }
        }
    }

    interface ResultScanListener {
        fun onScanResults(result: List<ScanResult>)
    }
}
