/*
 * Pairs a pay channel with a product id; the no-argument constructor zeroes both and the other
 * constructor then overwrites them.
 */
package com.valvotix.model

class PayJsonInfo {
    var payChannel: Int
    var productId: Long

    constructor() {
        this.payChannel = 0
        this.productId = 0
    }

    constructor(payChannel: Int, productId: Long) : this() {
        this.payChannel = payChannel
        this.productId = productId
    }
}
