/*
 * Turns Retrofit's callback for ResponseBean replies into two hooks: onSuccess gets the body when
 * its code is 200, and onFailure gets it otherwise. A call that fails, or a reply with no body,
 * becomes a newly built ResponseBean. Subclasses therefore see every kind of failure through the
 * same onFailure.
 */
package app.network.callback;

import com.xqhy.gamesdk.login.bean.LoginBean;
import com.xqhy.gamesdk.network.bean.ResponseBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口回调：code 200 为成功；请求失败时 code 为 -1。Java 写成以便子类以 Any 或 Any? 覆盖 onSuccess。
 */
public abstract class ApiCallback implements Callback<ResponseBean<LoginBean>> {
    public abstract void onSuccess(Object data);

    public abstract void onFailure(ResponseBean<?> data);

    @Override
    public void onResponse(Call<ResponseBean<LoginBean>> call, Response<ResponseBean<LoginBean>> response) {
        ResponseBean<LoginBean> body = response.body();
        // Retrofit gives a null body, for instance, when the HTTP status is not 2xx; the failure
        // then carries that status and its reason, e.g. 500.
        if (body == null) {
            failure(response.code(), response.message());
        } else if (body.code == 200) {
            onSuccess(body);
        } else {
            // A parsed reply with any code other than 200, e.g. 401, reaches onFailure unchanged,
            // msg included.
            onFailure(body);
        }
    }

    @Override
    public void onFailure(Call<ResponseBean<LoginBean>> call, Throwable t) {
        failure(-1, t.getMessage());
    }

    private void failure(int code, String msg) {
        ResponseBean<LoginBean> bean = new ResponseBean<>();
        bean.code = code;
        bean.msg = msg;
        onFailure(bean);
    }
}
