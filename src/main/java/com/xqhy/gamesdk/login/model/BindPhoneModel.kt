/*
 * Sends a mobile number and its SMS code to bind them to an account. Each call's result goes to a
 * BindPhoneResultHandler built with this model.
 */
package com.xqhy.gamesdk.login.model

import app.login.callback.BindPhoneResultHandler
import app.sdk.core.network.request.api.RequestSender

/**
 * 绑定手机号，验证码由 SmsCodeModel 获取
 */
class BindPhoneModel {
    var listener: LoginModel.Listener? = null

    fun bindPhone(mobile: String, code: String) {
        val sender = RequestSender(BindPhoneResultHandler(this))
        sender.createService().bindPhone(mobile, code).enqueue(sender.callback)
    }
}
