/*
 * Persists the chosen single-episode loop option and mirrors it into Compose state.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.runtime.MutableState
import app.notification.AppSettings

class SingleLoopChangeHandler(private val initial: Int, private val state: MutableState<Boolean>) :  (Int)-> Unit {
    override fun invoke(sender: Int) {
        // Choosing the initially shown option does nothing, and any nonzero option turns looping
        // off.
        if(sender!= initial) {
            // Option 0 turns single-episode looping on
            val single = sender == 0
            AppSettings.setEpisodeSingleLoop(single)
            state.value = single
        }
    }

}
