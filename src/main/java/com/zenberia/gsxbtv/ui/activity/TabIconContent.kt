/*
 * Draws the leading icon for a drawer tab, with no content description.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.tv.material3.Icon

@Composable
fun TabIconContent(index: Int) {
    // Index 0 shows the favorite icon; any other index, including negatives, shows the settings
    // icon.
    val imageVector = if (index == 0) Icons.Default.Favorite else Icons.Default.Settings
    androidx.tv.material3.Icon(
        imageVector,
        null
    )
}
