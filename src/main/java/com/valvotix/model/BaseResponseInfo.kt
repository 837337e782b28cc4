/*
 * Shared response fields where success is judged by res alone: isSuccess is true only when res is
 * 1, whatever code and msg hold.
 */
package com.valvotix.model

open class BaseResponseInfo {
    var code: Int? = null
    var msg: String? = null

    var res: Int? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    val isSuccess: Boolean
        get() {
            return res == 1
        }

    companion object {
        /**
         * Builds a local failure with res 0, so isSuccess is false.
         */
        fun newErrorResponseInfo(error: String): BaseResponseInfo {
            val obj = BaseResponseInfo()
            obj.res = 0
            obj.code = -777
            obj.msg = error
            return obj
        }
    }

}
