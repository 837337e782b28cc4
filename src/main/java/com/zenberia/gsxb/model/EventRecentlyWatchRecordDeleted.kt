/*
 * Event carrying the database id of a deleted recently watched record.
 */
package com.zenberia.gsxb.model

class EventRecentlyWatchRecordDeleted(val dbId: Long)
