/*
 * Points Glide's disk cache at an LRU cache in CachePaths' image directory, capped at 250 MiB, and
 * turns off manifest module scanning.
 */
package com.jallarix.kankan

import android.content.Context
import app.storage.CachePaths
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val diskCacheDir = CachePaths.getImageDir()
        // 1024 * 1024 * 250 = 262,144,000 bytes; the L suffix makes the product a Long.
        val diskCacheSizeBytes = 1024 * 1024 * 250L
        builder.setDiskCache(DiskLruCacheFactory(diskCacheDir, diskCacheSizeBytes))
    }

    /**
     * False means Glide does not look in the manifest for older-style modules.
     */
    override fun isManifestParsingEnabled() = false

}
