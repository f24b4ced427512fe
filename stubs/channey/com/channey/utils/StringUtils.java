// Stand-in for the channey helper library's StringUtils (com.channey.utils). The app calls it in
// three forms: statically (Kotlin, Java), through StringUtils.INSTANCE and through
// StringUtils.Companion (Java); both fields are this class, so each form reaches the same static
// methods.
package com.channey.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class StringUtils {
    public static final StringUtils INSTANCE = new StringUtils();
    public static final StringUtils Companion = INSTANCE;

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** "13812345678" -> "138 1234 5678"; other input comes back unchanged. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** "13812345678" -> "138****5678"; other input comes back unchanged. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** 18-digit id number grouped 6-8-4 ("110101 19900101 123X"); other input unchanged. */
    public static String formatIdCard(String idCard) {
        if (idCard == null || idCard.length() != 18) return idCard;
        return idCard.substring(0, 6) + " " + idCard.substring(6, 14) + " " + idCard.substring(14);
    }

    /** Keeps the first and last character and masks the rest ("1****************X"). */
    public static String maskIdCard(String idCard) {
        if (idCard == null || idCard.length() < 3) return idCard;
        StringBuilder masked = new StringBuilder().append(idCard.charAt(0));
        for (int i = 1; i < idCard.length() - 1; i++) masked.append('*');
        return masked.append(idCard.charAt(idCard.length() - 1)).toString();
    }

    /** UTF-8 URL encoding (makes text safe for an HTTP header or query); null -> "". */
    public static String encode(String s) {
        if (s == null) return "";
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException impossible) {
            throw new IllegalStateException(impossible);
        }
    }

    public static String urlEncode(String s) {
        return encode(s);
    }

    /** UTF-8 URL decoding; null -> "", text that is not validly encoded comes back unchanged. */
    public static String decode(String s) {
        if (s == null) return "";
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException notEncoded) {
            return s;
        }
    }

    /** Plain decimal without trailing zeros: 12.0 -> "12", 12.50 -> "12.5". */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
