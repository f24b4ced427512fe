/*
 * Handles banner clicks by position; the body is empty, so a click has no effect.
 */
package com.lx.bluecollar.page.position;

import com.youth.banner.listener.OnBannerListener;

public final class BannerClickListener implements OnBannerListener {

    @Override
    public void OnBannerClick(int position) {
    }

    BannerClickListener() {
    }

}
