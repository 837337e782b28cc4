/*
 * One page of episodes together with its paging information.
 */
package com.zenberia.gsxb.model

class MediaEpisodeData {
    var page: PageResponse? = null
    var list: List<GSEpisode>? = null
}
