/*
 * Native VIP status queries: current status, permanent validity against a given device time, and
 * expiry date, with the library loaded statically.
 */
package com.valvotix.jni;

import android.content.Context;

public class VipNative {

    static {
        GsSoLoader.INSTANCE.loadSo();
    }

    public native static boolean isVip(Context context);

    public native static boolean isVipValidPermanently(Context context,long deviceTime);

    public native static long getVipExpireDate(Context context);
}
