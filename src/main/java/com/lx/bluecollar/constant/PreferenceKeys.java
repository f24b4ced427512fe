/*
 * Key strings kept as compile-time constants. Code that stores or reads under one of these keys
 * depends on the exact value. Changing a value leaves anything saved under the old string out of
 * reach of lookups with the new one.
 */
package com.lx.bluecollar.constant;

public interface PreferenceKeys {
    public static final String AD_PATH = "ad_path";
    public static final String AD_TARGET_URL = "ad_target_url";
    public static final String AGENT_NUMBER = "agent_number";
    public static final String AGENT_NUMBER_LAST_UPDATE_TIME = "agent_number_last_update_time";
    public static final String CITY = "city";
    /**
     * camelCase, as are faceMaxSizeRatioThreshold and installedAppUploadTime, unlike the
     * snake_case keys; keys are case-sensitive.
     */
    public static final String CONTACT_UPLOAD_TIME = "contactUploadTime";
    public static final String DAYLIGHT_OFFWORK = "daylight_offwork";
    public static final String DAYLIGHT_ONWORK = "daylight_onwork";
    public static final String DEFAULT_MAP = "default_map";
    public static final String ENVIRONMENT = "environment";
    public static final String FACE_MAX_SIZE_RATIO_THRESHOLD = "faceMaxSizeRatioThreshold";
    public static final String FIRST_ACTIVE_TIME = "first_active_time";
    public static final String HAD_READ_RULES = "HAD_READ_RULES";
    public static final String HOMEPAGE_MENU = "homepage_menu";
    public static final String INSTALLED_APP_UPLOAD_TIME = "installedAppUploadTime";
    public static final String LAST_LOGIN_ACCOUNT = "last_login_account";
    public static final String NIGHT_OFFWORK = "night_offwork";
    public static final String NIGHT_ONWORK = "night_onwork";
    public static final String SEARCHING_HISTORY = "searching_history";
    public static final String SERVICE_NUMBER = "service_number";
    public static final String SHOW_UPDATE_DIALOG = "show_update_dialog";
    /**
     * Same string as ParamsKey.TOKEN, just as CITY matches ParamsKey.CITY; they only clash if used
     * in one map.
     */
    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";
}
