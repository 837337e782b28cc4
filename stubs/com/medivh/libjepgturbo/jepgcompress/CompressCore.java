// Stand-in for the libjpeg-turbo JPEG compressor (native library, not served): writes the bitmap as a
// JPEG file with Android's own encoder. The method keeps the name the project calls.
package com.medivh.libjepgturbo.jepgcompress;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class CompressCore {
    /** Returns "1" when the file was written, "0" otherwise. The last flag (optimize) has no effect here. */
    public static String א(Bitmap bitmap, int quality, String fileName, boolean optimize) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? "1" : "0";
        } catch (IOException e) {
            return "0";
        }
    }
}
