/*
 * Pairs a server object id with its file URL; the no-argument constructor leaves both null until
 * they are set.
 */
package com.jallarix.common.model

/**
 * 存于服务器的文件对象
 */
class CloudFile() {

    var objectId: String? = null
    var fileUrl: String? = null

    constructor(objectId: String, fileUrl: String) : this() {
        this.objectId = objectId
        this.fileUrl = fileUrl
    }

    override fun toString(): String {
        return "CloudFile(objectId=$objectId, fileUrl=$fileUrl)"
    }
}
