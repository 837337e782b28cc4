/*
 * Mutable holder for a file id, defaulting to 0, and an optional URL.
 */
package com.zenberia.gsxb.model

class FileAccessDto {
    var id: Long = 0
    var fileUrl: String? = null
}
