/*
 * Serializable holder for a LeanCloud file's id, name, key, URL and size, filled either from an
 * LCFile or from an LCObject's "name", "key", "url" and "size" fields; a null source leaves the
 * text fields null.
 */
package com.jallarix.common.model

import app.ui.numberOrZero
import cn.leancloud.LCFile
import cn.leancloud.LCObject
import java.io.Serializable
import java.util.HashMap

class LeanFile constructor(
		var objectId: String? = null,
		var name: String? = null,
		var key: String? = null,
		var url: String? = null,
		var size: Int = 0
): Serializable {
	constructor(file: LCFile?): this(
			file?.objectId,
			file?.name,
			file?.key,
			file?.url,
			(file?.size).numberOrZero()
	)

	constructor(obj: LCObject?): this(
			obj?.objectId,
			obj?.getString("name"),
			obj?.getString("key"),
			obj?.getString("url"),
			(obj?.getInt("size")).numberOrZero()
	)

	/**
	 * Builds objectId plus the last one or two dot segments of name: "clip.en.srt" gives
	 * "<id>.en.srt", "a.mp4" gives "<id>.mp4"; a null name or a name without a dot gives null.
	 */
	fun getSaveFileName(): String? {
		val segs = name?.split(".")
		return if (segs != null) {
			if (segs.size > 1) {
				"${objectId}${if (segs.size > 2) ".${segs[segs.size - 2]}" else ""}.${segs[segs.size - 1]}"
			} else {
				null
			}
		} else {
			null
		}
	}

	/**
	 * Builds a temporary LCFile from name and url to get a thumbnail URL from the SDK.
	 */
	fun getThumbnailUrl(scaleToFit: Boolean, width: Int, height: Int) = LCFile(name, url, HashMap<String, Any>()).getThumbnailUrl(scaleToFit, width, height)

	override fun toString(): String {
		return "LeanFile(objectId=$objectId, name=$name, key=$key, url=$url, size=$size)"
	}
}
