/*
 * Holds app-wide settings: numeric codes, storage paths, a fixed Chinese message, date patterns,
 * two regexes and service numbers kept as strings. The literal fields are compile-time constants
 * copied into each reading class. DATA_DIR, DOWNLOAD_CACHE_DIR and PICTURE_DIR instead call
 * android.os.Environment once, when the interface is first initialized, and keep that result;
 * imageDir and cacheDir are built from them at that same time.
 */
package com.lx.bluecollar.constant;

import android.os.Environment;

public interface GlobalConfig {
    public static final int BUFFER_SIZE = 4096;
    public static final int CODE_H = 16;
    public static final int CODE_J = 20;
    /**
     * Values repeat here. CODE_K, CODE_M, CODE_U and CODE_W are 1; CODE_L and CODE_T are 0;
     * CODE_N, CODE_V and CODE_X are 2; and CODE_O and CODE_Y are 3. An equality test cannot tell
     * such fields apart, and a switch cannot use two of them as case labels.
     */
    public static final int CODE_K = 1;
    public static final int CODE_L = 0;
    public static final int CODE_M = 1;
    public static final int CODE_N = 2;
    public static final int CODE_O = 3;
    public static final int CODE_P = 4;
    public static final int CODE_Q = 5;
    public static final int CODE_R = 8;
    public static final int CODE_S = 9;
    public static final int CODE_T = 0;
    public static final int CODE_U = 1;
    public static final int CODE_V = 2;
    public static final int CODE_W = 1;
    public static final int CODE_X = 2;
    public static final int CODE_Y = 3;
    /**
     * Ends in a slash so file and folder names can be appended directly, as cacheDir does with
     * cache/.
     */
    public static final String DATA_DIR = (Environment.getDataDirectory().getAbsolutePath() + "/xiaozhijie/");
    public static final String DOWNLOAD_CACHE_DIR = Environment.getDownloadCacheDirectory().getAbsolutePath();
    public static final String NETWORK_UNSTABLE_MESSAGE = "网络出现波动，请重试-_-!";
    public static final String PICTURE_DIR = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/xiaozhijie/");
    public static final String PLATFORM = "android";
    public static final float SCALE_FACTOR = 1.0f;
    public static final String AD_IMAGE_NAME = "ad.png";
    /** Where the clock-in keeps the liveness images before uploading them. */
    public static final String imageDir = PICTURE_DIR + "daka/";
    /** Where the real-name identity names its ID-card pictures. */
    public static final String cacheDir = DATA_DIR + "cache/";

    public interface ChoiceCodes {
        public static final int CHOICE_1 = 1;
        public static final int CHOICE_2 = 2;
        public static final int CHOICE_3 = 3;
    }

    /**
     * These are patterns in SimpleDateFormat syntax. The Chinese characters are not pattern
     * letters and print as they are. MM is the month while mm is minutes, and HH is the hour from
     * 0 to 23.
     */
    public interface DateFormats {
        public static final String CHINESE_DATE = "yyyy年MM月dd日";
        public static final String CHINESE_DATE_HOUR_MINUTE = "yyyy年MM月dd日 HH:mm";
        public static final String CHINESE_DATE_TIME = "yyyy年MM月dd日 HH:mm:ss";
        public static final String CHINESE_MONTH_DAY = "MM月dd日";
        public static final String CHINESE_MONTH_DAY_RANGE = "MM月dd日-HH:mm";
        public static final String CHINESE_MONTH_DAY_TIME = "MM月dd日 HH:mm";
        public static final String CHINESE_MONTH_DAY_TIME_SECONDS = "MM月dd日 HH:mm:ss";
        public static final String CHINESE_YEAR = "yyyy年";
        public static final String COMPACT_DATE = "yyyyMMdd";
        public static final String DATE = "yyyy-MM-dd";
        public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
        public static final String DOT_DATE = "yyyy.MM.dd";
        public static final String HOUR_MINUTE = "HH:mm";
        public static final String MONTH_DAY = "MM-dd";
        public static final String SHORT_DATE_TIME = "MM-dd HH:mm";
        public static final String SLASH_DATE = "yyyy/MM/dd";
        public static final String SLASH_DATE_TIME = "yyyy/MM/dd HH:mm:ss";
        public static final String TIME = "HH:mm:ss";
        public static final String YEAR_MONTH = "yyyy-MM";
    }

    public interface RegexPatterns {
        public static final String EMAIL_PATTERN = "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,5}$";
        /**
         * Matches an optional 0, then 13, 14, 15, 16, 17 or 18, then 9 more digits, so 11 digits
         * follow the 0. The pattern has no anchors: Matcher.find accepts it inside longer text,
         * while String.matches needs the whole string to fit.
         */
        public static final String PHONE_PATTERN = "0?(13|14|15|16|18|17)[0-9]{9}";
    }

    public interface ServiceHotlines {
        public static final String HOTLINE_10086 = "10086";
        public static final String HOTLINE_400001 = "400001";
        public static final String HOTLINE_400003 = "400003";
        public static final String HOTLINE_400004 = "400004";
        public static final String HOTLINE_600006 = "600006";
    }
}
