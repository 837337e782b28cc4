package app.media2

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.ContextHolder
import java.util.Locale

/**
 * Speaks words with the system text-to-speech engine; speakingState is true while it talks.
 */
object SpeechManager {
    private var tts: TextToSpeech? = null
    private var ready = false
    private val speaking = MutableLiveData(false)

    fun speakingState(): LiveData<Boolean> = speaking

    fun prepare() {
        if (tts != null) return
        tts = TextToSpeech(ContextHolder.getContext()) { status ->
            ready = status == TextToSpeech.SUCCESS
            if (ready) tts?.language = Locale.US
        }.apply {
            setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    speaking.postValue(true)
                }

                override fun onDone(utteranceId: String?) {
                    speaking.postValue(false)
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    speaking.postValue(false)
                }
            })
        }
    }

    fun speak(text: String) {
        prepare()
        // Until the engine has started, a request is dropped.
        if (!ready || text.isBlank()) return
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, text)
    }
}
