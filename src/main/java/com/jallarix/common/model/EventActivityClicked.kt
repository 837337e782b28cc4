/*
 * Declares a class with no fields or behaviour, so an instance carries nothing but its type.
 */
package com.jallarix.common.model

class EventActivityClicked {

    constructor() {
    }
}
