/*
 * Request body that carries the sale code to bind.
 */
package com.zenberia.gsxb.model

data class BindSaleCodeRequest(var saleCode: String)
