/*
 * Response wrapper whose data field carries the list of media orders.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

open class MediaOrderListResponse: BaseResponseInfo() {
    var data: List<MediaOrderDto>? = null
}
