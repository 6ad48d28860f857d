/*
 * Shows, under Robolectric, what a game does to start the SDK. It sets the context and a login
 * callback that prints each result, then launches AutoLoginActivity. Finally it drains the main
 * looper and prints which screen was started next.
 */
import android.os.Looper.getMainLooper
import app.core.SdkContext
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

/** The game's part: hands the SDK a context and a callback, and starts its entry screen. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun start() {
        SdkContext.mContext = getApplication()
        SdkContext.loginCallback = object : ILoginCallback {
            override fun loginSuccess(bean: LoginBean) = println("loginSuccess uid=${bean.uid}")
            override fun loginDefeat(code: Int, msg: String?) = println("loginDefeat $code $msg")
        }
        // setup takes the activity through create, start and resume; with no saved token it starts
        // the password screen at once.
        buildActivity(AutoLoginActivity::class.java).setup()
        // Runs the main-thread work posted so far, including any reply callbacks that have already
        // arrived.
        shadowOf(getMainLooper()).idle()
        println("showing: " + shadowOf(getApplication()).nextStartedActivity.component!!.shortClassName)
    }
}
