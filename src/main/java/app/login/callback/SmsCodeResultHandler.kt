/*
 * Forwards an SMS code request's outcome to the listener on the given SmsCodeModel, passing the
 * response through on both paths.
 */
package app.login.callback

import app.network.callback.ApiCallback
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 处理短信验证码接口的返回结果，
 * 根据成功或失败调用对应回调。
 */
class SmsCodeResultHandler(
    @JvmField val smsModel: SmsCodeModel
) : ApiCallback() {

    override fun onFailure(data: ResponseBean<*>) {
        smsModel.listener?.onFailure(data)
    }

    override fun onSuccess(data: Any) {
        // Throws ClassCastException when the payload is not a ResponseBean.
        val response = data as ResponseBean<*>
        smsModel.listener?.onSuccess(response)
    }
}
