/*
 * Runtime-retained annotation marking Int parameters that hold a line visibility mode.
 */
package com.jallarix.common.model

@Retention(AnnotationRetention.RUNTIME)
annotation class LineVisible
