/*
 * Pairs a token getter with a RequestSender. The getter reads the value stored under X-Token from
 * preferences on each access. The sender is built once per instance, and its callback passes only
 * success or failure to listener; with no listener set, results are dropped.
 */
package app.sdk.core.util

import app.login.store.LoginStorage
import app.network.callback.ApiCallback
import app.sdk.core.network.request.api.RequestSender
import com.xqhy.gamesdk.login.model.LoginModel
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 用保存的 token 验证登录，结果只告诉 listener
 */
class LoginRequest {
    var listener: LoginModel.Listener? = null

    val token: String?
        get() = LoginStorage.getPrefs().getString("X-Token", null)

    val sender = RequestSender(object : ApiCallback() {
        override fun onSuccess(data: Any) {
            listener?.onSuccess()
        }

        override fun onFailure(data: ResponseBean<*>) {
            listener?.onFailure(data)
        }
    })
}
