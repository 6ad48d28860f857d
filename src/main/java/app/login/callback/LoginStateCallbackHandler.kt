/*
 * Delivers a login response to the listener held in a LoginResultNotifier rather than to a model.
 * A failure reaches only that listener, not the global login callback. A success hands the whole
 * response to the listener and saves the login. It then sets reigster to 1 on the bean, marks
 * LoginState logged in, reports the bean globally and starts real-name verification for ageStatus
 * 0.
 */
package app.login.callback

import android.content.Intent
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.realname.RealNameActivity
import common.util.MessageUtil
import app.login.LoginState
import app.network.callback.ApiCallback
import app.core.ResourceUtil
import app.core.SdkContext
import app.login.store.LoginStorage

/**
 * 处理登录模块的返回结果，
 * 根据成功或失败调用相应回调并执行保存与跳转流程。
 */
class LoginStateCallbackHandler(
    @JvmField val callbackHolder: LoginResultNotifier
) : ApiCallback() {
    override fun onFailure(data: ResponseBean<*>) {
        callbackHolder.callback?.onLoginFailure(data)
    }

    override fun onSuccess(data: Any) {
        val loginData = data as ResponseBean<LoginBean>
        // The listener gets the response before the login is saved and before reigster is set, so
        // at that moment the bean still holds its earlier reigster value.
        callbackHolder.callback?.onLoginSuccess(loginData)
        LoginStorage.saveLogin(
            loginData.getData().uid,
            loginData.getData().token,
            loginData.getData().userName,
            loginData.getData().mobile,
            loginData.getData().ageStatus,
            loginData.getData().expiresTime
        )

        // 标记为注册
        loginData.getData().reigster = 1
        val bean = loginData.getData()
        LoginState.loggedIn = true
        SdkContext.loginCallback?.loginSuccess(bean)

        val age = bean.ageStatus
        // ageStatus 0 triggers both a notice and the real-name screen. An expiresTime of 0 picks
        // the server's tips over the fixed localized message.
        if (age == 0) {
            if (bean.expiresTime == 0L) {
                MessageUtil.showTips(bean.tips)
            } else {
                val text = SdkContext.mContext.getString(ResourceUtil.getStringId("your_is_not_real_name"))
                MessageUtil.showToast(SdkContext.mContext, text)
            }
            val intent = Intent(SdkContext.mContext, RealNameActivity::class.java)
            intent.putExtra("data", bean)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SdkContext.mContext.startActivity(intent)
        }
    }
}
