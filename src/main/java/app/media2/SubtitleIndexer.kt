package app.media2

import app.translate.OfflineWordManager
import com.github.promeg.pinyinhelper.Pinyin
import com.jallarix.common.model.SubTitleFrame
import java.util.LinkedList
import java.util.TreeMap

/**
 * Builds lemma-keyed indexes over subtitle frames: aggregated frame lists,
 * occurrence counts, and known-word lemma collection per exam.
 */
object SubtitleIndexer {

    /**
     * Maps exam type to its lemmas in first-seen order, with keys ordered by the comparator below.
     */
    class IndexResult {
        // key: exam type, value: lemmas of that exam type
        // "全部" sorts first, then "生词", the rest by pinyin
        val lemmaIndex = TreeMap<String, LinkedHashSet<String>>(Comparator<String> { a, b ->
            if (a == b) return@Comparator 0
            // A key containing "全部" sorts ahead of any other key, and a "生词" key sorts next. Keys
            // of the same kind are compared by their pinyin.
            if (a?.contains("全部") == true) {
                if (b?.contains("全部") != true) return@Comparator -1
            } else if (b?.contains("全部") == true) {
                return@Comparator 1
            } else if (a?.contains("生词") == true) {
                if (b?.contains("生词") != true) return@Comparator -1
            } else if (b?.contains("生词") == true) {
                return@Comparator 1
            }
            // The empty separator joins the syllables, so keys are compared as one continuous
            // pinyin string.
            val ap = Pinyin.toPinyin(a, "")
            val bp = Pinyin.toPinyin(b, "")
            ap.compareTo(bp)
        })
        val frames = HashMap<String, MutableList<SubTitleFrame>>()
        // key:lemma, value:count
        val counts = HashMap<String, Int>()
    }

    fun addFrame(
        key: String,
        frame: SubTitleFrame,
        mapFrame: HashMap<String, MutableList<SubTitleFrame>>,
    ) {
        // Each lemma gets its own list in insertion order. A frame is added once per matching
        // word, so a frame holding a lemma twice appears twice.
        val list = mapFrame.getOrPut(key) {
            LinkedList()
        }
        list.add(frame)
    }

    /** Walk the subtitle frames once, populating the aggregated index. */
    fun buildIndex(frames: List<SubTitleFrame>): IndexResult {
        val res = IndexResult()
        // Caches each surface word to its lemma, or to "" when no known word was found.
        val wordMap = HashMap<String, String>()
        for (subframe in frames) {
            for (l in subframe.getShowLines()) {
                val words = l.getWords()
                words ?: continue
                for (w in words) {
                    var lemma = wordMap[w.word]
                    if (lemma.isNullOrBlank()) {
                        lemma = OfflineWordManager.findKnownWord(w.word)
                        if (lemma != null) {
                            wordMap[w.word] = lemma
                            // Exam types are recorded only on a word's first lookup, because later
                            // hits take the cached branch. The sets drop lemmas that were already
                            // added.
                            OfflineWordManager.getExamTypes(lemma)?.forEach { examType ->
                                res.lemmaIndex.getOrPut(examType) { LinkedHashSet<String>() }.add(lemma)
                            }
                            addFrame(lemma, subframe, res.frames)
                            // Counts every occurrence, not distinct frames.
                            val c = res.counts[lemma] ?: 0
                            if (c > 0) {
                                res.counts[lemma] = c + 1
                            } else {
                                res.counts[lemma] = 1
                            }
                        }
                        if (!wordMap.containsKey(w.word)) {
                            wordMap[w.word] = ""
                        }
                    } else {
                        addFrame(lemma, subframe, res.frames)
                        val c = res.counts[lemma] ?: 0
                        if (c > 0) {
                            res.counts[lemma] = c + 1
                        } else {
                            res.counts[lemma] = 1
                        }
                    }
                }
            }
        }
        return res
    }

    fun addStemCandidates(s: String, suffix: String, out: ArrayList<String>) {
        // 提起所有的可能词干
        // running → run (doubled consonant)
        // loved → love (silent e dropped)
        // faster → fast (following regular rules)

        // 辅助函数：寻找可能的词干
        if (s.endsWith(suffix)) {
            // The stem must be non-empty. For example, "ed" alone yields nothing.
            if (s.length - suffix.length <= 0) return //防止极端bug

            val stem1 = s.substring(0, s.length - suffix.length)
            var stem2: String
            // "stopped" adds "stopp" then "stop". A doubled stem must be longer than 2 characters
            // to be trimmed.
            if (stem1.length > 2 && stem1[stem1.length - 1] == stem1[stem1.length - 2]) {
                // 辅音重复的情况，例如 stopped -> stopp ed 应该还原成 stop
                stem2 = stem1.substring(0, stem1.length - 1)
                out.add(stem1)
                out.add(stem2)
            } else {
                // 首先尝试添加e
                stem2 = stem1 + "e"
                // "loved" adds "love" then "lov". "cried" also adds "cry" below.
                out.add(stem2)
                out.add(stem1)
                // The prefix before "i" must be non-empty before "y" is appended.
                if (s.endsWith("i$suffix") && s.length - (1 + suffix.length) > 0) {
                    //i结尾修改为y
                    stem2 = s.substring(0, s.length - (1 + suffix.length)) + "y"
                    out.add(stem2)
                }
            }
        }
    }

