/*
 * Holds the process-wide ObjectBox store and hands out one Box per entity type to the DAO objects.
 * open must run before any box getter is read, because every getter goes through boxStore3, which
 * throws IllegalStateException while boxStore is still null.
 */
package app.database

import com.jallarix.common.model.MyObjectBox
import com.jallarix.common.model.NewWord
import com.jallarix.common.model.OfflineEngWord
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.SubTitleFrameIndex
import com.jallarix.common.model.Translation

import app.util.ContextHolder

import io.objectbox.Box
import io.objectbox.BoxStore

import java.io.File

object DatabaseManager {

    var boxStore: BoxStore? = null

    /**
     * 单词
     */
    val newWordBox: Box<NewWord>
        get() = boxStore3.boxFor(NewWord::class.java)

    val offlineEngWordBox: Box<OfflineEngWord>
        get() = boxStore3.boxFor(OfflineEngWord::class.java)

    val subTitleFrameBox: Box<SubTitleFrame>
        get() = boxStore3.boxFor(SubTitleFrame::class.java)

    val subTitleFrameIndexBox: Box<SubTitleFrameIndex>
        get() = boxStore3.boxFor(SubTitleFrameIndex::class.java)

    val translationBox: Box<Translation>
        get() = boxStore3.boxFor(Translation::class.java)

    val boxStore3: BoxStore
        get() = checkNotNull(boxStore)

    /**
     * Builds the store in the dbPath folder under dbName, using the Android context from
     * ContextHolder, and replaces boxStore.
     */
    fun open(dbPath: String, dbName: String) {
        boxStore = MyObjectBox.builder()
            .androidContext(ContextHolder.getContext()).baseDirectory(File(dbPath))
            .name(dbName)
            .build()
    }

}
