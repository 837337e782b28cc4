/*
 * Event naming a purchased media by id; as a data class, two events with the same id are equal.
 */
package com.zenberia.gsxb.model

data class EventKannMediaPurchase(val mediaId: String)
