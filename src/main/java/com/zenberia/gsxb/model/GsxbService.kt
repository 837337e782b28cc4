/*
 * A code and message pair; either may be null.
 */
package com.zenberia.gsxb.model

data class GsxbService(var code: String? = null, var message: String? = null)
