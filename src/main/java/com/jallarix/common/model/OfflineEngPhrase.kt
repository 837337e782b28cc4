/*
 * Holds one phrase entry that OfflineEngWord.phraseList parses from its phrases JSON.
 */
package com.jallarix.common.model

class OfflineEngPhrase {
    var pContent = ""
    var pCn = ""
}
