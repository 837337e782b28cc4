/*
 * Loads timed subtitle frames from one or more sources, caches them in a database, merges extra
 * tracks into the first by time overlap, and writes frames back out as numbered SRT-style text.
 * Reads go through queryCachedSubtitles with a key from pickObjectId, and only an empty result
 * falls back to loadSubtitles, which parses each ";;"-separated source and folds the rest into the
 * first list with mergeSubtitles. Writes in convertToSrtx and replaceSrtFile re-key the frames'
 * database rows and produce the file through writeFrames and writeFramesToStream. They then judge
 * success by the file's size. Frames are changed in place by merging and rewriting, so callers'
 * lists see new lines, ids and srtxObjectId values.
 */
package app.media2

import app.database.SubTitleFrameDao
import app.database.SubTitleFrameIndexDao
import app.settings.LanguageConfig
import app.subtitle.model.Timestamp
import app.subtitle.parser.SubtitleLoader
import app.util.EventBusHelper
import app.util.FileUtils2
import app.util.NullSafe
import com.jallarix.common.model.EventSubtitleFileRenamed
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.SubTitleFrameLine
import com.jallarix.common.model.getSubtitleDownloadPathIfIsHttp
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter

object SubtitleFileUtils {

    /**
     * 格式化时间范围
     * 
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 格式化的时间范围字符串
     */
    fun formatTimeRange(startTime: Int, endTime: Int): String {
        // %02d pads hours, minutes and seconds to two digits and %03d pads millis to three, so
        // parts 1, 2, 3 and 4 print as 01:02:03,004; larger values print wider rather than being
        // clipped.
        val startTimestamp = Timestamp(startTime.toLong())
        val endTimestamp = Timestamp(endTime.toLong())
        return String.format(
            "%02d:%02d:%02d,%03d --> %02d:%02d:%02d,%03d",
            startTimestamp.hours, startTimestamp.minutes, startTimestamp.seconds, startTimestamp.millis,
            endTimestamp.hours, endTimestamp.minutes, endTimestamp.seconds, endTimestamp.millis
        )
    }


    /**
     * 获取字幕文件ID
     * 
     * @param tingleeSrtxObjectId 备份字幕文件路径
     * @param uris 字幕文件路径
     * @return 文件ID
     */
    fun pickObjectId(tingleeSrtxObjectId: String?, uris: String): String {
        // 如果备份路径存在且不为空，使用备份路径，否则使用原始路径
        return if (tingleeSrtxObjectId != null && !tingleeSrtxObjectId.isBlank()) {
            // A null, empty or whitespace-only backup id falls through to the uri string, so "  "
            // yields uris and the same pair always maps to the same database key.
            tingleeSrtxObjectId
        } else {
            uris
        }
    }



    /**
     * 加载字幕
     * 
     * @param subtitleUris 字幕文件路径，多个字幕文件用";;"分隔
     * @param subtitleCacheFolder 字幕缓存文件夹路径
     * @param languages 字幕语言，多个字幕语言用";;"分隔，和字幕文件对应
     * @return 字幕列表
     */
    fun loadSubtitles(
        subtitleUris: String,
        subtitleCacheFolder: String,
        languages: String?
    ): List<SubTitleFrame> {
        // split never returns an empty list ("" gives [""]), so subtitleFiles[0] below always
        // exists.
        val subtitleFiles = subtitleUris.split(";;")
        // With languages null this stays null and every file is loaded with a null language.
        val subtitleLanguagesArray = languages?.split(";;")

        // 加载第一个字幕文件
        val firstLanguage = if (NullSafe.orZero(subtitleLanguagesArray?.size) > 0 && subtitleLanguagesArray != null) {
            subtitleLanguagesArray[0]
        } else {
            null
        }

        // The first file's frames are the base list: extra files only add lines to these frames,
        // so its timing and frame boundaries shape the result.
        var subs = downloadSubtitleFrames(subtitleFiles[0], firstLanguage, subtitleCacheFolder)

        // 加载额外的字幕文件
        if (subtitleFiles.size > 1) {
            for (i in 1 until subtitleFiles.size) {
                // Files beyond the language list get null, e.g. "a;;b;;c" with "en;;zh" loads c
                // with no language.
                val currentLanguage = if (NullSafe.orZero(subtitleLanguagesArray?.size) > i && subtitleLanguagesArray != null) {
                    subtitleLanguagesArray[i]
                } else {
                    null
                }
                val extraSubs = downloadSubtitleFrames(subtitleFiles[i], currentLanguage, subtitleCacheFolder)
                // mergeSubtitles returns its first argument after mutating it, so subs keeps the
                // same list object across iterations.
                subs = mergeSubtitles(subs, extraSubs)
            }
        }

        // 过滤字幕数据
        return SubTitleFrame.filterNoSubtitleDatas(subs)
    }
    
