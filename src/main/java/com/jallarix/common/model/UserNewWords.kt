/*
 * Links an owner and product type to a cloud file, and every field may be null. Gives a
 * no-argument constructor plus one that sets all four fields.
 */
package com.jallarix.common.model

class UserNewWords() {
    var objectId: String? = null
    var ownerUser: String? = null
    var productType: String? = null
    var file: CloudFile? = null

    constructor(objectId: String, ownerUser: String, file: CloudFile?, productType: String?) : this() {
        this.objectId = objectId
        this.ownerUser = ownerUser
        this.productType = productType
        this.file = file
    }

    override fun toString(): String {
        return "UserNewWords(objectId=$objectId, ownerUser=$ownerUser, productType=$productType, file=$file)"
    }
}
