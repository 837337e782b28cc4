/*
 * Data class wrapping one mutable code string, with value-based equality and copy.
 */
package com.zenberia.gsxb.model

data class ExchangeRequest(var code: String)
