/*
 * Single-method callback that delivers one result of type T.
 */
package com.jallarix.common.model

/**
 *  回调接口
 */
interface ResultCallback<T> {
  fun onResult(result: T)
}
