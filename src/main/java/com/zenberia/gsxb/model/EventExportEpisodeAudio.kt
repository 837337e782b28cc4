/*
 * Event that names, by id, the episode its audio export concerns.
 */
package com.zenberia.gsxb.model

class EventExportEpisodeAudio(val episodeId: String)
