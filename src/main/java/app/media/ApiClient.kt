/*
 * Builds two OkHttp clients that share one pattern. First, an interceptor acts on requests whose
 * full URL contains a configured host string: it appends a plkSign query parameter computed by
 * RequestSigner.sign and sets the account headers. Second, a body-level logging interceptor writes
 * output only in debuggable builds. The primary client matches AppConfig2.baseUrl and gets its key
 * from GsCryption.getApiKey; the secondary matches AppConfig2.serviceUrl and gets its key from
 * GsNative.decryptString. The signing interceptor is added first, so the logger sees the signed
 * URL and the added headers. Two lazily created Retrofit services sit on these clients and post
 * their callbacks to the main thread.
 */
package app.media

import app.media2.RequestSigner
import app.util.AppLogger
import app.util.ContextHolder
import app.util.SystemInfo
import com.valvotix.jni.GsCryption
import com.valvotix.jni.GsNative
import com.valvotix.logic.AccountManager
import config.AppConfig2
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds the two OkHttp clients and the Retrofit services built on them.
 * Requests to the matching host are signed with a `plkSign` query parameter
 * and get the account's auth headers.
 */
object ApiClient {

    /**
     * The 30-second connect, read and write timeouts apply to every call made through this client,
     * and so to every gsService call.
     */
    val primaryClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)

        /**
         * Signs outbound primary-host requests and adds auth headers.
         */
        addInterceptor(object : Interceptor {

            // AccountManager.account is read on each request, so a login or logout takes effect on
            // the next call. With no account the Authorization value is "Bearer " followed by an
            // empty token. header() replaces any value already set under the same name, while
            // LCuid is set only for a non-blank objectId.
            private fun addAuthHeaders(builder: Request.Builder) {
                builder.header("Authorization", "Bearer ${AccountManager.account?.token ?: ""}")
                builder.header("VersionName", SystemInfo.getVersionName())
                builder.header("User-Client", SystemInfo.buildUserAgent("gsxb"))
                val uid = AccountManager.account?.objectId ?: ""
                if (!uid.isBlank()) builder.header("LCuid", uid)
            }

            override fun intercept(chain: Interceptor.Chain): Response {
                var request = chain.request()
                val urlString = request.url.toUrl().toString()
                // The match is a substring test on the whole URL text. Requests whose URL does not
                // contain baseUrl pass through with no signature and no auth headers.
                if (urlString.contains(AppConfig2.baseUrl)) {
                    val urlBuilder: HttpUrl.Builder = if (request.method == "POST") {
                        val body      = request.body
                        // The body is written into an okio Buffer and read back as UTF-8 to get
                        // the exact text that is signed; a request with no body gives an empty
                        // string.
                        val postStr   = body?.let { b -> okio.Buffer().also { b.writeTo(it) }.readUtf8() } ?: ""
                        val builder   = request.url.newBuilder()
                        // An empty POST body gets no signature but still gets the auth headers
                        // below. For example, a POST with body "a=1" gets plkSign set to
                        // sign("a=1", key) appended to its URL.
                        if (postStr.length > 0) {
                            // The key is fetched again for every signed POST; it is not kept
                            // between requests.
                            val postKey = GsCryption.getApiKey(ContextHolder.getContext())
                            builder.addQueryParameter("plkSign",
                                RequestSigner.sign(postStr, postKey))
                        }
                        builder
                    } else {
                        // Non-POST: sign query params if present
                        val url        = request.url
                        val builder    = url.newBuilder()
                        val paramNames = url.queryParameterNames
                        // A request with no query string gets no signature but still gets the auth
                        // headers.
                        if (paramNames != null && !paramNames.isEmpty()) {
                            // A request already carrying a non-blank plkSign parameter gets no
                            // second signature.
                            val existingSign = url.queryParameter("plkSign")
                            if (existingSign.isNullOrBlank()) {
                                // The signed text joins name=value pairs with "&" in the order
                                // queryParameterNames yields them, using the first value for each
                                // name. For example, "?a=1&b=2" signs the text "a=1&b=2".
                                val sb = StringBuilder()
                                for (name in url.queryParameterNames) {
                                    if (sb.length > 0) sb.append("&")
                                    sb.append("$name=${url.queryParameter(name)}")
                                }
                                val sign = RequestSigner
                                    .sign(sb.toString(), GsCryption.getApiKey(ContextHolder.getContext()))
                                // addQueryParameter appends, so plkSign becomes the last parameter
                                // and is not part of the text it signs.
                                builder.addQueryParameter("plkSign", sign)
                            }
                        }
                        builder
                    }
                    // The new builder starts from the original request, so the method, body and
                    // other headers carry over; only the URL is swapped for the signed one.
                    val requestBuilder = request.newBuilder()
                    addAuthHeaders(requestBuilder)
                    request = requestBuilder.url(urlBuilder.build()).build()
                }
                return chain.proceed(request)
            }
        })

        /**
         * Logs traffic as RetrofitHttpLog (Level.BODY); the bearer token is redacted.
         */
        addInterceptor(
            HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                // With Level.BODY, OkHttp passes headers and bodies here line by line, and
                // redactHeader("Authorization") masks that header's value before this method sees
                // it.
                override fun log(message: String) {
                    // Blank log lines are dropped, and nothing is logged in non-debuggable builds.
                    if (message.isBlank()) return
                    if ((ContextHolder.getContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) == 0) return
                    message.substring(0, 1)
                    AppLogger.error("RetrofitHttpLog  $message")
                }
            }).apply { redactHeader("Authorization") }.setLevel(HttpLoggingInterceptor.Level.BODY)
        )
    }.build()

    /**
     * Client for the secondary host.
     */
    val secondaryClient: OkHttpClient = OkHttpClient.Builder().apply {
        // These timeouts match the primary client's and apply to every xyService call.
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)

        /**
         * Signing interceptor for secondary-host traffic; the signing key is
         * decrypted natively on each matching request.
         */
        addInterceptor(object : Interceptor {

            // Sets the same headers as the primary client, read from the same account.
            private fun addAuthHeaders(builder: Request.Builder) {
                builder.header("Authorization", "Bearer ${AccountManager.account?.token ?: ""}")
                builder.header("VersionName", SystemInfo.getVersionName())
                builder.header("User-Client", SystemInfo.buildUserAgent("gsxb"))
                val uid = AccountManager.account?.objectId ?: ""
                if (!uid.isBlank()) builder.header("LCuid", uid)
            }

            override fun intercept(chain: Interceptor.Chain): Response {
                var request = chain.request()
                val urlString = request.url.toUrl().toString()
                // This client matches AppConfig2.serviceUrl, not baseUrl, and the value is read on
                // every request.
                if (urlString.contains(AppConfig2.serviceUrl)) {
                    // The key is decrypted once per matching request, before the method is
                    // checked. Requests that end up unsigned, such as an empty POST or a GET
                    // without a query, still run the decryption.
                    val plainKey = GsNative.decryptString(ContextHolder.getContext(), "qfn4/yPCs+C9uKqDtk3Nk/7PJOFVyu5Dcuib0ZIoNN/zAg==")
                    val urlBuilder: HttpUrl.Builder = if (request.method == "POST") {
                        val body      = request.body
                        val postStr   = body?.let { b -> okio.Buffer().also { b.writeTo(it) }.readUtf8() } ?: ""
                        val builder   = request.url.newBuilder()
                        if (postStr.length > 0) {
                            // POST signing here reuses the key decrypted above rather than calling
                            // GsCryption.getApiKey.
                            builder.addQueryParameter("plkSign",
                                RequestSigner.sign(postStr, plainKey))
                        }
                        builder
                    } else {
                        // Non-POST: sign query params if present
                        val url        = request.url
                        val builder    = url.newBuilder()
                        val paramNames = url.queryParameterNames
                        if (paramNames != null && !paramNames.isEmpty()) {
                            // This follows the same rule as the primary client: a request that
                            // already has a non-blank plkSign is not signed again.
                            val existingSign = url.queryParameter("plkSign")
                            if (existingSign.isNullOrBlank()) {
                                val sb = StringBuilder()
                                for (name in url.queryParameterNames) {
                                    if (sb.length > 0) sb.append("&")
                                    sb.append("$name=${url.queryParameter(name)}")
                                }
                                val sign = RequestSigner
                                    .sign(sb.toString(), plainKey)
                                builder.addQueryParameter("plkSign", sign)
                            }
                        }
                        builder
                    }
                    val requestBuilder = request.newBuilder()
                    addAuthHeaders(requestBuilder)
                    request = requestBuilder.url(urlBuilder.build()).build()
                }
                return chain.proceed(request)
            }
        })

        // The logging setup is the same as the primary client's, with the same debuggable-build
        // check and Authorization redaction.
        addInterceptor(
            HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    if (message.isBlank()) return
                    if ((ContextHolder.getContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) == 0) return
                    message.substring(0, 1)
                    AppLogger.error("RetrofitHttpLog  $message")
                }
            }).apply { redactHeader("Authorization") }.setLevel(HttpLoggingInterceptor.Level.BODY)
        )
    }.build()

    // -----------------------------------------------------------------------
    // Retrofit services — lazy, initialised on first use
    // -----------------------------------------------------------------------

    /** Callbacks run on the main thread, as Retrofit does by itself only when it detects Dalvik. */
    private val mainExecutor = java.util.concurrent.Executor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }

    /**
     * Primary-host service.  Lazily created once on top of [primaryClient].
     */
    val gsService: MediaApi by lazy {
        // Because this is lazy, the base URL is read only once, on first access. The signing
        // interceptor reads AppConfig2.baseUrl again on every request.
        Retrofit.Builder()
            .client(primaryClient)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(mainExecutor)
            .baseUrl(AppConfig2.baseUrl)
            .build()
            .create(MediaApi::class.java)
    }

    /**
     * Secondary-host service.  Lazily created once on top of [secondaryClient].
     */
    val xyService: XyService by lazy {
        // Retrofit requires a base URL that ends in "/"; otherwise build() throws
        // IllegalArgumentException on first access. In that case the lazy holds no value and the
        // builder runs again on the next access.
        Retrofit.Builder()
            .client(secondaryClient)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(mainExecutor)
            .baseUrl(AppConfig2.serviceUrl)
            .build()
            .create(XyService::class.java)
    }
}