    /**
     * 获取字幕列表
     * 先从数据库加载字幕，如果没有则从字幕文件加载
     * 
     * @param subtitleUris 字幕文件路径，多个字幕文件用";;"分隔
     * @param subtitleCacheFolder 字幕缓存文件夹路径
     * @param languages 字幕语言，多个字幕语言用";;"分隔，和字幕文件对应
     * @param tingleeSrtxObjectId 备份字幕文件路径
     * @return 字幕列表
     */
    fun getSubtitles(
        subtitleUris: String,
        subtitleCacheFolder: String,
        languages: String?,
        tingleeSrtxObjectId: String?
    ): List<SubTitleFrame> {
        var allSubs: List<SubTitleFrame> = queryCachedSubtitles(subtitleUris, tingleeSrtxObjectId) // 从数据库加载字幕
        if (allSubs.isEmpty()) {
            // getSubtitles only parses on an empty cache and never saves what it parsed, unlike
            // fetchSubtitles.
            allSubs = loadSubtitles(
                subtitleUris,
                subtitleCacheFolder,
                languages
            )
        }
        return allSubs
    }

    fun queryCachedSubtitles(
        subtitleUris: String,
        tingleeSrtxObjectId: String?
    ): List<SubTitleFrame>{
        val id = pickObjectId(tingleeSrtxObjectId, subtitleUris)
        // This is the same key that fetchSubtitles saves under, so a save there is found here on
        // the next call.
        val filteredSubs = SubTitleFrameDao.query(id)
        return SubTitleFrame.filterNoSubtitleDatas(filteredSubs)
    }
    
    /**
     * 获取字幕列表
     * 先从数据库加载字幕，如果没有则从字幕文件加载并保存到数据库
     * 
     * @param subtitleUris 字幕文件路径，多个字幕文件用";;"分隔
     * @param subtitleCacheFolder 字幕缓存文件夹路径
     * @param languages 字幕语言，多个字幕语言用";;"分隔，和字幕文件对应
     * @param title 标题
     * @param iconUrl 图标地址
     * @param tingleeSrtxObjectId 备份字幕文件路径
     * @return 字幕列表
     */
    fun fetchSubtitles(
        subtitleUris: String,
        subtitleCacheFolder: String,
        languages: String?,
        title: String?,
        iconUrl: String?,
        tingleeSrtxObjectId: String?
    ): List<SubTitleFrame> {
        
        var allSubs: List<SubTitleFrame> = queryCachedSubtitles(subtitleUris, tingleeSrtxObjectId)
        
        if (allSubs.isEmpty()) {
            allSubs = loadSubtitles(
                subtitleUris,
                subtitleCacheFolder,
                languages
            )
            
            if (allSubs.isNotEmpty()) {
                val id = pickObjectId(tingleeSrtxObjectId, subtitleUris)
                // After saving, the list is re-read, so callers get the stored frames rather than
                // the parsed objects.
                SubTitleFrameDao.saveFrames(id, allSubs)
                val filteredSubs = SubTitleFrameDao.query(id)
                val subs = filteredSubs
                allSubs = SubTitleFrame.filterNoSubtitleDatas(subs)
                // The index is updated when at least one of title and iconUrl is non-blank; the
                // other is then stored as "".
                if ((title != null && !title.isBlank()) ||
                    (iconUrl != null && !iconUrl.isBlank())) {
                    SubTitleFrameIndexDao.updateTitle(
                        id,
                        title?:"",
                        iconUrl?:""
                    )
                }
            }
        }
        return allSubs
    }


