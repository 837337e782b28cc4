/*
 * Empty class with no state; an instance carries meaning only through its type.
 */
package com.valvotix.model

class EventAccountChanged
