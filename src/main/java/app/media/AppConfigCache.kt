/*
 * Holds two app configs, each seeded from AppSettings and replaced by its own network refresh:
 * update() for appConfig, refreshServiceConfig() for serviceConfig. A reply with data sets the
 * field and then persists it, while anything else keeps the old value.
 */
package app.media

import app.notification.AppSettings
import com.zenberia.gsxb.model.AppConfig
import com.zenberia.gsxb.model.AppConfigResponse
import com.zenberia.gsxb.model.GsxbService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * App配置信息缓存
 */
object AppConfigCache {

    @Volatile
    var appConfig: AppConfig? = AppSettings.getGsAppConfig()

    @Volatile
    var serviceConfig: AppConfig? = AppSettings.getXyAppConfig()

    fun getServiceInfo(): GsxbService? {
        // 优先使用带有服务信息的 serviceConfig，否则回退到 appConfig
        val workingConfig = (if (serviceConfig?.getServiceInfo() != null) serviceConfig else appConfig) ?: return null
        return workingConfig.getServiceInfo()
    }

    fun update() {
        // Asynchronous; the argument is the current time in milliseconds and the result arrives in
        // the callback.
        ApiClient.gsService.getSystemConfig(System.currentTimeMillis())
            .enqueue(object : Callback<AppConfigResponse> {
                // Failures are ignored, so the cached and saved config stay unchanged.
                override fun onFailure(call: Call<AppConfigResponse>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<AppConfigResponse>,
                    response: Response<AppConfigResponse>,
                ) {
                    // A response with no body or no data keeps the previous cached and persisted
                    // config.
                    val config = response.body()?.data ?: return
                    appConfig = config
                    AppSettings.setGsAppConfig(config)
                }
            })
    }


    fun refreshServiceConfig() {
        ApiClient.xyService.appConfig(System.currentTimeMillis())
            .enqueue(object : Callback<AppConfigResponse> {
                override fun onFailure(call: Call<AppConfigResponse>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<AppConfigResponse>,
                    response: Response<AppConfigResponse>,
                ) {
                    val config = response.body()?.data ?: return
                    serviceConfig = config
                    AppSettings.setXyAppConfig(config)
                }
            })
    }

}
