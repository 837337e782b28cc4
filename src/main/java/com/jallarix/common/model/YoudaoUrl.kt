/*
 * Holds the web dictionary link that Translation keeps as moreUrl.
 */
package com.jallarix.common.model

class YoudaoUrl {
    var url = ""
}
