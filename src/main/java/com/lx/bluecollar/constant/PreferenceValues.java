/*
 * Groups string and int values into nested interfaces, one per kind of field, such as audit
 * statuses, auth steps, bill items and job types. FileTypes nests two more groups, reached as
 * PreferenceValues.FileTypes.AccessTypes. All fields are compile-time constants copied into each
 * reading class. String values are compared by exact, case-sensitive text. Several strings and
 * numbers recur across groups, so a bare value does not show which group it belongs to.
 */
package com.lx.bluecollar.constant;

public interface PreferenceValues {
    /**
     * false, the same as Java's default for an unset boolean field.
     */
    public static final boolean DEFAULT_FLAG = false;

    public interface AuditStatuses {
        public static final String DENIED = "DENIED";
        public static final String FAKE = "FAKE";
        public static final String PASSED = "PASSED";
        public static final String PULL_FAIL = "PULL_FAIL";
        /**
         * Spelled SUBMITING with one T, next to SUBMITTED. A check must use this exact text, and
         * the two are different values.
         */
        public static final String SUBMITING = "SUBMITING";
        public static final String SUBMITTED = "SUBMITTED";
        public static final String UNKNOWN = "UNKNOWN";
    }

    public interface AuthSteps {
        public static final String BASE = "BASE";
        public static final String FACE = "FACE";
        public static final String HOME = "HOME";
        public static final String JOB = "JOB";
        public static final String REAL_NAME = "REAL_NAME";
        public static final String RELATIVES = "RELATIVES";
    }

    public interface AuthTypes {
        public static final String IDP_PWD = "IDP_PWD";
        public static final String IMG = "IMG";
        public static final String LOGIN_PWD = "LOGIN_PWD";
        public static final String SMS = "SMS";
        public static final String SMS_AND_NEW_IDP_PWD = "SMS_AND_NEW_IDP_PWD";
    }

    /**
     * Each BCODE value, 0, 19, 21 and 29, is also an ErrorTypes value, so an int alone does not
     * say which group it came from.
     */
    public interface BCodes {
        public static final int BCODE_0 = 0;
        public static final int BCODE_19 = 19;
        public static final int BCODE_21 = 21;
        public static final int BCODE_29 = 29;
    }

    public interface BankIconKeys {
        public static final String BANK_BACKGROUND = "bank_background";
        public static final String BANK_ICON = "bank_icon";
    }

    /**
     * Lower-case snake_case, unlike the upper-case DeductTypes and RepaymentTypes.
     */
    public interface BillItems {
        public static final String CAPITAL = "capital";
        public static final String INTEREST = "interest";
        public static final String OVERDUE_INTEREST = "overdue_interest";
        public static final String OVERDUE_SERVICE = "overdue_service";
        public static final String ROLL_OVER_CHARGE = "roll_over_charge";
        public static final String SERVICE_CHARGE = "service_charge";
    }

    public interface CardImageNames {
        /**
         * The back name starts with upper-case BACK while the front name is all lower case. On a
         * case-sensitive file system the exact text must be used.
         */
        public static final String BACK_SIDE = "BACK_side.png";
        public static final String FRONT_SIDE = "front_side.png";
    }

    /**
     * Chinese text values, compared as written; text in another script or with extra spaces does
     * not match.
     */
    public interface CarrierNames {
        public static final String CHINA_MOBILE = "中国移动";
        public static final String CHINA_TELECOM = "中国电信";
        public static final String CHINA_UNICOM = "中国联通";
    }

    /**
     * Numbers held as strings and listed in text order, so 10 to 15 come before 2. Comparing them
     * as text also puts "10" before "2"; Integer.parseInt is needed for numeric order.
     */
    public interface CertificateTypes {
        public static final String CERT_0 = "0";
        public static final String CERT_1 = "1";
        public static final String CERT_10 = "10";
        public static final String CERT_11 = "11";
        public static final String CERT_12 = "12";
        public static final String CERT_13 = "13";
        public static final String CERT_14 = "14";
        public static final String CERT_15 = "15";
        public static final String CERT_2 = "2";
        public static final String CERT_3 = "3";
        public static final String CERT_4 = "4";
        public static final String CERT_5 = "5";
        public static final String CERT_6 = "6";
        public static final String CERT_7 = "7";
        public static final String CERT_8 = "8";
        public static final String CERT_9 = "9";
    }

