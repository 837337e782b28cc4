package app.media.source

import com.google.android.exoplayer2.upstream.DataSchemeDataSource

/** data: URI source whose payload is decrypted by offset. */
class EncryptedDataUriSource(type: Int) : DecryptingDataSource(DataSchemeDataSource(), type)
