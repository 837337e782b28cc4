/*
 * A stored ObjectBox subtitle block: a millisecond time range, per-language text lines, a learning
 * status, a collected flag and a note. The lines exist twice: as the stored JSON string linesStr
 * and as the parsed list lines. Each setter keeps the other in step, and the lines getter parses
 * lazily. Display selection (getShowLines, getMovieAndTransLines) picks lines by LanguageConfig
 * source and target languages. It can split one unlabeled mixed-language line into two display
 * lines. Time helpers compare playback positions against the shifted range, and isCanPlay plus the
 * companion filter decide which frames enter a list, with the filter numbering position.
 */
package com.jallarix.common.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import app.ui.orDefault
import app.ui.numberOrZero
import app.media2.JsonHelper
import app.settings.LanguageConfig
import app.util.StringUtils
import app.util.StringUtils2
import app.util.TimeUtils

@Entity
open class SubTitleFrame() {
    @Id
    var id: Long = 0
    var isCollected: Boolean = false
    /**字幕开始时间（包含），单位毫秒 ms（&lt; [.getEndTime] ）*/
    var startTime: Int = 0
    /**字幕结束时间（不包含），单位毫秒 ms（> [.getStartTime] ）*/
    var endTime: Int = 0
    /**
     * Not copied by update, so a frame keeps its own source when refreshed from another.
     */
    @SubTitleSource
    var source: Int = 0

    /**
     * Excluded from both ObjectBox storage and Java serialization, but update still copies it
     * between frames.
     */
    @Transient
    @kotlin.jvm.Transient
    var isAlign: Boolean = false
    /**
     * A null or empty string clears lines; otherwise a fresh ArrayList is built, left empty if
     * parsing yields null. Assigning lines runs its setter, which writes linesStr back as
     * re-serialized JSON; the nested reparse then has equal texts and stops there. Setting "[]"
     * ends with both linesStr and lines null, because an empty list is written back as null.
     */
    var linesStr: String? = null
        set(value) {
            if (field != value) {
                field = value
                lines = if (value.isNullOrEmpty()) {
                    null
                } else {
                    val parsed = JsonHelper.parseList(value, SubTitleFrameLine::class.java)
                    val result = ArrayList<SubTitleFrameLine>(parsed?.size.numberOrZero())
                    parsed?.forEach { result.add(it) }
                    result
                }
            }
        }

    /**
     * Indexed for lookups and, like id and source, left untouched by update.
     */
    @Index
    var srtxObjectId: String = ""
    /**
     * Not stored; filterNoSubtitleDatas sets it to the frame's index in the filtered list.
     */
    @Transient
    var position: Int = 0
    @kotlin.jvm.Transient
    var lines: MutableList<SubTitleFrameLine>? = null
        get() {
            // When no list is held but linesStr has text, the parsed list is cached by writing the
            // backing field directly, so the setter and its linesStr write-back do not run on
            // reads.
            if (field == null) {
                val str = linesStr
                if (!str.isNullOrBlank()) {
                    val parsed = JsonHelper.parseList(str, SubTitleFrameLine::class.java)
                    val result = ArrayList<SubTitleFrameLine>(parsed?.size.numberOrZero())
                    parsed?.forEach { result.add(it) }
                    field = result
                    return result
                }
            }
            return field
        }
        set(value) {
            if (field == null && value == null) {
                return
            }
            // A replacement with the same line count and the same text on every line is
            // treated as unchanged, so the stored list and linesStr are kept as they are.
            if (field != null && value != null) {
                if(field!!.size == value.size){
                    //行数和每行文本都未变化时视为未修改
                    var breakSave = false
                    // Only text is compared, so lines differing only in language still count as
                    // unchanged and the new languages are dropped.
                    for ((index, line) in field!!.withIndex()) {
                        if (line.text != value[index].text) {
                            breakSave = true
                            break
                        }
                    }
                    if(!breakSave){
                        return
                    }
                }
            }
            field = value
            // An empty list stores null rather than an empty JSON array. The linesStr setter then
            // reparses, hits the same-text check above, and leaves the caller's list as lines.
            linesStr = value?.takeIf { it.isNotEmpty() }?.let {
                JsonHelper.toJson(it)
            }
        }
    /**
     * 该字幕块的学习状态
     */
    @PlayStatus
    var playStatus: Int = 0
    /**用户对此句自定义备注或笔记*/
    var note: String? = null

