/*
 * Exercises subtitle notes end to end under Robolectric against the local GsxbServer. Each test
 * opens real activities from the intents the previous screen started, waits for asynchronous loads
 * with until, and checks both the on-screen texts and the frames stored through SubTitleFrameDao.
 * There are two starting points: play opens a medium's player, and lessonNotes opens the
 * per-subtitle notes list with one collected frame. next checks which activity was started and
 * records its controller in opened, so that close can destroy the screens in reverse order after
 * each test.
 */
package com.zenberia.gsxb.notes

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.database.DatabaseManager
import app.database.SubTitleFrameDao
import app.launch.MineFragment
import app.media.ApiClient
import app.media2.SubtitleFileUtils
import app.player.PlayerUtils
import app.settings.StoragePaths
import app.util.EventBusHelper
import com.jallarix.common.ui.activity.note.EditNoteActivity
import com.jallarix.common.ui.activity.note.MyNotesActivity
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.ui.activity.subtitle.SubTitleNoteListActivity
import com.jallarix.common.ui.activity.subtitle.SubtitleEditListActivity
import com.jallarix.common.ui.view.SubTitleNoteList
import com.zenberia.gsxb.StartApp
import com.zenberia.gsxb.model.EventExportEpisodeAudio
import com.zenberia.gsxb.model.EventExportEpisodeSubtitle
import com.zenberia.gsxb.service.PlayerService
import com.zenberia.gsxb.testing.all
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.PlayerActivity
import com.zenberia.gsxb.testing.until
import db.VideoPlayDao
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.GsxbServer

