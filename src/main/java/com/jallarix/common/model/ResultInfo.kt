/*
 * Wraps either data or an error string; each companion factory sets just one of them.
 */
package com.jallarix.common.model

class ResultInfo<T> {

  var error: String? = null
  var data: T? = null

  /**
   * Success depends only on data being non-null, so newSuccessInfo with a null value reports
   * failure.
   */
  fun isSuccess(): Boolean {
    return data != null
  }

  companion object {

    fun <T> newErrorInfo(error: String): ResultInfo<T> {
      val response = ResultInfo<T>()
      response.error = error
      return response
    }

    fun <T> newSuccessInfo(data: T): ResultInfo<T> {
      val response = ResultInfo<T>()
      response.data = data
      return response
    }
  }
}
