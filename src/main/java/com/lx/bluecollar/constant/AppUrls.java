/*
 * The URL is built when the class is first loaded, so the H5 host must be set before any use.
 */
package com.lx.bluecollar.constant;

import com.lx.bluecollar.net.ApiClient;

/**
 * Pages of the H5 (static) host; read once the app has set up its hosts (ApiClient.initialize at start).
 */
public final class AppUrls {
    /** The weekly salary rules. */
    public static final String WAGE_RULES_URL = ApiClient.Companion.getH5BaseUrl() + "page/wage-rules";

    private AppUrls() {
    }
}
