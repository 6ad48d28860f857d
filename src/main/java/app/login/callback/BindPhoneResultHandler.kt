/*
 * Relays a phone-binding request's outcome to the listener on the given BindPhoneModel, and does
 * nothing when that listener is null.
 */
package app.login.callback

import app.network.callback.ApiCallback
import com.xqhy.gamesdk.login.model.BindPhoneModel
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 处理手机号绑定接口的返回结果，
 * 根据成功或失败情况调用对应回调。
 */
class BindPhoneResultHandler(
    @JvmField val model: BindPhoneModel
) : ApiCallback() {

    override fun onFailure(data: ResponseBean<*>) {
        model.listener?.onFailure(data)
    }

    /**
     * The response payload is ignored, so success reaches the listener without data.
     */
    override fun onSuccess(data: Any) {
        model.listener?.onSuccess()
    }
}
