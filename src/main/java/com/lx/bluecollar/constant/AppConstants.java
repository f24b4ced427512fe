/*
 * Groups fixed codes into three nested interfaces, read as AppConstants.StatusCodes.STATUS_2 and
 * so on. Every field is a compile-time constant, so its value is copied into each class that reads
 * it. A value changed here therefore reaches only the classes compiled again afterwards.
 */
package com.lx.bluecollar.constant;

public interface AppConstants {
    /**
     * An int, unlike the string 10086 in GlobalConfig.ServiceHotlines, so each must be compared
     * with values of its own type.
     */
    public interface PhoneCodes {
        public static final int CODE_10086 = 10086;
    }

    /**
     * String codes, so compare them with equals. CODE_1 and CODE_1_ALT both hold "1" and cannot be
     * told apart by value.
     */
    public interface ResultCodes {
        public static final String CODE_10000001 = "10000001";
        public static final String CODE_1 = "1";
        public static final String CODE_1_ALT = "1";
    }

    /**
     * Values come in runs: 1 to 9, 16 to 25, 32 to 41, 48 to 57, 64 to 73, 80 to 89, and 96 to 97,
     * with each run after the first starting at a multiple of 16. Fields are listed in the text
     * order of their names, so STATUS_19 comes before STATUS_2. All are distinct ints, so any two
     * can be case labels in one switch.
     */
    public interface StatusCodes {
        public static final int STATUS_1 = 1;
        public static final int STATUS_16 = 16;
        public static final int STATUS_17 = 17;
        public static final int STATUS_18 = 18;
        public static final int STATUS_19 = 19;
        public static final int STATUS_2 = 2;
        public static final int STATUS_20 = 20;
        public static final int STATUS_21 = 21;
        public static final int STATUS_22 = 22;
        public static final int STATUS_23 = 23;
        public static final int STATUS_24 = 24;
        public static final int STATUS_25 = 25;
        public static final int STATUS_3 = 3;
        public static final int STATUS_32 = 32;
        public static final int STATUS_33 = 33;
        public static final int STATUS_34 = 34;
        public static final int STATUS_35 = 35;
        public static final int STATUS_36 = 36;
        public static final int STATUS_37 = 37;
        public static final int STATUS_38 = 38;
        public static final int STATUS_39 = 39;
        public static final int STATUS_4 = 4;
        public static final int STATUS_40 = 40;
        public static final int STATUS_41 = 41;
        public static final int STATUS_48 = 48;
        public static final int STATUS_49 = 49;
        public static final int STATUS_5 = 5;
        public static final int STATUS_50 = 50;
        public static final int STATUS_51 = 51;
        public static final int STATUS_52 = 52;
        public static final int STATUS_53 = 53;
        public static final int STATUS_54 = 54;
        public static final int STATUS_55 = 55;
        public static final int STATUS_56 = 56;
        public static final int STATUS_57 = 57;
        public static final int STATUS_6 = 6;
        public static final int STATUS_64 = 64;
        public static final int STATUS_65 = 65;
        public static final int STATUS_66 = 66;
        public static final int STATUS_67 = 67;
        public static final int STATUS_68 = 68;
        public static final int STATUS_69 = 69;
        public static final int STATUS_7 = 7;
        public static final int STATUS_70 = 70;
        public static final int STATUS_71 = 71;
        public static final int STATUS_72 = 72;
        public static final int STATUS_73 = 73;
        public static final int STATUS_8 = 8;
        public static final int STATUS_80 = 80;
        public static final int STATUS_81 = 81;
        public static final int STATUS_82 = 82;
        public static final int STATUS_83 = 83;
        public static final int STATUS_84 = 84;
        public static final int STATUS_85 = 85;
        public static final int STATUS_86 = 86;
        public static final int STATUS_87 = 87;
        public static final int STATUS_88 = 88;
        public static final int STATUS_89 = 89;
        public static final int STATUS_9 = 9;
        public static final int STATUS_96 = 96;
        public static final int STATUS_97 = 97;
    }
}
