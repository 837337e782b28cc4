/*
 * Redemption-code data with a check combining a non-blank code and an expiry given in seconds.
 */
package com.zenberia.gsxb.model

/**
 * 销售代码信息，即兑换码信息
 */
class SaleCodeInfo {
    /**
     * 兑换码
     */
    var code: String? = null

    /**
     * 兑换码名称
     */
    var name: String? = null

    /**
     * 过期时间，秒
     */
    var expireDate: Int? = null

    /**
     * 是否有效（兑换码非空且未过期）
     */
    fun isValid(): Boolean {
        // A null or zero expireDate means it never expires; otherwise seconds are scaled to
        // milliseconds, e.g. 60 becomes 60000, long past.
        return code.orEmpty().isNotBlank() && ((expireDate ?: 0) == 0 || System.currentTimeMillis() <= (expireDate ?: 0).toLong() * 1000)
    }
}
