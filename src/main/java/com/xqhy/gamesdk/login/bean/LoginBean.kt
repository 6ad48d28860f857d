/*
 * User data from the login replies; Serializable so activities can pass it as an Intent extra.
 */
package com.xqhy.gamesdk.login.bean

import java.io.Serializable

/**
 * 登录接口返回的用户数据
 */
class LoginBean : Serializable {
    var uid: String? = null
    var token: String? = null
    var userName: String? = null
    var mobile: String? = null
    var ageStatus: Int = 0
    var expiresTime: Long = 0
    var tips: String? = null
    var reigster: Int = 0
}
