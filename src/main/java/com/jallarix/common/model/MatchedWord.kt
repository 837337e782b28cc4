/*
 * Serializable word match with from and to positions; the no-argument constructor zeroes both
 * positions.
 */
package com.jallarix.common.model

import java.io.Serializable

data class MatchedWord(val from: Int, val to: Int, val word: String) : Serializable {
	constructor() : this(0, 0, "")
}
