package event

/** Base type of the app's EventBus events that the base screens subscribe to. */
open class MessageEvent