    constructor(
        startTime: Int,
        endTime: Int,
        lines: List<SubTitleFrameLine>?,
        @SubTitleSource source: Int,
    ): this() {
        this.startTime = startTime
        this.endTime = endTime
        // Goes through the lines setter, so linesStr is filled from the given list.
        this.lines = lines?.let { it as MutableList<SubTitleFrameLine> }
        this.source = source
    }

    /**返回该字幕块时长*/
    val duration: Int
        get() = endTime - startTime
    /**返回该字幕块时长*/
    fun getDuration(speed: Float?): Int {
        // Example: a 3000 ms block at speed 1.5 gives 2000.
        return (duration / speed.orDefault(1f)).toInt()
    }
    /**以毫秒为单位*/
    fun getEndTime(timeOffsetMs: Int): Int {
        return endTime + timeOffsetMs
    }
    /**以毫秒为单位*/
    fun getStartTime(timeOffsetMs: Int): Int {
        return startTime + timeOffsetMs
    }

    fun addLine(line: SubTitleFrameLine, isOverwrite: Boolean) {
        // With no lines, the line is added whatever isOverwrite says. Otherwise it is matched
        // against the last line of the same language, where null and empty language count as
        // equal.
        if (lines.isNullOrEmpty()) {
            if (lines == null) {
                lines = ArrayList(2)
            }
            lines?.add(line)
        } else {
            val findSameLanguageLine: SubTitleFrameLine? = lines?.lastOrNull {
                it.language.orEmpty() == line.language.orEmpty()
            }
            if (findSameLanguageLine == null) {
                lines?.add(line)
            } else if (isOverwrite) {
                findSameLanguageLine.addLine(line.text)
            } else {
                // With a same-language line present and no overwrite, nothing changes and linesStr
                // is not rewritten.
                return
            }
        }

        // Needed because lines was changed in place, which its setter never sees. The reparse this
        // triggers matches the texts, so the in-place list stays.
        linesStr = JsonHelper.toJson(lines)
    }

    /**添加翻译后的内容*/
    fun addTranslatedLine(translatedText: String, @SubTitleLanguage translatingLanguage: String?) {
        // Needs at least one line; with none, index 0 throws.
        val originLine = getMovieAndTransLines()[0]
        var language = translatingLanguage
        //单语 en 字幕，有可能没有设置语言
        if (originLine.language.isNullOrBlank()) {
            if (originLine.isCanTranslate()) {
                originLine.language = "en"
            } else {
                // A null language makes addLine match the unlabeled origin line (null equals null
                // after orEmpty). The translation is then merged into it through overwrite instead
                // of becoming a second line.
                language = null
            }
        }
        addLine(SubTitleFrameLine(translatedText, language), true)
    }

    /**
     * Only acts on a frame with exactly one line; null or multi-line frames are left as they are.
     */
    fun changeLanguage(language: String) {
        if (lines != null && lines!!.size == 1) {
            lines?.forEach {
                it.language = language
                it.refreshWords()
            }
            linesStr = JsonHelper.toJson(lines)
        }
    }

