/*
 * Declares a contract for something that reports readiness and can be reset.
 */
package app.listener

interface DetailListener {
    fun isReady(): Boolean

    fun reset()
}
