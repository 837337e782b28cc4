/*
 * Keeps an in-memory set of offline English words and answers explanation and exam-tag lookups
 * from two caches, querying OfflineEngWordDao when a cached entry is missing. loadOfflineWords
 * fills the set and caches from the database when both rows and a flag file exist. Otherwise it
 * decrypts a bundled asset, unzips it, parses one word per JSON line, rewrites the table and
 * creates the flag file. Both getters test membership in words first, so a word missing from that
 * set yields null even if the database has it.
 */
package app.translate

import app.database.OfflineEngWordDao
import app.media2.EncryptedDownloader
import app.media2.SubtitleIndexer
import app.util.AppLogger
import app.util.AssetLoader
import app.util.FileUtils2
import app.util.StringCallback
import app.util.ZipUtils
import com.jallarix.common.model.OfflineEngWord
import org.json.JSONArray
import java.io.File
import java.util.LinkedList
import java.util.Locale
import java.util.WeakHashMap

/**
 * 离线单词管理
 */
object OfflineWordManager {

    /**
     * Holds strong references to the loaded word strings and gates every lookup; it stays empty
     * until loadOfflineWords succeeds.
     */
    @JvmField
    val words: MutableSet<String> = HashSet(22767)

    /**
     * 存放单词释义
     */
    @JvmField
    val explains: MutableMap<String, String?> = WeakHashMap(22767)

    /**
     * 存放单词考试类型标签
     */
    @JvmField
    val examTypes: MutableMap<String, List<String>?> = WeakHashMap(22767)

    /**
     * 获取单词考试类型标签
     *
     * @param word 单词
     */
    fun getExamTypes(word: String): List<String>? {
        var word = word
        // Lowercases with the default locale and reassigns word, so the caches and the DAO see the
        // lowercased form.
        if (words.contains(word.lowercase(Locale.getDefault()).also { word = it })) {
            var tags = examTypes[word]
            // On a cache miss the DAO row refills both maps; a blank explanation is not cached.
            if (tags == null) {
                val w = OfflineEngWordDao.query(word)
                if (w != null) {
                    val info0 = w.explains
                    if (info0 != null && !info0.isBlank()) {
                        explains[word] = info0
                    }
                    val typeList = w.examTypeList
                    if (typeList != null) {
                        examTypes[word] = typeList
                        tags = typeList
                    }
                }
            }
            // tags stays null when the DAO has no row or no exam list, so the method returns null.
            if (tags != null) return tags
        }
        return null
    }

    /**
     * 获取单词释义
     *
     * @param word 单词
     */
    fun getExplanation(word: String): String? {
        var word = word
        // Lowercases with Locale.ROOT, so the result does not depend on the device locale.
        if (words.contains(word.lowercase(Locale.ROOT).also { word = it })) {
            var info = explains[word]
            if (info == null) {
                val w = OfflineEngWordDao.query(word)
                if (w != null) {
                    val info0 = w.explains
                    if (info0 != null && !info0.isBlank()) {
                        info = info0
                        explains[word] = info0
                    }
                    val tags = w.examTypeList
                    if (tags != null) {
                        examTypes[word] = tags
                    }
                }
            }
            // The stored text is treated as a JSON array, for example ["n. fruit","v. eat"], which
            // becomes "n. fruit\nv. eat".
            if (info != null && !info.isBlank()) {
                try {
                    val sb = StringBuilder()
                    val array = JSONArray(info)
                    for (i in 0 until array.length()) {
                        // Adds the newline only between items, so there is no leading or trailing
                        // separator.
                        if (sb.length > 0) sb.append("\n")
                        sb.append(array[i])
                    }
                    info = sb.toString()
                } catch (e: Exception) {
                    // If parsing fails, info keeps the raw stored text and that text is returned.
                    e.printStackTrace()
                }
                return info
            }
        }
        return null
    }

