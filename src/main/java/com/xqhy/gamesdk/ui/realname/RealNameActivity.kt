/*
 * Real-name form. It shows the tips from the LoginBean passed as the data extra and submits the
 * typed name and ID number. Success toasts the reply's msg and closes the screen. Failure only
 * toasts, so the user can correct the fields and submit again.
 */
package com.xqhy.gamesdk.ui.realname

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.login.R
import app.network.callback.ApiCallback
import app.sdk.core.network.request.api.RequestSender
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.MessageUtil

/**
 * 实名认证界面，登录数据在 "data" 中
 */
class RealNameActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name)
        // A missing extra gives null, which the nullable cast lets through, and the tips line is
        // then left blank; an extra of another type would throw.
        val bean = intent.getSerializableExtra("data") as LoginBean?
        findViewById<TextView>(R.id.tv_tips).text = bean?.tips
        val name = findViewById<EditText>(R.id.et_name)
        val idCard = findViewById<EditText>(R.id.et_id_card)
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            val sender = RequestSender(object : ApiCallback() {
                override fun onSuccess(data: Any) {
                    // ApiCallback hands over the whole ResponseBean as Any, so it is cast back
                    // here to read msg.
                    MessageUtil.showToast(this@RealNameActivity, (data as ResponseBean<*>).msg)
                    finish()
                }

                override fun onFailure(data: ResponseBean<*>) {
                    MessageUtil.showToast(this@RealNameActivity, data.msg)
                }
            })
            sender.createService().realName(name.text.toString(), idCard.text.toString()).enqueue(sender.callback)
        }
    }
}
