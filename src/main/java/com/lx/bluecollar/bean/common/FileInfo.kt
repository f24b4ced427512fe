package com.lx.bluecollar.bean.common

/** A file to upload: its content in Base64, its name and the length of that text. */
data class FileInfo(
    var content: String = "",
    var name: String = "",
    var size: String = ""
)
