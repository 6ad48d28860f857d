/*
 * Holds the context and login callback the SDK shares; mContext must be set before any use.
 */
package app.core

import android.content.Context
import com.xqhy.gamesdk.callback.ILoginCallback

/**
 * 游戏交给 SDK 的上下文和登录回调
 */
object SdkContext {
    lateinit var mContext: Context
    var loginCallback: ILoginCallback? = null
}
