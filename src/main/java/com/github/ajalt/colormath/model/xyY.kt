package com.github.ajalt.colormath.model

/** Coordinates in the CIE xyY space. */
data class xyY(
    // Y's getter is renamed so it doesn't clash with y's getter on the JVM
    val x: Float, val y: Float, @get:JvmName("getAbsoluteY") val Y: Float = 1f
) {
  constructor(x: Number, y: Number, Y: Number = 1.0) : this(x.toFloat(), y.toFloat(), Y.toFloat())

  @get:JvmName("getAbsoluteX")
  val absoluteX: Float get() = x * Y / y
  @get:JvmName("getAbsoluteZ")
  val absoluteZ: Float get() = (1 - x - y) * Y / y

  val z: Float get() = 1 - x - y
}
