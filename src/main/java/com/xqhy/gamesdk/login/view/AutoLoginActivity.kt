/*
 * Entry screen. Without a saved token it opens the password login and closes; otherwise it asks
 * the server to verify the token and leaves the reply to AutoLoginCallback.
 */
package com.xqhy.gamesdk.login.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.login.password.AutoLoginCallback
import app.login.store.LoginStorage
import app.sdk.core.network.request.api.RequestSender

/**
 * 游戏启动的入口：有保存的 token 时自动登录，否则打开账号密码登录
 */
class AutoLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty default means a missing key and an empty token take the same branch.
        val token = LoginStorage.getPrefs().getString("X-Token", "")
        if (token.isNullOrEmpty()) {
            startActivity(Intent(this, PasswordLoginActivity::class.java))
            finish()
        } else {
            val sender = RequestSender(AutoLoginCallback(this))
            sender.createService().verify(token).enqueue(sender.callback)
        }
    }
}
