/*
 * Receives the final login outcome: the user's data, or a code and message.
 */
package com.xqhy.gamesdk.callback

import com.xqhy.gamesdk.login.bean.LoginBean

/**
 * 游戏实现的登录结果回调
 */
interface ILoginCallback {
    fun loginSuccess(bean: LoginBean)
    fun loginDefeat(code: Int, msg: String?)
}
