/*
 * Extensions that turn a null Long or Float into zero.
 */
package app.ui

fun Long?.longOrZero(): Long {
    return if (this == null) {
        0
    } else {
        this
    }
}

fun Float?.floatOrZero(): Float {
    return if (this == null) {
        0f
    } else {
        this
    }
}
