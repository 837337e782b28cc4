/*
 * Event carrying an episode id together with its progress as an array of Long values.
 */
package com.zenberia.gsxb.model

class EventGsDownloadInfoProgress(val episodeId: String, val progress: Array<Long>)
