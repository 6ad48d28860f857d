/*
 * Runs the login flows end to end under Robolectric against an in-process LoginServer on a free
 * loopback port, with RequestSender pointed at it. Screens are driven by filling fields and
 * clicking. Replies come back on other threads and are posted to the main looper, so await idles
 * that looper in a loop until a condition holds. The game callback records each result in heard: a
 * LoginBean on success, or "code msg" on failure. Tests check heard together with stored
 * preferences, toasts and the next started activity.
 */
import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.*
import app.core.SdkContext
import app.login.LoginState
import app.login.R
import app.login.callback.SmsCodeModel
import app.login.store.LoginStorage
import app.sdk.core.network.request.api.RequestSender
import app.sdk.core.util.LoginRequest
import com.sun.net.httpserver.HttpServer
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.model.BindPhoneModel
import com.xqhy.gamesdk.login.model.LoginModel
import com.xqhy.gamesdk.login.view.*
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.realname.RealNameActivity
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * A 3600-second trial, so unverified users get an expiresTime of 3600.
     */
    private val server = LoginServer(3600)
    private lateinit var http: HttpServer
    private val heard = mutableListOf<Any>()

    @Before
    fun start() {
        http = server.start(0)
        // Must be set before any service is built, since createService reads baseUrl each time.
        RequestSender.baseUrl = "http://127.0.0.1:${http.address.port}/"
        SdkContext.mContext = getApplication()
        SdkContext.loginCallback = object : ILoginCallback {
            override fun loginSuccess(bean: LoginBean) { heard += bean }
            override fun loginDefeat(code: Int, msg: String?) { heard += "$code $msg" }
        }
    }

    @After
    fun stop() = http.stop(0)

    private fun await(done: () -> Boolean) {
        // Up to 250 rounds of 20 ms, about five seconds, before failing; idling first lets posted
        // callbacks run so that done can see their effect.
        repeat(250) { shadowOf(getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
        fail("timed out")
    }

    /**
     * A blocking execute creates the account directly, bypassing any callback; the !! make a
     * failed registration throw right here.
     */
    private fun register(account: String) = LoginRequest().sender.createService().register(account, "pw").execute().body()!!.data!!

    /**
     * Each call takes the next started activity off Robolectric's queue, so it gives null once the
     * queue is empty.
     */
    private fun started() = shadowOf(getApplication()).nextStartedActivity

    private fun <T : Activity> T.fill(vararg fields: Pair<Int, String>) = apply { fields.forEach { findViewById<EditText>(it.first).setText(it.second) } }

    private fun <T : Activity> T.click(id: Int) = apply { findViewById<View>(id).performClick() }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) = buildActivity(type, intent).setup().get()

    @Test
    fun autoLogin() {
        val user = register("amy")
        // With a valid saved token, the test expects the game callback, the logged-in flag, the
        // stored uid, and the real-name screen for an unverified user.
        LoginStorage.saveToken(user.token!!)
        val screen = open(AutoLoginActivity::class.java)
        await { heard.isNotEmpty() }
        assertEquals(user.uid, (heard[0] as LoginBean).uid)
        assertTrue(LoginState.loggedIn && screen.isFinishing)
        assertEquals(user.uid, LoginStorage.getPrefs().getString("xqhy_uid", null))
        assertEquals(RealNameActivity::class.java.name, started().component!!.className)

        // An unknown token fails verification; the test expects it to be cleared and the password
        // screen opened instead.
        LoginStorage.saveToken("unknown")
        val again = open(AutoLoginActivity::class.java)
        await { again.isFinishing }
        assertNull(LoginStorage.getPrefs().getString("X-Token", null))
        assertEquals(PasswordLoginActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun storedLogin() {
        // The test expects 1800 to be stored as 1800000 under xqhy_end_time and the token to
        // become the X-Token header; clearLogin must undo both.
        LoginStorage.saveLogin("7", "t", "amy", null, 1, 1800)
        assertEquals(1800000L, LoginStorage.getPrefs().getLong("xqhy_end_time", 0))
        assertEquals("t", RequestSender.headers["X-Token"])
        LoginStorage.clearLogin()
        assertTrue(LoginStorage.getPrefs().all.isEmpty() && RequestSender.headers["X-Token"] == null)
    }

    @Test
    fun passwordLogin() {
        val user = register("amy")
        // A correct login should finish the screen, report the user to the game, store its uid,
        // and start a screen carrying the LoginBean as data.
        val screen = open(PasswordLoginActivity::class.java).fill(R.id.et_account to "amy", R.id.et_password to "pw").click(R.id.btn_login)
        await { screen.isFinishing }
        assertEquals(user.uid, (heard[0] as LoginBean).uid)
        assertEquals(user.uid, LoginStorage.getPrefs().getString("xqhy_uid", null))
        assertEquals(user.uid, (started().getSerializableExtra("data") as LoginBean).uid)

        // A wrong password should reach the game as "401 wrong account or password" and appear as
        // a toast with the server's msg.
        open(PasswordLoginActivity::class.java).fill(R.id.et_account to "amy", R.id.et_password to "bad").click(R.id.btn_login)
        await { heard.size == 2 }
        assertEquals("401 wrong account or password", heard[1])
        assertEquals("wrong account or password", getTextOfLatestToast())

        // With no account, a local toast is expected and the progress bar stays GONE, so no
        // request goes out.
        val empty = open(PasswordLoginActivity::class.java).fill(R.id.et_password to "pw").click(R.id.btn_login)
        assertEquals(getApplication().getString(R.string.input_account), getTextOfLatestToast())
        assertEquals(View.GONE, empty.progressBar.visibility)
    }

    @Test
    fun rememberedAccounts() {
        register("amy")
        val screen = open(PasswordLoginActivity::class.java).fill(R.id.et_account to "amy", R.id.et_password to "pw")
        // Ticking remember should make a successful login store amy with pw.
        screen.cbRemember.isChecked = true
        screen.click(R.id.btn_login)
        await { screen.isFinishing }
        // Clearing the login must leave the remembered accounts, which live in separate
        // preferences.
        LoginStorage.clearLogin()
        val next = open(PasswordLoginActivity::class.java).click(R.id.cb_accounts)
        val list = next.popupWindow!!.contentView as ListView
        assertTrue(next.popupWindow!!.isShowing)
        // Tapping the only entry should fill pw and tick remember; long-pressing it forgets the
        // account, and the test expects the remember box hidden.
        list.performItemClick(null, 0, 0)
        assertEquals("pw", next.etPassword.text.toString())
        assertTrue(next.cbRemember.isChecked)
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0)
        assertEquals(View.GONE, next.cbRemember.visibility)
    }

    @Test
    fun register() {
        val screen = open(PasswordRegisterActivity::class.java).fill(R.id.et_account to "cat", R.id.et_password to "pw").click(R.id.btn_register)
        await { screen.isFinishing }
        // A new account is reported with reigster 1 and its token saved as X-Token; registering
        // cat again must toast the server's refusal.
        assertEquals(1, (heard[0] as LoginBean).reigster)
        assertEquals((heard[0] as LoginBean).token, LoginStorage.getPrefs().getString("X-Token", null))
        open(PasswordRegisterActivity::class.java).fill(R.id.et_account to "cat", R.id.et_password to "pw").click(R.id.btn_register)
        await { getTextOfLatestToast() == "account already exists" }
    }

    @Test
    fun codeLogin() {
        // Logging in before asking for a code fails with wrong code; after a code is sent, the
        // test reads the code the server recorded straight from its map.
        val screen = open(CodeLoginActivity::class.java).fill(R.id.et_phone to "13800000000", R.id.et_code to "1").click(R.id.btn_login)
        await { getTextOfLatestToast() == "wrong code" }
        screen.click(R.id.btn_get_code)
        await { getTextOfLatestToast() == "code sent" }
        screen.fill(R.id.et_code to server.codes["13800000000"]!!).click(R.id.btn_login)
        await { screen.isFinishing }
        // heard[0] holds the earlier failure as text, so the LoginBean is at index 1.
        assertEquals("13800000000", (heard[1] as LoginBean).mobile)
    }

    @Test
    fun returnToLogin() {
        LoginStorage.saveToken(register("dan").token!!)
        // Stopping and then restarting triggers onRestart; with a saved valid token, the screen
        // should finish.
        val back = buildActivity(PasswordLoginActivity::class.java).setup().stop().restart().get()
        await { back.isFinishing }
        LoginStorage.clearLogin()
        val stays = buildActivity(PasswordLoginActivity::class.java).setup().stop().restart().get()
        // There is no condition to wait for, so the test sleeps 300 ms, idles once, and then
        // expects no callback and no toast.
        Thread.sleep(300)
        shadowOf(getMainLooper()).idle()
        assertFalse(stays.isFinishing)
        assertTrue(heard.isEmpty() && getTextOfLatestToast() == null)
    }

    @Test
    fun realName() {
        val user = register("eve")
        LoginStorage.saveToken(user.token!!)
        // Submitting empty fields should fail with name is required; valid fields should finish
        // the screen, after which verify reports ageStatus 1.
        val screen = open(RealNameActivity::class.java, Intent().putExtra("data", user)).click(R.id.btn_submit)
        await { getTextOfLatestToast() == "name is required" }
        screen.fill(R.id.et_name to "Eve", R.id.et_id_card to "11010519491231002X").click(R.id.btn_submit)
        await { screen.isFinishing }
        assertEquals(1, LoginRequest().sender.createService().verify(user.token).execute().body()!!.data.ageStatus)
    }

    @Test
    fun bindPhone() {
        LoginStorage.saveToken(register("fay").token!!)
        val model = BindPhoneModel()
        model.listener = object : LoginModel.Listener {
            override fun onSuccess() { heard += "bound" }
            override fun onFailure(data: ResponseBean<*>) { heard += data.msg }
        }
        // A guessed code fails first; after sendCode, the code the server recorded binds the
        // number to fay.
        model.bindPhone("13900000000", "1")
        await { heard == listOf("wrong code") }
        SmsCodeModel().sendCode("13900000000")
        // The SmsCodeModel here has no listener, so the test waits on the server's code map
        // instead.
        await { server.codes.containsKey("13900000000") }
        model.bindPhone("13900000000", server.codes["13900000000"]!!)
        await { heard.size == 2 }
        assertEquals("bound", heard[1])
        assertEquals("13900000000", server.accounts["fay"]!!.mobile)
    }
}
