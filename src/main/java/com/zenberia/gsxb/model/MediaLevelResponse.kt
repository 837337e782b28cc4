/*
 * Response wrapper whose data field carries the list of media levels.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

open class MediaLevelResponse: BaseResponseInfo() {
    var data: List<MediaLevelDto>? = null
}
