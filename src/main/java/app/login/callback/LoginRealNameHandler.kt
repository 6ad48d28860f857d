/*
 * Turns a login response into saved session state and follow-up screens. A failure is reported to
 * both the model's listener and the global login callback. On success the listener is told before
 * anything is saved. The handler then stores the login, marks LoginState logged in, hands the bean
 * to the global callback, and opens real-name verification when ageStatus is 0.
 */
package app.login.callback

import android.content.Intent
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.model.LoginModel
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.realname.RealNameActivity
import common.util.MessageUtil
import app.login.LoginState
import app.network.callback.ApiCallback
import app.core.ResourceUtil
import app.core.SdkContext
import app.login.store.LoginStorage

/**
 * 处理登录接口返回数据并保存登录信息，
 * 成功后提示并跳转实名验证，失败时回调外部。
 */
class LoginRealNameHandler(
    @JvmField val loginModel: LoginModel
) : ApiCallback() {
    override fun onFailure(data: ResponseBean<*>) {
        loginModel.listener?.onFailure(data)
        SdkContext.loginCallback?.loginDefeat(data.code, data.msg)
    }

    override fun onSuccess(data: Any) {
        // The cast checks only ResponseBean at runtime; its LoginBean type argument is unchecked,
        // so a different payload fails at the first field read below.
        val response = data as ResponseBean<LoginBean>
        loginModel.listener?.onSuccess()
        LoginStorage.saveLogin(
            response.data.uid,
            response.data.token,
            response.data.userName,
            response.data.mobile,
            response.data.ageStatus,
            response.data.expiresTime
        )
        val bean = response.data
        LoginState.loggedIn = true
        SdkContext.loginCallback?.loginSuccess(bean)

        val age = bean.ageStatus
        // Only ageStatus 0 leads on, and any other value, such as 1, ends the method here. An
        // expiresTime of 0 shows the server's tips, while any other value shows a fixed localized
        // message.
        if (age == 0) {
            if (bean.expiresTime == 0L) {
                MessageUtil.showTips(bean.tips)
            } else {
                MessageUtil.showToast(
                    SdkContext.mContext,
                    SdkContext.mContext.getString(ResourceUtil.getStringId("your_is_not_real_name"))
                )
            }
            val intent = Intent(SdkContext.mContext, RealNameActivity::class.java)
            intent.putExtra("data", bean)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SdkContext.mContext.startActivity(intent)
        }
    }
}
