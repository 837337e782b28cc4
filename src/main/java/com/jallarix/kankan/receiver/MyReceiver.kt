/*
 * Turns playback command broadcasts into event-bus posts. buildCommandIntent makes an explicit
 * intent with a command code and its send time in milliseconds. onReceive checks the action and
 * drops intents whose time is not later than the last one handled. It then posts start/stop,
 * previous-frame or next-frame events for codes 1, 2 and 3. The last handled time lives in the
 * companion, so all receiver instances in the process share it.
 */
package com.jallarix.kankan.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.ContextHolder
import app.util.EventBusHelper
import com.jallarix.kankan.model.EventPlayerNextFrame
import com.jallarix.kankan.model.EventPlayerPreFrame
import com.jallarix.kankan.model.EventStartOrStopPlayer
import com.jallarix.kankan.model.PlayServiceCommand

class MyReceiver: BroadcastReceiver() {

    companion object{
        fun buildCommandIntent(@PlayServiceCommand command: Int) : Intent{
            val myIntent = Intent(ContextHolder.getContext(), MyReceiver::class.java)
            myIntent.action = "com.valvotix.MyReceiver"
            myIntent.putExtra("PlayServiceCommand", command)
            myIntent.putExtra("PlayServiceCommandTime", System.currentTimeMillis())
            return myIntent
        }

        private var lastCommandTime = 0L
    }

    override fun onReceive(context: Context, intent: Intent) {
        if(intent.action == "com.valvotix.MyReceiver"){
            val command = intent.getIntExtra("PlayServiceCommand", 0)
            // A missing time reads as 0, which never passes the check below.
            val thisCommandTime = intent.getLongExtra("PlayServiceCommandTime", 0)

            // Ignore commands that are not newer than the last handled one
            if(thisCommandTime > lastCommandTime) {
                lastCommandTime = thisCommandTime
                // Any other code, including a missing one read as 0, posts nothing.
                when (command) {
                    1 -> EventBusHelper.post(
                        EventStartOrStopPlayer()
                    )
                    2 -> EventBusHelper.post(
                        EventPlayerPreFrame()
                    )
                    3 -> EventBusHelper.post(
                        EventPlayerNextFrame()
                    )
                }
            }
        }

    }
}
