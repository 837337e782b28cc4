/*
 * Native string encryption and decryption, backed by the library that the static block loads
 * first.
 */
package com.valvotix.jni;

import android.content.Context;

public class GsNative {

    static {
        GsSoLoader.INSTANCE.loadSo();
    }

    public static native String encryptString(Context context,String str);

    public static native String decryptString(Context context,String str);
}
