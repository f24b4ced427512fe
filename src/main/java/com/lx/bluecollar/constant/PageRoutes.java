/*
 * Lists string identifiers for pages and flows. Each field is implicitly public static final and a
 * compile-time constant, so its value is copied into reading classes. Field names mostly follow
 * the values in upper case, but the values themselves keep mixed styles, and any match against
 * them is exact and case-sensitive.
 */
package com.lx.bluecollar.constant;

public interface PageRoutes {
    /**
     * ABOUT and ABOUTUS hold different strings, about and aboutus, so neither matches the other.
     */
    String ABOUT = "about";
    String ABOUTUS = "aboutus";
    String ACTIVITY_INVITE = "activity-invite";
    String ACTIVITY_INVITE_LIST = "activity-invite-list";
    String ACTIVITY_SIGN_IN = "activity-sign-in";
    String ACTIVITY_SIGN_SUCCESS = "activity-sign-success";
    /**
     * Mixes a hyphen with camelCase; string equality is case-sensitive, so add-workexp would not
     * match.
     */
    String ADD_WORK_EXP = "add-workExp";
    String AGREEMENT_PRIVACY = "agreement-privacy";
    String AGREEMENT_USER = "agreement-user";
    String APPLY_LIST = "apply-list";
    String ATTENTION_LIST = "attention-list";
    String AWARD_LIST = "award-list";
    String BAIDU_MAP = "baidu-map";
    String BALANCE_LIST = "balance-list";
    String BALANCE_VIEW = "balance-view";
    String BANK_ADD = "bank-add";
    String BANK_CAPTCHA = "bank-captcha";
    String BANK_LIST = "bank-list";
    String BANKCARD_MANAGE = "bankcard-manage";
    String BANNER = "banner";
    /**
     * Written in camelCase with no hyphens, like memberCenter, myOrderList, openAD,
     * orderPositionPage and serviceStoreList below.
     */
    String CHOOSE_ORDER_ADDRESS = "chooseOrderAddress";
    String CITY_LIST = "city-list";
    String CITY_SELECT = "city-select";
    String CLOCK_SETTING = "clock-setting";
    String COMPANY_SELECT = "company-select";
    String DAKA = "daka";
    /**
     * A separate value from add-workExp; the two do not match each other.
     */
    String EXPERIENCE_ADD = "experience-add";
    String EXPERIENCE_LIST = "experience-list";
    String FACE_ID = "faceID";
    String HOME = "home";
    String JOB_DETAIL = "job-detail";
    String JOB_LIST = "job-list";
    String LOGIN = "login";
    String LOGIN_INFO = "login-info";
    String MEMBER_CENTER = "memberCenter";
    String MESSAGE_LIST = "message-list";
    String MESSAGE_TYPE = "message-type";
    String MY_DAILYRETURN = "my-dailyreturn";
    String MY_HOURLYWAGE = "my-hourlywage";
    String MY_ORDER_LIST = "myOrderList";
    String OPEN_AD = "openAD";
    String ORDER_POSITION_PAGE = "orderPositionPage";
    String PAYMENT = "payment";
    String PAYMENT_DETAIL = "payment-detail";
    String POSITION_SEARCH = "position-search";
    /**
     * One word with no hyphen, unlike its field name RECOMMEND_FRIENDS.
     */
    String RECOMMEND_FRIENDS = "recommendfriends";
    String RESERVE_SUCCESS = "reserve-success";
    String SALARY_CARD = "salary-card";
    String SEARCH_SUMMARY = "search-summary";
    String SERVICE_STORE_LIST = "serviceStoreList";
    String SIGN_AGREEMENT = "sign-agreement";
    String SPLASH = "splash";
    String STORE_IMGS_DISPLAY = "store-imgs-display";
    String TASK_BIND_ACCOUNT = "task-bind-account";
    String TASK_LIST = "task-list";
    String TASK_QUESTIONNAIRE = "task-questionnaire";
    String USER_AUTH = "user-auth";
    String USER_BROKER = "user-broker";
    String USER_INFO = "user-info";
    String USER_PROFILE = "user-profile";
    String WAGE_RECORDS = "wage-records";
    String WAGE_RULES = "wage-rules";
    String WEEKMONEY_HOME = "weekmoney-home";
    String WEEKMONEY_SALARYCARD = "weekmoney-salarycard";
    String WEEKMONEY_SALARYRECORD = "weekmoney-salaryrecord";
    String WEEKMONEY_SIGN = "weekmoney-sign";
    String WEEKMONEY_SIGNRECORD = "weekmoney-signrecord";
    String WEEKMONEY_SIGNTIPS = "weekmoney-signtips";
    /**
     * Has upper-case IOU inside a hyphenated value, so white-iou would not equal it.
     */
    String WHITE_IOU = "white-IOU";
    String WITHDRAW = "withdraw";
}
