/*
 * Response type extending BaseResponseInfo, with an optional FileAccessDto payload in data.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

class FileAccessResponse : BaseResponseInfo() {
    var data: FileAccessDto? = null
}
