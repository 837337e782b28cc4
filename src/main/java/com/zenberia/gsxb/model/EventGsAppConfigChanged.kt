package com.zenberia.gsxb.model

/**
 * app配置数据有变化了
 */
class EventGsAppConfigChanged
