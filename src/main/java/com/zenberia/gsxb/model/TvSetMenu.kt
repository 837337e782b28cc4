/*
 * Pairs a TV settings menu label with its Compose vector icon.
 */
package com.zenberia.gsxb.model

import androidx.compose.ui.graphics.vector.ImageVector

data class TvSetMenu(
    val name: String,
    val icon: ImageVector
)
