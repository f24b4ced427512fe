package com.lx.bluecollar.bean.common

/** An uploaded file: its name and the URL it is served at. */
data class UploadFileResponseData(var name: String? = null, var url: String? = null)
