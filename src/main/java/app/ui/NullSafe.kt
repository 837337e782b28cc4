package app.ui

fun <T : Number> T?.numberOrZero(): T {
    if (this == null) {
        return 0 as T
    }
    return this
}

fun <T : Number, J : Number> T?.orDefault(value: J): T {
    if (this == null) {
        return value as T
    }
    return this
}

/**
 * Null counts as true here, the opposite of booleanOrFalse below.
 */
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
