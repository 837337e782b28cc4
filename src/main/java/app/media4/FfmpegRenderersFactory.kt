/*
 * Builds ExoPlayer renderers with the FFmpeg audio renderer placed ahead of the default audio
 * renderers, so FFmpeg decoding is tried first for audio it supports.
 */
package app.media4

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import java.util.ArrayList

class FfmpegRenderersFactory(context: Context) : DefaultRenderersFactory(context) {

    init {
        // PREFER mode tells DefaultRenderersFactory to put extension renderers before the platform
        // decoders in its own lists.
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER)
    }

    override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>
    ) {
            // Added before calling super so it comes first in out, because ExoPlayer uses the
            // first renderer that supports a track's format.
            out.add(FfmpegAudioRenderer())
        super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, audioSink, eventHandler, eventListener, out)
    }
}
