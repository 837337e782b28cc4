/*
 * Request to create a VIP order for a product; payChannel is 0 when omitted.
 */
package com.zenberia.gsxb.model

data class CreateVipOrderRequest(var productId: Long, var payChannel: Int = 0)
