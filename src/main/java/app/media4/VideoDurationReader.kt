/*
 * Reads a video's duration in milliseconds, first with MediaMetadataRetriever using the app
 * context, then with a prepared MediaPlayer when the first result is below 1. Each helper releases
 * its native object in finally and returns 0 on blank input or on any exception, so 0 means the
 * duration is unknown.
 */
package app.media4

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import androidx.annotation.Nullable
import app.util.ContextHolder

internal object VideoDurationReader {

    @Nullable
    fun durationOf(videoUri: Uri?): Int {

        if (null == videoUri) return 0

        val duration: Int = durationViaRetriever(videoUri.toString())
        return when {
            // A 0 from the retriever, whether from a failure or from missing metadata, triggers
            // the MediaPlayer fallback.
            duration < 1 -> durationViaPlayer(videoUri.toString())
            else -> duration
        }
    }

    @Nullable
    fun durationViaRetriever(videoUri: String?): Int {
        if (videoUri == null || videoUri.isBlank()) {
            return 0
        }

        val retriever = MediaMetadataRetriever()
        try {
            //如果Context不为空，那么可以根据Context直接解析ContentResolver
            retriever.setDataSource(ContextHolder.getContext(), Uri.parse(videoUri))

            // A missing duration key makes !! throw, and the catch turns that into 0.
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toInt()

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }

        return 0
    }

    @Nullable
    fun durationViaPlayer(videoUri: String?): Int {
        if (videoUri == null || videoUri.isBlank()) {
            return 0
        }

        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(videoUri)
            // prepare() blocks until the source is ready, so the whole lookup runs synchronously
            // on the caller's thread.
            mediaPlayer.prepare()

            return mediaPlayer.duration
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaPlayer.release()
        }

        return 0
    }

}
