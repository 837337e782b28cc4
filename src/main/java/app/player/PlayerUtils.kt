package app.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import app.media.ApiClient
import app.media2.JsonHelper
import app.media2.MediaTypeChecker
import app.media3.MultiSourceDataSource
import app.media4.AppPaths
import app.media4.FfmpegRenderersFactory
import app.util.ActivityStack
import app.util.ContextHolder
import app.util.FileUtils2
import app.util.SystemInfo
import cn.leancloud.LCUser
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jallarix.common.jni.DataCryptionUtil
import com.jallarix.common.model.HttpResult
import com.jallarix.common.ui.view.SelectableTextView
import com.valvotix.jni.GsCryption
import com.valvotix.logic.AccountManager
import com.valvotix.logic.VipManager
import com.valvotix.model.AccountResponse
import com.valvotix.model.VipUser
import com.zenberia.gsxb.model.AppConfig
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.MediaPlayInfo
import com.zenberia.gsxb.model.VideoLocalFileInfo
import com.zenberia.gsxb.model.VideoUrlInfo
import com.zenberia.gsxb.ui.activity.LoginActivity
import com.zenberia.gsxb.ui.activity.PlayerActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

/**
 * Player hub: ExoPlayer creation, media-type and decryption, player screen starts, login and VIP
 * helpers shared by the phone screens.
 */
object PlayerUtils {

    const val MEDIA_TYPE_PLAIN = 0
    const val MEDIA_TYPE_YTENC = 1
    const val MEDIA_TYPE_GS = 2
    const val MEDIA_TYPE_KKV = 3
    const val MEDIA_TYPE_PLK = 4

    private val dataCryption by lazy { DataCryptionUtil() }
    private val gsCryption by lazy { GsCryption() }

    /**
     * Player reading every scheme through MultiSourceDataSource, so encrypted media play too.
     * noCache marks network streams; the player keeps no media cache, so both kinds play the same.
     */
    fun createExoPlayer(
        context: Context,
        features: TransferListener?,
        requestHeaders: Map<String, String>?,
        noCache: Boolean = false
    ): ExoPlayer {
        val factory = MultiSourceDataSource.Factory(context)
            .setTransferListener(features)
            .setRequestProperties(requestHeaders)
        return ExoPlayer.Builder(context, FfmpegRenderersFactory(context))
            .setMediaSourceFactory(DefaultMediaSourceFactory(factory))
            .build()
    }

    /** The player's duration, else the file's own (local files), else 0. */
    fun getDurationOrDefault(player: Player, uri: Uri): Long {
        val duration = player.duration
        if (duration != C.TIME_UNSET && duration > 0) {
            return duration
        }
        if (uri.scheme == null || uri.scheme == "file") {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(uri.path)
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
        }
        return 0L
    }

    /** Encryption type of a path or URL by its extension; 0 for plain media. */
    fun getMediaType(path: String): Int {
        val p = path.lowercase(Locale.getDefault())
        return when {
            MediaTypeChecker.isYtenc(p) -> MEDIA_TYPE_YTENC
            MediaTypeChecker.isGsMedia(p) -> MEDIA_TYPE_GS
            MediaTypeChecker.isKkvFile(p) -> MEDIA_TYPE_KKV
            MediaTypeChecker.isPlkFile(p) -> MEDIA_TYPE_PLK
            else -> MEDIA_TYPE_PLAIN
        }
    }

    /**
     * Decrypts len bytes of buffer at offset in place; filePos is the file offset of the first byte
     * (ytenc decrypts by offset, as EncryptedDownloader does).
     */
    fun decryptBuffer(buffer: ByteArray, offset: Int, filePos: Int, len: Int, type: Int) {
        if (len <= 0 || type == MEDIA_TYPE_PLAIN) return
        val context = ContextHolder.getContext()
        val chunk = buffer.copyOfRange(offset, offset + len)
        val out: ByteArray? = when (type) {
            MEDIA_TYPE_YTENC -> dataCryption.decrypt_data(context, filePos, chunk)
            MEDIA_TYPE_GS -> chunk.also { gsCryption.decryptData(context, it, it.size) }
            MEDIA_TYPE_KKV -> dataCryption.decrypt_kkv_data(context, chunk)
            MEDIA_TYPE_PLK -> dataCryption.decrypt_plk_data(context, chunk)
            else -> null
        }
        out?.let { System.arraycopy(it, 0, buffer, offset, minOf(len, it.size)) }
    }

    /** True when the config names this build's version code as the one under store review. */
    fun isInReview(config: AppConfig): Boolean {
        val reviewVersion = config.getGsSubmitReviewVersionInt() ?: return false
        return reviewVersion == SystemInfo.getVersionCode()
    }

    /** Refreshes the account's VIP state from the server into vipManager, then calls back. */
    fun fetchVipInfo(vipManager: VipManager, callback: HttpResult<VipUser?>? = null) {
        val token = AccountManager.account?.token
        if (token.isNullOrBlank()) {
            callback?.onFail("未登录")
            return
        }
        ApiClient.gsService.getAccountInfo().enqueue(object : Callback<AccountResponse> {
            override fun onFailure(call: Call<AccountResponse>, t: Throwable) {
                callback?.onFail(t.message, Exception(t))
            }

            override fun onResponse(call: Call<AccountResponse>, response: Response<AccountResponse>) {
                val body = response.body()
                val vipState = body?.data?.vipState
                if (response.isSuccessful && body != null && body.isSuccess) {
                    if (vipState != null) {
                        vipManager.setVipInfo(VipUser(vipState, token))
                    }
                    callback?.onSuccess(vipManager.getVipInfo())
                } else {
                    callback?.onFail(body?.msg ?: response.message())
                }
            }
        })
    }

    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Opens the player on an episode of resource (the first or last-watched one when null). */
    fun playEpisode(context: Context, episode: GSEpisode?, resource: GSResourceDetail) {
        val intent = Intent(context, PlayerActivity::class.java)
            .putExtra(PlayerActivity.EXTRA_MEDIA_INFO, resource)
            .putExtra(PlayerActivity.EXTRA_MEDIA_EPISODE, episode)
        startPlayer(context, intent)
    }

