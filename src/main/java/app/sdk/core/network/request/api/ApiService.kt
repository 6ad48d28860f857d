/*
 * Declares the login service endpoints for Retrofit. Each method POSTs its arguments as form
 * fields to a path relative to RequestSender's base URL. It returns a Call that runs only once it
 * is executed or enqueued. Every reply is parsed as a ResponseBean of LoginBean, even when it
 * carries no data.
 */
package app.sdk.core.network.request.api

import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 登录服务的接口，表单提交，返回 LoginBean 或空
 */
interface ApiService {
    @FormUrlEncoded @POST("register")
    fun register(@Field("account") account: String, @Field("password") password: String): Call<ResponseBean<LoginBean>>

    @FormUrlEncoded @POST("login")
    fun login(@Field("account") account: String, @Field("password") password: String): Call<ResponseBean<LoginBean>>

    @FormUrlEncoded @POST("sms")
    fun sms(@Field("mobile") mobile: String): Call<ResponseBean<LoginBean>>

    @FormUrlEncoded @POST("code_login")
    fun codeLogin(@Field("mobile") mobile: String, @Field("code") code: String): Call<ResponseBean<LoginBean>>

    /**
     * Retrofit leaves a null token out of the form.
     */
    @FormUrlEncoded @POST("verify")
    fun verify(@Field("token") token: String?): Call<ResponseBean<LoginBean>>

    @FormUrlEncoded @POST("bind_phone")
    fun bindPhone(@Field("mobile") mobile: String, @Field("code") code: String): Call<ResponseBean<LoginBean>>

    @FormUrlEncoded @POST("real_name")
    fun realName(@Field("name") name: String, @Field("idCard") idCard: String): Call<ResponseBean<LoginBean>>
}
