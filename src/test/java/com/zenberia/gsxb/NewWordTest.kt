/*
 * Drives the vocabulary screen under Robolectric through adding, lookup, restart, sharing, the
 * meaning popup, swipe removal, cloud sync, the subtitle word list and the offline dictionary.
 * Before each test every stored word is removed, so counts and row positions start from an empty
 * list. Each activity a test opens goes into launched, and finishLaunched closes them all
 * afterwards. Background work posts its results back to the main looper, so checks go through
 * waitFor, which repeats a condition until it holds. Screen text is read with StartApp.texts,
 * which also reads Compose text.
 */
package com.zenberia.gsxb

import android.app.Activity
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.media.NewWordSync
import app.translate.NewWordManager
import app.translate.OfflineWordManager
import app.translate2.InputDialog
import app.translate2.WordListDialog
import cn.leancloud.LCFile
import cn.leancloud.LCQuery
import cn.leancloud.LCUser
import com.jallarix.common.model.NewWord
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.jallarix.common.ui.activity.subtitle.SubTitleNoteListActivity
import com.jallarix.common.ui.activity.webview.WebviewActivity
import com.zenberia.gsxb.testing.Cloud
import com.zenberia.gsxb.testing.await
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.GsNewWordActivity
import com.zenberia.gsxb.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The vocabulary screen: words added, translated by the dictionary service, removed, shared. */
@RunWith(RobolectricTestRunner::class)
class NewWordTest {

    @Before
    fun setUp() {
        // Empties the word store that earlier tests leave behind. The add test expects a count of
        // exactly one word, and the swipe step expects its word in row 0; both depend on this.
        NewWordManager.getWords(true).forEach { NewWordManager.removeWord(it, true, false) }
    }

    /** Finished after each test, so the stack's top in later tests is none of these. */
    private val launched = ArrayList<Activity>()

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun finishLaunched() = launched.forEach { it.finish() }

    /**
     * setup() takes the activity through create, start and resume, so its views and menu exist
     * before the test touches them.
     */
    private fun launch() = Robolectric.buildActivity(GsNewWordActivity::class.java).setup().get().also { launched += it }

    private fun texts(view: View) = StartApp.texts(view)

    /** Idles the main looper (background work posts back to it) until [ok] holds, for at most 30 s. */
    private fun waitFor(what: () -> Any?, ok: () -> Boolean) {
        // await wants a non-null value to stop, so ok() becomes true or null here. When it gives
        // up, what() goes into the error to show the state that was last seen.
        await { true.takeIf { ok() } } ?: throw AssertionError("not reached: ${what()}")
    }

    /**
     * Works through the real UI path. It taps the add menu item, takes the newest dialog and types
     * into its field. Then it fires the save item on that dialog's own toolbar. The cast fails if
     * the add item does not open an InputDialog.
     */
    private fun addThroughDialog(activity: GsNewWordActivity, text: String) {
        shadowOf(activity).clickMenuItem(R.id.action_add)
        val dialog = ShadowDialog.getLatestDialog() as InputDialog
        dialog.findViewById<EditText>(R.id.etText)!!.setText(text)
        dialog.toolbar!!.menu.performIdentifierAction(R.id.action_save, 0)
    }

