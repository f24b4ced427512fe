package com.lx.bluecollar.bean.common

/**
 * What a share sends: the page's title, text, link and image; type and pageId say what is shared,
 * targetPlatform where to, rewardType the reward the share earns.
 */
data class ShareInfo(
    var type: String? = null,
    var pageId: String? = null,
    var targetPlatform: String? = null,
    var rewardType: String? = null,
    var title: String? = null,
    var content: String? = null,
    var url: String? = null,
    var image: String? = null
)
