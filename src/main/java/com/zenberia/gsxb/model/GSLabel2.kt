/*
 * Serializable open class holding a mutable integer id and name with defaults.
 */
package com.zenberia.gsxb.model

import java.io.Serializable

open class GSLabel2() : Serializable {
    var id = 0
    var name: String = ""
}
