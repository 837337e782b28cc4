/*
 * Upload result holding an existence flag, optional file access, upload URL and headers.
 */
package com.zenberia.gsxb.model

class FileSignatureUploadResDto {
    var exists: Boolean = false
    var fileAccess: FileAccessDto? = null
    var uploadUrl: String? = null
    var uploadHeaders: Map<String, String>? = null
}
