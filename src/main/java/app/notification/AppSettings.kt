/*
 * Keeps app-wide preferences in the key-value store behind MmkvUtils, exposed as typed getters and
 * setters on one object. Most getters read the store on every call, while a few flags, the search
 * history and the use-day record are also held in memory, loaded either when the object
 * initialises or on first read. The matching setters update the memory copy and the store
 * together. Some setters then trigger follow-up work after writing: posting an EventBus event,
 * calling AppConfig2.refreshBaseUrl, syncing downloads or updating FeatureFlags. App configs, sale
 * codes, search records and the padding rectangle are stored as JSON strings.
 */
package app.notification

import android.graphics.RectF
import androidx.compose.runtime.internal.StabilityInferred
import app.util.NullSafe
import app.flags.FeatureFlags
import app.media.DownloadManager
import app.media2.JsonHelper
import app.player.PlayerUtils
import app.util.DateUtils
import app.util.EventBusHelper
import app.util.MmkvUtils
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.model.AppConfig
import com.zenberia.gsxb.model.EventGsAppConfigChanged
import com.zenberia.gsxb.model.EventSaleCodeChanged
import com.zenberia.gsxb.model.EventSubListLineVisibleFollowChanged
import com.zenberia.gsxb.model.SaleCodeInfo
import com.jallarix.kankan.model.EventShowSubtitleIndex
import com.jallarix.kankan.model.EventSubtitleTextSizeIndex
import config.AppConfig2

@StabilityInferred(parameters = 0)
object AppSettings {
    /**
     * Like soundKeyDoubleClickNextSub and subListLineVisibleFollow below, this flag is read from
     * the store once, when the object initialises. Its getter returns the memory copy, which only
     * its own setter changes.
     */
    private var switchUpstagePausePlayback = MmkvUtils.getBoolean2("SwitchUpstagePausePlayback", false)
    /**
     * Null means not yet loaded; isMediaExportShown fills it on its first call, just as
     * isSubtitleMenuTipShown fills subtitleMenuTipShown.
     */
    private var mediaExportShown: Boolean? = null
    private var soundKeyDoubleClickNextSub = MmkvUtils.getBoolean2("SoundKeyDoubleClickNextSub", false)
    private var subtitleMenuTipShown: Boolean? = null
    private var subListLineVisibleFollow = MmkvUtils.getBoolean2("SubListLineVisibleFollow", true)
    /**
     * Cached "date;count" record, null until recordDailyUse or getTotalUseDayCount first loads it,
     * and empty when nothing has been stored.
     */
    private var totalUseDays: String? = null
    /**
     * Per-process guard that stays at 0 until the first recordColdLaunch, so the stored counter
     * rises at most once per process.
     */
    private var launchCount = 0
    /**
     * Search history, newest first, loaded lazily by getSearchRecords. An empty list also counts
     * as not loaded, so it is re-read from the store whenever it is empty.
     */
    private var searchRecords = ArrayList<String>()

    fun recordColdLaunch() {
        if (launchCount == 0) {
            launchCount++
            MmkvUtils.putInt("ColdLaunchMainTimes", getColdLaunchMainTimes() + 1)
        }
    }

    // Stored as "date;count"; counts each calendar day once
    fun recordDailyUse() {
        if (totalUseDays == null) {
            totalUseDays = MmkvUtils.getString2("TotalUseDays", "")
        }
        val date = DateUtils.formatCompactDate(System.currentTimeMillis())
        val str = totalUseDays ?: ""
        // A plain substring match against today's formatted date decides whether today is already
        // counted. Example: a stored "<earlier day>;5" becomes "<today>;6", and a second call on
        // the same day leaves it unchanged.
        if (!str.contains(date)) {
            val days = date + ";" + (getTotalUseDayCount() + 1)
            totalUseDays = days
            MmkvUtils.putString("TotalUseDays", days)
        }
    }

    fun setTestEnvironment(isTest: Boolean) {
        // The flag is written before AppConfig2.refreshBaseUrl runs, so any read of this key
        // during the refresh sees the new value.
        MmkvUtils.putBoolean("KEY_TEST_ENVIRONMENT", isTest)
        AppConfig2.refreshBaseUrl()
    }

    fun clearSearchRecords() {
        // Persists the empty list as JSON rather than removing the key, so a later
        // getSearchRecords parses an empty list and stays empty.
        searchRecords.clear()
        MmkvUtils.putString("KEY_SEARCH_RECORD", JsonHelper.toJson(searchRecords))
    }

