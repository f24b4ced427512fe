/*
 * Finds the wlan0 network interface and formats its hardware address as colon-separated upper-case
 * hex, or returns a fixed string when it can't.
 */
package com.lx.bluecollar.util;

import java.net.NetworkInterface;
import java.util.Collections;

/** The device's Wi-Fi MAC address. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two hex digits and a colon, with negative bytes printed
                    // unsigned, so -1 gives "FF:"; the last colon is cut below.
                    sb.append(String.format("%02X:", b));
                }
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception ignored) {
        }
        // Reached when no wlan0 with an address exists or when any step throws, including an empty
        // address, whose substring fails.
        return "02:00:00:00:00:00";
    }
}
