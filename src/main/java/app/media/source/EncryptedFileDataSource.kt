/*
 * Serves a local file to ExoPlayer as a byte range and decrypts each chunk in place as it is read.
 * open seeks to the requested position and works out how many bytes may be read, read caps every
 * request by that count and passes the bytes with their file offset to PlayerUtils.decryptBuffer,
 * and close releases the file. The transfer callbacks are paired through the opened flag, so open
 * must succeed before read is used.
 */
package app.media.source

import android.net.Uri
import app.ui.numberOrZero
import app.ui.longOrZero
import app.player.PlayerUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.math.min

class EncryptedFileDataSource(private val encryptionType: Int) : BaseDataSource( /* isNetwork= */false) {
    private var file: RandomAccessFile? = null
    private var uri: Uri? = null
    private var currentPosition: Long = 0
    private var bytesRemaining: Long = 0
    private var opened = false
    override fun getUri(): Uri? {
        return uri
    }

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        transferInitializing(dataSpec)
        // If the file cannot be opened, open fails with an IO error.
        file = (openLocalFile(uri!!)
            ?: throw FileDataSource.FileDataSourceException(null, null, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND)).apply {
            seek(dataSpec.position)
            currentPosition = dataSpec.position
            // With no length given, the range runs to end of file: a 1000-byte file opened at 200
            // gives 800, while opening at 1200 gives -200 and fails the check below.
            bytesRemaining = if (dataSpec.length == C.LENGTH_UNSET.toLong()) {
                length().longOrZero() - dataSpec.position
            } else {
                dataSpec.length
            }
        }
        if (bytesRemaining < 0) {
            throw FileDataSource.FileDataSourceException(null, null, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)
        }
        opened = true
        transferStarted(dataSpec)
        return bytesRemaining
    }

    override fun close() {
        uri = null
        try {
            file?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            file = null
            // transferEnded runs only after an open that reached transferStarted, and the file
            // field is cleared even if closing it throws.
            if (opened) {
                opened = false
                transferEnded()
            }
        }
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) {
            return 0
        }
        else if (bytesRemaining == 0L) {
            return C.RESULT_END_OF_INPUT
        }

        // Never reads past the range: with 300 bytes left and a request of 4096, only 300 are
        // read.
        val readLength2 = min(bytesRemaining, readLength.toLong()).toInt()
        return file?.read(buffer, offset, readLength2).numberOrZero().also {
            if (it > 0) {
                // Decryption gets the file offset of buffer[offset], so the counters are advanced
                // only after this call; a read result that is not positive skips all of it.
                PlayerUtils.decryptBuffer(buffer, offset, currentPosition.toInt(), it, encryptionType)
                currentPosition += it.toLong()
                bytesRemaining -= it.toLong()
                bytesTransferred(it)
            }
        }
    }

    fun openLocalFile(uri: Uri): RandomAccessFile? {
        return try {
            // Any failure to open yields null, which open turns into a file-not-found error.
            RandomAccessFile(uri.path, "r")
        } catch (e: Exception) {
            null
        }
    }
}
