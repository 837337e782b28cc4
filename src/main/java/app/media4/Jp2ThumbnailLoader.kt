/*
 * Loads JPEG 2000 images as thumbnails. loadBitmap reads a cached PNG when one exists for the URL
 * and size. Otherwise it downloads the image, passes a scale of 2 or 1 to the decoder, decodes it
 * and writes the result to that cache path. loadIntoView runs loadBitmap off the main thread and
 * sets the result only if the view still wants that URL.
 */
package app.media4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import app.storage.CachePaths
import app.util.BitmapUtil
import app.util.HttpUtils
import app.util.Md5Utils
import com.gemalto.jp2.JP2Decoder
import java.io.File
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Jp2图片下载解码
 */
object Jp2ThumbnailLoader {

    fun loadBitmap(imgUrl: String, thumbSize: Int): Bitmap? {
        var bitmapShow: Bitmap? = null

        // The cache name includes thumbSize, so one URL at two sizes gives two separate files.
        val thumbPath = cachePath(imgUrl, thumbSize)

        //缩略图已存在
        val imgFile = File(thumbPath)
        if (imgFile.exists()) {
            bitmapShow = BitmapFactory.decodeFile(thumbPath)

        } else {
            val stream = HttpUtils.openStream(imgUrl)

            // When openStream gives null, nothing is decoded or cached and null is returned.
            if (stream != null) {
                val decoder = JP2Decoder(stream)

                val j2KImageInfo = decoder.readHeader()
                if (j2KImageInfo != null) {
                    val maxSide = Math.max(j2KImageInfo.א, j2KImageInfo.ב)
                    if (maxSide > 0) {
                        // Only 2 or 1 is chosen. For example, a larger header value of 4000 with
                        // thumbSize 300 gives 2, and 200 gives 1.
                        val scale = when (maxSide > thumbSize) {
                            true -> 2
                            else -> 1
                        }
                        decoder.ו(scale)
                    }
                }

                val bitmap = decoder.decode()
                if (bitmap != null) {
                    // The PNG is saved at quality 100, so the next call for the same URL and size
                    // decodes it from disk.
                    BitmapUtil.saveBitmap(bitmap, thumbPath, Bitmap.CompressFormat.PNG, 100) //生成图片缩略图

                    bitmapShow = bitmap
                }

            }
        }
        return bitmapShow
    }


    fun loadIntoView(imgUrl: String, thumbSize: Int, iv_img: ImageView) {
        // The tag records the URL this view now wants. If the view is reassigned to another URL
        // before decoding ends, the check on the UI thread drops the stale bitmap.
        iv_img.tag = imgUrl
        doAsync {
            val bitmap = loadBitmap(imgUrl, thumbSize)

            uiThread {
                if (imgUrl == iv_img.tag) {
                    iv_img.setImageBitmap(bitmap)
                }
            }
        }
    }


    /**
     * For example, thumbSize 200 gives the name "<md5>_200.png", which CachePaths turns into a
     * full path.
     */
    fun cachePath(imgUrl: String?, thumbSize: Int) = (Md5Utils.md5(imgUrl) + "_" + thumbSize + ".png")
            .run { CachePaths.getImagePath(this) }

}
