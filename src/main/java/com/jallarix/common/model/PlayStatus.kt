/*
 * Declares a marker annotation with no members, kept at runtime.
 */
package com.jallarix.common.model

@Retention(AnnotationRetention.RUNTIME)
annotation class PlayStatus
