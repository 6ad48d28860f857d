package app.login.password

import android.content.Intent
import app.login.LoginState
import app.network.callback.ApiCallback
import app.core.ResourceUtil
import app.core.SdkContext
import common.util.MessageUtil
import app.login.store.LoginStorage
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.realname.RealNameActivity

// 自动登录回调
// 自动登录会在成功时保存登录信息并更新登录状态，未实名时打开实名认证，在失败时删除登录信息并跳转登录
class AutoLoginCallback(private val activity: AutoLoginActivity) : ApiCallback() {
    override fun onSuccess(data: Any?) {
        // A null response returns here without finishing the activity or touching stored login
        // data.
        val bean = data as ResponseBean<LoginBean>? ?: return
        // 填入登录数据
        LoginStorage.saveLogin(bean.data.uid, bean.data.token, bean.data.userName, bean.data.mobile, bean.data.ageStatus, bean.data.expiresTime)
        val loginBean = bean.data
        // The user counts as logged in and the host callback fires before the real-name check, so
        // an unverified account is still logged in.
        LoginState.loggedIn = true
        SdkContext.loginCallback?.loginSuccess(loginBean)
        // ageStatus 0 is the unverified case. An expiresTime of 0 shows the server's tips as a
        // message; any other value shows the local toast instead.
        if (loginBean.ageStatus == 0) {
            // 未实名
            if (loginBean.expiresTime == 0L) {
                MessageUtil.showTips(loginBean.tips)
            } else {
                MessageUtil.showToast(SdkContext.mContext,
                    SdkContext.mContext.getString(ResourceUtil.getStringId("your_is_not_real_name"))
                )
            }
            val intent = Intent(SdkContext.mContext, RealNameActivity::class.java)
            intent.putExtra("data", loginBean)
            // Needed because the activity is started from SdkContext.mContext rather than from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SdkContext.mContext.startActivity(intent)
        }
        // The auto-login screen closes on success whether or not the real-name screen opens.
        activity.finish()
    }

    /**
     * Any failure wipes every stored login value and the token header before falling back to
     * password login.
     */
    override fun onFailure(bean: ResponseBean<*>) {
        LoginStorage.clearLogin()
        activity.startActivity(Intent(activity, PasswordLoginActivity::class.java))
        activity.finish()
    }
}