    /**
     * 单词检查
     *
     * @param word 单词
     */
    fun findKnownWord(word: String): String? {
        // Returns the first variant from expandWord that is in words, so the order of that
        // sequence decides which form wins; no lowercasing is done here.
        for (w in SubtitleIndexer.expandWord(word)) {
            if (words.contains(w)) return w
        }
        return null
    }

    /**
     * 加载离线单词
     */
    fun loadOfflineWords() {
        val dir = FileUtils2.getPrivateDirPath("LexiApp")
        val zipFile = dir + "/offline_words_20231101.zip"
        val flagFile = "$dir/offline_words_20231101.txt"
        val unzipDir = "$dir/offline_words_20231101"
        // Loads the whole table just to choose a path, and its rows become the caches when the
        // check passes.
        val db = OfflineEngWordDao.listAll()
        AppLogger.error("OfflineEngWordsManager  db.size = " + db.size + "  flagFile.exists() = " + File(flagFile).exists())
        // Both conditions are required: rows without the flag file trigger a full re-import that
        // replaces them.
        if (db.isNotEmpty() && File(flagFile).exists()) {
            for (w in db) {
                words.add(w.word)
                explains[w.word] = w.explains
                examTypes[w.word] = w.examTypeList
            }
        } else {
            // 首次使用，从 assets 中拿出离线词典文件，解密 -> 解压 -> 导出到数据库 -> 删除所有临时文件
            val inputStream = AssetLoader.openAsset("offline_words_20231101.eczip")
            // 解密保存到文件
            val encryptedZipFile = EncryptedDownloader.saveStream(inputStream, zipFile)
            // A null result means saving failed; nothing is loaded and the set stays empty for
            // this run.
            if (encryptedZipFile != null) {
                AppLogger.error("OfflineEngWordsManager  解密文件  offline_words_20231101.eczip  -->  $encryptedZipFile")
                if (!encryptedZipFile.isBlank() && File(encryptedZipFile).exists()) {
                    // 解压离线词典
                    var extractJSONFile: String? = null
                    val files = ZipUtils.unzip(encryptedZipFile, null, unzipDir)
                    if (files != null) for (fp in files) {
                        // 找到json文件
                        if (fp.isFile) {
                            val name = fp.name
                            if (name.endsWith(".json")) {
                                // Only a .json file directly inside unzipDir counts; if there are
                                // several, the last one iterated is used.
                                if (fp.parentFile.absolutePath == unzipDir) {
                                    extractJSONFile = fp.absolutePath
                                }
                            }
                        }
                    }
                    AppLogger.error("OfflineEngWordsManager  解压zip文件  $encryptedZipFile  -->  $unzipDir ， deJsonPath = $extractJSONFile")
                    if (extractJSONFile != null) {
                        // 读取离线词典
                        val offWords: MutableList<OfflineEngWord> = LinkedList()
                        // Each line is parsed on its own, and lines that fail to parse are
                        // skipped.
                        FileUtils2.readLines(extractJSONFile, object : StringCallback {
                            override fun onResult(line: String) {
                                try {
                                    val word = OfflineEngWord(line)
                                    offWords.add(word)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                        // If no line parses, the database, flag file and temporary files are left
                        // untouched.
                        if (offWords.isNotEmpty()) {
                            // 写入数据库
                            OfflineEngWordDao.deleteAll()
                            OfflineEngWordDao.saveAll(offWords)
                            // 创建标记文件
                            if (!File(flagFile).exists()) {
                                // The flag is created only after saveAll, so an import interrupted
                                // earlier runs again on the next call.
                                FileUtils2.ensureFileExists(File(flagFile))
                                AppLogger.error("OfflineEngWordsManager  创建flag文件  " + File(flagFile).exists())
                            }
                            // 删除临时文件
                            FileUtils2.deletePath(zipFile)
                            FileUtils2.deleteDirectory(File(unzipDir))
                            // Fills the caches from the parsed list, so no second database read is
                            // needed.
                            for (w in offWords) {
                                words.add(w.word)
                                explains[w.word] = w.explains
                                examTypes[w.word] = w.examTypeList
                            }
                        }
                    }
                }
            }
        }
    }
}
