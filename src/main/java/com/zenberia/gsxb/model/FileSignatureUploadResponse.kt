/*
 * Open BaseResponseInfo subclass carrying an optional FileSignatureUploadResDto payload in data.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

open class FileSignatureUploadResponse : BaseResponseInfo() {
    var data: FileSignatureUploadResDto? = null
}
