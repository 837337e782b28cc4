/*
 * Tracks activities through Application lifecycle callbacks in a singleton. Created activities are
 * appended as weak references in creation order, and each destroy removes that entry along with
 * any cleared references. A started counter marks the app foreground when it rises to one and
 * background when it falls to zero. The queries walk the list under its own lock, newest entry
 * first for the top lookups. Nothing is tracked until register runs; it builds the callbacks once
 * and forwards each event to whichever listener was set last.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.solratra.common.ui.activity.base.BaseMvpActivity
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * Activity 管理栈。
 */
object ActivityStack {
    /**
     * Weak references keep tracking from holding activities alive; every access locks this list,
     * and new entries go at the end, so the last entry is the newest.
     */
    private val createdActivitys = ArrayList<WeakReference<Activity>>()
    private val activitiesByName = HashMap<String, LinkedList<WeakReference<Activity>>>()
    private var listener: ActivityStackListener? = null
    private var callbacks: Application.ActivityLifecycleCallbacks? = null
    private var registeredApp: Application? = null
    /**
     * Alive count stored by the latest updateActivityCount call.
     */
    private var lastActivityCount = 0
    /**
     * Started minus stopped activities; the change from 0 to 1 sets foreground and the change from
     * 1 to 0 sets background.
     */
    private var startedCount = 0
    private var isForeground = false

    /**
     * Activity 生命周期监听。
     */
    interface ActivityStackListener {
        fun onActivityCreated(activity: Activity)
        fun onActivityStarted(activity: Activity)
        fun onActivityResumed(activity: Activity)
        fun onActivityPaused(activity: Activity)
        fun onActivityStopped(activity: Activity)
        fun onActivityDestroyed(activity: Activity)
    }

    /**
     * Activity 销毁后的回调，默认为空实现
     */
    fun onStateChanged() {

    }

    /**
     * 结束所有存活的 Activity
     */
    fun finishAllActivities() {
        // Live activities are gathered under the lock and finished after it is released; their
        // entries leave the list only when each onActivityDestroyed arrives.
        val activityList = LinkedList<Activity>()
        synchronized(createdActivitys) {
            for (ref in createdActivitys) {
                val activity = ref.get()
                if (activity != null) {
                    activityList.add(activity)
                }
            }
        }
        for (activity in activityList) {
            activity.finish()
        }
    }

    /**
     * 更新记录的存活 Activity 数量。
     */
    fun updateActivityCount() {
        // Counts live references rather than the list size, because collected entries stay until
        // the next destroy prunes them.
        val count: Int = countAliveActivities()
        val previousCount = lastActivityCount
        lastActivityCount = count
    }

