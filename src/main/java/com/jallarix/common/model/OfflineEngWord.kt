/*
 * Stores an offline word entry as an ObjectBox entity, filled either by Gson through the
 * SerializedName keys or by the JSON-string constructor. Exam types, explanations and phrases stay
 * as raw JSON strings and are parsed into lists only when the matching property is read, via
 * JsonHelper.parseList.
 */
package com.jallarix.common.model

import app.media2.JsonHelper
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import org.json.JSONException
import org.json.JSONObject

@Entity
class OfflineEngWord() {

  @Id
  var id: Long = 0

  /**
   * The getter lowercases on every read, whatever case was assigned.
   */
  @SerializedName("__word")
  @Index
  var word: String = ""
    get() = field.lowercase()

  @SerializedName("us-phonetic")
  var us_phonetic = ""

  @SerializedName("uk-phonetic")
  var uk_phonetic = ""

  var remMethod = ""
  var exam_type: String? = null
  var explains: String? = null
  var phrases: String? = null

  /**
   * Missing phonetic or remMethod keys become empty strings, while the three list fields fall back
   * to null, so their list properties return null; malformed JSON throws JSONException.
   */
  @Throws(JSONException::class)
  constructor(jsonString: String) : this() {
    val jo = JSONObject(jsonString)
    word = jo.optString("__word")
    us_phonetic = jo.optString("us-phonetic")
    uk_phonetic = jo.optString("uk-phonetic")
    remMethod = jo.optString("remMethod")
    exam_type = jo.optString("exam_type", null)
    explains = jo.optString("explains", null)
    phrases = jo.optString("phrases", null)
  }

  /**
   * Parsed again on each access; nothing is cached.
   */
  val examTypeList: List<String>?
    get() = if (exam_type != null) JsonHelper.parseList(exam_type!!, String::class.java)
    else null
  val explainList: List<String>?
    get() = if (explains != null) JsonHelper.parseList(explains!!, String::class.java)
    else null
  val phraseList: List<OfflineEngPhrase>?
    get() = if (phrases != null) JsonHelper.parseList(phrases!!, OfflineEngPhrase::class.java)
    else null
}