    fun getColdLaunchMainTimes(): Int {
        return MmkvUtils.getInt2("ColdLaunchMainTimes", 0)
    }

    /**
     * Parsed from the store on every call. Returns null when nothing is stored or the JSON fails
     * to parse; in the failure case the exception is only printed.
     */
    fun getGsAppConfig(): AppConfig? {
        val json = MmkvUtils.getString2("KeyGsAppConfig", "")
        var config: AppConfig? = null
        if (!json.isNullOrBlank()) {
            try {
                config = JsonHelper.parseObject(json, AppConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return config
    }

    /**
     * Falls back to the signed-in account's objectId when no id is passed. Returns null when there
     * is no id, nothing is stored for it, or the parsed info is null or not valid.
     */
    fun getSaleCode(userId: String? = null): SaleCodeInfo? {
        var id = userId
        if (id.isNullOrBlank()) {
            id = AccountManager.account?.objectId ?: ""
        }
        var info: SaleCodeInfo? = null
        if (id.isNullOrBlank()) {
            return null
        }
        // One entry per user, under the same key that setSaleCode writes.
        val json = MmkvUtils.getString2("SaleCode_$id", null)
        if (json.isNullOrBlank()) {
            return null
        }
        val parsed = JsonHelper.parseObject(json, SaleCodeInfo::class.java)
        if (NullSafe.isTrue(parsed?.isValid())) {
            info = parsed
        }
        return info
    }

    /**
     * Returns the live cached list, not a copy, so a caller that modifies it changes what
     * addSearchRecord persists next.
     */
    fun getSearchRecords(): ArrayList<String> {
        if (searchRecords.isEmpty()) {
            val json = MmkvUtils.getString2("KEY_SEARCH_RECORD", "")
            if (!json.isNullOrBlank()) {
                val records = JsonHelper.parseList(json, String::class.java)
                if (records != null) {
                    searchRecords.addAll(records)
                }
            }
        }
        return searchRecords
    }

    fun getShelterPaddingRatio(): RectF {
        // Fallback in RectF order left, top, right, bottom, built anew on each call.
        val default = RectF(0.01f, 0.7f, 0.01f, 0.001f)
        val json = MmkvUtils.getString2("ShelterPaddingRatio", null)
        if (json.isNullOrBlank()) {
            return default
        }
        return try {
            // Both a null parse result and a parse exception fall back to the default.
            JsonHelper.parseObject(json, RectF::class.java) ?: default
        } catch (e: Exception) {
            e.printStackTrace()
            default
        }
    }

    /**
     * Defaults to index 1 when nothing is stored.
     */
    fun getSubtitleTextSizeIndex(): Int {
        return MmkvUtils.getInt2("SubtitleTextSizeIndex", 1)
    }

    /**
     * Reads the count after the first ';' of the cached record. Example: "<day>;7" yields 7. A
     * blank record yields 0, and so does a record with no second field or a non-numeric count,
     * because the exception is caught.
     */
    fun getTotalUseDayCount(): Int {
        if (totalUseDays == null) {
            totalUseDays = MmkvUtils.getString2("TotalUseDays", "")
        }
        val days = totalUseDays
        if (days.isNullOrBlank()) {
            return 0
        }
        return try {
            days.split(";")[1].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun getVideoTotalPlayTime(): Long {
        return MmkvUtils.getLong2("VideoTotalPlayTime", 0L)
    }

    /**
     * Same read-and-parse path as getGsAppConfig, under its own key.
     */
    fun getXyAppConfig(): AppConfig? {
        val json = MmkvUtils.getString2("KeyXyAppConfig", "")
        var config: AppConfig? = null
        if (!json.isNullOrBlank()) {
            try {
                config = JsonHelper.parseObject(json, AppConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return config
    }

    fun isPrivacyPolicyAccepted(): Boolean {
        return MmkvUtils.getBoolean2("KEY_PRIVACY_POLICY", false)
    }

    fun isDownloadOnlyWifi(): Boolean {
        return MmkvUtils.getBoolean2("DownloadOnlyWifi", true)
    }

    fun isEpisodeSingleLoop(): Boolean {
        return MmkvUtils.getBoolean2("EpisodeSingleLoop", false)
    }

    fun isFullscreenAutoHideToolbar(): Boolean {
        return MmkvUtils.getBoolean2("FullscreenAutoHideToolbar", false)
    }

    /**
     * Each feature name gets its own key, made by appending the name to "FuncGuided";
     * setFuncGuided writes the same key.
     */
    fun isFuncGuided(funcName: String): Boolean {
        return MmkvUtils.getBoolean2("FuncGuided$funcName", false)
    }

    /**
     * Reads the store on the first call only. Later calls use the cache, which setMediaExportShown
     * keeps in step with the store.
     */
    fun isMediaExportShown(): Boolean {
        if (mediaExportShown == null) {
            mediaExportShown = MmkvUtils.getBoolean2("MediaExportShown", false)
        }
        return NullSafe.isTrue(mediaExportShown)
    }

    fun isShowSubtitleIndex(): Boolean {
        return MmkvUtils.getBoolean2("ShowSubtitleIndex", true)
    }

    fun isSTPs(): Boolean {
        return MmkvUtils.getBoolean2("STPs", false)
    }

    fun setSTPs(isStPs: Boolean) {
        MmkvUtils.putBoolean("STPs", isStPs)
    }

    fun isSoundKeyDoubleClickNextSub(): Boolean {
        return soundKeyDoubleClickNextSub
    }

    fun isSubListLineVisibleFollow(): Boolean {
        return subListLineVisibleFollow
    }

    fun isSubtitleMenuTipShown(): Boolean {
        if (subtitleMenuTipShown == null) {
            subtitleMenuTipShown = MmkvUtils.getBoolean2("SubtitleMenuTipShown", false)
        }
        return NullSafe.isTrue(subtitleMenuTipShown)
    }

    fun isSwitchUpstagePausePlayback(): Boolean {
        return switchUpstagePausePlayback
    }

    fun isTabScreenPause(): Boolean {
        return MmkvUtils.getBoolean2("TabScreenPause", true)
    }

    /** Root URL of the server the app talks to ("" = the built-in hosts); see AppConfig2. */
    fun getServerUrl(): String = MmkvUtils.getString2("KEY_SERVER_URL", "") ?: ""

    fun setServerUrl(url: String) {
        // Same order as setTestEnvironment: the store is written first, then the refresh runs.
        MmkvUtils.putString("KEY_SERVER_URL", url)
        AppConfig2.refreshBaseUrl()
    }

    fun isTestEnvironment(): Boolean {
        return MmkvUtils.getBoolean2("KEY_TEST_ENVIRONMENT", false)
    }

    fun isVideoCtrlBtnLandLeft(): Boolean {
        return MmkvUtils.getBoolean2("VideoCtrlBtnLandLeft", true)
    }

    fun setGsAppConfig(config: AppConfig?) {
        if (config == null) {
            MmkvUtils.remove("KeyGsAppConfig")
        } else {
            MmkvUtils.putString("KeyGsAppConfig", JsonHelper.toJson(config))
        }
        // overrideEnabled is true only when the config is non-null and PlayerUtils.isInReview
        // returns true for it. Clearing the config resets it to false.
        FeatureFlags.overrideEnabled = NullSafe.isTrue(config?.let { PlayerUtils.isInReview(it) })
        // Posted after the store and the flag are updated, so listeners that call getGsAppConfig
        // get the new value.
        EventBusHelper.post2(EventGsAppConfigChanged())
    }

    fun setSaleCode(userId: String, info: SaleCodeInfo?) {
        // A blank id is ignored: nothing is written and no event is posted.
        if (userId.isBlank()) {
            return
        }
        val key = "SaleCode_$userId"
        if (info == null) {
            MmkvUtils.remove(key)
        } else {
            MmkvUtils.putString(key, JsonHelper.toJson(info))
        }
        // Posted for both save and removal; in the removal case info is null.
        EventBusHelper.post2(EventSaleCodeChanged(userId, info))
    }

    fun addSearchRecord(data: String) {
        // Calls getSearchRecords first so the stored history is loaded before the duplicate check.
        // An existing entry stays where it is and is not moved to the front.
        if (!getSearchRecords().contains(data)) {
            // Caps the history at 20: a full list loses its last, oldest entry at index 19 before
            // the new one goes to index 0. Example: 20 entries drop to 19, then return to 20.
            if (searchRecords.size > 19) {
                searchRecords.removeAt(19)
            }
            searchRecords.add(0, data)
            MmkvUtils.putString("KEY_SEARCH_RECORD", JsonHelper.toJson(searchRecords))
        }
    }

    /**
     * Null removes the key, so getShelterPaddingRatio returns its default again.
     */
    fun setShelterPaddingRatio(value: RectF?) {
        if (value == null) {
            MmkvUtils.remove("ShelterPaddingRatio")
        } else {
            MmkvUtils.putString("ShelterPaddingRatio", JsonHelper.toJson(value))
        }
    }

    /**
     * Unlike setGsAppConfig, this only writes the store: it updates no flag and posts no event.
     */
    fun setXyAppConfig(config: AppConfig?) {
        if (config == null) {
            MmkvUtils.remove("KeyXyAppConfig")
        } else {
            MmkvUtils.putString("KeyXyAppConfig", JsonHelper.toJson(config))
        }
    }

    fun setPrivacyPolicyAccepted(isAccepted: Boolean) {
        FeatureFlags.testMode = isAccepted
        MmkvUtils.putBoolean("KEY_PRIVACY_POLICY", isAccepted)
    }

    fun setDownloadOnlyWifi(isDownloadOnlyWifi: Boolean) {
        MmkvUtils.putBoolean("DownloadOnlyWifi", isDownloadOnlyWifi)
        // The setting is stored before DownloadManager.syncDownloads runs, so the sync sees the
        // new value.
        DownloadManager.syncDownloads()
    }

    fun setEpisodeSingleLoop(isEpisodeSingleLoop: Boolean) {
        MmkvUtils.putBoolean("EpisodeSingleLoop", isEpisodeSingleLoop)
    }

    fun setFullscreenAutoHideToolbar(isFullscreenAutoHideToolbar: Boolean) {
        MmkvUtils.putBoolean("FullscreenAutoHideToolbar", isFullscreenAutoHideToolbar)
    }

    fun setFuncGuided(funcName: String, guided: Boolean) {
        MmkvUtils.putBoolean("FuncGuided$funcName", guided)
    }

    fun setLastLaunchAppVersion(version: Int) {
        MmkvUtils.putInt("LastLaunchAppVersion", version)
    }

    fun setMediaExportShown(isMediaExportShown: Boolean) {
        mediaExportShown = isMediaExportShown
        MmkvUtils.putBoolean("MediaExportShown", isMediaExportShown)
    }

    fun setShowSubtitleIndex(isShowSubtitleIndex: Boolean) {
        MmkvUtils.putBoolean("ShowSubtitleIndex", isShowSubtitleIndex)
        // The event follows the write, so subscribers that read isShowSubtitleIndex see the new
        // value; the text-size and line-follow setters keep the same order.
        EventBusHelper.post2(EventShowSubtitleIndex())
    }

    fun setSoundKeyDoubleClickNextSub(isDoubleClickNextSub: Boolean) {
        soundKeyDoubleClickNextSub = isDoubleClickNextSub
        MmkvUtils.putBoolean("SoundKeyDoubleClickNextSub", isDoubleClickNextSub)
    }

    fun setSubListLineVisibleFollow(isVisibleFollow: Boolean) {
        subListLineVisibleFollow = isVisibleFollow
        MmkvUtils.putBoolean("SubListLineVisibleFollow", isVisibleFollow)
        EventBusHelper.post2(EventSubListLineVisibleFollowChanged())
    }

    fun setSubtitleMenuTipShown(isSubtitleMenuTipShown: Boolean) {
        subtitleMenuTipShown = isSubtitleMenuTipShown
        MmkvUtils.putBoolean("SubtitleMenuTipShown", isSubtitleMenuTipShown)
    }

    fun setSubtitleTextSizeIndex(textSizeIndex: Int) {
        MmkvUtils.putInt("SubtitleTextSizeIndex", textSizeIndex)
        EventBusHelper.post2(EventSubtitleTextSizeIndex())
    }

    fun setSwitchUpstagePausePlayback(isSwitchUpstagePausePlayback: Boolean) {
        switchUpstagePausePlayback = isSwitchUpstagePausePlayback
        MmkvUtils.putBoolean("SwitchUpstagePausePlayback", isSwitchUpstagePausePlayback)
    }

    fun setTabScreenPause(isTabScreenPause: Boolean) {
        MmkvUtils.putBoolean("TabScreenPause", isTabScreenPause)
    }

    fun setVideoCtrlBtnLandLeft(isVideoCtrlBtnLandLeft: Boolean) {
        MmkvUtils.putBoolean("VideoCtrlBtnLandLeft", isVideoCtrlBtnLandLeft)
    }

    fun setVideoTotalPlayTime(time: Long) {
        MmkvUtils.putLong("VideoTotalPlayTime", time)
    }
}
