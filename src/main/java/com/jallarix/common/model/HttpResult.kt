/*
 * Callback pair reporting either a typed result or an optional failure message and exception.
 */
package com.jallarix.common.model

interface HttpResult<T> {
	fun onSuccess(result: T)
	fun onFail(failMessage: String? = null, ex: Exception? = null)
}
