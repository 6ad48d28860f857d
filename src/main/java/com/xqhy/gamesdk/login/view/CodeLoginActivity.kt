/*
 * Login screen for a phone number and an SMS code. The activity listens both to the code request
 * and to the login. The two onSuccess methods differ in their parameters, so both exist side by
 * side. The single onFailure serves failures from both requests by toasting the reply's msg.
 */
package com.xqhy.gamesdk.login.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.login.R
import app.login.callback.SmsCodeModel
import com.xqhy.gamesdk.login.model.LoginModel
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.MessageUtil

/**
 * 手机验证码登录界面
 */
class CodeLoginActivity : Activity(), SmsCodeModel.SmsListener, LoginModel.Listener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_login)
        val phone = findViewById<EditText>(R.id.et_phone)
        val code = findViewById<EditText>(R.id.et_code)
        findViewById<View>(R.id.btn_get_code).setOnClickListener {
            // A new model per click, so each request's handler is tied to the model made for that
            // click.
            val model = SmsCodeModel()
            model.listener = this
            model.sendCode(phone.text.toString())
        }
        findViewById<View>(R.id.btn_login).setOnClickListener {
            val model = LoginModel()
            model.listener = this
            model.codeLogin(phone.text.toString(), code.text.toString())
        }
    }

    /**
     * Reply to the code request: shows the server's message, e.g. that the code was sent.
     */
    override fun onSuccess(data: ResponseBean<*>) {
        MessageUtil.showToast(this, data.msg)
    }

    /**
     * A successful login only closes this screen.
     */
    override fun onSuccess() {
        finish()
    }

    override fun onFailure(data: ResponseBean<*>) {
        MessageUtil.showToast(this, data.msg)
    }
}
