/*
 * An empty class with no fields; an instance carries no data beyond its type.
 */
package com.jallarix.common.model

class EventVipInfoChanged
