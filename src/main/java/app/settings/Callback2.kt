/*
 * Member-less interface; ConnectionSettings keeps one optional instance of it.
 */
package app.settings

interface Callback2