    /**
     * 合并两个字幕列表
     * 
     * @param subs1 第一个字幕列表
     * @param subs2 第二个字幕列表
     * @return 合并后的字幕列表
     */
    fun mergeSubtitles(subs1: List<SubTitleFrame>, subs2: List<SubTitleFrame>): List<SubTitleFrame> {
        // 找到第一个字幕列表中对齐的帧
        var alignIndex1 = -1
        // The loop does not stop early, so the last aligned frame wins; with none, the index stays
        // -1.
        subs1.forEachIndexed { index1, it1 ->
            if (it1.isAlign) {
                alignIndex1 = index1
            }
        }

        // 找到第二个字幕列表中对齐的帧
        var alignIndex2 = -1
        subs2.forEachIndexed { index2, it2 ->
            if (it2.isAlign) {
                alignIndex2 = index2
            }
        }

        // 计算时间偏移量
        val offset = if (alignIndex1 < 0 || alignIndex2 < 0) {
            0
        } else {
            // Offset is the align start in subs2 minus the one in subs1, e.g. 5000 - 4200 = 800.
            // When either list lacks an aligned frame, it is 0.
            subs2[alignIndex2].startTime - subs1[alignIndex1].startTime
        }
        // The scan start only moves forward, which relies on subs2 being in time order.
        var startIndex = 0
        subs2.forEach {
            var ai = -1 // 最可能的对应index
            var ainter = -1 // 最可能的对应intersection
            var hadFound = false
            var firstFoundIndex = startIndex

            // For each subs2 frame, subs1 is scanned for the largest positive overlap. For
            // example, overlaps 0, 300, 500, 0 at j = 2..5 pick j = 4 and stop at j = 5. Ties keep
            // the earlier frame because the comparison is strict.
            for (j in startIndex until subs1.size) {
                val frame = subs1[j]
                val inter = frame.getTimeIntersection(it.getStartTime(offset), it.getEndTime(offset))
                if (inter > 0) {
                    if (!hadFound) {
                        firstFoundIndex = j
                        hadFound = true
                    }
                    // ainter < 1 holds only before the first match, so any positive overlap is
                    // taken first.
                    if (ainter < 1 || ainter < inter) {
                        ai = j
                        ainter = inter
                    }
                } else if (ainter > 0) {
                    break
                }
            }
            // A subs2 frame that overlaps nothing is dropped with its lines.
            if (ainter > 0) {
                val sf = subs1[ai]
                it.lines?.forEach {
                    sf.addLine(it, true)
                }
            }
            // 下一帧从本帧第一个相交的位置开始查找
            startIndex = firstFoundIndex
        }
        return subs1
    }

    /**
     * 下载字幕帧
     * 
     * @param uri 字幕文件路径
     * @param language 字幕语言
     * @param downloadFolder 下载文件夹路径
     * @return 字幕列表
     */
    fun downloadSubtitleFrames(
        uri: String,
        language: String?,
        downloadFolder: String
    ): List<SubTitleFrame> {
        // 获取字幕文件路径
        val path = getSubtitleDownloadPathIfIsHttp(uri, language, downloadFolder)
        // 加载字幕
        return SubtitleLoader.load(path, language)
    }

    /**
     * 转换为SRTX格式
     * 
     * @param oldFile 原字幕文件
     * @param frames 字幕帧列表
     * @return 转换后的文件路径，失败则返回null
     */
    fun convertToSrtx(
        oldFile: File,
        frames: List<SubTitleFrame>
    ): String? {
        // 构建SRTX文件名
        val fileName = FileUtils2.removeExtension(oldFile.name) + ".srtx"
        val newFile = File(oldFile.parentFile, fileName)

        // 写入文件
        if (newFile.exists()) {
            // Removing a stale file first means the exists/length check below only sees what this
            // call wrote.
            newFile.delete()
        }
        // The global source language decides whether the tagged format, with marks and notes, is
        // written.
        writeFrames(frames, newFile, LanguageConfig.sourceLanguage)

        // 检查文件有效性
        if (!newFile.exists() || newFile.length() <= frames.size * 6) {
            // Output must exceed 6 bytes per frame, e.g. over 600 bytes for 100 frames. On failure
            // the database and oldFile are left as they were.
            return null
        }

        // 更新数据库
        val originalId = frames.first { it.id > 0 }.srtxObjectId
        val srtxObjectIdNew = newFile.absolutePath

        // originalId comes from the first frame with a positive id; first throws
        // NoSuchElementException if none has one, after the .srtx file is already written.
        SubTitleFrameDao.delete(originalId)
        // Resetting id to 0 and pointing srtxObjectId at the new path lets saveFrames store them
        // as rows under the new key.
        frames.forEach {
            it.id = 0
            it.srtxObjectId = srtxObjectIdNew
        }

        SubTitleFrameDao.saveFrames(srtxObjectIdNew, frames)

        // The index entry moves from the old path to the new one, and the note count is recomputed
        // for the new key.
        SubTitleFrameIndexDao.delete(oldFile.absolutePath)

        // 更新索引
        SubTitleFrameIndexDao.refreshNoteNum(newFile.absolutePath)

        // This is posted after the database is re-keyed and before oldFile is deleted.
        EventBusHelper.post2(
            EventSubtitleFileRenamed(
                oldFile.absolutePath,
                newFile.absolutePath
            )
        )
        
        // 删除原始文件
        FileUtils2.deleteRecursively(oldFile)

        // The returned path is also the new database key.
        return newFile.absolutePath
    }

