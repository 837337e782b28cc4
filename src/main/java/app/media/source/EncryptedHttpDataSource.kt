package app.media.source

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource

/** HTTP source whose body is decrypted by stream offset. */
class EncryptedHttpDataSource(
    type: Int,
    userAgent: String,
    connectTimeoutMs: Int,
    readTimeoutMs: Int,
    allowCrossProtocolRedirects: Boolean,
    defaultRequestProperties: HttpDataSource.RequestProperties,
) : DecryptingDataSource(
    DefaultHttpDataSource.Factory()
        .setUserAgent(userAgent)
        .setConnectTimeoutMs(connectTimeoutMs)
        .setReadTimeoutMs(readTimeoutMs)
        .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
        .setDefaultRequestProperties(defaultRequestProperties.snapshot)
        .createDataSource(),
    type,
)
