package com.zenberia.gsxb.model

/**
 * Result map of an Alipay payV2 call: resultStatus ("9000" paid, "8000" pending), result and memo.
 */
class PayResult(rawResult: Map<String, String?>?) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
    }

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
