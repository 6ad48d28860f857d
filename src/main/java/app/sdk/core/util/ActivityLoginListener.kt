/*
 * Handles the result of a password login for PasswordLoginActivity. Both outcomes first stop and
 * hide the progress bar. On success it saves the typed account and password through the presenter
 * when remember is ticked, then closes the screen. On failure it toasts the reply's msg.
 */
package app.sdk.core.util

import android.view.View
import app.core.SdkContext
import com.xqhy.gamesdk.login.model.LoginModel
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.MessageUtil

/**
 * 登录界面的登录结果：成功时按需记住账号并关闭界面，失败时提示
 */
class ActivityLoginListener(private val activity: PasswordLoginActivity) : LoginModel.Listener {
    override fun onSuccess() {
        hideLoading()
        if (activity.cbRemember.isChecked) {
            activity.presenter.remember(activity.etAccount.text.toString(), activity.etPassword.text.toString())
        }
        activity.finish()
    }

    override fun onFailure(data: ResponseBean<*>) {
        hideLoading()
        MessageUtil.showToast(SdkContext.mContext, data.msg)
    }

    private fun hideLoading() {
        activity.progressBar.clearAnimation()
        activity.progressBar.visibility = View.GONE
    }
}
