/*
 * Builds home-menu icon URLs by appending fixed names to the /icons/ path of
 * ApiClient.Companion.getApiDevUrl(). That call runs once, when HomeMenuIcons is first
 * initialized, so later URL changes are not seen.
 */
package com.lx.bluecollar.constant;

import com.lx.bluecollar.net.ApiClient;

public interface MenuIcons {

    interface HomeMenuIcons {
        String ICON_BASE_PATH = (ApiClient.Companion.getApiDevUrl() + "/icons/");
        String HOME_MENU_1 = (HomeMenuIcons.ICON_BASE_PATH + "ic_home_menu_1_3");
        String HOME_MENU_2 = (HomeMenuIcons.ICON_BASE_PATH + "ic_home_menu_2_3");
        String HOME_MENU_3 = (HomeMenuIcons.ICON_BASE_PATH + "ic_home_menu_3_3");
        String HOME_MENU_4 = (HomeMenuIcons.ICON_BASE_PATH + "ic_home_menu_4_3");
        String HOME_MENU_5 = (HomeMenuIcons.ICON_BASE_PATH + "ic_home_menu_5_3");
    }
}