    fun playLocalVideo(activity: Activity, info: VideoLocalFileInfo) {
        val playInfo = MediaPlayInfo.newLocalFilePlayInfo(info.videoFilePath, info.subtitleFilePath)
        startPlayer(activity, Intent(activity, PlayerActivity::class.java).putExtra(PlayerActivity.EXTRA_PLAY_INFO, playInfo))
    }

    fun playNetVideo(activity: Activity, info: VideoUrlInfo) {
        val playInfo = MediaPlayInfo.newNetUrlPlayInfo(info)
        startPlayer(
            activity, Intent(activity, PlayerActivity::class.java).putExtra(PlayerActivity.EXTRA_PLAY_INFO, playInfo)
                .putExtra(PlayerActivity.EXTRA_URL_INFO, JsonHelper.toJson(info))
        )
    }

    private fun startPlayer(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** A subtitle file beside the video with the same base name, e.g. a.mp4 -> a.srt. */
    fun findSubtitleFile(videoPath: String): String? {
        val video = File(videoPath)
        val folder = video.parentFile ?: return null
        val baseName = FileUtils2.removeExtension(video.name)
        for (ext in MediaTypeChecker.SUBTITLE_EXTENSIONS) {
            val file = File(folder, baseName + ext)
            if (file.exists()) {
                return file.absolutePath
            }
        }
        return null
    }

    /** Non-blank subtitle URIs, the given language first, then the others in map order. */
    fun filterSubtitleUris(subtitleUris: HashMap<String, String>?, language: String): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()
        val uris = subtitleUris?.filterValues { it.isNotBlank() } ?: return result
        uris[language]?.let { result[language] = it }
        result.putAll(uris.filterKeys { it != language })
        return result
    }

    fun getDimenPixelSize(@DimenRes id: Int): Int {
        return ContextHolder.getContext().resources.getDimensionPixelSize(id)
    }

    fun loginRedirect() {
        val context: Context = ActivityStack.topActivity ?: ContextHolder.getContext()
        startPlayer(context, Intent(context, LoginActivity::class.java))
    }

    /** True when logged in; otherwise opens the login screen. */
    fun checkLoginOrRedirect(): Boolean {
        if (AccountManager.account?.token.isNullOrBlank()) {
            loginRedirect()
            return false
        }
        return true
    }

    /** Marks a new user's registration source (the channel) before it is saved. */
    fun setUserProfile(user: LCUser) {
        if (user.getString("reg_from").isNullOrBlank()) {
            user.put("reg_from", AppPaths.getBasePath())
        }
    }

    /** Subtitle text that may carry HTML tags (srt italics, font colours). */
    fun setHighlightedText(textView: TextView, text: String) {
        if (text.contains('<') && text.contains('>')) {
            @Suppress("DEPRECATION")
            textView.text = Html.fromHtml(text.replace("\n", "<br>"))
        } else {
            textView.text = text
        }
    }

    private val karaokePattern = Pattern.compile("\\{\\\\+k(\\d+)\\}(.*?)(?=(?:\\{\\\\+k|$))")
    private val timedPattern = Pattern.compile("(.*?)\\[([0-9.]+)/([0-9.]+)\\]")

    /**
     * Karaoke line: the words already sung by currentTime are coloured. Text is "{\k<cs>}word..."
     * (durations in 1/100 s from subStart) or "word[start/end]..." (seconds); currentTime < 0 shows
     * it plain.
     */
    fun setLyricText(textView: SelectableTextView, text: String, subStart: Int, currentTime: Int) {
        val plain = StringBuilder()
        var sungEnd = 0
        if (text.contains("{\\k") && text.contains("}")) {
            val matcher = karaokePattern.matcher(text)
            var wordStart = subStart.toLong()
            while (matcher.find()) {
                plain.append(matcher.group(2) ?: "")
                if (currentTime >= 0 && wordStart <= currentTime) sungEnd = plain.length
                wordStart += (matcher.group(1)?.toLongOrNull() ?: 0L) * 10
            }
        } else if (text.contains("[") && text.contains("/") && text.contains("]")) {
            val matcher = timedPattern.matcher(text)
            while (matcher.find()) {
                plain.append(matcher.group(1) ?: "")
                val start = ((matcher.group(2)?.toDoubleOrNull() ?: 0.0) * 1000).toLong()
                if (currentTime >= 0 && start <= currentTime) sungEnd = plain.length
            }
        } else {
            plain.append(text)
            if (currentTime >= 0 && subStart in 0..currentTime) sungEnd = plain.length
        }
        val spannable = SpannableString(plain)
        if (sungEnd > 0) {
            spannable.setSpan(ForegroundColorSpan(LYRIC_SUNG_COLOR), 0, sungEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.setText(spannable)
    }

    private val LYRIC_SUNG_COLOR = Color.parseColor("#2E9E4F")

    /** Shows the dialog and closes it by itself after delayMs. */
    fun showAutoDismissDialog(builder: MaterialAlertDialogBuilder, delayMs: Long) {
        val dialog = builder.show()
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) {
                try {
                    dialog.dismiss()
                } catch (_: Exception) {
                }
            }
        }, delayMs)
    }
}
