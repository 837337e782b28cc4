/*
 * Order entry holding the order time, an integer status and a brief media summary, with the status
 * turned into a display label.
 */
package com.zenberia.gsxb.model

open class MediaOrderDto {
    var orderTime: String? = null
    var orderStatus: Int = 0
    var mediaInfo: MediaInfoSimpleDto? = null

    val orderStatusName: String
        get() = when(orderStatus){
            1 -> "支付成功"
            2 -> "支付失败"
            3 -> "取消支付"
            4 -> "部分退款"
            5 -> "全额退款"
            else -> "待支付"
        }
}
