/*
 * Holds progress as Compose state starting at 0f; both update methods write that state, so
 * composables reading it recompose.
 */
package app.ui.dialog

import androidx.compose.runtime.mutableStateOf
import androidx.tv.material3.ExperimentalTvMaterial3Api

@ExperimentalTvMaterial3Api
class ProgressHolder {

    val progress = mutableStateOf(0f)

    fun setProgress(value: Float) {
        progress.value = value
    }

    fun updateProgress(currentProgress: Float) {
        setProgress(currentProgress)
    }

}
