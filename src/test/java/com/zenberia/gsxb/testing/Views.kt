package com.zenberia.gsxb.testing

import android.view.View
import android.view.ViewGroup

/** The views of [cls] in this view's tree, itself included, in tree order. */
fun <T : View> View.all(cls: Class<T>): List<T> = listOfNotNull(cls.takeIf { it.isInstance(this) }?.cast(this)) +
    if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(cls) } else emptyList()
