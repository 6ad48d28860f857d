/*
 * Builds ApiService proxies that share one OkHttp client. Replies are posted through a main-thread
 * Handler, so ApiCallback methods run on the main thread. The client's interceptor adds each
 * non-null entry of headers to every request.
 */
package app.sdk.core.network.request.api

import android.os.Handler
import android.os.Looper
import app.network.callback.ApiCallback
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 发送请求：每个请求带上公共请求头，回调在主线程执行
 */
class RequestSender(val callback: ApiCallback) {

    companion object {
        /** 登录服务地址，默认是本机的替身服务 */
        var baseUrl = "http://127.0.0.1:8080/"
        /**
         * Read on every request, so a header changed later applies to later requests; a null value
         * is skipped.
         */
        val headers: MutableMap<String, String?> = HashMap()
        private val client = OkHttpClient.Builder().addInterceptor { chain ->
            val builder = chain.request().newBuilder()
            for ((name, value) in headers) {
                if (value != null) builder.header(name, value)
            }
            chain.proceed(builder.build())
        }.build()
    }

    fun createService(): ApiService {
        val main = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { main.post(it) }
            .build()
            .create(ApiService::class.java)
    }
}
