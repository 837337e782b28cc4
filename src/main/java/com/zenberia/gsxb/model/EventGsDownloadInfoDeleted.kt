/*
 * Event carrying the id of the episode whose download info was deleted.
 */
package com.zenberia.gsxb.model

class EventGsDownloadInfoDeleted(val episodeId: String)
