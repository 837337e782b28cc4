/*
 * Pairs a resource detail with one episode; both stay null unless the two-argument constructor
 * sets them.
 */
package com.zenberia.gsxb.model

class GSResourceAndEpisode() {
    var resource: GSResourceDetail? = null
    var episode: GSEpisode? = null

    constructor(resource: GSResourceDetail, episode: GSEpisode) : this() {
        this.resource = resource
        this.episode = episode
    }
}
