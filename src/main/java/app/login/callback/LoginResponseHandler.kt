/*
 * Handles both outcomes of a login response. A failure goes to the model listener and to the
 * global loginDefeat with the response code and message. A success saves the login through
 * LoginStorage, sets LoginState.loggedIn and reports the bean globally. For ageStatus 0 it also
 * shows a notice and launches RealNameActivity with the bean under the "data" extra.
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
 * 处理登录接口的返回结果，更新登录状态并回调外部的成功或失败监听，
 * 同时保存登录信息并触发实名认证流程。
 */
class LoginResponseHandler(
    @JvmField val loginModel: LoginModel
) : ApiCallback() {

    override fun onFailure(data: ResponseBean<*>) {
        loginModel.listener?.onFailure(data)
        SdkContext.loginCallback?.loginDefeat(data.code, data.msg)
    }

    override fun onSuccess(data: Any) {
        val response = data as ResponseBean<LoginBean>
        // The listener runs before the login is saved or LoginState is set, so anything it
        // triggers cannot yet see the new session.
        loginModel.listener?.onSuccess()
        LoginStorage.saveLogin(
            response.getData().uid,
            response.getData().token,
            response.getData().userName,
            response.getData().mobile,
            response.getData().ageStatus,
            response.getData().expiresTime
        )
        val bean = response.getData()
        LoginState.loggedIn = true
        SdkContext.loginCallback?.loginSuccess(bean)
        val age = bean.ageStatus
        if (age == 0) {
            if (bean.expiresTime == 0L) {
                MessageUtil.showTips(bean.tips)
            } else {
                // The message is read from a string resource whose id ResourceUtil finds by name
                // at runtime.
                val text = SdkContext.mContext.getString(
                    ResourceUtil.getStringId("your_is_not_real_name")
                )
                MessageUtil.showToast(SdkContext.mContext, text)
            }
            val intent = Intent(SdkContext.mContext, RealNameActivity::class.java)
            intent.putExtra("data", bean)
            // Starting an Activity from a Context that is not an Activity requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SdkContext.mContext.startActivity(intent)
        }
    }
}
