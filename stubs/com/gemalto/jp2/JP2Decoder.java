// Stand-in for jp2-android (com.gemalto.jp2, a native JPEG 2000 decoder; not served, and no served
// package decodes JPEG 2000 on Android). It reads no header and decodes nothing, so callers take
// their "could not decode" path. Member names are the ones the callers use.
package com.gemalto.jp2;

import android.graphics.Bitmap;

import java.io.InputStream;

public class JP2Decoder {

    public JP2Decoder(InputStream input) {
    }

    /** No header can be read without the native decoder. */
    public Header readHeader() {
        return null;
    }

    public JP2Decoder ו(int value) {
        return this;
    }

    /** Always null: the image cannot be decoded here. */
    public Bitmap decode() {
        return null;
    }

    public static class Header {
        public int א;
        public int ב;
    }
}
