/*
 * Picks a concrete DataSource on each open from the URI's scheme and the media type
 * PlayerUtils.getMediaType derives from the path or URI text. A positive type selects one of the
 * decrypting sources for files, HTTP, content and data URIs; other cases fall through to
 * DefaultDataSource. Transfer listeners and request headers are kept here and applied to whichever
 * source is created, and read, getUri and close then delegate to that source until close clears
 * it.
 */
package app.media3

import android.content.Context
import android.net.Uri
import app.ui.booleanOrFalse
import app.ui.numberOrZero
import app.media.source.EncryptedContentDataSource
import app.media.source.EncryptedDataUriSource
import app.media.source.EncryptedFileDataSource
import app.media.source.EncryptedHttpDataSource
import app.player.PlayerUtils
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util

class MultiSourceDataSource(val context: Context) : DataSource {
    private val transferListeners: ArrayList<TransferListener> = ArrayList(4)
    private var currentSource: DataSource? = null
    private var requestProperties: Map<String, String>? = null

    /**
     * Stored for future opens and also attached to the source already open, if any.
     */
    override fun addTransferListener(transferListener: TransferListener) {
        transferListeners.add(transferListener)
        currentSource?.addTransferListener(transferListener)
    }

    override fun close() {
        // Clearing the source lets the next open fall back to the default when no branch assigns
        // one.
        currentSource?.close()
        currentSource = null
    }

    override fun getUri(): Uri? {
        return currentSource?.uri
    }

    override fun open(dataSpec: DataSpec): Long {
        val scheme = dataSpec.uri.scheme
        // A positive type from the URI selects a decrypting source; otherwise the default source is used
        when {
            Util.isLocalFileUri(dataSpec.uri) -> {
                // Files under /android_asset/ are never treated as encrypted and are left to
                // DefaultDataSource.
                if (dataSpec.uri.path?.startsWith("/android_asset/") != true) {
                    val type = PlayerUtils.getMediaType(dataSpec.uri.path ?: "")
                    if (type > 0) {
                        currentSource = EncryptedFileDataSource(type)
                    }
                }
            }

            "http" == scheme || "https" == scheme -> {
                val url = dataSpec.uri.toString()
                val type = PlayerUtils.getMediaType(url)
                // A User-Agent in the request properties wins over the generated default.
                val userAgent = if (requestProperties?.containsKey("User-Agent").booleanOrFalse()) {
                    requestProperties?.get("User-Agent") ?: ""
                }
                else {
                    Util.getUserAgent(context, "sampleplayer")
                }
                currentSource = when {
                    type > 0 -> EncryptedHttpDataSource(
                        type,
                        userAgent = userAgent,
                        connectTimeoutMs = 8000,
                        readTimeoutMs = 8000,
                        allowCrossProtocolRedirects = true, defaultRequestProperties = HttpDataSource.RequestProperties().apply {
                            // The decrypting HTTP source receives the caller's headers as its
                            // defaults, User-Agent included.
                            requestProperties?.let { clearAndSet(it) }
                        },
                    )
                    else -> DefaultHttpDataSource.Factory().apply {
                        // Skipped when the headers already carry a User-Agent, since those headers
                        // are set as defaults below.
                        if (!requestProperties?.containsKey("User-Agent").booleanOrFalse()) {
                            setUserAgent(userAgent)
                        }
                        setConnectTimeoutMs(8000)
                        setReadTimeoutMs(8000)
                        setAllowCrossProtocolRedirects(true)
                        requestProperties?.let { setDefaultRequestProperties(it) }
                    }.createDataSource()
                }
            }

            "asset" == scheme -> Unit
            "content" == scheme -> {
                val url = dataSpec.uri.toString()
                val type = PlayerUtils.getMediaType(url)
                if (type > 0) {
                    currentSource = EncryptedContentDataSource(context, type)
                }
            }

            "rtmp" == scheme -> Unit
            "udp" == scheme -> Unit
            "data" == scheme -> {
                val url = dataSpec.uri.toString()
                val type = PlayerUtils.getMediaType(url)
                if (type > 0) {
                    currentSource = EncryptedDataUriSource(type)
                }
            }

            "rawresource" == scheme -> Unit
            "android.resource" == scheme -> Unit
        }

        // Asset, RTMP, UDP, raw and android.resource URIs, unknown schemes and any media type that
        // is not positive reach this default when no source is open; the true argument allows
        // cross-protocol redirects.
        if (currentSource == null) {
            currentSource = DefaultDataSource(context, true)
        }
        // Every stored listener is attached before open so the new source reports this transfer to
        // them.
        for (it in transferListeners) {
            currentSource?.addTransferListener(it)
        }
        return currentSource!!.open(dataSpec)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // Before open or after close there is no source to read from.
        return currentSource?.read(buffer, offset, readLength).numberOrZero()
    }

    fun setRequestProperties(requestProperties: Map<String, String>?): MultiSourceDataSource {
        this.requestProperties = requestProperties
        return this
    }

    class Factory(val context: Context) : DataSource.Factory {
        private var transferListener: TransferListener? = null
        private var requestProperties: Map<String, String>? = null

        /**
         * Each call builds a fresh instance carrying the listener and headers set at that moment;
         * later setter calls affect only sources created afterwards.
         */
        override fun createDataSource(): DataSource {
            return MultiSourceDataSource(context).apply {
                transferListener?.let { addTransferListener(it) }
                setRequestProperties(requestProperties)
            }
        }

        fun setRequestProperties(requestProperties: Map<String, String>?): Factory {
            this.requestProperties = requestProperties
            return this
        }

        fun setTransferListener(transferListener: TransferListener?): Factory {
            this.transferListener = transferListener
            return this
        }
    }
}