    /**
     * 判断传入的时间 time 是否位于该字幕块时间内
     * @param time 时间（毫秒）
     * @param timeOffsetMs 字幕额外延迟显示或提前显示的时间（可为正数，可为负数）
     * @param expandeRangeTimeMs 字幕轴前后扩展的时间（可为正数，可为负数）
     * @return 早于范围时为负的差值，晚于范围时为正的差值，等于结束时间时为 1，范围内为 0
     */
    fun compareTime(time: Int, timeOffsetMs: Int, expandeRangeTimeMs: Int): Int {
        // Example: start 1000, end 2000, offset 200, expand 100 give range 1100..2300. Time 1000
        // returns -100, 1500 returns 0, 2300 returns 1 and 2400 returns 100. A result of 1 can
        // also mean one millisecond past the end.
        val rangeStartTime: Int = startTime + timeOffsetMs - expandeRangeTimeMs
        val rangeEndTime: Int = endTime + timeOffsetMs + expandeRangeTimeMs
        return if (time < rangeStartTime) {
            time - rangeStartTime
        } else if (time > rangeEndTime) {
            time - rangeEndTime
        } else if (time == rangeEndTime) {
            1
        } else {
            0
        }
    }
    fun containsKey(key: String): Boolean {
        // Plain case-sensitive substring search over the text getShowLines selects.
        return getMovieAndTranslateText().contains(key)
    }
    /**获得设置好的源语言和目标语言的字幕行，单语字幕行显示在前*/
    fun getMovieAndTransLines(): MutableList<SubTitleFrameLine> {
        // Source-language lines are inserted at the front and target-language lines appended. If
        // both configured languages are equal, a matching line is added twice. When nothing
        // matches, the first line is used whatever its language.
        val result = ArrayList<SubTitleFrameLine>(2)
        lines?.forEach {
            if (LanguageConfig.sourceLanguage == it.language) {
                result.add(0, it)
            }
            if (LanguageConfig.targetLanguage == it.language) {
                result.add(it)
            }
        }
        if (result.isEmpty() && !lines.isNullOrEmpty()) {
            result.add(lines!!.first())
        }
        return result
    }

    /**返回要显示的字幕行文本，以换行连接*/
    fun getMovieAndTranslateText(): String {
        val showLines = getShowLines()

        return buildString {
            showLines.forEach {
                append(if (isEmpty()) it.text else "\n${it.text}")
            }
        }
    }

    /**
     * Counted letters weigh half against other characters. Example: 10 of 12 gives 5/(2+5)≈0.71,
     * which is at least 0.5 with more than 3 letters, so true; 3 of 3 gives 1.0 > 0.8, so true; 4
     * of 10 gives 2/8=0.25, so false. Zero length makes 0/0, which is NaN and false.
     */
    private fun isEnglishLine(engNum: Int, allNum: Int): Boolean {
        val engRatio = engNum.toFloat() / 2
        return ((engRatio / (allNum - engNum + engRatio)) >= 0.5f && engNum > 3
                || (engRatio / (allNum - engNum + engRatio)) > 0.8f)
    }

    private fun isEnglishLine(line: String): Boolean {
        val plainText = StringUtils.removePunctuation(line)
        // The ratio is taken over the string after StringUtils.removePunctuation, so both counts
        // ignore whatever it removed.
        return isEnglishLine(StringUtils2.countLetters(plainText), plainText.length)
    }

