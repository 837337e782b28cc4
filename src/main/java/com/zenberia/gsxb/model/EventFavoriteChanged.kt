/*
 * Event carrying the new favorite flag after a change.
 */
package com.zenberia.gsxb.model

class EventFavoriteChanged(val favorite: Boolean)
