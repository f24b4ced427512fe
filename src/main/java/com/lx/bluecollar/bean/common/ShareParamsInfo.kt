/*
 * Holds a share's type and page id as two mutable, non-null strings.
 */
package com.lx.bluecollar.bean.common

data class ShareParamsInfo(
    /**
     * 分享类型
     */
    var type: String,
    /**
     * 页面信息
     */
    var pageId: String
)
