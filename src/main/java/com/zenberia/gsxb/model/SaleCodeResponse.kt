/*
 * Response type that carries an optional SaleCodeInfo in addition to the shared base response
 * fields.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

/**
 * 兑换码查询响应
 */
open class SaleCodeResponse : BaseResponseInfo() {
    var data: SaleCodeInfo? = null
}
