/*
 * Callback that receives either a value or an error message with an optional throwable.
 */
package com.jallarix.common.model

interface Result<T> {

  fun onError(message: String?, e: Throwable?)

  fun onResult(result: T)
}