    /**获得设置好的源语言和目标语言的字幕行，单语字幕行显示在前*/
    fun getShowLines(): MutableList<SubTitleFrameLine> {
        val result = ArrayList<SubTitleFrameLine>(2)

        lines?.forEach {
            if (LanguageConfig.sourceLanguage == it.language) {
                result.add(0, it)
            }
            if (LanguageConfig.targetLanguage == it.language) {
                result.add(it)
            }
        }
        // When only the target line matched, an empty source-language placeholder goes first, so
        // the target text stays in the second slot.
        if (result.size == 1 && result[0].language == LanguageConfig.targetLanguage) {
            val sourceLanguage = LanguageConfig.sourceLanguage
            result.add(0, SubTitleFrameLine("", sourceLanguage))
        }

        // Unlike getMovieAndTransLines, there is no fallback for a labeled first line: a frame
        // whose lines are all in other languages gives an empty result, so isHaveSubTitle is
        // false.
        if (result.isEmpty() && !lines.isNullOrEmpty()) {
            if (lines!![0].language.isNullOrBlank()) {
                // Blank-line and single-line breaks and existing <br> tags all become split
                // points; "Hi\n\n你好" gives ["Hi", "你好"].
                val fullLines = lines!![0].text.trim()
                    .replace("\n\n", "<br>")
                    .replace("\n", "<br>")
                    .split("<br>")
                val translateLines = linkedSetOf<Int>()
                //en中间杂夹其他语言，显示成两排，其中一排为另一种语言
                if (fullLines.size > 1 && LanguageConfig.sourceLanguage == "en") {
                    // For an odd count, the scan collects the first run of consecutive English
                    // pieces and stops at the first non-English piece after the run starts.
                    // Example: ["Hello", "there", "你好"] collects {0, 1}.
                    if (fullLines.size % 2 != 0) {
                        var continuousFlag = -1
                        for (engIndex in fullLines.indices) {
                            val currIndex = engIndex
                            val isAbort = isEnglishLine(fullLines[currIndex]).let {
                                if (it) {
                                    if (continuousFlag != -1){
                                        val isContinuous = currIndex - continuousFlag == 1
                                        if(isContinuous){
                                            continuousFlag = currIndex
                                            translateLines.add(currIndex)
                                            false
                                        }else{
                                            translateLines.clear()
                                            true
                                        }
                                    }else{
                                        continuousFlag = currIndex
                                        translateLines.add(currIndex)
                                        false
                                    }
                                }else{
                                    continuousFlag >= 0
                                }
                            }
                            if (isAbort){
                                break
                            }
                        }
                        // The split is kept only if the run is neither empty nor everything and
                        // touches the top or bottom piece. ["你好", "世界", "Hi"] qualifies through
                        // its last index 2; otherwise the original line is shown unchanged.
                        if (translateLines.isNotEmpty() && translateLines.size < fullLines.size && (translateLines.first() == 0 || translateLines.last() == fullLines.size - 1)) {
                            val fullBuilder = StringBuilder()
                            val translateBuilder = StringBuilder()
                            fullLines.forEachIndexed { index, it ->
                                val builder = if (translateLines.contains(index)) translateBuilder else fullBuilder
                                builder.append(if (builder.isEmpty()) it else "\n$it")
                            }
                            //英文行在前
                            result.add(SubTitleFrameLine(translateBuilder.toString(), null))
                            result.add(SubTitleFrameLine(fullBuilder.toString(), null))
                        } else {
                            result.add(lines!![0])
                        }
                    } else {
                        // For an even count, the top half and bottom half are judged separately;
                        // with 4 pieces, indexes 0 and 1 form one half and 2 and 3 the other.
                        val middle = fullLines.size / 2
                        val fullBuilder = StringBuilder()
                        val translateBuilder = StringBuilder()
                        fullLines.forEachIndexed { index, it ->
                            val builder = if (index < middle) fullBuilder else translateBuilder
                            builder.append(if (builder.isEmpty()) it else "\n$it")
                        }
                        val full = fullBuilder.toString()
                        val trans = translateBuilder.toString()
                        val noPunctuation1 = StringUtils.removePunctuation(full)
                        val noPunctuation2 = StringUtils.removePunctuation(trans)
                        val isFullEnglish = isEnglishLine(StringUtils2.countLetters(noPunctuation1), noPunctuation1.length)
                        val isTransEnglish = isEnglishLine(StringUtils2.countLetters(noPunctuation2), noPunctuation2.length)
                        //只有一半是英文时拆成两行，英文在前
                        if (isFullEnglish != isTransEnglish) {
                            if (!isFullEnglish && isTransEnglish) {
                                result.add(SubTitleFrameLine(trans, null))
                                result.add(SubTitleFrameLine(full, null))
                                // Returning early keeps the English half first; the lines built
                                // here carry no language.
                                return result
                            }
                            result.add(SubTitleFrameLine(full, null))
                            result.add(SubTitleFrameLine(trans, null))
                        } else {
                            result.add(lines!![0])
                        }
                    }
                } else {
                    result.add(lines!![0])
                }
            }
        }
        return result
    }

    fun getShowTwoLineText(): MutableList<String> {
        val result = ArrayList<String>(2)
        getShowLines().forEach {
            result.add(it.text)
        }
        // Pads with empty strings to at least two entries; longer results are kept whole.
        while (result.size < 2) {
            result.add("")
        }
        return result
    }

    fun getTimeIntersection(startTime: Int, endTime: Int): Int {
        // Uses the stored times without any display offset.
        return TimeUtils.overlapDuration(
            startTime.toLong(),
            endTime.toLong(),
            this.startTime.toLong(),
            this.endTime.toLong()
        ).toInt()
    }

