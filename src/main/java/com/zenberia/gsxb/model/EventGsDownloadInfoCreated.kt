/*
 * Event carrying a GsDownloadInfo that has just been created.
 */
package com.zenberia.gsxb.model

class EventGsDownloadInfoCreated(val downloadInfo: GsDownloadInfo)
