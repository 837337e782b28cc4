/*
 * Response wrapper whose data field carries a single payment result.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

open class MediaPayResponse: BaseResponseInfo() {
    var data: MediaPayResDto? = null
}