    fun isCanAddToList(isOnlyPlayCollected: Boolean): Boolean {
        var playStatusValid = true
        var collectedValid = true

        // Without the flag every frame passes, even playStatus -1; isCanPlay, by contrast, always
        // rejects -1.
        if (isOnlyPlayCollected) {
            playStatusValid = playStatus != -1
            collectedValid = isCollected
        }

        return playStatusValid && collectedValid
    }
    fun isCanPlayCollected(): Boolean {
        return isCanPlay(true, true)
    }
    fun isCanTranslate(): Boolean {
        return getMovieAndTransLines().let {
            it.size == 1 && it[0].isCanTranslate()
        }
    }

    fun isCanPlay(isOnlyPlayCollected: Boolean, isSkipSpace: Boolean): Boolean {
        // A playStatus of -1 never plays, and with isOnlyPlayCollected only collected frames play.
        val allowPlay = when {
            playStatus == -1 -> false
            isOnlyPlayCollected && !isCollected -> false
            else -> true
        }
        if (!allowPlay) {
            return false
        }
        if (!isSkipSpace) {
            return allowPlay
        }

        return when {
            //过滤时长为空和”[xxx][n行]“格式的字幕行
            duration <= 0 -> false
            // Rejects frames whose first two shown lines both start with "[", such as a "[music]"
            // pair.
            with(getShowLines()) {
                size > 1 && this[0].text.startsWith("[") && this[1].text.startsWith("[")
            } -> false
            else -> true
        }
    }

    fun isHaveNoteOrCollected(): Boolean {
        return isCollected || !note.isNullOrBlank()
    }

    fun isHaveSubTitle(): Boolean {
        return getShowLines().isNotEmpty()
    }

    /**
     * 前后范围延迟
     * */
    fun isMatchTime(time: Int, timeOffsetMs: Int, expandeRangeTimeMs: Int): Boolean {
        // True only strictly inside the shifted range; the exact end time returns 1, matching the
        // exclusive end of endTime.
        return compareTime(time, timeOffsetMs, expandeRangeTimeMs) == 0
    }

    fun isSame(other: SubTitleFrame?): Boolean {
        // Only ids above 0 identify a frame, so two distinct frames that both have id 0 are never
        // the same.
        return this === other || (id > 0 && other != null && id == other.id)
    }

    fun update(other: SubTitleFrame) {
        startTime = other.startTime
        endTime = other.endTime
        // lines is rebuilt from linesStr through its setter, subject to the same-text check
        // there. id, source, srtxObjectId and position are kept.
        linesStr = other.linesStr
        playStatus = other.playStatus
        isCollected = other.isCollected
        note = other.note
        isAlign = other.isAlign
    }

    fun updateLine(text: String, language: String?) {
        // Every line whose language equals the argument exactly is edited in place; null matches
        // only null here, unlike addLine. linesStr is not rewritten by this method.
        lines?.forEach {
            if (it.language == language) {
                it.text = text.trim()
                //text有数据变更时，英语单词适配刷新
                it.refreshWords()
            }
        }
    }

    override fun toString(): String {
        return "SubTitleFrameBase(startTime=$startTime, endTime=$endTime, linesStr=$linesStr, source=$source, isCollected=$isCollected)"
    }

    companion object {
        const val SubTitleUrlSeparator = ";;"

        fun filterNoSubtitleDatas(originalList: List<SubTitleFrame>): List<SubTitleFrame> {
            val result = ArrayList<SubTitleFrame>(originalList.size)
            if (originalList.isNotEmpty()) {
                var noSubtitleCount = 0
                for (frame in originalList) {
                    if (!frame.isHaveSubTitle()) {
                        noSubtitleCount++
                    }
                }
                //没有字幕的比较少时，去掉没有字幕的字幕块
                val skipNoSubtitleFrame = noSubtitleCount < originalList.size / 3
                for (frame in originalList) {
                    // && binds tighter than ||, so frames shorter than 100 ms are dropped in every
                    // case.
                    if (skipNoSubtitleFrame && !frame.isHaveSubTitle() || frame.endTime - frame.startTime < 100) {
                        continue
                    }
                    result.add(frame)
                }
            }
            // Renumbers position on the shared frame objects to their index in the filtered list.
            result.forEachIndexed { index, frame ->
                frame.position = index
            }
            return result
        }
    }
}
