/*
 * Rating request payload linking an episode to a recorded file id.
 */
package com.zenberia.gsxb.model

data class MediaEpisodeRatingRequest(var episodeId: String, var recordFileId: Long, var rating: Int)