    /**
     * Lower-case values, unlike the upper-case codes in most other groups.
     */
    public interface ClientTypes {
        public static final String APP = "app";
        public static final String H5 = "h5";
        public static final String WEB = "web";
    }

    public interface DCodes {
        public static final int DCODE_1 = 1;
        public static final int DCODE_2 = 2;
        public static final int DCODE_3 = 3;
        public static final int DCODE_4 = 4;
    }

    /**
     * Four values start with ONLINE_, two of them with ONLINE_QUICK_, so a startsWith("ONLINE_")
     * test also accepts the two quick ones.
     */
    public interface DeductTypes {
        public static final String AUTO_DEDUCT = "AUTO_DEDUCT";
        public static final String MANUAL_DEDUCT = "MANUAL_DEDUCT";
        public static final String OFFLINE = "OFFLINE";
        public static final String ONLINE_APP = "ONLINE_APP";
        public static final String ONLINE_H5 = "ONLINE_H5";
        public static final String ONLINE_QUICK_APP = "ONLINE_QUICK_APP";
        public static final String ONLINE_QUICK_H5 = "ONLINE_QUICK_H5";
        public static final String URGE_DEDUCT = "URGE_DEDUCT";
    }

    /**
     * Ten distinct ints, so all of them can be case labels in one switch.
     */
    public interface ErrorTypes {
        public static final int ERROR_0 = 0;
        public static final int ERROR_11 = 11;
        public static final int ERROR_19 = 19;
        public static final int ERROR_21 = 21;
        public static final int ERROR_22 = 22;
        public static final int ERROR_23 = 23;
        public static final int ERROR_29 = 29;
        public static final int ERROR_31 = 31;
        public static final int ERROR_89 = 89;
        public static final int ERROR_99 = 99;
    }

    public interface FCodes {
        public static final int FCODE_0 = 0;
        public static final int FCODE_1 = 1;
        public static final int FCODE_2 = 2;
        public static final int FCODE_3 = 3;
        public static final int FCODE_4 = 4;
        public static final int FCODE_9 = 9;
    }

    /**
     * Holds no fields itself, only the two nested groups, so values are reached as
     * PreferenceValues.FileTypes.DataFormats.FILE and the like.
     */
    public interface FileTypes {

        public interface AccessTypes {
            public static final String PRIVATE = "PRIVATE";
            public static final String PUBLIC = "PUBLIC";
        }

        public interface DataFormats {
            public static final String BITMAP = "bitmap";
            public static final String BYTE_ARRAY = "byte_array";
            public static final String FILE = "file";
        }
    }

    public interface ImageActions {
        public static final String IMAGE_ACTION1 = "image_action1";
        public static final String IMAGE_ACTION2 = "image_action2";
        public static final String IMAGE_ACTION3 = "image_action3";
        public static final String IMAGE_BEST = "image_best";
        public static final String IMAGE_ENV = "image_env";
    }

    /**
     * Exact upper-case strings; in or out written in lower case will not match.
     */
    public interface InOutTypes {
        public static final String IN = "IN";
        public static final String OUT = "OUT";
    }

    public interface InviteStates {
        public static final String CAN_INVITE = "CAN_INVITE";
        public static final String DEPRECATED = "DEPRECATED";
        public static final String NO_PERMISSION = "NO_PERMISSION";
    }

