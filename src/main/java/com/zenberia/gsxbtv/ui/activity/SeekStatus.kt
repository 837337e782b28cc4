/*
 * Restricts seek state ints to three constants: no seek (0), forward (1), backward (2).
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.annotation.IntDef

/**
 * Lint rejects any other int where this annotation is applied.
 */
@IntDef(SeekStatus.NoSeek, SeekStatus.SeekingForward, SeekStatus.SeekingBackward)
annotation class SeekStatus {
    companion object {
        /**
         * 没有快进/退
         */
        const val NoSeek = 0

        /**
         * 快进中
         */
        const val SeekingForward = 1

        /**
         * 快退中
         */
        const val SeekingBackward = 2
    }
}
