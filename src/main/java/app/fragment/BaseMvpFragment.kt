/*
 * Gives MVP fragments one visibility flag built from resume state plus either the last
 * setUserVisibleHint value or the view's added, hidden and visibility state. onResume, onPause,
 * setUserVisibleHint and onHiddenChanged each recompute isPageVisible and compare it with the
 * cached visible field. onVisibilityChanged fires only when the flag flips, and hint or hidden
 * changes before the first resume just update the cache. The fragment is registered with EventBus
 * from onActivityCreated to onDestroy, and the loading and navigation helpers go through the host
 * activity.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solratra.common.ui.activity.base.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ActivityStack
import app.util.AppNavigator
import app.util.EventBusHelper
import event.MessageEvent
import app.mvp.MvpFragment
import app.mvp.MvpPresenter
import app.mvp.MvpView

/**
 * 符合 MVP 架构的 Fragment 基类。
 */
abstract class BaseMvpFragment<V : MvpView?, P : MvpPresenter<V>?> : MvpFragment<V, P>() {
    /**
     * Counts onResume calls, where 1 means the first resume and 0 means changes are cached without
     * a callback.
     */
    private var resumeCount = 0
    private var userVisibleFlag = false
    /**
     * Once any hint arrives, isPageVisible trusts userVisibleFlag instead of inspecting the view.
     */
    private var hintReceived = false

    /**
     * 页面可见性发生变化时回调
     */
    open fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * Last reported visibility; it starts true, so the first resume relies on isFirstResume to
     * force a report.
     */
    private var visible = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with unregister in onDestroy, so onEvent can be delivered while the fragment
        // exists.
        EventBusHelper.instance.register(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        if (isFirstResume() || isPageVisible() != visible) {
            visible = isPageVisible()
            onVisibilityChanged(visible)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        hintReceived = true
        userVisibleFlag = isVisibleToUser
        val v = isPageVisible()
        if (v != visible) {
            visible = v
            // Before any resume only the cache changes, and onResume later reports from it.
            if (resumeCount > 0) {
                onVisibilityChanged(visible)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // isPageVisible requires isResumed, so a pause normally turns a visible page invisible
        // here.
        val v = isPageVisible()
        if (v != visible) {
            visible = v
            onVisibilityChanged(visible)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val v = isPageVisible()
        if (v != visible) {
            visible = v
            // Same rule as the hint path: hide and show before the first resume only update the
            // cache.
            if (resumeCount > 0) {
                onVisibilityChanged(visible)
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.instance.unregister(this)
    }

    /**
     * EventBus 事件接收方法，默认不做处理。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: MessageEvent) {
    }

    /**
     * Uses the host when it is a BaseActivity, otherwise the topmost live BaseMvpActivity; does
     * nothing if neither exists.
     */
    fun showLoading(msg: String?) {
        ((activity as? BaseActivity) ?: ActivityStack.getTopMvpActivity())?.showLoading(msg)
    }

    fun hideLoading() {
        ((activity as? BaseActivity) ?: ActivityStack.getTopMvpActivity())?.hideLoading()
    }

    fun openActivity(activityClass: Class<*>) {
        val intent = Intent(context, activityClass)
        // requireContext throws when the fragment is not attached.
        AppNavigator.startActivity(requireContext(), intent)
    }

    open fun isFirstResume(): Boolean {
        return resumeCount == 1
    }

    open fun isPageVisible(): Boolean {
        // Visible means resumed and, if a hint was received, the hint's value; otherwise added,
        // not hidden and with a VISIBLE root view.
        val r = isResumed
        val v: Boolean
        val h = hintReceived
        if (h) {
            v = userVisibleFlag
        } else {
            // The view != null check comes before requireView, which throws when there is no view.
            v = this.isAdded && !isHidden && view != null && requireView().visibility == View.VISIBLE
        }
        return r && v
    }
}
