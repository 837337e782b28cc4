/*
 * Response wrapper whose data field carries a nullable purchase flag.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

open class MediaPurchaseResponse: BaseResponseInfo() {
    var data: Boolean? = null
}
