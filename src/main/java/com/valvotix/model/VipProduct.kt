/*
 * One purchasable membership product with prices, description, period count and an optional buy
 * flag.
 */
package com.valvotix.model

open class VipProduct {
    var id: Long = 0
    var name: String? = null
    var price: Int = 0
    var promotionPrice: Int = 0
    var productDesc: String? = null
    var periodNum: Int = 0
    var isOpenBuy: Boolean? = null
}
