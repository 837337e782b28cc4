package app.media

import com.zenberia.gsxb.model.AppConfigResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Secondary API service: app configuration (secondary host, via [ApiClient.secondaryClient]). */
interface XyService {
    /**
     * Retrofit leaves _ts out of the query when ts is null.
     */
    @GET("appConfig")
    fun appConfig(@Query("_ts") ts: Long?): Call<AppConfigResponse>
}
