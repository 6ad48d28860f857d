/*
 * Asks the server to send an SMS code to a mobile number. Each sendCode call builds its own
 * RequestSender around a SmsCodeResultHandler that is given this model. It also declares the
 * listener interfaces for the code reply and for saved accounts.
 */
package app.login.callback

import app.sdk.core.network.request.api.RequestSender
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 获取短信验证码
 */
class SmsCodeModel {
    interface SmsListener {
        fun onSuccess(data: ResponseBean<*>)
        fun onFailure(data: ResponseBean<*>)
    }

    /** 已保存账号列表的监听 */
    interface AccountListener {
        fun fillCredentials(loginAccount: String, loginPassword: String)
        fun onCountChanged(count: Int)
    }

    var listener: SmsListener? = null

    fun sendCode(mobile: String) {
        // A fresh sender per call means the handler of each request refers to this model.
        val sender = RequestSender(SmsCodeResultHandler(this))
        sender.createService().sms(mobile).enqueue(sender.callback)
    }
}
