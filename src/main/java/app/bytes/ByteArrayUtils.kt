package app.bytes

object ByteArrayUtils {
    /** A copy of bytes [from, to). */
    @JvmStatic
    fun slice(bytes: ByteArray, from: Int, to: Int): ByteArray = bytes.copyOfRange(from, to)
}
