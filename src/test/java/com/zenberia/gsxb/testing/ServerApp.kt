package com.zenberia.gsxb.testing

import android.app.Activity
import android.os.Bundle
import app.notification.AppSettings
import com.zenberia.gsxb.MyApplication
import org.greenrobot.eventbus.EventBus
import server.GsxbServer

/**
 * The app as every test and the start command run it (robolectric.properties): MyApplication,
 * pointed by the server setting at the local stand-in server (stubs/server), started once a run.
 */
class ServerApp : MyApplication() {
    override fun onCreate() {
        // Robolectric destroys no activity between tests: those of earlier tests stop hearing
        // events here, or their views would reload (and animate without end on the frozen clock).
        leftOver.filter { EventBus.getDefault().isRegistered(it) }.forEach { EventBus.getDefault().unregister(it) }
        leftOver.clear()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { leftOver += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        super.onCreate()
        AppSettings.setServerUrl(GsxbServer.start())
    }

    companion object {
        private val leftOver = mutableListOf<Activity>()
    }
}
