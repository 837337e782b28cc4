/*
 * A marker class with no fields, so only its type carries meaning.
 */
package com.jallarix.kankan.model

class EventPlayerNextFrame {
}
