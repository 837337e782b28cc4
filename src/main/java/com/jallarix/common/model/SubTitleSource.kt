/*
 * Marker annotation for subtitle source values; parse treats source 1 specially.
 */
package com.jallarix.common.model

annotation class SubTitleSource
