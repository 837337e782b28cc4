/*
 * Key function that returns the string item itself, ignoring the index.
 */
package com.zenberia.gsxbtv.ui.activity

internal object ItemIdentity2 : (
    Int, String
) -> Any {
    /**
     * Duplicate items give equal keys.
     */
    override fun invoke(index: Int, item: String) = item
}
