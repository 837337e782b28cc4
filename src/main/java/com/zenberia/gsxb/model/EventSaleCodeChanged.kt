/*
 * Event carrying a user id and that user's sale code, which may be null.
 */
package com.zenberia.gsxb.model

class EventSaleCodeChanged(val userId: String, val saleCode: SaleCodeInfo?)
