/*
 * Response wrapper whose data holds the resource detail, or null.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

class MediaDetailResponse : BaseResponseInfo() {
    var data: GSResourceDetail? = null
}
