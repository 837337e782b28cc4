/*
 * Restricts player view mode ints to these two constants, so lint flags any other value.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.annotation.IntDef

@IntDef(PlayerViewMode.FullScreen, PlayerViewMode.ShowMenus)
annotation class PlayerViewMode {
    companion object {
        /**
         * 全屏
         */
        const val FullScreen = 0

        /**
         * 显示菜单
         */
        const val ShowMenus = 1
    }
}
