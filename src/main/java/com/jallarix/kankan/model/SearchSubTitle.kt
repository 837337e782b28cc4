/*
 * A serializable subtitle search entry whose fields all default to empty strings; a second
 * constructor builds it from a SearchSubTitleXunlei.
 */
package com.jallarix.kankan.model

import java.io.Serializable

/**
 * 字幕文件
 */
data class SearchSubTitle(
    var name: String="",
    var ext: String="",
    var language: String="",
    var url: String=""
) : Serializable{

    /**
     * Maps sname, sext, language and surl onto name, ext, language and url.
     */
    constructor(searchSubTitleXunlei: SearchSubTitleXunlei)
            : this(name=searchSubTitleXunlei.sname, ext = searchSubTitleXunlei.sext, language = searchSubTitleXunlei.language, url = searchSubTitleXunlei.surl)

}
