/*
 * Event carrying a GsDownloadInfo after it has been updated.
 */
package com.zenberia.gsxb.model

class EventGsDownloadInfoUpdated(val downloadInfo: GsDownloadInfo)
