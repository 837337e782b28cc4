/*
 * Payload-free event signalling that the recently watched records were cleared.
 */
package com.zenberia.gsxb.model

class EventRecentlyWatchRecordCleared
