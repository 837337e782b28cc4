package app.media.source

import android.content.Context
import com.google.android.exoplayer2.upstream.ContentDataSource

/** content:// source whose bytes are decrypted by stream offset. */
class EncryptedContentDataSource(context: Context, type: Int) :
    DecryptingDataSource(ContentDataSource(context), type)
