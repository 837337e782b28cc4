/*
 * Runs a foreground media-playback service that keeps a video notification under id 1 and holds a
 * media session for headset controls while it lives. Bound clients reach it through PlayerBinder.
 * That binder calls either play, which is throttled to once per 3 seconds and posts the
 * notification twice, or showNotification directly. Icon bitmaps are cached by URL. On a cache
 * miss, the notification is posted first without an icon and reposted after Glide loads it off the
 * main thread. Unbinding clears the cache, cancels the notification and stops the service.
 */
package com.zenberia.gsxb.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Binder
import android.os.IBinder
import com.bumptech.glide.Glide
import com.zenberia.gsxb.model.MediaPlayInfo
import com.jallarix.kankan.model.IVideoView
import java.util.WeakHashMap
import app.media4.MediaSessionController
import app.notification.NotificationHelper
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.translate.SubTitleController
import app.util.UiThread2
import com.zenberia.gsxb.logic.VipFuncManager

class PlayerService : Service() {
    private val binder = PlayerBinder()
    /**
     * Keys are icon URLs held weakly, so an entry can vanish once its URL string is no longer
     * referenced elsewhere, and a lookup may miss even for a URL loaded before.
     */
    private val bitmapCache = WeakHashMap<String, Bitmap>()
    private var headsetCtrl: MediaSessionController? = null

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // The service goes foreground at once with an empty notification; every later
        // startForeground call reuses id 1 and so replaces this one.
        startForeground(1, NotificationHelper.buildVideoNotification(null, null, "", null))
        // The session is activated here and deactivated in onDestroy, so it lives exactly as long
        // as the service.
        headsetCtrl = MediaSessionController(this, "HeadsetCtrl").also { it.activate() }
    }

    override fun onDestroy() {
        super.onDestroy()
        headsetCtrl?.deactivate()
        headsetCtrl = null
    }

    override fun onUnbind(intent: Intent?): Boolean {
        bitmapCache.clear()
        NotificationHelper.cancelNotification(1)
        // Unbinding ends the service rather than waiting for a rebind.
        stopSelf()
        return false  // return false 将不会执行 onRebind
    }

    fun play(playerPresenter: SubTitleController, view: IVideoView, info: MediaPlayInfo) {
        // If the last accepted call was at t=0, a call at t=2000 ms is ignored and one at t=3000
        // ms goes through.
        if (!isRecentlyStarted()) {
            lastStartTime = System.currentTimeMillis()
            showNotification(playerPresenter, view, info)
            // The notification is built once now and once more 3000 ms later with the same
            // arguments.
            UiThread2.runDelayedAlt({
                showNotification(playerPresenter, view, info)
            }, 3000)
        }
    }

    fun showNotification(playerPresenter: SubTitleController, view: IVideoView, info: MediaPlayInfo) {
        val iconUrl = info.iconUrl
        var bitmap: Bitmap? = null
        if (!iconUrl.isNullOrBlank()) {
            bitmap = bitmapCache[iconUrl]
        }
        // On a cache miss with a non-blank URL, the notification is shown right away without an
        // icon so it never waits on the network.
        if (bitmap == null && !iconUrl.isNullOrBlank()) {
            startForeground(1, NotificationHelper.buildVideoNotification(playerPresenter, view, info.name ?: "", bitmap))
            doAsync {
                // submit().get() blocks until the image is loaded, which is why it runs inside
                // doAsync.
                bitmap = Glide.with(this@PlayerService)
                        .asBitmap()
                        .load(iconUrl)
                        .submit()
                        .get()

                if (bitmap != null) {
                    bitmapCache[iconUrl] = bitmap!!
                }

                // The notification is rebuilt on the UI thread with the fetched bitmap, or with
                // null if none was loaded.
                uiThread {
                    startForeground(1, NotificationHelper.buildVideoNotification(playerPresenter, view, info.name ?: "", bitmap))
                }
            }
        } else {
            // This branch covers a cache hit or a blank URL, so it posts once with the cached
            // bitmap or with none.
            startForeground(1, NotificationHelper.buildVideoNotification(playerPresenter, view, info.name ?: "", bitmap))
        }
    }

    inner class PlayerBinder : Binder() {
        fun play(playerPresenter: SubTitleController, videoView: IVideoView, mediaPlayInfo: MediaPlayInfo) {
            this@PlayerService.play(playerPresenter, videoView, mediaPlayInfo)
        }

        fun updateNotification(playerPresenter: SubTitleController, videoView: IVideoView, mediaPlayInfo: MediaPlayInfo) {
            this@PlayerService.showNotification(playerPresenter, videoView, mediaPlayInfo)
        }
    }

    companion object {
        /** Notification controls are a VIP function; without it the notification shows a lock. */
        fun isVipLocked(): Boolean = !VipFuncManager.isVip(VipFuncManager.VipFunctionType.TypeLockScreenCtrl)

        fun createIntent(context: Context): Intent {
            return Intent(context, PlayerService::class.java)
        }

        /**
         * This is held in the companion object, so the 3-second window spans service instances;
         * the starting value 0 lets the first call through.
         */
        private var lastStartTime: Long = 0

        /** 3 秒内启动 **/
        fun isRecentlyStarted(): Boolean {
            return System.currentTimeMillis() - lastStartTime < 3 * 1000
        }
    }
}
