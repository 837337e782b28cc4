/*
 * Starts in-app payments through the Alipay and WeChat SDKs. payByAlipay hands an order string to
 * Alipay's PayTask and returns the parsed result only when the status reports success, and null in
 * every other case. payByWechat reads the signed WeChat order parameters from a query string,
 * sends a pay request to the installed WeChat app, and shows a toast when WeChat is missing or too
 * old to pay.
 */
package app.notification

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenberia.gsxb.model.PayResult

import app.util.ContextHolder
import app.util.UrlParser
import toast.ToastUtil

object PaymentHelper {

    // 支付宝支付，成功时返回支付结果，否则返回 null
    fun payByAlipay(context: Activity?, aliPayOrder: String?): PayResult? {
        //支付宝支付
        val payTask = PayTask(context)
        // payV2 blocks until the Alipay flow finishes; an empty result map falls through to null.
        val result: Map<String, String?> = payTask.payV2(aliPayOrder, true)
        if (result.isNotEmpty()) {
            val payResult = PayResult(result)
            val resultStatus = payResult.resultStatus
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                return payResult
            } else {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                if (TextUtils.equals(resultStatus, "8000")) {
                    val msg = if (TextUtils.isEmpty(payResult.memo)) "支付结果确认中" else payResult.memo
                } else {
                    val msg = if (TextUtils.isEmpty(payResult.memo)) {
                        "支付失败"
                    } else {
                        payResult.memo
                    }
                }
            }
        }
        return null
    }

    fun payByWechat(context: Context, order: String):  Boolean {
        // The API object is built from the global context; the passed context is used only for the
        // toast.
        val wxAPI: IWXAPI = WXAPIFactory.createWXAPI(ContextHolder.getContext(), null)
        wxAPI.registerApp("WECHAT_APP_ID_PLACEHOLDER")

        val map = UrlParser.parseQuery(order)
        // Paying needs a WeChat build whose supported API level is at least the SDK's pay level.
        val paySupported = wxAPI.wxAppSupportAPI >= Build.PAY_SUPPORTED_SDK_INT

        if (wxAPI.isWXAppInstalled && paySupported) {
            val request = PayReq()
            // Each field accepts either the lower-case or the camel-case key, preferring
            // lower-case; a missing key leaves the field null.
            request.appId = map[if (map.containsKey("appid")) "appid" else "appId"]
            request.partnerId = map[if (map.containsKey("partnerid")) "partnerid" else "partnerId"]
            request.prepayId = map[if (map.containsKey("prepayid")) "prepayid" else "prepayId"]
            request.nonceStr = map[if (map.containsKey("noncestr")) "noncestr" else "nonceStr"]
            request.timeStamp = map[if (map.containsKey("timestamp")) "timestamp" else "timeStamp"]
            request.sign = map["sign"]
            // The SDK's fixed package value for app payments.
            request.packageValue = "Sign=WXPay"
            wxAPI.sendReq(request)
            // True means only that the request was handed to WeChat, not that the payment
            // succeeded.
            return true
        } else {
            ToastUtil.makeText(context, "请安装或升级微信app", Toast.LENGTH_LONG).show()

            return false
        }
    }
}
