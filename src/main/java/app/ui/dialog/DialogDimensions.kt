/*
 * Shared dp sizes for dialog spacing and borders, from zero to 12 dp.
 */
package app.ui.dialog

import androidx.compose.ui.unit.dp

object DialogDimensions {
    val zeroSpacing = 0.dp
    val thinBorder = 1.dp
    val smallSpacing = 3.dp
    val mediumSpacing = 6.dp
    val largeSpacing = 8.dp
    val extraLargeSpacing = 12.dp
}
