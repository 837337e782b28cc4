/*
 * Shows a full-screen list of the words found in a set of subtitle frames, grouped by type. show()
 * starts loadExamWords. That method builds the index off the main thread and adds an all-words
 * group and a new-words group. Back on the UI thread it creates one clickable type view per group
 * key and calls selectType, which fills WordAdapter and the count label. Tapping a word opens
 * either a plain translation or a subtitle view of the frames that contain it. Clicking the count
 * label can share the current list, and an EventGoToPlayLine event closes the dialog.
 */
package app.translate2

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.OfflineEngWordDao
import app.dialog.FullscreenDialog
import app.flags.FeatureFlags
import app.media2.MultiClickDetector
import app.media2.SubtitleIndexer
import app.translate.NewWordManager
import app.translate.OfflineWordManager
import app.translate.shareWords
import app.ui.binding.ExamWordsDialogBinding
import decoration.DividerDecoration
import app.util.ColorResolver
import app.util.EventBusHelper
import app.util.dpToPxFromAppContext
import com.solratra.common.ui.activity.base.BaseMvpActivity
import com.jallarix.common.R
import com.jallarix.common.model.BaseTranslation
import com.jallarix.common.model.EventGoToPlayLine
import com.jallarix.common.model.SubTitleFrame
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class WordListDialog(
    val activity: Activity,
    val frames: List<SubTitleFrame>,
    defaultType: String,
    val source: String?
) :
    FullscreenDialog(activity) {
    /**
     * This is declared before binding so that the apply block below can attach it to rvWords.
     * Property initializers run in declaration order.
     */
    private val adapter = WordAdapter()
    /**
     * The views are inflated and wired at construction, not in onCreate, so they already exist
     * when show() starts loading.
     */
    private val binding = ExamWordsDialogBinding.inflate(layoutInflater).apply {
        wrapContentView(root)
        setToolbarIcon(R.drawable.ic_arrow_back_white_24dp)
        setToolbarTitle(source)
        setSubtitle("包含词汇")
        rvWords.layoutManager = LinearLayoutManager(context)
        rvWords.addItemDecoration(DividerDecoration.DEFAULT)
        rvWords.adapter = adapter
        // Clicks go to countTask only while the list has words. When the list is null or empty,
        // clicks are ignored.
        tvWordNum.setOnClickListener {
            if (!adapter.datas.isNullOrEmpty()) {
                countTask.recordClick()
            }
        }
    }
    /**
     * If this is not a key of lemmaIndex, setWords receives null and the list shows 0 words.
     */
    private var selectedType: String = defaultType

    /**
     * This stays null until the background step in loadExamWords sets it. bind and selectType read
     * it with !!, so they need loading to have run first.
     */
    private var examWords: SubtitleIndexer.IndexResult? = null
    /**
     * This is kept so that a translation dialog that is still visible gets reused instead of
     * stacked.
     */
    private var translationFragment: WordTranslationDialog? = null

    inner class WordViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val wordView: TextView = itemView.findViewById(R.id.tvWord)!!
        val countView: TextView = itemView.findViewById(R.id.tvNum)!!
        val explainView: TextView = itemView.findViewById(R.id.tvExplain)!!

        fun bind(word: String) {
            wordView.text = word
            explainView.text = OfflineWordManager.getExplanation(word)
            // A word missing from counts shows a count of 0, so the label reads （出现0次）.
            countView.text = "（出现${examWords!!.counts[word] ?: 0}次）"
            itemView.setOnClickListener {
                // If the offline dictionary has no entry for the word, the tap does nothing.
                OfflineEngWordDao.query(word)?.let {
                    val frames = examWords!!.frames[word]
                    // With no frames, only the translation is shown. Otherwise the frames are
                    // copied into a new ArrayList and opened together with the word.
                    if (frames.isNullOrEmpty()) {
                        showTranslation(BaseTranslation(it))
                    } else {
                        val frameList = ArrayList<SubTitleFrame>(frames!!.size)
                        frameList.addAll(frames!!)
                        SubtitleTranslationFragment(
                            mContext = itemView.context,
                            word = word,
                            data = BaseTranslation(it),
                            frames = frameList,
                            source = source
                        ).show()
                    }
                }

            }
        }
    }

    inner class WordAdapter : RecyclerView.Adapter<WordViewHolder>() {
        var datas: ArrayList<String>? = null
            private set

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
            return WordViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.itemview_type_word, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return datas?.size ?: 0
        }

        override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
            holder.bind(datas!![position])
        }

        fun setWords(words: Collection<String>?) {
            // Empty input becomes null, not an empty list, so getItemCount returns 0 and both
            // click guards treat it as no data. Non-empty input is copied, so items added to the
            // source set later do not show up here.
            this.datas = if (words.isNullOrEmpty()) null else ArrayList<String>().apply { addAll(words) }
            notifyDataSetChanged()
        }
    }

    // 连续点击两次后分享当前列表中的单词
    private val countTask: MultiClickDetector by lazy {
        object : MultiClickDetector(2) {
            override fun onThresholdReached() {
                if (!adapter.datas.isNullOrEmpty()) {
                    // The title uses the raw key, e.g. 1000FQ, not the display label.
                    shareWords(adapter.datas ?: emptyList(), "$source-所含$selectedType" + "词汇")
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here is paired with unregistering on detach, so onEvent only runs while the
        // dialog is attached.
        EventBusHelper.instance.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.instance.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventGoToPlayLine) {
        // Any jump to a subtitle line closes this list.
        dismiss()
    }

    override fun show() {
        super.show()
        // Every call to show rebuilds the index and the type views.
        loadExamWords()
    }

    fun createTypeView(): TextView {
        return TextView(context).apply {
            setBackgroundResource(R.drawable.bg_exam_type_round)
            setPadding(dpToPxFromAppContext(10f), dpToPxFromAppContext(3f), dpToPxFromAppContext(10f), dpToPxFromAppContext(3f))
            setTextColor(ColorResolver.getColorStateList2(context, R.color.colorlist_white_red))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFromAppContext(11f).toFloat())
            isClickable = true
            isSelected = false
        }
    }

    //后台按类型整理字幕中的单词
    private fun loadExamWords() {
        (activity as BaseMvpActivity<*, *>).showLoading("")
        doAsync {
            //读取字幕，筛选出考频词汇
            examWords = SubtitleIndexer.buildIndex(frames)
            // Both groups are LinkedHashSets, so a word listed under several types appears once,
            // in the order first seen. For example, a word in 高中 and 1000FQ counts once in 全部.
            examWords!!.lemmaIndex.also {
                //所有
                val allWords = LinkedHashSet<String>()
                //生词
                val newWords = LinkedHashSet<String>()
                //遍历
                it.forEach {
                    allWords.addAll(it.value)
                    it.value.forEach { word ->
                        if (NewWordManager.instance.containsWord(word)) {
                            newWords.add(word)
                        }
                    }
                }
                it.put("全部", allWords)
                it.put("生词", newWords)
            }

            uiThread {
                (activity as BaseMvpActivity<*, *>).hideLoading()
                binding.lyExamTypes.removeAllViews()
                // 全部 is the union of every group. If it is empty, no type has any words, so the
                // dialog closes instead of showing an empty list.
                if (!examWords!!.lemmaIndex["全部"].isNullOrEmpty()) {
                    examWords!!.lemmaIndex.keys.forEach { type ->
                        if (FeatureFlags.overrideEnabled && (type == "初中" || type == "高中")) {
                            return@forEach
                        }
                        binding.lyExamTypes.addView(createTypeView().apply {
                                text = when (type) {
                                    "1000FQ" -> "1000高频词"
                                    else -> type
                                }
                                // The tag holds the raw key so that selectType can match the view,
                                // while the text shows the display label.
                                tag = type
                                setOnClickListener {
                                    selectType(type)
                                }
                            })
                    }
                    //选中当前类型
                    selectType(selectedType)
                } else {
                    dismiss()
                }
            }
        }

    }

    private fun showTranslation(translation: BaseTranslation) {
        // isVisible != true also covers a null field. A new dialog is created unless the previous
        // one is still showing, in which case only its content is replaced.
        if (translationFragment?.isVisible != true) {
            translationFragment = WordTranslationDialog()
        }
        translationFragment?.setTranslation(translation)
        translationFragment?.showDialog()
    }

    private fun selectType(type: String) {
        selectedType = type
        binding.lyExamTypes.children.forEach {
            // Only the view whose tag equals the type becomes selected. If the type matches no
            // key, no view is selected.
            it.isSelected = it.tag == selectedType
        }
        // A type that is not in lemmaIndex gives null, which shows 0 words.
        val words = examWords!!.lemmaIndex[selectedType]
        adapter.setWords(words)
        if ("全部" == selectedType) {
            binding.tvWordNum.text = "${adapter.itemCount}个单词"
        } else if ("生词" == selectedType) {
            binding.tvWordNum.text = "${adapter.itemCount}个生词"
        } else {
            // For example, 1000FQ with 12 words gives "12个1000高频词单词", and 初中 with 5 words gives
            // "5个初中单词".
            binding.tvWordNum.text = "${adapter.itemCount}" + "个" + (if (selectedType == "1000FQ") "1000高频词" else selectedType) + "单词"
        }
    }
}