/**
 * Subtitle notes on episodes of the stand-in server, which all share lesson.en.srt and
 * lesson.zh.srt: collecting a line in the player, the notes lists (Mine tab, then one list per
 * subtitle), the note editor, and the share sheet's exports.
 */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private val line1 = "Hello, how are you?"
    private val line2 = "I am fine, thank you."

    /** The stored frames of the shared lesson files outlive a test: each starts without any. */
    @Before
    fun noStoredFrames() {
        // Both boxes are emptied, so that neither frames nor their index entries from an earlier
        // test remain.
        DatabaseManager.subTitleFrameBox.removeAll()
        DatabaseManager.subTitleFrameIndexBox.removeAll()
    }

    /** Opens the first episode of a medium as the details screen does, once its lines show. */
    private fun play(mediaId: String): PlayerActivity {
        (1..3).forEach { VideoPlayDao.delete("${mediaId}e$it") }
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        // Binding to PlayerService hands back this service's binder, so the player's bindService
        // connects in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.onBind(Intent()))
        // The detail is fetched synchronously from the server, and the !! operators fail the test
        // if the body or its data is missing.
        val detail = ApiClient.gsService.getVideoDetail(mediaId, null).execute().body()!!.data!!
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlayerUtils.playEpisode(host, null, detail)
        // playEpisode only starts an intent from host; next builds the PlayerActivity from that
        // intent.
        val player = next(host, PlayerActivity::class.java)
        until { StartApp.texts(player.findViewById(R.id.videoSubtitleView)).contains(line1) }
        // Pausing keeps line1 as the current line, so the collect button in the test marks line1
        // and not line2.
        player.pause()
        return player
    }

    /**
     * Controllers of every screen built by next, destroyed in reverse order by close.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * The started intent's class is asserted before building, and the activity is built from that
     * intent so that its extras arrive.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) })
            .also { opened.add(it) }.setup().get()

    /** Screens are closed, so that no player of theirs plays on into later tests. */
    @After
    fun close() = opened.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    /** Lays a list out so that its rows exist. */
    private fun laidOut(list: View): View = list.apply {
        // An exact 600 by 1000 size makes a RecyclerView create rows for the visible area only.
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 600, 1000)
    }

    /**
     * Every SubTitleNoteList in the view tree, in whatever order all returns them.
     */
    private fun lists(v: View) = v.all(SubTitleNoteList::class.java)

    /** The per-subtitle screen's notes page: of its two lists, the one without every line. */
    private fun notesPage(screen: SubTitleNoteListActivity) =
        laidOut(lists(screen.window.decorView).minBy { it.adapter!!.itemCount }) as SubTitleNoteList

    @Test
    fun lineCollectedInThePlayerIsListedInMyNotes() {
        val player = play("m114")
        player.findViewById<View>(R.id.ivSubtitleMenu).performClick()
        // The subtitle menu opens a popup, and its collect button marks the current line.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ivCollect).performClick()

        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches MineFragment at once, so that stvMyNotes exists for the click that
        // follows.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        main.findViewById<View>(R.id.stvMyNotes).performClick()
        val notes = next(main, MyNotesActivity::class.java)
        // One row is expected: the medium that owns the single collected line.
        until { notes.getDataCount() == 1 }
        val row = (laidOut(notes.binding.recyclerView) as ViewGroup).getChildAt(0)
        assertEquals(listOf(player.mediaPlayInfo!!.name, "1 notes"), StartApp.texts(row))

        row.performClick()
        val episodeNotes = next(notes, SubTitleNoteListActivity::class.java)
        // Both lists must have rows first; otherwise notesPage could pick a list that is still
        // empty because it is loading.
        until { lists(episodeNotes.window.decorView).all { it.adapter!!.itemCount > 0 } }
        val collected = StartApp.texts(notesPage(episodeNotes))
        assertTrue(collected.contains(line1))
        assertFalse(collected.contains(line2))
    }

    /**
     * The English lesson URL, used both to fetch the lines and as the key given to
     * SubTitleFrameDao.query.
     */
    private val lesson get() = "${GsxbServer.url}files/lesson.en.srt"

    /** The per-subtitle list of the lesson, its second line collected. */
    private fun lessonNotes(): Pair<SubTitleNoteListActivity, SubTitleFrame> {
        // Index 1 is the lesson's second line, so a single collected frame leaves the notes page
        // with one row.
        val frame = SubtitleFileUtils.fetchSubtitles(lesson, StoragePaths.externalDownloadDir, "en", "Lesson", null, null)[1]
        frame.isCollected = true
        SubTitleFrameDao.update(frame, true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SubTitleNoteListActivity.start(host, lesson, "en", "Lesson", null, 1, false, 0, null, null)
        val screen = next(host, SubTitleNoteListActivity::class.java)
        // One row means the collected frame has loaded into the notes page.
        until { notesPage(screen).adapter!!.itemCount == 1 }
        return screen to frame
    }

    @Test
    fun noteEditedFromTheListIsSavedShownAndDeletedWithItsMark() {
        val (screen, frame) = lessonNotes()

        // Opens the editor from the first notes row, applies change, and saves. Waiting for the
        // collect icon to be selected ensures the frame loaded with its mark before it is edited.
        // Idling the main looper lets the list refresh before the asserts run.
        fun edit(change: EditNoteActivity.() -> Unit) {
            (notesPage(screen) as ViewGroup).getChildAt(0).performClick()
            val editor = next(screen, EditNoteActivity::class.java)
            val collect = editor.findViewById<View>(R.id.ivCollect)
            until { collect.isSelected }
            editor.change()
            shadowOf(editor).clickMenuItem(R.id.action_save)
            assertTrue(editor.isFinishing)
            ShadowLooper.idleMainLooper()
        }
        edit { findViewById<EditText>(R.id.etNote).setText("say it slowly") }
        assertEquals("say it slowly", SubTitleFrameDao.query(frame.id)!!.note)
        // The notes row shows the line and its note together.
        assertTrue(StartApp.texts(notesPage(screen)).containsAll(listOf(line2, "say it slowly")))

        // Deleting: the note emptied and the mark taken off, the line leaves the notes page.
        edit {
            findViewById<EditText>(R.id.etNote).setText("")
            findViewById<View>(R.id.ivCollect).performClick()
        }
        // Both conditions must hold: the note is empty and the mark is off.
        assertFalse(SubTitleFrameDao.query(frame.id)!!.isHaveNoteOrCollected())
        assertEquals(0, notesPage(screen).adapter!!.itemCount)
    }

    @Test
    fun lineEditedInTheSubtitleEditorIsStoredAndTheListReloads() {
        val (screen, _) = lessonNotes()
        shadowOf(screen).clickMenuItem(R.id.action_subtitle_edit)
        val editor = next(screen, SubtitleEditListActivity::class.java)
        // More than one row means all of the lesson's lines are loaded, not just some of them.
        until { editor.getDataCount() > 1 }
        val row = (laidOut(editor.binding.recyclerView) as ViewGroup).getChildAt(0)
        row.findViewById<EditText>(R.id.etSubtitleMovie).setText("Hello, who are you?")
        shadowOf(editor).clickMenuItem(R.id.action_subtitle_edit_save)

        // stored[0] is the first line; its shown text carries the edit.
        val stored = SubTitleFrameDao.query(lesson)
        assertEquals("Hello, who are you?", stored[0].getShowLines()[0].text)
        // The marks stay with the saved lines.
        assertTrue(stored[1].isCollected)
        // The new text appearing on the notes screen shows that the list reloaded after the save.
        until { StartApp.texts(screen.window.decorView).contains("Hello, who are you?") }
    }

    @Test
    fun timeOfALineMovedAfterALineWasInsertedAboveItKeepsTheLinesInOrder() {
        val (screen, _) = lessonNotes()
        shadowOf(screen).clickMenuItem(R.id.action_subtitle_edit)
        val editor = next(screen, SubtitleEditListActivity::class.java)
        until { editor.getDataCount() > 1 }
        val rows = laidOut(editor.binding.recyclerView) as ViewGroup
        // Taken before the insert: the later click goes to this view object, whichever line the
        // adapter has bound to it by then.
        val second = rows.getChildAt(1)
        // A line is inserted after the first one (0-200 becomes 0-100 and 100-200), then the second
        // line's start is moved 100 ms earlier.
        rows.getChildAt(0).findViewById<View>(R.id.btnAdd).performClick()
        second.findViewById<View>(R.id.tvDeleteTime).performClick()
        shadowOf(editor).clickMenuItem(R.id.action_subtitle_edit_save)

        val stored = SubTitleFrameDao.query(lesson)
        // The stored times must stay in order without overlap, one line ending where the next
        // begins.
        assertEquals(listOf(0 to 100, 100 to 200, 200 to 500), stored.map { it.startTime to it.endTime })
    }

    /** Answers the picker the export opened with [target], and waits for the export to end. */
    private fun pick(player: PlayerActivity, title: String, target: Uri): ByteArray {
        // The export asks for a save location through ACTION_CREATE_DOCUMENT, and its EXTRA_TITLE
        // is the file name it suggests.
        val picker = shadowOf(player).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        assertEquals(title, picker.intent.getStringExtra(Intent.EXTRA_TITLE))
        val out = ByteArrayOutputStream()
        // Writes to target land in out, so the exported bytes can be read back.
        shadowOf(player.contentResolver).registerOutputStream(target, out)
        // Returning RESULT_OK with target as data stands for the user choosing that location.
        shadowOf(player).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(target))
        until { StartApp.dialogTexts().contains("文件导出成功") }
        // Dismissed, so that a later getLatestDialog does not find this dialog.
        ShadowDialog.getLatestDialog().dismiss()
        return out.toByteArray()
    }

    @Test
    fun shareSheetExportsWriteTheEpisodesSubtitlesAndAudioWhereTheUserPicks() {
        val player = play("m113")
        val episode = player.episode!!
        // The subtitle export starts from its bus event, carrying the episode's id.
        EventBusHelper.post(EventExportEpisodeSubtitle(episode.id))
        val text = String(pick(player, "${episode.title}.txt", Uri.parse("content://docs/lines"))).lines()
        // The first line is a header, checked only by its prefix.
        assertTrue(text[0].startsWith("本字幕由"))
        val i = text.indexOfFirst { it.contains(line1) }
        // i > 0 puts line1 after the header, and searching from i on requires line2 to come no
        // earlier than line1.
        assertTrue(i > 0 && text.subList(i, text.size).any { it.contains(line2) })

        // The sheet's audio row is a VIP function (7): this account is refused, so the export starts behind the gate.
        player.findViewById<View>(R.id.ivShare).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lyExportAudio).performClick()
        // The refusal dialog names the audio export and VIP.
        until { StartApp.dialogTexts().any { it.contains("导出音频") && it.contains("VIP") } }
        ShadowDialog.getLatestDialog().dismiss()
        // Posting the audio event directly starts the export that the gate refused through the
        // sheet.
        EventBusHelper.post(EventExportEpisodeAudio(episode.id))
        val audio = pick(player, "${episode.title}.wav", Uri.parse("content://docs/audio"))
        // The export must match the bundled tone.wav byte for byte.
        assertArrayEquals(File("stubs/server/files/tone.wav").readBytes(), audio)
    }
}
