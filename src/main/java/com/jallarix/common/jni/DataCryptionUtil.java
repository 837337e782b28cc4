/*
 * Declares six native methods mapping byte arrays to byte arrays with an Android Context; the
 * static initializer runs SoLoader.INSTANCE.loadSo() before any instance can call them.
 */
package com.jallarix.common.jni;

import android.content.Context;

public class DataCryptionUtil {
    static {
        SoLoader.INSTANCE.loadSo();
    }

    public native byte [] encrypt_data(Context ctx, int type, byte[] data);
    public native byte [] decrypt_data(Context ctx,int type, byte[] encrypt);
    public native byte [] encrypt_kkv_data(Context ctx, byte[] data);
    public native byte [] decrypt_kkv_data(Context ctx, byte[] data);
    public native byte [] encrypt_plk_data(Context ctx, byte[] data);
    public native byte [] decrypt_plk_data(Context ctx, byte[] data);
}
