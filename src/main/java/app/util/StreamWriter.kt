package app.util

/** Writes some content to a stream; true when all of it was written. */
interface StreamWriter {
    fun writeTo(destination: java.io.OutputStream): Boolean
}