    public interface InviteeStates {
        public static final String INVITEE_ADMITTANCE = "INVITEE_ADMITTANCE";
        public static final String INVITER_ADMITTANCE = "INVITER_ADMITTANCE";
        public static final String INVITER_LOANED = "INVITER_LOANED";
        /**
         * Same WITHDRAW string as RegisterSources.WITHDRAW, just as LoanStatuses.LOGIN equals
         * RegisterSources.LOGIN.
         */
        public static final String WITHDRAW = "WITHDRAW";
    }

    /**
     * Holds WORKER, while JobTypeNames holds SHIFT_WORKER instead, so pairing the two groups by
     * field name misses that entry.
     */
    public interface JobTypeKeys {
        public static final String INDIVIDUAL = "INDIVIDUAL";
        public static final String LIBERAL_PROFESSIONS = "LIBERAL_PROFESSIONS";
        public static final String POLICE = "POLICE";
        public static final String STUDENT = "STUDENT";
        public static final String UNEMPLOYED = "UNEMPLOYED";
        public static final String WORKER = "WORKER";
    }

    /**
     * Chinese display text; its field names line up with JobTypeKeys except for SHIFT_WORKER.
     */
    public interface JobTypeNames {
        public static final String INDIVIDUAL = "个体";
        public static final String LIBERAL_PROFESSIONS = "兼职/自由职业";
        public static final String POLICE = "军警/警察";
        public static final String SHIFT_WORKER = "上班族";
        public static final String STUDENT = "学生";
        public static final String UNEMPLOYED = "待业/无业";
    }

    public interface LoanStatuses {
        public static final String DONE_FAIL = "DONE_FAIL";
        public static final String DONE_SUCC = "DONE_SUCC";
        public static final String DOING = "DOING";
        public static final String GET = "GET";
        public static final String LOGIN = "LOGIN";
    }

    public interface PCodes {
        public static final int PCODE_1 = 1;
        public static final int PCODE_2 = 2;
        public static final int PCODE_3 = 3;
    }

    /**
     * QCodes and ZCodes hold the same values, 0, 1 and 2, so a value alone does not show which
     * group it came from.
     */
    public interface QCodes {
        public static final int QCODE_0 = 0;
        public static final int QCODE_1 = 1;
        public static final int QCODE_2 = 2;
    }

    public interface RegisterSources {
        public static final String APPLICATION = "APPLICATION";
        public static final String AUTH = "AUTH";
        public static final String BOOT = "BOOT";
        public static final String LOGIN = "LOGIN";
        public static final String REGISTER = "REGISTER";
        public static final String WITHDRAW = "WITHDRAW";
    }

    public interface RepaymentTypes {
        public static final String OVERDUE_INSTALLMENT = "OVERDUE_INSTALLMENT";
        public static final String REPAYMENT = "REPAYMENT";
    }

    public interface RuleKeys {
        public static final String CELLPHONE_RULE = "cellphone_rule";
    }

    /**
     * Only 0 and 1, so it works as a two-way flag; any other int matches neither field.
     */
    public interface VCodes {
        public static final int VCODE_0 = 0;
        public static final int VCODE_1 = 1;
    }

    public interface VerifyTypes {
        public static final String CARD = "card";
        public static final String FACE = "face";
    }

    /**
     * Listed in text order, so 10086 sits between 1 and 2. The same number is
     * AppConstants.PhoneCodes.CODE_10086 and, as a string,
     * GlobalConfig.ServiceHotlines.HOTLINE_10086.
     */
    public interface WCodes {
        public static final int WCODE_1 = 1;
        public static final int WCODE_10086 = 10086;
        public static final int WCODE_2 = 2;
    }

    public interface YRoles {
        public static final String QRP = "QRP";
        public static final String YJRP = "YJRP";
    }

    public interface ZCodes {
        public static final int ZCODE_0 = 0;
        public static final int ZCODE_1 = 1;
        public static final int ZCODE_2 = 2;
    }

    /**
     * Lower-case values, so matching PACKET needs the exact text packet.
     */
    public interface PositionTypes {
        public static final String PACKET = "packet";
        public static final String POSITION = "position";
    }

}
