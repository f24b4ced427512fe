/*
 * Validates an 18-character ID number. A regex checks the format, then the weighted sum of the
 * first 17 digits, mod 11, picks the expected last character.
 */
package com.lx.bluecollar.util;

/** Checks of card numbers the user enters. */
public final class BankCardFormatter {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    private BankCardFormatter() {
    }

    /**
     * Whether an 18-character resident ID number is well formed: 17 digits and the check character
     * (a digit or X) that the weighted sum of those digits gives (GB 11643).
     */
    public static boolean isValidIdNumber(String number) {
        if (number == null || !number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder indexes ID_CHECK_CHARS: 0 expects '1' and 2 expects 'X'. toUpperCase lets
        // a lowercase x match.
        return Character.toUpperCase(number.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }
}
