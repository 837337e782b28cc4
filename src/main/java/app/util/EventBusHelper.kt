package app.util

import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    /** This helper, for callers that reach it through EventBusHelper.instance. */
    @JvmStatic
    val instance: EventBusHelper
        get() = this

    fun post(o: Any?) = post2(o)

    fun post2(o: Any?) {
        EventBus.getDefault().post(o)
    }

    /**
     * 注册EventBus（未注册时）
     * @param subscriber 注册事件回调的对象
    
     */
    fun register(subscriber: Any?) {
        val bus: EventBus = EventBus.getDefault()
        // EventBus throws if a subscriber is registered twice.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber)
        }
    }

    /**
     * 取消注册EventBus（已注册时）
     * @param subscriber 取消注册事件回调的对象
    
     */
    fun unregister(subscriber: Any?) {
        val bus: EventBus = EventBus.getDefault()
        // This skips unregistering a subscriber that is not registered.
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber)
        }
    }
}