    /**
     * 关闭指定类的 Activity 实例（仅限一个）。
     *
     * @param cls 要关闭的 Activity 类
     * @return 找到并执行关闭则返回 true
     */
    fun finishActivity(cls: Class<*>): Boolean {
        synchronized(createdActivitys) {
            if (createdActivitys.isNotEmpty()) {
                for (ref in createdActivitys) {
                    val activity = ref.get()
                    // Needs an exact class match, so subclasses of cls are skipped; the walk
                    // starts at the front, so the oldest match is finished.
                    if (activity != null && activity.javaClass == cls) {
                        activity.finish()
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * 查询当前存活的 Activity 数量。
     *
     * @return 实际存活的 Activity 数量。
     */
    fun countAliveActivities(): Int {
        synchronized(createdActivitys) {
            var count = 0
            if (createdActivitys.isNotEmpty()) {
                for (ref in createdActivitys) {
                    // Entries whose activity has been garbage-collected are not counted.
                    if (ref.get() != null) {
                        count++
                    }
                }
            }
            return count
        }
    }

    /**
     * 获取栈顶 Activity。
     *
     * @return 栈顶 Activity
     */
    val topActivity: Activity?
        get() {
            synchronized(createdActivitys) {
                val size = createdActivitys.size
                if (size > 0) {
                    // Walks from newest to oldest and skips finishing activities, so a page
                    // already closing is never returned; null if none remain.
                    for (i in size - 1 downTo 0) {
                        val activity = createdActivitys[i].get()
                        if (activity != null && !activity.isFinishing) {
                            return activity
                        }
                    }
                }
                return null
            }
        }

    /**
     * 获取栈顶第一个 BaseMvpActivity 类的 Activity。
     *
     * @return 栈顶 BaseMvpActivity 类的 Activity
     */
    fun getTopMvpActivity(): BaseMvpActivity<*, *>? {
        synchronized(createdActivitys) {
            val size = createdActivitys.size
            if (size > 0) {
                for (i in size - 1 downTo 0) {
                    val ref = createdActivitys[i]
                    val activity = ref.get()
                    if (activity != null && !activity.isFinishing) {
                        // Example: if the newest activity is a plain Activity and the one below it
                        // is a BaseMvpActivity, the one below is returned.
                        if (activity is BaseMvpActivity<*, *>) {
                            return activity
                        }
                    }
                }
            }
            return null
        }
    }

    /**
     * 注册 Activity 生命周期回调（只注册一次）。
     */
    fun register(app: Application, activityListener: ActivityStackListener?) {
        // The callbacks read this field, so a later call replaces the listener they call.
        listener = activityListener
        // The callbacks object is built only once; later calls change only the listener and
        // possibly the Application it is registered with.
        if (callbacks == null) {
            val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
                private val handler = UiThread2.newHandler()
                override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Drops anything still queued on this handler whenever an activity is created
                    // or started.
                    handler.removeCallbacksAndMessages(null)
                    // Appending here keeps the newest activity last, which both top lookups rely
                    // on.
                    synchronized(createdActivitys) { createdActivitys.add(WeakReference(activity)) }
                    updateActivityCount()
                    listener?.onActivityCreated(activity)
                }

                override fun onActivityStarted(activity: Activity) {
                    handler.removeCallbacksAndMessages(null)
                    // Only the first started activity switches to foreground; further starts just
                    // raise the count.
                    if (++startedCount == 1) {
                        isForeground = true
                        AppLogger.info("程序回到前台")
                    }
                    listener?.onActivityStarted(activity)
                }

                override fun onActivityResumed(activity: Activity) {
                    listener?.onActivityResumed(activity)
                }

                override fun onActivityPaused(activity: Activity) {
                    listener?.onActivityPaused(activity)
                }

                override fun onActivityStopped(activity: Activity) {
                    // Zero started activities marks the app as running in the background.
                    if (--startedCount == 0) {
                        AppLogger.info("程序后台运行")
                        isForeground = false
                    }
                    listener?.onActivityStopped(activity)
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    synchronized(createdActivitys) {
                        val iterator = createdActivitys.iterator()
                        while (iterator.hasNext()) {
                            val weakRef = iterator.next()
                            val oldActivity = weakRef.get()
                            // 同时清理已经摧毁的 Activity 和空的引用
                            if (oldActivity == activity || oldActivity == null) {
                                // Removing through the iterator lets the loop prune entries while
                                // iterating, clearing collected references as well as the
                                // destroyed one.
                                iterator.remove()
                            }
                        }
                    }
                    updateActivityCount()
                    // Runs after the list and count reflect the removal, and before the listener
                    // is told.
                    onStateChanged()
                    listener?.onActivityDestroyed(activity)
                }
            }
            callbacks = lifecycleCallbacks
        }
        // A process has one Application on a device; under Robolectric each test has a new one,
        // whose activities the stack must follow too.
        if (registeredApp !== app) {
            registeredApp = app
            // The identity check means a repeated call with the same Application does not add the
            // callbacks twice.
            app.registerActivityLifecycleCallbacks(callbacks)
        }
    }
}
