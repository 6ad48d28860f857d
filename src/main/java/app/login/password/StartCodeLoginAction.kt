/*
 * Opens code login for a result under request code 1, so the result comes back to the login
 * activity's onActivityResult.
 */
package app.login.password

import android.content.Intent
import com.xqhy.gamesdk.login.view.CodeLoginActivity
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

class StartCodeLoginAction(private val activity: PasswordLoginActivity) : () -> Unit {
    override fun invoke() {
        // 验证码登录
        activity.startActivityForResult(Intent(activity, CodeLoginActivity::class.java), 1)
    }
}
