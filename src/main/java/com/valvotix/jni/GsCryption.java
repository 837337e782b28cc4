/*
 * Native byte-array encrypt, decrypt and API-key calls, usable only once the static block has
 * loaded the shared library.
 */
package com.valvotix.jni;

import android.content.Context;

public class GsCryption {

    static {
        GsSoLoader.INSTANCE.loadSo();
    }

    public native void encryptData(Context context, byte[] data, int dataLen);

    public native void decryptData(Context context, byte[] data, int dataLen);

    public static native String getApiKey(Context context);
}
