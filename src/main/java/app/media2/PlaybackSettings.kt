/*
 * Holds playback preferences persisted through MmkvUtils. Each value is loaded lazily into a
 * private cache field on first read, and later reads come from that cache. Setters update the
 * cache and the stored value together, then post an event through EventBusHelper.
 * isEpisodeSingleLoop has no cache and reads storage on every access.
 */
package app.media2

import app.util.EventBusHelper
import app.util.MmkvUtils
import com.jallarix.common.model.EventSingleLoopRepeatNum
import com.jallarix.common.model.EventSubtitleLineVisibleChanged
import java.util.TreeSet

object PlaybackSettings {
    private var cachedSingleLoopRepeatNum: Int? = null
    private var cachedSubtitleLineVisibleConfig: TreeSet<Int>? = null
    private var cachedLoopSpeeds: List<Float>? = null

    /**
     * These nine speed factors apply when nothing is stored or the stored list parses to empty.
     * The getter caches a copy, not this list itself.
     */
    val DEFAULT_LOOP_SPEEDS: ArrayList<Float> = arrayListOf(1f, 0.6f, 0.8f, 1f, 1f, 0.6f, 0.8f, 1f, 1f)
    val loopSpeeds: List<Float>
        get() {
            if (cachedLoopSpeeds == null) {
                val json: String? = MmkvUtils.getString2("LoopSpeeds", null)
                if (!json.isNullOrBlank()) {
                    // The stored JSON list is parsed once. A null or empty result falls back to
                    // the defaults below.
                    cachedLoopSpeeds = JsonHelper.parseList(json, Float::class.java)
                }
                if (cachedLoopSpeeds.isNullOrEmpty()) {
                    cachedLoopSpeeds = ArrayList(DEFAULT_LOOP_SPEEDS)
                }
            }
            return cachedLoopSpeeds!!
        }

    val singleLoopRepeatNum: Int
        get() {
            if (cachedSingleLoopRepeatNum == null) {
                // Uses 10 repeats when nothing is stored under this key.
                cachedSingleLoopRepeatNum = MmkvUtils.getInt2("SingleLoopRepetNum", 10)
            }
            return cachedSingleLoopRepeatNum!!
        }

    val subtitleLineVisibleConfig: TreeSet<Int>
        get() {
            if (cachedSubtitleLineVisibleConfig == null) {
                val json: String? = MmkvUtils.getString2("SubtitleLineVisibleConfig", null)
                cachedSubtitleLineVisibleConfig = if (json.isNullOrBlank()) {
                    // By default lines 0 to 3 are all visible
                    TreeSet<Int>().apply {
                        add(0)
                        add(1)
                        add(2)
                        add(3)
                    }
                } else {
                    TreeSet<Int>().apply {
                        // The TreeSet removes duplicate stored indices and sorts them. A null
                        // parse leaves the set empty.
                        addAll(JsonHelper.parseList(json, Int::class.java) ?: emptyList())
                    }
                }
            }
            return cachedSubtitleLineVisibleConfig!!
        }

    fun getFirstVisibleSubtitleLine(isCanUseThisVipFunc: Boolean): Int {
        if (!isCanUseThisVipFunc) return 0
        // Returns the lowest visible index. first() throws NoSuchElementException if the set is
        // empty, as when the stored JSON was an empty list.
        return subtitleLineVisibleConfig.first()
    }

    val isEpisodeSingleLoop: Boolean
        get() = MmkvUtils.getBoolean2("EpisodeSingleLoop", false)

    fun setSingleLoopRepeatNum(num: Int) {
        cachedSingleLoopRepeatNum = num
        MmkvUtils.putInt("SingleLoopRepetNum", num)
        EventBusHelper.post2(EventSingleLoopRepeatNum())
    }

    fun setSubtitleLineVisibleConfig(value: TreeSet<Int>) {
        var next = value
        // Fewer than two visible lines falls back to the default
        if (next.size < 2) {
            next = TreeSet<Int>().apply {
                add(0)
                add(1)
                add(2)
                add(3)
            }
        }
        cachedSubtitleLineVisibleConfig = next
        // Stored as JSON so that a later cold read by the getter can parse it back.
        MmkvUtils.putString("SubtitleLineVisibleConfig", JsonHelper.toJson(cachedSubtitleLineVisibleConfig))
        EventBusHelper.post2(EventSubtitleLineVisibleChanged())
    }
}
