/*
 * Holds one optional LoginResultListener. The handlers call it through safe calls, so login
 * results are dropped silently while no listener is set.
 */
package app.login.callback

import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
  * 封装登录成功或失败结果回调接口。
  */
class LoginResultNotifier {
    interface LoginResultListener {
        fun onLoginSuccess(data: ResponseBean<LoginBean>)
        fun onLoginFailure(data: ResponseBean<*>)
    }

    @JvmField
    var callback: LoginResultListener? = null

    /**
     * Replaces any listener set earlier.
     */
    fun setCallback(callback: LoginResultListener) {
        this.callback = callback
    }
}
