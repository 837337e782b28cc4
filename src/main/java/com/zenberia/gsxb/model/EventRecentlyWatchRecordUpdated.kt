/*
 * Event carrying the recently watched record that was updated.
 */
package com.zenberia.gsxb.model

class EventRecentlyWatchRecordUpdated(val db: RecentlyWatchRecord)
