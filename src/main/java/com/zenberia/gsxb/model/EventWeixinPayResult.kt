package com.zenberia.gsxb.model

/**
 * 是为成功回调
 *
 * @param isSuccess 是为成功回调
 */
class EventWeixinPayResult(val isSuccess: Boolean)
