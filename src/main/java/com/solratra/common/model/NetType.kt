/*
 * Restricts an Int, through IntDef, to five network type codes.
 */
package com.solratra.common.model

import androidx.annotation.IntDef

/**
 * pkg : com.solratra.common.model
 */
@IntDef(
    NetType.Unknown, NetType.Wifi, NetType.Net2G,
    NetType.Net3G, NetType.Net4G
)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetType {
    /**
     * Codes run 0 for unknown, 1 to 3 for 2G to 4G, and 4 for wifi, unlike the order of the IntDef
     * list.
     */
    companion object {
        //未知
        const val Unknown = 0
        //2G
        const val Net2G = 1
        //3G
        const val Net3G = 2
        //4G
        const val Net4G = 3
        //wifi
        const val Wifi = 4
    }
}
