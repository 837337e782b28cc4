/*
 * Holds one read-only flag, isAutoCenter, which is set when the object is built.
 */
package com.jallarix.kankan.model

class EventPlayerSubtitleListAutoCenterChanged(val isAutoCenter: Boolean)
