package com.zenberia.gsxb.model

/**
 * All fields are nullable, so an absent count stays null rather than zero.
 */
class PageResponse {
    var pageIndex: Int? = null// 	第n页
    var pageSize: Int? = null// 	每页显示条数
    var pageTotal: Int? = null// 	总页数
    var dataCount: Int? = null// 	总条数
}
