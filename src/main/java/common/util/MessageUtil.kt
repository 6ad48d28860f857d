/*
 * Shows toasts. showTips is long and uses SdkContext's context. showToast is short and uses either
 * the given context or, for a resource id, SdkContext's.
 */
package common.util

import android.content.Context
import android.widget.Toast
import app.core.SdkContext

/**
 * 提示信息
 */
object MessageUtil {
    fun showTips(msg: String?) {
        Toast.makeText(SdkContext.mContext, msg, Toast.LENGTH_LONG).show()
    }

    fun showToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showToast(resId: Int) {
        Toast.makeText(SdkContext.mContext, resId, Toast.LENGTH_SHORT).show()
    }
}
