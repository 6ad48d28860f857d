/*
 * Opens the password registration screen on top of the login screen, without finishing the login
 * activity.
 */
package app.login.password

import android.content.Intent
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.login.view.PasswordRegisterActivity

class OpenRegisterAction(private val activity: PasswordLoginActivity) : () -> Unit {
    override fun invoke() {
        // 注册
        val intent = Intent(activity, PasswordRegisterActivity::class.java)
        activity.startActivity(intent)
    }
}
