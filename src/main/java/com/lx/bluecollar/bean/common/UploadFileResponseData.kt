package com.lx.bluecollar.bean.common

/** An uploaded file: its name and the URL the server keeps it at. */
data class UploadFileResponseData(
    var name: String = "",
    var url: String = ""
)