    @Test
    fun addedWordShowsTranslatedSurvivesRestartAndIsShared() {
        val activity = launch()
        // The leading space and the capital letter are on purpose. The checks below expect the
        // stored and shown word to be "apple".
        addThroughDialog(activity, " Apple")
        val screen = activity.window.decorView
        waitFor({ texts(screen) }) { texts(screen).containsAll(listOf("apple", "1个生词")) }
        // the row asks the dictionary service for the word's meaning and stores it
        waitFor({ NewWordManager.findWord("apple") }) { NewWordManager.findWord("apple")?.translation == "n. 苹果" }

        // A second activity reads the stored words, so the word and its saved meaning show without
        // being added again.
        val again = launch().window.decorView
        waitFor({ texts(again) }) { texts(again).containsAll(listOf("apple", "n. 苹果")) }

        // two quick taps on the count share the words
        val count = activity.findViewById<TextView>(R.id.tvNewWordNum)
        count.performClick()
        count.performClick()
        // nextStartedActivity takes the earliest started intent, which is the chooser. The chooser
        // wraps the send intent under EXTRA_INTENT, and that intent's text carries the word.
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("apple", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun blankOrNonWordInputIsNotAdded() {
        val activity = launch()
        // Input that is all blank is ignored without a toast. Robolectric clears toasts between
        // tests, so null here means that this add showed none.
        addThroughDialog(activity, "   ")
        ShadowLooper.idleMainLooper()
        assertNull(ShadowToast.getLatestToast())

        // The space and the digit make this input fail with a toast. Neither attempt may store
        // anything.
        addThroughDialog(activity, "no 1")
        ShadowLooper.idleMainLooper()
        assertEquals("添加失败，请输入正确的英文单词", ShadowToast.getTextOfLatestToast())
        assertEquals(0, NewWordManager.getWordCount())
    }

    @Test
    fun tapShowsMeaningRemovesFromDialogAndUnknownWordOpensWebLookup() {
        // Words are seeded straight into the store. "zzxq" carries "?" as its meaning, and the
        // test expects a tap on it to open a web lookup instead of the popup.
        NewWordManager.addNewWord(NewWord("en", "cat", "n. 猫"), false)
        NewWordManager.addNewWord(NewWord("en", "zzxq", "?"), false)
        val activity = launch()
        val screen = activity.window.decorView
        waitFor({ texts(screen) }) { texts(screen).contains("cat") }

        screen.findViewWithText("cat").performClick()
        // This is a lambda, so each call asks the fragment manager again. It picks up the popup
        // once the tap's work has posted it.
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull() }
        waitFor({ activity.supportFragmentManager.fragments }) { dialog() != null }
        val popup = dialog()!!.requireView()
        assertTrue(texts(popup).toString(), texts(popup).containsAll(listOf("cat", "US：[kæt]  UK：[kæt]", "n. 猫")))

        // the speech engine starts, then speaks the word
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The activity's init listener is given SUCCESS by hand, so the speak button finds the
        // engine ready.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        popup.findViewById<View>(R.id.btnSpeak).performClick()
        assertEquals("cat", tts.lastSpokenText)

        // the word is saved, so the dialog's button removes it
        popup.findViewById<View>(R.id.btnAddNewWord).performClick()
        waitFor({ texts(screen) }) { !texts(screen).contains("cat") }
        assertFalse(NewWordManager.containsWord("cat"))

        screen.findViewWithText("zzxq").performClick()
        waitFor({ "no activity" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(WebviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // a swipe deletes the row
        val rv = generateSequence(screen.findViewWithText("zzxq")) { it.parent as? View }.filterIsInstance<SwipeRecyclerView>().first()
        // Position 0 is right because "cat" was removed above, which leaves "zzxq" as the only
        // row.
        rv.smoothOpenRightMenu(0)
        ShadowLooper.idleMainLooper()
        rv.getChildAt(0).findViewWithText("删除").performClick()
        waitFor({ texts(screen) }) { !texts(screen).contains("zzxq") }
        assertFalse(NewWordManager.containsWord("zzxq"))
    }

    @Test
    fun syncNeedsLoginThenSavesAndRestoresTheListForTheAccount() {
        Cloud.start()
        NewWordManager.addNewWord(NewWord("en", "cat", "n. 猫"), false)
        NewWordManager.addNewWord(NewWord("en", "dog", "n. 狗"), false)
        val activity = launch()
        // Nobody is signed in yet, so sync opens the login screen and does not upload.
        shadowOf(activity).clickMenuItem(R.id.action_sync)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        Cloud.signIn("13800000009")
        shadowOf(activity).clickMenuItem(R.id.action_sync)
        // isSyncing must drop back to false before the upload can be checked.
        waitFor({ "syncing" }) { !NewWordSync.isSyncing }
        // Others may read the uploaded list; only its account may change or delete it.
        val owner = LCUser.currentUser()
        // The uploaded file is found by a name that carries the account's number with its plus
        // sign percent-encoded.
        val acl = Cloud.result(LCQuery<LCFile>("_File").findInBackground())!!.single { it.name == "newwords%2B8613800000009.json" }.acl
        assertTrue(acl.publicReadAccess && !acl.publicWriteAccess && acl.getWriteAccess(owner))
        // a new device: no local words, then a sync brings them back
        NewWordManager.getWords(true).forEach { NewWordManager.removeWord(it, true, false) }
        val screen = launch().apply { shadowOf(this).clickMenuItem(R.id.action_sync) }.window.decorView
        // Both conditions are needed. The list has to show the restored words and their count, and
        // the sync has to have finished.
        waitFor({ texts(screen) }) { !NewWordSync.isSyncing && texts(screen).containsAll(listOf("cat", "dog", "2个生词")) }
        // The words are sorted, so the check does not depend on the order the restore stores them
        // in.
        assertEquals(listOf("cat", "dog"), NewWordManager.getWords(false).map { it.word }.sorted())
    }

    @Test
    fun subtitleWordListShowsDictionaryWordsAndTheirLines() {
        // "cat" occurs literally only in the first cue. The second cue's "cats" has to count
        // toward it too for the list to show two occurrences.
        val list = wordList("words.srt", "1\n00:00:01,000 --> 00:00:02,000\nThe cat sees a dog.\n\n2\n00:00:03,000 --> 00:00:04,000\nMy cats are happy.\n", "Words")
        waitFor({ texts(list) }) { texts(list).containsAll(listOf("cat", "（出现2次）", "n. 猫", "dog", "happy", "小学")) }
        // Tapping the word opens a dialog with every subtitle line that holds it. That includes
        // the line with "cats".
        list.findViewWithText("cat").performClick()
        val lines = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor({ texts(lines) }) { texts(lines).containsAll(listOf("The cat sees a dog.", "My cats are happy.")) }
    }

    @Test
    fun subtitleWordListTabShowsTheWordsOfItsExam() {
        val list = wordList("exam.srt", "1\n00:00:01,000 --> 00:00:02,000\nThe cat sees a dog on the island.\n", "Exam")
        waitFor({ texts(list) }) { texts(list).containsAll(listOf("全部", "生词", "初中", "高中", "小学")) }
        // the exam's tab lists that exam's words
        list.findViewWithText("初中").performClick()
        // The offline dictionary files "island" under this exam, as offlineDictionaryAssetLoads
        // checks. So the tab must list it and show a non-zero count.
        waitFor({ texts(list) }) { texts(list).contains("island") && texts(list).any { it.endsWith("个初中单词") && it != "0个初中单词" } }
    }

    /** Opens the notes screen of a subtitle file [name] holding [srt], and its word list; gives the list's view. */
    private fun wordList(name: String, srt: String, title: String): View {
        // The word list takes meanings and exam levels from the offline dictionary, so it is
        // loaded first.
        OfflineWordManager.loadOfflineWords()
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, name).apply { writeText(srt) }
        // Called with the application as context, so the intent is recorded on the application's
        // shadow. The next line builds the notes activity from that intent.
        SubTitleNoteListActivity.start(app, file.path, null, title, null, 0, false, 0, null, null)
        val activity = Robolectric.buildActivity(SubTitleNoteListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().also { launched += it }
        val wordList = { ShadowDialog.getShownDialogs().filterIsInstance<WordListDialog>().firstOrNull() }
        // The button is tapped again on every round until the word list dialog shows. One early
        // tap might come before the screen is ready for it.
        waitFor({ "no word list" }) { activity.findViewById<View>(R.id.wordListButton).performClick(); wordList() != null }
        return wordList()!!.window!!.decorView
    }

    @Test
    fun offlineDictionaryAssetLoads() {
        OfflineWordManager.loadOfflineWords()

        // "Rain" with a capital finds the entry for rain. Its two senses come back joined by a
        // newline.
        assertEquals("n. 雨\nv. 下雨", OfflineWordManager.getExplanation("Rain"))
        assertEquals(listOf("初中", "高中"), OfflineWordManager.getExamTypes("island"))
    }

    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches any text that contains the query, ignoring case. The
        // exact-match filter below therefore picks "cat" over views such as "cats".
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // the row that holds the word's text view
        var v = found.first { (it as TextView).text == text }
        // Climbs from the text view to the nearest ancestor with a click listener, which is the
        // view that handles the row's tap.
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }
}
