/*
 * Wraps one SubTitleFrame in a read-only property fixed at construction.
 */
package com.jallarix.common.model

class EventGoToPlayLine(val data: SubTitleFrame) {
}
