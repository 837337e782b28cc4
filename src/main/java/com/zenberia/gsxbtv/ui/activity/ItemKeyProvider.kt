/*
 * Keys items by their string value and ignores the index, so equal strings give equal keys.
 */
package com.zenberia.gsxbtv.ui.activity

object ItemKeyProvider : (Int, String)-> Any {
    override fun invoke(index: Int, item: String): Any {
        return item
    }
}
