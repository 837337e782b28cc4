package app.media.source

import android.net.Uri
import app.player.PlayerUtils
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * Reads from an upstream source and decrypts each chunk in place, keyed by its offset in the
 * stream, as [EncryptedFileDataSource] does for local files.
 */
open class DecryptingDataSource(
    private val upstream: DataSource,
    private val encryptionType: Int,
) : DataSource {
    private var currentPosition = 0L

    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
        currentPosition = dataSpec.position
        return upstream.open(dataSpec)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        val read = upstream.read(buffer, offset, readLength)
        if (read > 0) {
            PlayerUtils.decryptBuffer(buffer, offset, currentPosition.toInt(), read, encryptionType)
            currentPosition += read
        }
        return read
    }

    override fun getUri(): Uri? = upstream.uri

    override fun getResponseHeaders(): Map<String, List<String>> = upstream.responseHeaders

    override fun close() {
        upstream.close()
    }
}
