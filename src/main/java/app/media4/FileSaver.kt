/*
 * Exports an audio file, or a list of subtitle frames, by giving DocumentExporter.launchCreate a
 * SavedFile with a name, a MIME type and a StreamWriter. Each writer fills the destination stream,
 * closes it in a finally block and returns whether writing succeeded.
 */
package app.media4

import android.app.Activity
import android.widget.Toast
import app.notification.SubtitleExporter
import app.settings.StoragePaths
import toast.ToastUtil
import app.util.DocumentExporter
import app.util.HttpUtils
import app.util.MimeTypes
import app.util.SavedFile
import app.util.StreamWriter
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.getDownloadMd5PathIfIsHttp
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

object FileSaver {
    fun exportAudio(activity: Activity, audioPath:String?, fileName:String,
                               callback: ((String) -> Unit)?) {
        // A null or blank path returns without launching anything.
        if (audioPath.isNullOrBlank()) return

        DocumentExporter.launchCreate(activity, SavedFile(fileName, "audio/*")
                .withSaver(object: StreamWriter {
                    override fun writeTo(destination: OutputStream): Boolean {
                        var src:String? = null
                        var complete = false
                        try {
                            // audioPath is resolved to a local file path through
                            // getDownloadMd5PathIfIsHttp with StoragePaths.externalDir, and a
                            // blank result ends with false.
                            src = getDownloadMd5PathIfIsHttp(audioPath, StoragePaths.externalDir)

                            if (src.isNullOrBlank()) {
                                return complete
                            }
                            HttpUtils.copyStream(FileInputStream(File(src)), destination)
                            complete = true
                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                        finally {
                            // This runs on every path, including the early return above and after
                            // an exception.
                            destination.close()
                        }
                        if (complete) {
                            if (callback != null) {
                                activity.runOnUiThread {
                                    // src is non-null here because complete is set only after the
                                    // blank check. The empty fallback only satisfies the type.
                                    callback(src ?: "")
                                }
                            }
                        }

                        return complete
                    }
                }).apply { enabled = callback == null }
        )
    }


    fun exportSubtitles(activity: Activity, sources:List<SubTitleFrame>, fileName:String) {
        if (!sources.isEmpty())
            // The MIME type is derived from fileName.
            DocumentExporter.launchCreate(activity, SavedFile(fileName, MimeTypes.getMimeType(fileName))
                    .withSaver(object: StreamWriter {
                        override fun writeTo(destination: OutputStream): Boolean {
                            try {
                                SubtitleExporter.writeSubtitles(sources, destination)
                            }
                            catch (e: Exception) {
                                e.printStackTrace()
                                // The finally block still closes the destination before false is
                                // returned.
                                return false
                            }
                            finally {
                                destination.close()
                            }
                            return true
                        }
                    })
            )
        else {
            // An empty frame list shows a long failure toast instead of opening an export.
            ToastUtil.makeText(activity, "读取字幕失败", Toast.LENGTH_LONG).show()
        }
    }
}
