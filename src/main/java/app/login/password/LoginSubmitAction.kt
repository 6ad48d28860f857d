/*
 * Handles the login button: it passes the two fields to the presenter's login only when neither is
 * empty.
 */
package app.login.password

import common.util.MessageUtil
import app.core.ResourceUtil
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

/**
 * 点击登录按钮的行为
 */
class LoginSubmitAction(private val activity: PasswordLoginActivity) : () -> Unit {
    override fun invoke() {
        val account = activity.etAccount.text.toString()
        val password = activity.etPassword.text.toString()
        // The account is checked before the password, so with both fields empty only the account
        // prompt shows.
        if (account.isEmpty()) {
            MessageUtil.showToast(ResourceUtil.getStringId("input_account"))
            return
        }
        if (password.isEmpty()) {
            MessageUtil.showToast(ResourceUtil.getStringId("input_password"))
            return
        }
        activity.presenter.login(account, password)
    }

}
