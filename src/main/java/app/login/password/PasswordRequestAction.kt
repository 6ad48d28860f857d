package app.login.password

import android.text.TextUtils
import app.sdk.core.util.LoginRequest
import app.sdk.core.util.ActivityLoginListener
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

class PasswordRequestAction(private val activity: PasswordLoginActivity) : () -> Unit {
    override fun invoke() {
        val request = LoginRequest()
        request.listener = ActivityLoginListener(activity)
        // A request is only sent when a token exists and is still non-empty when read again.
        if (!TextUtils.isEmpty(request.token)) {
            val sender = request.sender
            val token = request.token
            val service = sender.createService()
            if (!TextUtils.isEmpty(token)) {
                service.verify(token).enqueue(sender.callback)
            }
        }
    }

}
