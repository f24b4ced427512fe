/*
 * Each screen implements the nested interface it needs, and its presenter calls back through it.
 * Every request has a success and a failure method, and each failure passes only a message string.
 */
package com.lx.bluecollar.page.user;

import com.lx.bluecollar.bean.user.UserAgentInfo;

/**
 * What the user presenters report back to the user screens.
 */
public interface IUserActivityInterface {

    /** My agent: the agent, the days left before a change, the change. */
    interface UserAgent {
        void onAgentInfoGetSuccess(UserAgentInfo userAgentInfo);

        void onAgentInfoGetFailure(String msg);

        void onAgentDaysGetSuccess(int days);

        void onAgentDaysGetFailure(String msg);

        void onAgentIChangeSuccess();

        void onAgentChangeFailure(String msg);
    }

    /** User info: the logout. */
    interface UserInfoDetail {
        void logoutSuccess();

        void logoutFailure(String msg);
    }
}
