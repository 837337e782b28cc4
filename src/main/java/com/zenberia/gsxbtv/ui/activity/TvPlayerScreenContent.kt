/*
 * Composable wrapper that renders the activity's TvPlayerScreen when invoked.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.runtime.Composable

class TvPlayerScreenContent(private val activity: TvPlayerActivity) {
    @Composable
    operator fun invoke() {
        activity.TvPlayerScreen()
    }
}
