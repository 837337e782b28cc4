/*
 * Wraps a CloudNewWord list, which stays null unless the constructor or setter supplies it.
 */
package com.jallarix.common.model

class CloudNewWordFile() {

    /**
     * 具体的单词列表
     */
    var words: List<CloudNewWord>? = null

    constructor(words: List<CloudNewWord>) : this() {
        this.words = words
    }

}
