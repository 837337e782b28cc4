package com.zenberia.gsxb.ui.activity

import app.media2.HeadsetCtrl
import app.media2.RepeatTimer
import app.util.AppLogger

class VolumeUpTimer : RepeatTimer() {

    /**
     * Fires on every repeat tick of the long press, so playback keeps seeking ahead 3 s until the
     * timer stops.
     */
    override fun onTick(remain: Int) {
        AppLogger.error("HeadsetCtrl  activity  长按音量+  "+remain)
        HeadsetCtrl.repeatVolumeUp(3)
    }
}
