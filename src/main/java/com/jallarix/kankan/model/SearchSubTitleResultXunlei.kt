/*
 * Wraps a nullable list of SearchSubTitleXunlei that stays null until it is set.
 */
package com.jallarix.kankan.model

data class SearchSubTitleResultXunlei (
    var sublist: List<SearchSubTitleXunlei>? = null
)
