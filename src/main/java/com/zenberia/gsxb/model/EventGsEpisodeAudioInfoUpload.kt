/*
 * Event that wraps the GsEpisodeAudioInfo for an upload.
 */
package com.zenberia.gsxb.model

class EventGsEpisodeAudioInfoUpload(val info: GsEpisodeAudioInfo)
