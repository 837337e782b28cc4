/*
 * Builds tv-material3 color sets for buttons, list items and navigation drawer items, so that each
 * one reacts to TV focus, press, selection and disabled states. Each function reads
 * MaterialTheme.colorScheme or a color resource, so it must run inside a composable under the
 * theme. Most sets follow one pattern: a faint rest state, a solid inverted color when focused or
 * pressed, and a half-transparent container when selected. toToggleableListItemColors copies a
 * drawer color set into list item colors, so list rows can match drawer items.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.tv.material3.ButtonColors
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.ListItemColors
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.NavigationDrawerItemColors
import com.zenberia.gsxb.tv.R

/**
 * 这里存放适配 TV 端交互状态获取颜色的方法
 */
object TvColors {

    /**
     * 按钮颜色
     */
    @Composable
    fun getButtonColors(enabled: Boolean = true): ButtonColors {
        // The two colors swap roles with enabled: enabled gives white content on a surface
        // container, and disabled gives surface content on white.
        val normalBtnContentColor =
            if (enabled) Color.White else MaterialTheme.colorScheme.surface
        val normalBtnContainerColor =
            if (enabled) MaterialTheme.colorScheme.surface else Color.White

        // Focus and press invert the rest pair at full opacity, so a focused enabled button is
        // solid white with surface-colored text, while the rest state dims to 30% container and
        // 80% content alpha.
        return ButtonDefaults.colors(
            // 正常状态
            containerColor = normalBtnContainerColor.copy(alpha = 0.3f),
            contentColor = normalBtnContentColor.copy(alpha = 0.8f),
            // 聚焦状态
            focusedContainerColor = normalBtnContentColor,
            focusedContentColor = normalBtnContainerColor,
            // 按下状态
            pressedContainerColor = normalBtnContentColor,
            pressedContentColor = normalBtnContainerColor,
            // 禁用状态
            disabledContainerColor = Color.Transparent,
            disabledContentColor = normalBtnContentColor.copy(alpha = 0.8f),
        )
    }

    /**
     * 列表单项选中的颜色
     */
    @Composable
    fun getListSelectColors(enabled: Boolean = true): ListItemColors {
        // Enabled keeps the container base and resting content white; disabled uses
        // primaryContainer for containers and black for resting content.
        val normalBtnContentColor =
            if (enabled) Color.White else MaterialTheme.colorScheme.primaryContainer
        val normalBtnContainerColor =
            if (enabled) Color.White else Color.Black


        // Content color for focused, pressed and selected rows, chosen to contrast with the solid
        // or half-transparent white container.
        val selectedContainerColor =
            if (enabled) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurface


        // Resting rows get an 8% tint, focus and press go solid, and selection drops the container
        // to 50% alpha, so a selected row without focus stays distinct from a focused one.
        return ListItemDefaults.colors(
            // ---------- 正常 ----------
            containerColor = normalBtnContentColor.copy(alpha = 0.08f),
            contentColor = normalBtnContainerColor,

            // ---------- 焦点 ----------
            focusedContainerColor = normalBtnContentColor,
            focusedContentColor = selectedContainerColor,

            // ---------- 按压 ----------
            pressedContainerColor = normalBtnContentColor,
            pressedContentColor = selectedContainerColor,

            // ---------- 选中 ----------
            selectedContainerColor = normalBtnContentColor.copy(alpha = 0.5f),
            selectedContentColor = selectedContainerColor,

            // ---------- 禁用 ----------
            disabledContainerColor = Color.Transparent,
            disabledContentColor = normalBtnContainerColor.copy(alpha = 0.9f),

            // ---------- 选中 + 焦点 ----------
            focusedSelectedContainerColor = normalBtnContentColor,
            focusedSelectedContentColor = selectedContainerColor,

            // ---------- 选中 + 按压 ----------
            pressedSelectedContainerColor = normalBtnContentColor,
            pressedSelectedContentColor = selectedContainerColor
        )
    }

