/*
 * Shows a bottom-anchored dialog with one word's translation, on top of the current top activity.
 * The companion asks for a translation from "auto" to "zh-CHS". On success it builds the dialog,
 * stores the result, shows it at once and posts an event to pause video; on failure it only runs
 * the caller's callback. The translation sits in a field and is drawn by bindTranslation, which
 * does nothing until both the translation and the view binding exist, so it runs from
 * setTranslation and again from onViewCreated.
 */
package app.translate2

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.flags.FeatureFlags
import app.media2.SpeechManager
import app.media2.TranslationApi
import app.util.StringUtils
import app.translate.NewWordManager
import app.ui.binding.TranslationPopupBinding
import app.util.ActivityStack
import app.util.EventBusHelper
import app.util.TintUtils
import app.util.dpToPxFromAppContext
import com.jallarix.common.R
import com.jallarix.common.model.BaseTranslation
import com.jallarix.common.model.EventPauseVideoBecauseCover
import com.jallarix.common.model.HttpResult
import com.jallarix.common.model.NewWord
import com.jallarix.common.ui.activity.webview.WebviewActivity
import org.jetbrains.anko.u5d8_2

/**
 * 翻译对话框
 */
class WordTranslationDialog : DialogFragment() {

    /**
     * Set in onCreateView and read with !! in onViewCreated and showSpeakButton, so those paths
     * need the view to exist already.
     */
    private var binding: TranslationPopupBinding? = null
    /**
     * May be set before the view exists, in which case onViewCreated draws it later.
     */
    private var translation: BaseTranslation? = null