    /**
     * 写入字幕帧到文件
     * 
     * @param frames 字幕帧列表
     * @param destFile 目标文件
     * @param sourceLanguage 源语言
     */
    fun writeFrames(
        frames: List<SubTitleFrame>,
        destFile: File,
        sourceLanguage: String?
    ) {
        // The stream stays null if the FileOutputStream constructor throws, so finally closes only
        // a stream that was opened.
        var srtExportStream: FileOutputStream? = null

        try {
            // 创建文件输出流
            srtExportStream = FileOutputStream(destFile, false)
            // 写入字幕到srt
            writeFramesToStream(frames, srtExportStream, sourceLanguage)
        } catch (fe: Exception) {
            // Failures are printed and the partial file is removed, so callers' file check fails.
            fe.printStackTrace()
            destFile.delete()
        } finally {
            // 关闭文件输出流
            srtExportStream?.close()
        }
    }

    /**
     * 写入字幕帧到输出流
     * 
     * @param frames 字幕帧列表
     * @param outputStream 输出流
     * @param sourceLanguage 源语言
     */
    fun writeFramesToStream(
        frames: List<SubTitleFrame>,
        outputStream: OutputStream,
        sourceLanguage: String?
    ) {
        // Cues are numbered from 1 by pre-increment.
        var idx = 0
        // OutputStreamWriter without a charset uses the platform default. This writer is never
        // closed here, and the caller owns outputStream.
        val pw = PrintWriter(BufferedWriter(OutputStreamWriter(outputStream)))

        // 检查是否有源语言
        val hasSourceLanguage = sourceLanguage != null && !sourceLanguage.isBlank()

        // 写入源语言信息
        if (hasSourceLanguage) {
            // The "origin:" header and blank line appear only in tagged mode.
            pw.println("origin:${sourceLanguage}")
            pw.println("")
        }

        // 遍历字幕帧
        for (frame in frames) {
            // A tagged cue looks like "1", "00:00:01,000 --> 00:00:02,500", optional "[MARK:]1"
            // and "[NOTE:]...", the lines, then a blank line.
            pw.println("${++idx}")
            pw.println(formatTimeRange(frame.startTime, frame.endTime))

            // 写入收藏标记
            if (hasSourceLanguage && frame.isCollected) {
                pw.println("[MARK:]1")
            }

            // 写入笔记
            if (hasSourceLanguage) {
                val itNote = frame.note
                if (itNote != null && !itNote.isBlank()) {
                    pw.println("[NOTE:]${frame.note}")
                }
            }

            // 检查是否所有字幕行都有语言标签
            var isAllHaveLanguageTag = true
            // A single line with a blank language drops the tags for the whole frame; null lines
            // leave the flag true but write nothing.
            frame.lines?.forEach {
                if (it.language.isNullOrBlank()) {
                    isAllHaveLanguageTag = false
                }
            }

            // 写入字幕行
            frame.lines?.forEach {
                pw.println(
                    if (!hasSourceLanguage) {
                        // Plain mode writes text raw, so embedded newlines become extra lines.
                        // Tagged mode turns "\n" into "<br>", e.g. en with "Hi\nthere" becomes
                        // "[en:]Hi<br>there".
                        it.text
                    } else {
                        if (isAllHaveLanguageTag)
                            "[" + it.language + ":]" + it.text.replace("\n", "<br>")
                        else
                            it.text.replace("\n", "<br>")
                    }
                )
            }

            // 写入空行
            pw.println("")
            // 刷新输出流
            pw.flush()
        }
    }

    /**
     * 替换SRT文件
     * 
     * @param srtFile SRT文件
     * @param frames 字幕帧列表
     */
    fun replaceSrtFile(
        srtFile: File,
        frames: List<SubTitleFrame>
    ) {
        // 构建临时SRT文件名
        val fileName = FileUtils2.removeExtension(srtFile.name) + ".cache.srt"

        // 更新数据库
        val originalId = frames.first { it.id > 0 }.srtxObjectId
        // The key is unchanged, so the frames are stored again under the same id.
        val newId = originalId

        // The old rows are removed and the ids reset so saveFrames inserts the frames as fresh
        // rows.
        SubTitleFrameDao.delete(originalId)
        frames.forEach {
            it.id = 0
        }

        // The database is rewritten before the file, so it holds the new frames even if the early
        // return below leaves the old .srt in place.
        SubTitleFrameDao.saveFrames(newId, frames)

        // 写入临时SRT文件
        val newSrt = File(srtFile.parentFile, fileName)
        if (newSrt.exists()) {
            newSrt.delete()
        }
        // Output goes to a sibling ".cache.srt" file first, so srtFile is only touched once that
        // file passes the size check.
        writeFrames(frames, newSrt, LanguageConfig.sourceLanguage)

        // 检查文件有效性
        if (!newSrt.exists() || newSrt.length() <= frames.size * 6) {
            // Returning here leaves srtFile as it was; writeFrames has already deleted the cache
            // file if writing threw.
            return
        }

        // 替换原始SRT文件
        srtFile.delete() // 先删除
        // The cache file takes srtFile's name and place after the original is removed.
        newSrt.renameTo(srtFile) // 重命名
    }


}
