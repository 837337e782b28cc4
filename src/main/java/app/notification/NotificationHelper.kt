/*
 * Builds and posts the app's system notifications, creating a notification channel first on
 * Android 8.0 and later, because from that version a notification needs a channel.
 * createNotificationBuilder returns a plain builder for general use. buildVideoNotification builds
 * a media-player notification with an expanded and a collapsed custom layout, showing the title,
 * the current subtitle lines, playback progress and buttons that send broadcast commands to
 * MyReceiver. Callers post the result with showNotification under an int id; reposting under the
 * same id replaces the notification, and cancelNotification removes it.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.zenberia.gsxb.service.PlayerService
import com.zenberia.gsxb.tv.R
import com.jallarix.kankan.model.IVideoView
import com.jallarix.kankan.receiver.MyReceiver

import app.translate.SubTitleController
import app.media4.UiHelper
import app.util.ContextHolder
import app.util.SequenceCounter
import app.util.TimeUtils
import app.util.ExpireTimeUtil
import app.util.NullSafe

object NotificationHelper {

    /**
     * 取消通知
     */
    fun cancelNotification(id: Int) {
        // The manager comes from the global ContextHolder context on each call; pass the same id
        // that was given to showNotification.
        val nm =
            ContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancel(id)
    }


    fun createChannel(channelId: String, nm: NotificationManager? = null) {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id, so nothing needs creating. The channel id also serves as its user-visible
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT).apply {
                    enableVibration(false)
                }
            // Uses the caller's manager when given, otherwise looks one up from the global
            // context.
            val nmFinal = (nm
                ?: ContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
            nmFinal.createNotificationChannel(channel)
        }
    }

    fun createNotificationBuilder(
        channelId: String, tickerText: String?, contentTitle: String, contentText: String, pendingIntent: PendingIntent?,
        autoCancel: Boolean,
        `when`: Long,
        priority: Int,
        visibility: Int
    ): NotificationCompat.Builder {
        // Called on every build, so the channel exists before the notification is posted; creating
        // a channel whose id already exists is allowed.
        createChannel(channelId)
        return NotificationCompat.Builder(ContextHolder.getContext(), channelId).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setTicker(tickerText)
            setContentTitle(contentTitle)
            setContentText(contentText)
            setContentIntent(pendingIntent)
            // A value of zero or less leaves the builder's default timestamp in place.
            if(`when` > 0)
                setWhen(`when`)
            setPriority(priority)
            setVisibility(visibility)
            // An update posted under the same id alerts only the first time; the default sound
            // stays on while vibration is cleared.
            setOnlyAlertOnce(true)
            setDefaults(NotificationCompat.DEFAULT_SOUND)
            setVibrate(null)
            setAutoCancel(autoCancel)
        }
    }


    fun buildVideoNotification(
        playerPresenter: SubTitleController?,
        videoView: IVideoView?,
        title: String,
        coverBitmap: Bitmap?
    ) : Notification {

        val context = ContextHolder.getContext()
        // Video playback uses its own fixed channel, whose lockscreen visibility is public, unlike
        // the channels made by createChannel.
        val channelId = "ChannalVideoPlayer"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT).apply {
                        enableVibration(false)
                        setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
                    }
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setSilent(true) //不响、不震

        builder.setAutoCancel(false)
        builder.setOngoing(true)//加上 不能向左滑动取消
        builder.setOnlyAlertOnce(true)

        builder.setTicker(title)
        // Playback position; it is truncated to Int below, both for subtitle matching and for the
        // progress bar.
        val curTime = ExpireTimeUtil.orZero(videoView?.getMediaCurrentTime())
        val curframe = if(playerPresenter == null) null else playerPresenter.currentFrame

        //点读机文本
        val arrTexts = ArrayList<String>()
        // Subtitle lines are shown only when the presenter's current frame matches the playback
        // position; otherwise arrTexts stays empty.
        if(playerPresenter != null && NullSafe.orFalse(curframe?.isMatchTime(curTime.toInt(), 0, 0))) {
            // Relies on getShowTwoLineText returning at least two entries, since indexes 0 and 1
            // are read directly.
            val texts: List<String> = curframe!!.getShowTwoLineText()

            // "<br>" becomes a newline, so the expanded view can wrap; a blank first line is
            // replaced by the frame's start time.
            var sText1: String? = texts[0].replace("<br>", "\n").trim()
            if (sText1!!.trim().isBlank())
                sText1 = TimeUtils.formatHms(curframe.startTime.toLong())

            var sText2 = texts[1].replace("<br>", "\n").trim()

            if(!sText1.isNullOrBlank())
                arrTexts.add(sText1)

            if(!sText2.isNullOrBlank())
                arrTexts.add(sText2)

            // After the padding, arrTexts holds either nothing or exactly two entries. For
            // example, first line "Hi" with a blank second line gives ["Hi", ""], which is what
            // lets later code read indexes 0 and 1.
            while (arrTexts.size < 2)
                arrTexts.add("")
        }

        // Dark mode switches the text colors and icons to light variants so they stay readable on
        // a dark background.
        val isDarkMode = UiHelper.isDarkMode()
        val titleColor: Int = context.getColor(if(isDarkMode) R.color.white else R.color.black)
        val textColor: Int = context.getColor(if(isDarkMode) R.color.text_color_white_nor else R.color.text_color_gray_nor)
        val textColorInvalid: Int = context.getColor(if(isDarkMode) R.color.text_color_white_invalid else R.color.text_color_gray_invalid)
        val resPlay: Int = if(isDarkMode) R.mipmap.icon_play_start_white else R.mipmap.icon_play_start
        val resLast: Int = if(isDarkMode) R.mipmap.player_icon_rotateback_white else R.mipmap.player_icon_rotateback
        val resNext: Int = if(isDarkMode) R.mipmap.player_icon_rotatefwd_white else R.mipmap.player_icon_rotatefwd

        val notificationView = RemoteViews(context.packageName, R.layout.notification_view_video_player)
        notificationView.setTextColor(R.id.tvTitle, titleColor)
        notificationView.setTextColor(R.id.tvSubtitle1, textColor)
        // The second subtitle line uses the dimmer "invalid" color, setting it apart from the
        // first.
        notificationView.setTextColor(R.id.tvSubtitle2, textColorInvalid)

        notificationView.setTextColor(R.id.tvCurTime, textColor)
        notificationView.setTextColor(R.id.tvTotalTime, textColor)

        // The cover is hidden when no bitmap is given; passing null to setImageViewBitmap just
        // clears the image.
        notificationView.setViewVisibility(R.id.ivCover, if (coverBitmap != null) View.VISIBLE else View.GONE)
        notificationView.setImageViewBitmap(R.id.ivCover, coverBitmap)

        // When PlayerService reports a VIP lock, only the expanded view's title is swapped for a
        // red upgrade prompt; the collapsed view still shows the real title.
        val cinemaMode = PlayerService.isVipLocked()
        if (cinemaMode) {
            notificationView.setTextColor(R.id.tvTitle, context.getColor(R.color.app_red))
            notificationView.setTextViewText(R.id.tvTitle, "需要升级为VIP解锁")
        } else {
            notificationView.setTextColor(R.id.tvTitle, titleColor)
            notificationView.setTextViewText(R.id.tvTitle, title)
        }

        if (arrTexts.size > 0) {
            notificationView.setTextViewText(R.id.tvSubtitle1,  arrTexts[0])
            notificationView.setTextViewText(R.id.tvSubtitle2,  arrTexts[1])
        } else {
            notificationView.setTextViewText(R.id.tvSubtitle1, "")
            notificationView.setTextViewText(R.id.tvSubtitle2, "")
        }

        // Falls back to 1 when there is no video view, so the progress bar gets a non-zero
        // maximum; with no view, curTime is also used as the progress value.
        val totalTime = videoView?.getMediaDuration() ?: 1L

        notificationView.setTextViewText(R.id.tvTotalTime, TimeUtils.formatDuration(totalTime))

        notificationView.setProgressBar(R.id.pbProgress, totalTime.toInt(), curTime.toInt(), false)

        notificationView.setTextViewText(R.id.tvCurTime, TimeUtils.formatDuration(curTime))

        // A started player shows the green pause icon, and any other state shows the themed play
        // icon.
        if(NullSafe.orFalse(videoView?.isStarted))
            notificationView.setImageViewResource(R.id.ivPlay, R.mipmap.icon_play_pause_green)
        else
            notificationView.setImageViewResource(R.id.ivPlay, resPlay)

        notificationView.setImageViewResource(R.id.ivPre,resLast )
        notificationView.setImageViewResource(R.id.ivNext, resNext)


        // Intent equality ignores extras, so each button gets its own request code to keep its
        // PendingIntent separate instead of FLAG_UPDATE_CURRENT reusing one. Command 1 is bound to
        // play, 2 to previous and 3 to next; FLAG_IMMUTABLE is required from Android 12.
        val btnIdStart = SequenceCounter.nextValue()
        notificationView.setOnClickPendingIntent(
            R.id.ivPlay,
            PendingIntent.getBroadcast(context, btnIdStart, MyReceiver.buildCommandIntent(1), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        )

        val btnIdPre = SequenceCounter.nextValue()
        notificationView.setOnClickPendingIntent(
            R.id.ivPre,
            PendingIntent.getBroadcast(context, btnIdPre, MyReceiver.buildCommandIntent(2), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val btnIdNext = SequenceCounter.nextValue()
        notificationView.setOnClickPendingIntent(
            R.id.ivNext,
            PendingIntent.getBroadcast(context, btnIdNext, MyReceiver.buildCommandIntent(3), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        )
        // The expanded layout carries progress, times and all three buttons.
        builder.setCustomBigContentView(notificationView)


        // The collapsed layout shows the title, the subtitles on single lines (newlines turned
        // into spaces) and only the play button.
        val notificationViewLite = RemoteViews(context.packageName, R.layout.notification_view_video_player_small)
        notificationViewLite.setTextColor(R.id.tvTitle, titleColor)
        notificationViewLite.setTextColor(R.id.tvSubtitle1, textColor)
        notificationViewLite.setTextColor(R.id.tvSubtitle2, textColorInvalid)

        if (coverBitmap != null) {
            notificationViewLite.setViewVisibility(R.id.ivCover, View.VISIBLE)
        } else {
            notificationViewLite.setViewVisibility(R.id.ivCover, View.GONE)
        }
        notificationViewLite.setImageViewBitmap(R.id.ivCover, coverBitmap)

        notificationViewLite.setTextColor(R.id.tvTitle, titleColor)
        notificationViewLite.setTextViewText(R.id.tvTitle, title)

        if (arrTexts.size > 0) {
            notificationViewLite.setTextViewText(
                R.id.tvSubtitle1,
                arrTexts[0].replace("\n", " ")
            )
            notificationViewLite.setTextViewText(
                R.id.tvSubtitle2,
                arrTexts[1].replace("\n", " ")
            )
        } else {
            notificationViewLite.setTextViewText(R.id.tvSubtitle1, "")
            notificationViewLite.setTextViewText(R.id.tvSubtitle2, "")
        }

        if(NullSafe.orFalse(videoView?.isStarted))
            notificationViewLite.setImageViewResource(R.id.ivPlay, R.mipmap.icon_play_pause_green)
        else
            notificationViewLite.setImageViewResource(R.id.ivPlay, resPlay)

        notificationViewLite.setOnClickPendingIntent(
            R.id.ivPlay,
            PendingIntent.getBroadcast(context, SequenceCounter.nextValue(), MyReceiver.buildCommandIntent(1), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        )
        builder.setCustomContentView(notificationViewLite)
        // The decorated style lets the system draw its standard header and frame around both
        // custom layouts.
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle());
        return builder.build()
    }

    /**
     * The tag is used as the notification id, so reposting the video notification under the same
     * tag updates it in place.
     */
    fun showNotification(tag: Int, notification: Notification) {
        val nm =
            ContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(tag,  notification)
    }
}
