/*
 * Holds fixed dp spacings and sp text sizes for Compose layouts; the named spacings alias steps of
 * the 6/12/18/24 dp scale, so changing a step changes every alias built on it.
 */
package ui.dimens

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AppDimens {
    // 间距 Spacing
    val spacing6 = 6.dp
    val spacing12 = 12.dp
    val spacing18 = 18.dp
    val spacing24 = 24.dp

    // Named uses of the spacing scale
    val innerSpacing = spacing6
    val spacingSmall = spacing6
    val itemSpacing = spacing12
    val spacingMedium = spacing12
    val titlePaddingStart = spacing18
    val pagePadding = spacing24
    val contentHorizontalPadding = spacing24


    // Text Size
    val textSize24 = 24.sp
    val textSize18 = 18.sp
    val textSize12 = 12.sp
}
