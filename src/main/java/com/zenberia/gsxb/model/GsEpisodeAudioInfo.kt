/*
 * Stores in ObjectBox an episode id, a local audio file path and a rating, together with the
 * account that was current when setEpisodeAudioInfo ran.
 */
package com.zenberia.gsxb.model

import com.valvotix.logic.AccountManager
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class GsEpisodeAudioInfo {
    @Id
    var id: Long = 0

    var accoutId: String = ""
    var episodeId: String = ""
    var audioId: Long = 0

    var audioPath: String = ""

    //上传状态： 0 未开始，1 上传中 2 上传完成
    var status: Int = 0

    var rating: Int = 0

    constructor()

    constructor(
        episodeId: String,
        audioPath: String,
        rating: Int
    ) : this() {
        this.setEpisodeAudioInfo(episodeId, audioPath, rating)
    }

    fun setEpisodeAudioInfo(
        episodeId: String,
        audioPath: String,
        rating: Int
    ): GsEpisodeAudioInfo {
        this.episodeId = episodeId
        this.audioPath = audioPath
        this.rating = rating

        // Read at set time; empty when AccountManager has no account.
        this.accoutId = AccountManager.account?.getAccoutId() ?: ""

        return this
    }
}