    companion object {

        /**
         * @param word  翻译的单词
         */
        fun showTranslation(word: String, onFail: Runnable?) {

            // With no top activity, no request is made and onFail is never run.
            val activity = ActivityStack.topActivity
            if (activity != null) {

                TranslationApi.translate(word, "auto", "zh-CHS", object : HttpResult<BaseTranslation> {

                    override fun onFail(s: String?, e: Exception?) {
                        onFail?.run()
                    }

                    override fun onSuccess(result: BaseTranslation) {

                        val dialog = WordTranslationDialog()

                        dialog.setTranslation(result)
                        // showNow commits synchronously, so onViewCreated has already bound the
                        // translation before the pause event below is posted.
                        dialog.showNow((activity as AppCompatActivity).supportFragmentManager, null)

                        //显示翻译对话框，暂停视频
                        EventBusHelper.post2(EventPauseVideoBecauseCover())
                    }

                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TranslationPopupBinding.inflate(inflater, container, false).apply {

            // Kept so bindTranslation and the listeners can reach the views after inflation.
            binding = this

        }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()

        setStyle(STYLE_NORMAL, R.style.BottomDialog)

        dialog?.window?.run {

            setBackgroundDrawable(null)

            // Reassigning attributes makes the window apply the new gravity and width, giving a
            // full-width strip at the bottom of the screen.
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // This is the first call that has a binding, so a translation set earlier through
        // setTranslation is drawn here.
        bindTranslation()


        // Tapping the outer root view closes the dialog, acting as a tap outside the card.
        binding!!.rootView.setOnClickListener { dismiss() }

        // Landscape gets a wider card (500dp) but a shorter explanation area (160dp). Portrait
        // uses 320dp wide and 300dp tall.
        if (binding!!.root.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding!!.cvRoot.layoutParams.width = dpToPxFromAppContext(500f)
            binding!!.svExplains.setMaxHeightDp(160)
        } else {
            binding!!.cvRoot.layoutParams.width = dpToPxFromAppContext(320f)
            binding!!.svExplains.setMaxHeightDp(300)
        }


        binding!!.btnClose.setOnClickListener({ dismiss() })

        // With no URL the tap does nothing and the dialog stays open.
        binding!!.tvMore.setOnClickListener { v ->
            translation?.moreUrl?.let {
                WebviewActivity.start(v.context, it)
                dismiss()
            }
        }

        // Speaks an empty string when the translation has no word.
        binding!!.btnSpeak.setOnClickListener { SpeechManager.speak(translation?.word ?: "") }
        SpeechManager.prepare()
        showSpeakButton()

        // Bound to this fragment's lifecycle, so the speak button is refreshed on each
        // speaking-state change while the dialog lives.
        SpeechManager.speakingState().observe(this) {
            showSpeakButton()
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)

        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    /**
     * Builds a small label for one exam type: dark background, 3dp by 1dp padding, and a 10dp size
     * turned into pixels and applied in px units.
     */
    private fun createTagView(): TextView {
        val view = TextView(context)
        view.setBackgroundResource(R.color.app_dark)
        view.setPadding(dpToPxFromAppContext(3f), dpToPxFromAppContext(1f),
                dpToPxFromAppContext(3f), dpToPxFromAppContext(1f))
        u5d8_2.ג(view, R.color.app_yellow)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFromAppContext(10f).toFloat())
        return view
    }

    /**
     * When the word is listed, the icon is the remove icon tinted yellow_red. Otherwise it is the
     * add icon tinted light blue.
     */
    private fun setAddButtonState(isNewWord: Boolean) {
        binding?.let {

            it.btnAddNewWord.apply {
                val color: Int
                if (isNewWord) {
                    it.btnAddNewWord.setImageResource(R.mipmap.ic_remove_newword)
                    color = R.color.yellow_red
                } else {
                    it.btnAddNewWord.setImageResource(R.mipmap.ic_add_newword)
                    color = R.color.app_light_blue
                }
                TintUtils.tintImageView(it.btnAddNewWord, color)
            }
        }
    }

    private fun bindTranslation() {

        val t = translation
        val b = binding

        if (t != null && b != null) {

            // Shown in lower case; a null word leaves the text null.
            b.tvKey.text = t.word?.lowercase()

            val phoneticInfo = t.getPhoneticInfo()
            if (phoneticInfo == null || StringUtils.isBlank(phoneticInfo)) {
                b.tvPhonetic.visibility = View.GONE
            } else {
                b.tvPhonetic.visibility = View.VISIBLE
                b.tvPhonetic.text = phoneticInfo
            }

            b.tvExplains.text = t.getJoinExplains("\n")



            val moreUrl = t.moreUrl
            // The link is hidden when the URL is null or blank, or when the override flag is on.
            if (moreUrl == null || StringUtils.isBlank(moreUrl) || FeatureFlags.overrideEnabled) {
                b.tvMore.visibility = View.GONE
            } else {
                b.tvMore.visibility = View.VISIBLE
            }

            //设置new word
            val word = t.word
            if (word == null || StringUtils.isBlank(word)) {
                b.btnAddNewWord.visibility = View.GONE
            } else {

                b.btnAddNewWord.visibility = View.VISIBLE
                setAddButtonState(NewWordManager.findWord(word) != null)
                // Each tap asks NewWordManager again instead of caching, so the toggle follows the
                // stored list. For example, a word removed elsewhere gets added on the next tap.
                b.btnAddNewWord.setOnClickListener {
                    if (NewWordManager.findWord(word) != null) {
                        NewWordManager.removeWord(word, false)
                        setAddButtonState(false)
                    } else {
                        // The stored entry joins explanations with "；", while the dialog text uses
                        // line breaks.
                        val explain = translation!!.getJoinExplains("；")
                        NewWordManager.addNewWord(NewWord("en", word, explain))
                        setAddButtonState(true)
                    }
                }
            }

            //exam type
            binding!!.lyExamTypes.removeAllViews()
            // The container is cleared just above, so binding twice with two exam types still
            // shows exactly two tags.
            t.exam_type?.let { examTypes ->
                for (type in examTypes) {
                    binding!!.lyExamTypes.addView(createTagView().apply { text = type })
                }
            }
        }
    }

    /**
     * Draws at once if the view exists; otherwise onViewCreated draws it later.
     */
    fun setTranslation(t: BaseTranslation?) {
        translation = t
        bindTranslation()
    }

    /**
     * Uses the top activity's fragment manager and does nothing when there is no top activity.
     */
    fun showDialog(tag: String? = null) {
        val activity = ActivityStack.topActivity
        if (activity != null) {
            val fragmentManager = (activity as AppCompatActivity).supportFragmentManager
            showNow(fragmentManager, tag)
        }
    }

    /**
     * Runs at view creation and on each speaking-state change, and reads binding with !!, so it
     * needs the view to exist.
     */
    private fun showSpeakButton() {
        val visible = SpeechManager.speakingState().value == true
        binding!!.btnSpeak.visibility = View.VISIBLE
    }


}
