/*
 * Serializable open class with a mutable integer id and name, both defaulted.
 */
package com.zenberia.gsxb.model

import java.io.Serializable

open class GSLabel1() : Serializable {
    var id = 0
    var name: String = ""
}
