/*
 * Mutable global connection settings: 30-second default timeout, optional callback.
 */
package app.settings

object ConnectionSettings {

    var timeoutSeconds: Int = 30

    var callback: Callback2? = null

}