    fun lemmatize(word: String): List<String> {
        val word = word.lowercase()
        val ret = ArrayList<String>(2)
        // Drops the contraction and returns at once, so "they've" becomes only ["they"].
        if (word.length - 3 > 0 && (word.endsWith("'ll") || word.endsWith("'re") || word.endsWith("'ve"))) {
            ret.add(word.substring(0, word.length - 3)) // we'll the'll they've
            return ret
        }
        // This check does not return. "don't" adds "do", then matches "'t" below and yields ["do",
        // "don"].
        if (word.length - 3 > 0 && word.endsWith("n't")) {
            ret.add(word.substring(0, word.length - 3))
        }
        if (word.length - 2 > 0 && (word.endsWith("'s") || word.endsWith("'t") || word.endsWith("'d"))) {
            ret.add(word.substring(0, word.length - 2))
            return ret
        }
        // 规则1: +s 复数/第三人称变e
        // -s, -es, -ies, -ves 复数形式
        if (word.endsWith("s")) {
            // table: apples -> apple
            if (word.length - 1 > 0) ret.add(word.substring(0, word.length - 1))
            // berries -> berry
            // leaves -> leaf
            // cities -> city
            // blackberries -> blackberry
            if (word.endsWith("es")) {
                // leaves -> leaf
                if (word.length - 3 > 0 && word.endsWith("ies")) {
                    // "cities" becomes "city".
                    ret.add(word.substring(0, word.length - 3) + "y")
                }
                if (word.length - 3 > 0 && word.endsWith("ves")) {
                    // "knives" adds "knife" and "knif". Candidates are not checked against any
                    // dictionary here.
                    ret.add(word.substring(0, word.length - 3) + "fe")
                    ret.add(word.substring(0, word.length - 3) + "f")
                }
                // Test test -> tes s
                // wolves ->wolf 先天就是这样的, 不能直接加es, 而是f变v
                if (word.length - 2 > 0) {
                    // "boxes" becomes "box". For "leaves" the full list is "leave", "leafe",
                    // "leaf", "leav".
                    ret.add(word.substring(0, word.length - 2))
                }
            }
            // Every word ending in "s" stops here and never reaches the -ing, -ly or -ed/-er/-est
            // rules.
            return ret
        }
        // 规则2: -ing 现在进行时
        if (word.endsWith("ing")) {
            // eating -> eat
            if (word.length - 3 <= 0) return ret
            // running -> run (doubled consonant)
            val stem = word.substring(0, word.length - 3)
            // "eating" adds "eat" then "eate", and "running" adds "runn" then "run".
            ret.add(stem)
            // A one-letter stem gets no further candidates, so "sing" yields only ["s"].
            if (stem.length < 2) return ret
            if (stem[stem.length - 1] == stem[stem.length - 2]) {
                // 辅音重复的情况，例如 running -> run
                ret.add(stem.substring(0, stem.length - 1))
            } else {
                // liking -> like (添加 e)
                // dying -> die
                if (word.endsWith("ying")) {
                    // "dying" yields "dy", "die" and "dye".
                    ret.add(word.substring(0, word.length - 4) + "ie")
                }
                ret.add(stem + "e")
            }
            return ret
        }
        // 规则3: -ly 副词
        if (word.endsWith("ly")) {
            // quickly -> quick
            if (word.length - 2 <= 0) return ret
            ret.add(word.substring(0, word.length - 2))
            return ret
        }
        // 规则4: -ed 过去式/过去分词, -er/-est 比较级/最高级
        addStemCandidates(word, "ed", ret)
        addStemCandidates(word, "er", ret)
        addStemCandidates(word, "est", ret)
        return ret
    }

    /**
     * 返回小写的原词, 以及它所有可能的词干
     */
    fun expandWord(word: String): List<String> {
        val word = word.lowercase()
        val ret = ArrayList<String>(2)
        // The lowercased word itself always comes first, ahead of the candidates.
        ret.add(word)
        ret.addAll(lemmatize(word))
        return ret
    }
}
