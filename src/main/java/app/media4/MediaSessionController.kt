/*
 * Turns headset and media-button input into player commands. A lazily built MediaSessionCompat
 * advertises play, pause, previous and next. It uses a remote, relative volume provider, so volume
 * changes seek 3 backward or forward through PlaybackSeeker instead of changing volume. activate
 * installs a callback that pulls the KeyEvent out of the intent and passes it to handleKeyEvent.
 * handleKeyEvent posts EventBus events or schedules DelayedAction handlers that act on a click
 * count. deactivate clears the callback, deactivates and releases the session, and the lazy
 * property keeps returning that released session afterwards.
 */
package app.media4

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.media.VolumeProviderCompat
import androidx.media.session.MediaButtonReceiver
import app.media2.DelayedAction
import app.media2.PlaybackSeeker
import app.notification.AppSettings
import app.util.AppLogger
import app.util.EventBusHelper
import com.jallarix.kankan.model.EventPlayerCtrlNext
import com.jallarix.kankan.model.EventPlayerCtrlPause
import com.jallarix.kankan.model.EventPlayerCtrlPlay
import com.jallarix.kankan.model.EventPlayerCtrlPlayOrPause
import com.jallarix.kankan.model.EventPlayerCtrlPre

class MediaSessionController(val context: Context, val tag: String) {
    /**
     * These handlers live in the companion, so every controller instance shares them.
     */
    companion object {
        private val playPauseNextHandler = object : DelayedAction() {
            // A count of 1 toggles play/pause, and any other count skips to the next item.
            override fun onFire(clickCount: Int) {
                EventBusHelper.post2(
                    if (clickCount==1)
                        EventPlayerCtrlPlayOrPause()
                    else
                        EventPlayerCtrlNext()
                )
            }
        }

        private val prevHandler = object : DelayedAction() {
            override fun onFire(clickCount: Int) {
                // A count of 1 seeks back by 3, and any other count moves to the previous item.
                if (clickCount==1)
                    PlaybackSeeker.seekBackward(3)
                else
                    EventBusHelper.post2(EventPlayerCtrlPre())
            }
        }

        private val nextHandler = object : DelayedAction() {
            override fun onFire(clickCount: Int) {
                // A count of 1 seeks forward by 3, and any other count moves to the next item.
                if (clickCount==1)
                    PlaybackSeeker.seekForward(3)
                else
                    EventBusHelper.post2(EventPlayerCtrlNext())
            }
        }

        /**
         * Acts only on ACTION_UP, so a press is handled once, not on both down and up. Returns
         * true when the key is consumed. Volume keys are consumed only when the setting is on;
         * otherwise they fall through to false. location appears only in the log line.
         */
        fun handleKeyEvent(context: Context, keyEvent: KeyEvent?, location: String?): Boolean {
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                AppLogger.error("HeadsetCtrl  " + location + "  " + keyEvent.getKeyCode() + "  " + keyEvent.getAction())

                when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_VOLUME_UP ->{
                        if (AppSettings.isSoundKeyDoubleClickNextSub()) {
                            nextHandler.schedule()
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_VOLUME_DOWN -> {
                        if (AppSettings.isSoundKeyDoubleClickNextSub()) {
                            prevHandler.schedule()
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_MEDIA_NEXT -> {
                        EventBusHelper.post2(EventPlayerCtrlNext())
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                        EventBusHelper.post2(EventPlayerCtrlPre())
                        return true
                    }
                    KeyEvent.KEYCODE_HEADSETHOOK -> {
                        // The headset hook goes through the click counter, so one press
                        // plays/pauses and repeated presses skip to next.
                        playPauseNextHandler.schedule()
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                        EventBusHelper.post2(EventPlayerCtrlPause())
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PLAY -> {
                        EventBusHelper.post2(EventPlayerCtrlPlay())
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        EventBusHelper.post2(EventPlayerCtrlPlayOrPause())
                        return true
                    }
                }
            }
            return false
        }
    }

    private val session by lazy {
        val mediaButtonEventReceiverComponentName = ComponentName(context, MediaButtonReceiver::class.java)
        // Passing the MediaButtonReceiver component lets media-button broadcasts reach this
        // session.
        val tmpSession = MediaSessionCompat(context, tag, mediaButtonEventReceiverComponentName, null).apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY or
                                PlaybackStateCompat.ACTION_PAUSE or
                                PlaybackStateCompat.ACTION_PLAY_PAUSE or
                                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                                PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    )
                    .build()
            )
            // With remote playback, volume presses while the session is active go to
            // onAdjustVolume instead of the stream volume. Relative mode sends directions, where
            // -1 seeks back, +1 seeks forward and 0 is ignored. The 100 and 50 are the reported
            // maximum and current volume.
            setPlaybackToRemote(object: VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_RELATIVE, 100, 50) {
                //监听耳机线控
                override fun onAdjustVolume(direction: Int) {
                    AppLogger.error("HeadsetCtrl  onAdjustVolume  $direction")
                    if (direction == -1) {
                        PlaybackSeeker.seekBackward(3)
                    }
                    // 音量增加
                    else if (direction == +1) {
                        PlaybackSeeker.seekForward(3)
                    }
                }
            })
        }
        tmpSession
    }


    fun activate() {
        session.setCallback(object : MediaSessionCompat.Callback() {
            //监听耳机线控
            override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
                val keyEvent : KeyEvent? = if (mediaButtonEvent != null) {
                    // API 33 and later use the typed getParcelableExtra, and older versions use
                    // the untyped overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
                    else
                        mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
                }
                else null
                if (handleKeyEvent(context, keyEvent, "Callback")) {
                    return true
                }

                // Events not handled fall back to the default Callback processing.
                return super.onMediaButtonEvent(mediaButtonEvent)
            }
        })
        // The session is activated only after its callback is in place.
        session.isActive = true
    }

    fun deactivate() {
        session.setCallback(null)
        session.isActive = false
        // After release the same instance cannot be reactivated, because the lazy session is never
        // rebuilt.
        session.release()
    }
}
