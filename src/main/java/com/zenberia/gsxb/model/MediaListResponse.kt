/*
 * Response wrapper whose data field carries a list of full media details.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

class MediaListResponse: BaseResponseInfo() {
    var data: List<GSResourceDetail>? = null
}
