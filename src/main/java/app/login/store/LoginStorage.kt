/*
 * Keeps login data in a private SharedPreferences file and keeps the shared X-Token request header
 * in step with the stored token. saveLogin and saveToken set the header along with the prefs.
 * clearLogin wipes the whole file and drops the header.
 */
package app.login.store

import app.sdk.core.network.request.api.RequestSender
import app.core.SdkContext
import android.content.SharedPreferences

/**
 * 保存登录的信息
 */
object LoginStorage {

    fun getPrefs(): SharedPreferences {
        return SdkContext.mContext.getSharedPreferences("xqhy_sp_login", android.content.Context.MODE_PRIVATE)
    }

    fun getEditor(): SharedPreferences.Editor {
        return getPrefs().edit()
    }

    /**
     * 保存登录信息
     */
    fun saveLogin(uid: String?, token: String?, userName: String?, mobile: String?, ageStatus: Int?, expiresTime: Long?) {
        val prefs = getEditor()
        prefs.putString("xqhy_uid", uid)
        prefs.putString("X-Token", token)
        prefs.putString("username", userName)
        prefs.putString("xqhy_phone", mobile)
        prefs.putInt("xqhy_age_status", ageStatus ?: 0)
        // Stored in milliseconds: an expiresTime of 1700 becomes 1700000, and a null stores 0.
        prefs.putLong("xqhy_end_time", (expiresTime ?: 0L) * 1000)
        prefs.commit()
        RequestSender.headers["X-Token"] = token
    }

    /**
     * 获取当前保存的账号
     */
    fun getUsername(): String {
        // The !! relies on the non-null default, so a missing key gives an empty string.
        return getPrefs().getString("username", "")!!
    }

    fun getPhone(): String {
        return getPrefs().getString("xqhy_phone", "")!!
    }

    /**
     * 保存Token
     */
    fun saveToken(token: String) {
        val prefs = getEditor()
        prefs.putString("X-Token", token)
        RequestSender.headers["X-Token"] = token
        prefs.commit()
    }

    /**
     * 清除所有登录信息
     */
    fun clearLogin() {
        val prefs = getEditor()
        // Removes every key in this file, not only the login fields.
        prefs.clear()
        prefs.commit()
        RequestSender.headers.remove("X-Token")
    }

}
