/*
 * Event carrying the email and password of a registration awaiting check.
 */
package com.zenberia.gsxb.model

class EventAccountRegistWaitCheck(val email: String, val password: String)
