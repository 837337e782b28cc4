/*
 * Runtime annotation for gender strings; getName maps each of the two constants to its label and
 * any other string to a fallback label.
 */
package com.valvotix.model

@Retention(AnnotationRetention.RUNTIME)
annotation class UserGender {
    companion object {
        const val Lady = "Lady"
        const val Gentleman = "Gentleman"

        fun getName(@UserGender gender: String): String {
            return if (gender == Lady) {
                "女宝"
            } else if (gender == Gentleman) {
                "男宝"
            } else {
                "未知"
            }
        }
    }

}
