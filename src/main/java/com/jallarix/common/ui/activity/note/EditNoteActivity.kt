/*
 * Loads one subtitle frame by the id in the launch intent and shows its text, note and collected
 * flag for editing. On save it writes any changes back through SubTitleFrameDao. When the note
 * changed, it also rewrites the subtitle file at the frame's srtxObjectId path. Loading runs in
 * the background and binds on the UI thread. Save compares the edited views against the loaded
 * frame, so nothing is written if it is pressed before loading finishes.
 */
package com.jallarix.common.ui.activity.note

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import app.database.SubTitleFrameDao
import app.media2.SubtitleFileUtils
import app.settings.LanguageConfig
import app.ui.binding.EditNoteBinding
import app.util.AppNavigator
import app.util.FileUtils2
import app.util.getSwDimenPx
import com.solratra.common.ui.activity.base.BaseActivity
import com.jallarix.common.R
import com.jallarix.common.model.SubTitleFrame
import java.io.File
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class EditNoteActivity : BaseActivity() {

    private lateinit var binding: EditNoteBinding
    /**
     * Stays null until the background query returns; while it is null, save does nothing but close
     * the screen.
     */
    private var subTitleFrame: SubTitleFrame? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditNoteBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)
        addTitleBackButton()
        setToolbarTitle("添加笔记")
        // The id defaults to 0 when the extra is missing, and a query that finds no frame closes
        // the screen instead of binding.
        doAsync {
            subTitleFrame =
                SubTitleFrameDao.query(intent.getLongExtra("SubTitleFrameId", 0))

            if (subTitleFrame == null) {
                finish()
            } else {
                uiThread {
                    bindFrame(subTitleFrame!!)
                }
            }
        }
        // Runs at once, before the frame is loaded, since it only sizes the image container.
        updateImageHeight()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageHeight()
    }

    /**
     * Sets the container height from the current orientation: 100 in landscape and 180 otherwise,
     * converted to pixels by getSwDimenPx. It is called from both onCreate and
     * onConfigurationChanged.
     */
    private fun updateImageHeight() {
        val params = binding.imageContainer.layoutParams
        val config = resources.configuration
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.height = getSwDimenPx(100f)
        } else {
            params.height = getSwDimenPx(180f)
        }
        binding.imageContainer.layoutParams = params
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit_notes, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Save writes only when the note text or the collected toggle differs from the loaded
        // frame; either way the screen then closes.
        if (id == R.id.action_save) {
            subTitleFrame?.let { subTitleFrame ->
                val isNoteChanged = binding.etNote.text.toString() != subTitleFrame.note
                val isCollectionChanged = binding.ivCollect.isSelected != subTitleFrame.isCollected
                if (isNoteChanged || isCollectionChanged) {
                    subTitleFrame.note = binding.etNote.text.toString()
                    subTitleFrame.isCollected = binding.ivCollect.isSelected
                    SubTitleFrameDao.update(subTitleFrame, isNoteChanged or isCollectionChanged)

                    // Only note edits touch the file, which is rewritten from all frames queried
                    // under the same srtxObjectId after the database update.
                    if (isNoteChanged) {
                        val oid = subTitleFrame.srtxObjectId
                        val subtitleFile = File(subTitleFrame.srtxObjectId)
                        // Nothing is written when the path is blank, the file does not exist, or
                        // it cannot be written.
                        if (!oid.isNullOrBlank() && subtitleFile.exists() && subtitleFile.canWrite()) {
                            val subtitleFrames = SubTitleFrameDao.query(oid)

                            var subtitleFilename = FileUtils2.removeExtension(subtitleFile.name)
                            // For .srt or .srtx names, checked case-insensitively, output goes to
                            // a sibling file: if removeExtension turns movie.srt into movie, the
                            // cache is movie.cache.srt in the same folder.
                            if (subtitleFile.name.lowercase().endsWith(".srt") ||
                                subtitleFile.name.lowercase().endsWith(".srtx")
                            ) {
                                // Write to a cache file first and only replace the original when the output is large enough
                                subtitleFilename += ".cache.srt"
                                val cacheFile = File(subtitleFile.parentFile, subtitleFilename)
                                // A leftover cache from an earlier save is removed so no stale
                                // output remains.
                                if (cacheFile.exists()) {
                                    cacheFile.delete()
                                }
                                SubtitleFileUtils.writeFrames(
                                    subtitleFrames as MutableList<SubTitleFrame>,
                                    cacheFile,
                                    LanguageConfig.sourceLanguage
                                )
                                // With 50 frames the cache must exceed 300 bytes, 6 per frame,
                                // before the original is deleted and the cache renamed over it; a
                                // smaller or missing cache leaves the original untouched.
                                if (cacheFile.exists() && cacheFile.length() > subtitleFrames.size * 6) {
                                    subtitleFile.delete()
                                    cacheFile.renameTo(subtitleFile)
                                }
                            } else {
                                // Any other extension is handed to convertToSrtx with the same
                                // frames instead of going through the cache-and-rename path.
                                SubtitleFileUtils.convertToSrtx(
                                    subtitleFile,
                                    subtitleFrames as MutableList<SubTitleFrame>
                                )
                            }
                        }
                    }
                }
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bindFrame(frame: SubTitleFrame) {
        binding.etNote.setText(frame.note)
        // Newlines become <br> because Html.fromHtml treats plain newlines as whitespace and would
        // run the lines together.
        val text = frame.getMovieAndTranslateText().replace("\n", "<br>")
        binding.tvMovieText.text = Html.fromHtml(text)
        binding.ivCollect.isSelected = frame.isCollected
        // The toggle only flips the view's selected state; it reaches the frame and the database
        // only when save compares it with isCollected.
        binding.ivCollect.setOnClickListener {
            binding.ivCollect.isSelected = !binding.ivCollect.isSelected
        }
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate.
         */
        fun start(context: Context, id: Long) {
            val intent = Intent(context, EditNoteActivity::class.java)
            intent.putExtra("SubTitleFrameId", id)
            AppNavigator.startActivity(context, intent)
        }
    }
}
