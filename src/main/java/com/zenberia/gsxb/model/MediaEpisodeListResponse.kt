/*
 * Response wrapper whose data holds a page of episodes, or null.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

class MediaEpisodeListResponse : BaseResponseInfo() {
    var data: MediaEpisodeData? = null
}