    /**
     * 获取导航抽屉项的颜色
     */
    @OptIn(ExperimentalTvMaterial3Api::class)
    @Composable
    fun getNavigationDrawerItemColors(): NavigationDrawerItemColors {

        // Fixed white-on-transparent with no enabled parameter; every state is given here,
        // including the inactive content colors that toToggleableListItemColors later picks
        // between.
        return NavigationDrawerItemColors(
            // ========== 正常状态 ==========
            containerColor = Color.Transparent,

            contentColor = Color.White,
            inactiveContentColor = Color.White.copy(alpha = 0.8f),

            // ========== 聚焦状态 ==========
            focusedContainerColor = Color.White,

            focusedContentColor = MaterialTheme.colorScheme.surface,

            // ========== 按下状态 ==========
            pressedContainerColor = Color.White,

            pressedContentColor = MaterialTheme.colorScheme.surface,

            // ========== 选中状态 ==========
            selectedContainerColor = Color.White.copy(alpha = 0.5f),

            selectedContentColor = MaterialTheme.colorScheme.surface,

            // ========== 禁用状态 ==========
            disabledContainerColor = Color.Transparent,

            disabledContentColor = Color.White.copy(alpha = 0.9f),

            disabledInactiveContentColor = Color.White.copy(alpha = 0.7f),

            // ========== 选中 + 聚焦 ==========
            focusedSelectedContainerColor = Color.White,

            focusedSelectedContentColor = MaterialTheme.colorScheme.surface,

            // ========== 选中 + 按下 ==========
            pressedSelectedContainerColor = Color.White,

            pressedSelectedContentColor = MaterialTheme.colorScheme.surface,
        )
    }

    @Composable
    fun getSelectContentColor(): Color {
        // Taken from a color resource, so the selected text color follows app resources rather
        // than the theme's color scheme.
        return colorResource(id = R.color.video_ctrl_button_select_color)
    }

    /**
     * 透明背景选中颜色
     */
    @Composable
    fun getTransSelectColors(): ListItemColors {
        // Like the drawer set, except that a selected row keeps the faint 20% white container when
        // neither focused nor pressed, and every selected state, including focus and press, marks
        // selection through the resource text color.
        return ListItemDefaults.colors(
            // 正常态容器
            containerColor = Color.White.copy(alpha = 0.2f),
            // 正常态内容
            contentColor = Color.White,

            // 聚焦态
            focusedContainerColor = Color.White,
            focusedContentColor = MaterialTheme.colorScheme.surface,

            // 按压态
            pressedContainerColor = Color.White,
            pressedContentColor = MaterialTheme.colorScheme.surface,

            // ===== 选中态（关键）=====
            selectedContainerColor = Color.White.copy(alpha = 0.2f),
            selectedContentColor = getSelectContentColor(),

            // 禁用态
            disabledContainerColor = Color.Transparent,
            disabledContentColor = Color.White.copy(alpha = 0.9f),

            // 选中 + 聚焦
            focusedSelectedContainerColor = Color.White,
            focusedSelectedContentColor = getSelectContentColor(),

            // 选中 + 按压
            pressedSelectedContainerColor = Color.White,
            pressedSelectedContentColor = getSelectContentColor()
        )
    }

    /**
     * 将导航抽屉项颜色转换为列表项颜色
     */
    @OptIn(ExperimentalTvMaterial3Api::class)
    @Composable
    fun NavigationDrawerItemColors.toToggleableListItemColors(
        enabled: Boolean
    ): ListItemColors {
        // Copies each drawer state one to one; only the two content slots that the drawer splits
        // into active and inactive variants depend on enabled, e.g. with the set from
        // getNavigationDrawerItemColors, enabled false gives 80% white resting content and 70%
        // white disabled content.
        return ListItemDefaults.colors(
            // ===== 正常态 =====
            containerColor = containerColor,
            contentColor =
                if (enabled) contentColor else inactiveContentColor,

            // ===== 聚焦态（TV 遥控）=====
            focusedContainerColor = focusedContainerColor,
            focusedContentColor = focusedContentColor,

            // ===== 按压态 =====
            pressedContainerColor = pressedContainerColor,
            pressedContentColor = pressedContentColor,

            // ===== 选中态（关键）=====
            selectedContainerColor = selectedContainerColor,
            selectedContentColor = selectedContentColor,

            // ===== 禁用态 =====
            disabledContainerColor = disabledContainerColor,
            disabledContentColor =
                if (enabled) disabledContentColor else disabledInactiveContentColor,

            // ===== 聚焦 + 选中 =====
            focusedSelectedContainerColor = focusedSelectedContainerColor,
            focusedSelectedContentColor = focusedSelectedContentColor,

            // ===== 按压 + 选中 =====
            pressedSelectedContainerColor = pressedSelectedContainerColor,
            pressedSelectedContentColor = pressedSelectedContentColor
        )
    }
}
