/*
 * Declares source-retained IntDef annotations, each paired with its Int constants, so lint can
 * flag an annotated Int that gets a value outside that annotation's listed set. The file-level
 * JvmName makes Java callers reach these top-level constants through the AnnotationsKt class.
 */
@file:JvmName("AnnotationsKt")

package com.jallarix.common.model

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(PlayStatusNormal, PlayStatusSkip)
annotation class PlayStatus

const val PlayStatusNormal = 0
const val PlayStatusSkip = -1

@Retention(AnnotationRetention.SOURCE)
@IntDef(LineVisibleAll, LineVisibleFirst, LineVisibleSecond, LineVisibleNone)
annotation class LineVisible

const val LineVisibleAll = 0
const val LineVisibleFirst = 1
const val LineVisibleSecond = 2
const val LineVisibleNone = 3

@Retention(AnnotationRetention.SOURCE)
@IntDef(PlayRecycleModeNormal, PlayRecycleModeSingleLoop, PlayRecycleModeFollowRead)
annotation class PlayRecycleMode

const val PlayRecycleModeNormal = 0
const val PlayRecycleModeSingleLoop = 1
const val PlayRecycleModeFollowRead = 2

@Retention(AnnotationRetention.SOURCE)
@IntDef(SourceStandard, SourceTinglee)
annotation class Source

const val SourceStandard = 0
const val SourceTinglee = 1
