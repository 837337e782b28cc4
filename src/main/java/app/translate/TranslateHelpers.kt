package app.translate

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media2.JsonHelper
import app.util.ActivityStack
import app.util.ContextHolder
import cn.leancloud.LCACL
import cn.leancloud.LCFile
import cn.leancloud.LCUser

/** Shares the words, one a line, as plain text through the system chooser. */
fun shareWords(words: Collection<String>, title: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, words.joinToString("\n"))
    val activity = ActivityStack.topActivity
    if (activity != null) {
        activity.startActivity(Intent.createChooser(intent, title))
    } else {
        ContextHolder.getContext().startActivity(
            Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** Pretty-printed JSON of the object. */
fun toPrettyJson(obj: Any): String = JsonHelper.toJson(obj) ?: ""

/** Anyone may read the file; only its owner may delete it, as the owner's next sync (maybe from another device) does. */
fun LCFile.setPublicAcl(): LCFile {
    acl = LCACL().apply {
        setPublicReadAccess(true)
        LCUser.currentUser()?.let { setWriteAccess(it, true) }
    }
    return this
}

/** Scrolls so that the item at position is at the top of the list. */
fun scrollToPosition(view: RecyclerView, position: Int) {
    val lm = view.layoutManager
    if (lm is LinearLayoutManager) {
        lm.scrollToPositionWithOffset(position, 0)
    } else {
        view.scrollToPosition(position)
    }
}
