/*
 * Runs the password screen's login step and keeps its remembered accounts as account-to-password
 * pairs in the login_accounts preferences. login stores the credentials and runs
 * ShowLoadingAction. startLoading sends the values last given to login, or empty strings before
 * any, with an ActivityLoginListener for this activity.
 */
package com.xqhy.gamesdk.login.view

import android.content.Context
import app.login.password.ShowLoadingAction
import app.sdk.core.util.ActivityLoginListener
import com.xqhy.gamesdk.login.model.LoginModel

/**
 * 账号密码登录界面的逻辑和记住的账号
 */
class PasswordLoginPresenter(private val activity: PasswordLoginActivity) {
    // 记住的账号单独保存，clearLogin 不会清除
    private val prefs = activity.getSharedPreferences("login_accounts", Context.MODE_PRIVATE)
    private var account = ""
    private var password = ""

    /** 记住的账号：账号 -> 密码 */
    val accounts: Map<String, String>
        get() = prefs.all.mapValues { it.value.toString() }

    fun login(account: String, password: String) {
        this.account = account
        this.password = password
        ShowLoadingAction(activity)()
    }

    fun startLoading() {
        val model = LoginModel()
        model.listener = ActivityLoginListener(activity)
        model.login(account, password)
    }

    fun remember(account: String, password: String) {
        // apply writes in the background; remembering the same account again overwrites its
        // password.
        prefs.edit().putString(account, password).apply()
    }

    fun forget(account: String) {
        prefs.edit().remove(account).apply()
    }
}
