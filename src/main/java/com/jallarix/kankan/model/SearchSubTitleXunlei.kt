/*
 * Subtitle search result, valid only when surl is non-blank.
 */
package com.jallarix.kankan.model

data class SearchSubTitleXunlei(var sname: String = "", var sext: String = "", var language:String = "", var surl: String = ""){
    fun isValid() = !surl.isNullOrBlank()
}
