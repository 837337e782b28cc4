/*
 * Returns whatever ChannelName.getChannel() gives as the base path.
 */
package app.media4

import app.util.ChannelName

object AppPaths {
    fun getBasePath(): String {
        return ChannelName.getChannel()
    }
}
