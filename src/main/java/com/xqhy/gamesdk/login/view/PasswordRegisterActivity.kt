/*
 * Registration screen. Each click builds a LoginResultNotifier with this activity as its callback,
 * wraps it in a LoginStateHandler and posts the typed account and password. The screen closes on
 * success and toasts the reply's msg on failure.
 */
package com.xqhy.gamesdk.login.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.login.R
import app.login.callback.LoginResultNotifier
import app.login.callback.LoginStateHandler
import app.sdk.core.network.request.api.RequestSender
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.MessageUtil

/**
 * 账号密码注册界面
 */
class PasswordRegisterActivity : Activity(), LoginResultNotifier.LoginResultListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_register)
        val account = findViewById<EditText>(R.id.et_account)
        val password = findViewById<EditText>(R.id.et_password)
        findViewById<View>(R.id.btn_register).setOnClickListener {
            // A new notifier per click, so each request reports through its own chain.
            val notifier = LoginResultNotifier()
            notifier.setCallback(this)
            val sender = RequestSender(LoginStateHandler(notifier))
            // The fields are read at click time and sent unchecked, so empty values still reach
            // the server.
            sender.createService().register(account.text.toString(), password.text.toString()).enqueue(sender.callback)
        }
    }

    override fun onLoginSuccess(data: ResponseBean<LoginBean>) {
        finish()
    }

    override fun onLoginFailure(data: ResponseBean<*>) {
        MessageUtil.showToast(this, data.msg)
    }
}
