/*
 * Empty class with no fields or members, so only its type carries meaning.
 */
package com.zenberia.gsxb.model

class EventSubListLineVisibleFollowChanged
