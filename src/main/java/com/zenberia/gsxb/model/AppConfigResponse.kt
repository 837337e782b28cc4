/*
 * Response type that adds a nullable AppConfig payload to BaseResponseInfo.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

open class AppConfigResponse : BaseResponseInfo() {
    var data: AppConfig? = null
}
