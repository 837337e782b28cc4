/*
 * Data class describing a file to upload: required name and size, optional md5.
 */
package com.zenberia.gsxb.model

data class FileUploadRequest(
    var fileName: String,   // 必填
    var fileSize: Long,     // 必填
    var md5: String?        // 可选
)
