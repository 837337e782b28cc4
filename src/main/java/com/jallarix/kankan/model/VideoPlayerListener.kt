/*
 * Extends the player status listener with rendering-start and URI-set callbacks.
 */
package com.jallarix.kankan.model

import com.jallarix.common.model.IPlayerStatusListener

interface VideoPlayerListener : IPlayerStatusListener {
    fun onVideoRenderingStart()
    fun onSetUri()
}
