/*
 * Extensions that replace null numbers or Booleans with zero, a given value, true or false.
 */
package app.ui

/**
 * The reified T picks a zero of its own class, so a null Double gives 0.0. Int and unlisted types
 * take the Int 0 branch.
 */
inline fun <reified T : Number> T?.numberOrZero(): T {
    if (this == null) {
        return when (T::class) {
            Long::class -> 0L
            Float::class -> 0f
            Double::class -> 0.0
            Short::class -> 0.toShort()
            Byte::class -> 0.toByte()
            else -> 0
        } as T
    }
    return this
}

fun <T : Number, J : Number> T?.orDefault(value: J): T {
    if (this == null) {
        return value as T
    }
    return this
}

fun Boolean?.booleanOrTrue(): Boolean {
    if (this == null) {
        return true
    }
    return this
}

fun Boolean?.booleanOrFalse(): Boolean {
    if (this == null) {
        return false
    }
    return this
}
