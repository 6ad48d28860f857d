/*
 * Sends logins by account and password or by mobile and SMS code. Each call builds its own
 * RequestSender with a LoginResponseHandler that is given this model. Screens set listener before
 * calling, and Listener is the interface through which they hear the outcome.
 */
package com.xqhy.gamesdk.login.model

import app.login.callback.LoginResponseHandler
import app.sdk.core.network.request.api.RequestSender
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 账号密码登录和验证码登录
 */
class LoginModel {
    interface Listener {
        fun onSuccess()
        fun onFailure(data: ResponseBean<*>)
    }

    var listener: Listener? = null

    fun login(account: String, password: String) {
        val sender = RequestSender(LoginResponseHandler(this))
        sender.createService().login(account, password).enqueue(sender.callback)
    }

    fun codeLogin(mobile: String, code: String) {
        val sender = RequestSender(LoginResponseHandler(this))
        sender.createService().codeLogin(mobile, code).enqueue(sender.callback)
    }
}
