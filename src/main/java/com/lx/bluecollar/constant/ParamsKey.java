package com.lx.bluecollar.constant;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\bf\u0018\0 \u00022\u00020\u0001:\u0001\u0002\u00a8\u0006\u0003", d2 = {"Lcom/lx/bluecollar/constant/ParamsKey;",
        "", "Companion", "xzj-v1.5.8.36-20190517114321-pro_release"}, k = 1, mv = {1, 1, 13})
public interface ParamsKey {
    @NotNull
    String ADDR_LIST = "addr_list";
    @NotNull
    String AGENT_INFO = "agent_info";
    @NotNull
    String AMOUNT = "amount";
    @NotNull
    String APPOINTMENT_ADDR = "appointment_addr";
    @NotNull
    String BACK_ACTION = "back_action";
    @NotNull
    String BANK_CARD_POST_INFO = "bank_card_post_info";
    @NotNull
    String BDLOCATION = "bdlocation";
    @NotNull
    String CARD_INFO = "cardInfo";
    @NotNull
    String CARD_NUMBER = "cardNumber";
    @NotNull
    String CITY = "city";
    @NotNull
    String COME_FROM = "come_from";
    @NotNull
    String DISTANCE = "distance";
    @NotNull
    String FLAGS = "flags";
    @NotNull
    String ID_CARD = "id_card";
    @NotNull
    String INTERVIEW_REQUIREMENT = "interview_requirement";
    @NotNull
    String JOB_ID = "job_id";
    @NotNull
    String JOB_TYPE = "job_type";
    @NotNull
    String MESSAGE_TYPE = "message_type";
    @NotNull
    String NAME = "name";
    @NotNull
    String NOTICE = "notice";
    @NotNull
    String POSITION_NAME = "position_name";
    @NotNull
    String RESERVE_ADDR = "reserve_addr";
    @NotNull
    String REWARD_ID = "reward_id";
    @NotNull
    String SERIAL_NUMBER = "serial_number";
    @NotNull
    String TELEPHONE_NUMBER = "telephone_number";
    @NotNull
    String TOKEN = "token";
    @NotNull
    String URL = "url";
    @NotNull
    String USER_INFO = "user_info";
    @NotNull
    String WITHDRAW_TYPE = "withdraw_type";
    @NotNull
    String ZX = "zx";
    // qualified: the simple name would refer to this field in its own initializer
    public static final Companion Companion = ParamsKey.Companion.INSTANCE;

    public static final class Companion {
        @NotNull
        public static final String ADDR_LIST = "addr_list";
        @NotNull
        public static final String AGENT_INFO = "agent_info";
        @NotNull
        public static final String AMOUNT = "amount";
        @NotNull
        public static final String APPOINTMENT_ADDR = "appointment_addr";
        @NotNull
        public static final String BACK_ACTION = "back_action";
        @NotNull
        public static final String BANK_CARD_POST_INFO = "bank_card_post_info";
        @NotNull
        public static final String BDLOCATION = "bdlocation";
        @NotNull
        public static final String CARD_INFO = "cardInfo";
        @NotNull
        public static final String CARD_NUMBER = "cardNumber";
        @NotNull
        public static final String CITY = "city";
        @NotNull
        public static final String COME_FROM = "come_from";
        @NotNull
        public static final String DISTANCE = "distance";
        @NotNull
        public static final String FLAGS = "flags";
        @NotNull
        public static final String ID_CARD = "id_card";
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String INTERVIEW_REQUIREMENT = "interview_requirement";
        @NotNull
        public static final String JOB_ID = "job_id";
        @NotNull
        public static final String JOB_TYPE = "job_type";
        @NotNull
        public static final String MESSAGE_TYPE = "message_type";
        @NotNull
        public static final String NAME = "name";
        @NotNull
        public static final String NOTICE = "notice";
        @NotNull
        public static final String POSITION_NAME = "position_name";
        @NotNull
        public static final String RESERVE_ADDR = "reserve_addr";
        @NotNull
        public static final String REWARD_ID = "reward_id";
        @NotNull
        public static final String SERIAL_NUMBER = "serial_number";
        @NotNull
        public static final String TELEPHONE_NUMBER = "telephone_number";
        @NotNull
        public static final String TOKEN = "token";
        @NotNull
        public static final String URL = "url";
        @NotNull
        public static final String USER_INFO = "user_info";
        @NotNull
        public static final String WITHDRAW_TYPE = "withdraw_type";
        @NotNull
        public static final String ZX = "zx";

        private Companion() {
        }
    }
}
