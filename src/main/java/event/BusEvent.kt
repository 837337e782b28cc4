package event

/** Base type of the events the web layouts subscribe to. */
open class BusEvent : MessageEvent()
