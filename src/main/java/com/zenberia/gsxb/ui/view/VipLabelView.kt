/*
 * Shows a small "vip" badge only while VipNative reports the user is not VIP. Visibility is
 * checked on attach and again on each EventVipInfoChanged delivered on the main thread, with the
 * EventBus subscription lasting from attach to detach.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.util.dpToPxFromAppContext
import com.valvotix.jni.VipNative
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.EventVipInfoChanged
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipLabelView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setBackgroundResource(R.drawable.shape_red_solid_r2dp)
        setTextColor(Color.WHITE)
        // Size is given in pixels converted from 7 dp, so the user's font scale does not apply.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,dpToPxFromAppContext(7f).toFloat())
        text = "vip"
        val padding = dpToPxFromAppContext(1f)
        // With 1 dp at 3 px this gives 6 px left and right, 0 px top after truncating 0.6, and 3
        // px bottom.
        setPadding(padding * 2, (padding * 0.2).toInt(), padding * 2, padding)
        gravity = Gravity.CENTER
        isClickable = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateVisibility()
        // Registering only while attached keeps the bus from holding a detached view;
        // onDetachedFromWindow undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventVipInfoChanged) {
        updateVisibility()
    }

    fun updateVisibility() {
        visibility = if (VipNative.isVip(context)) GONE else VISIBLE
    }
}
