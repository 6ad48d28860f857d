/*
 * Routes a login response to the LoginResultNotifier's listener. A failure stops there, while a
 * success is also saved, flagged with reigster 1, recorded in LoginState and passed to the global
 * login callback. Accounts with ageStatus 0 then see a notice, chosen by whether expiresTime is 0,
 * and are sent to RealNameActivity carrying the bean.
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
 * 处理登录成功或失败的返回结果，更新登录状态并回调登录回调。
 */
class LoginStateHandler(
    @JvmField val callbackHolder: LoginResultNotifier
) : ApiCallback() {

    override fun onFailure(data: ResponseBean<*>) {
        callbackHolder.callback?.onLoginFailure(data)
    }

    override fun onSuccess(data: Any) {
        // The cast checks only ResponseBean; the LoginBean type argument stays unchecked until
        // response.data is read.
        val response = data as ResponseBean<LoginBean>
        callbackHolder.callback?.onLoginSuccess(response)

        // Only these six fields are stored, and reigster, set below, is not among them.
        LoginStorage.saveLogin(
            response.data.uid,
            response.data.token,
            response.data.userName,
            response.data.mobile,
            response.data.ageStatus,
            response.data.expiresTime
        )

        // 标记为注册
        response.data.reigster = 1
        val loginBean = response.data
        LoginState.loggedIn = true
        SdkContext.loginCallback?.loginSuccess(loginBean)

        val age = loginBean.ageStatus
        if (age == 0) {
            if (loginBean.expiresTime == 0L) {
                MessageUtil.showTips(loginBean.tips)
            } else {
                val s = SdkContext.mContext.getString(ResourceUtil.getStringId("your_is_not_real_name"))
                MessageUtil.showToast(SdkContext.mContext, s)
            }
            val intent = Intent(SdkContext.mContext, RealNameActivity::class.java)
            intent.putExtra("data", loginBean)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This flag lets a context that is not an Activity start the screen.
            SdkContext.mContext.startActivity(intent)
        }
    }
}
