/*
 * Pairs a nullable input stream with a Long length.
 */
package app.util

import java.io.InputStream

data class InputStreamWithLength (
    val inputStream:InputStream?,
    val length : Long
)
