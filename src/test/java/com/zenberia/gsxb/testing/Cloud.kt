package com.zenberia.gsxb.testing

import cn.leancloud.LCUser
import cn.leancloud.sms.LCSMS
import cn.leancloud.sms.LCSMSOption
import com.sun.net.httpserver.HttpServer
import com.valvotix.logic.AccountManager
import com.valvotix.model.Account
import com.zenberia.gsxb.MyApplication
import io.reactivex.Observable
import leancloud.LeanCloudStandIn
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress
import java.net.InetSocketAddress

/** The LeanCloud stand-in on a local port, once per test run; the app reaches it through the `gsxb.leancloud` setting. */
object Cloud {
    val standIn: LeanCloudStandIn by lazy {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val url = "http://${server.address.hostString}:${server.address.port}"
        val cloud = LeanCloudStandIn(url)
        server.createContext("/") { ex -> if (!cloud.handle(ex)) ex.sendResponseHeaders(404, -1).also { ex.close() } }
        server.start()
        System.setProperty("gsxb.leancloud", url)
        cloud
    }

    /** Consent given, no account, the SDK pointed at the stand-in. */
    fun start() {
        standIn
        MyApplication.agreePrivacy()
        AccountManager.logout()
    }

    /** Polls (bounded) while running the main looper, where the SDK answers. */
    fun <T> await(what: () -> T?): T? {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    fun <T : Any> result(o: Observable<T>): T? {
        var value: T? = null
        var error: Throwable? = null
        o.subscribe({ value = it }, { error = it })
        return await { error?.let { throw it }; value }
    }

    /** Signs the phone number up or in with a code from the stand-in and logs the account in, as the login screen does. */
    fun signIn(phone: String): Account {
        result(LCSMS.requestSMSCodeInBackground("+86$phone", LCSMSOption()))
        val user = result(LCUser.signUpOrLoginByMobilePhoneInBackground("+86$phone", standIn.lastCode("+86$phone")))!!
        return Account.fromAVUser(user).also { AccountManager.login(it) }
    }
}
