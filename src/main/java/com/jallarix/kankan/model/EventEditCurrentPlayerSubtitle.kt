/*
 * Holds one subtitle URI string, which is set when the object is built.
 */
package com.jallarix.kankan.model

class EventEditCurrentPlayerSubtitle(val curSubtitleUri: String) {
}
