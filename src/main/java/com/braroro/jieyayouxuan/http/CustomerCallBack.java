/*
 * Subclasses implement only the two abstract hooks. The two Retrofit entry points decide which
 * hook runs, and they do the logging and toasts themselves.
 */
package com.braroro.jieyayouxuan.http;

import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 2xx 交给 onResponseResult；其他状态把错误体解析为 BaseData 并提示其 message；网络失败提示后以 null 回调；
 * 已取消的请求（新请求取代了它）不再回调
 */
public abstract class CustomerCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // The body can be null for an empty 2xx response such as 204.
            onResponseResult(response.body());
            return;
        }
        BaseData data = null;
        try {
            // An unreadable or non-JSON error body is caught and leaves data null, so
            // onResponseError gets null with isNetError false.
            data = new Gson().fromJson(response.errorBody().string(), BaseData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The toast appears only when the server supplied a message.
        if (data != null && data.getMessage() != null) {
            ToastUtils.show(data.getMessage());
        }
        onResponseError(data, false);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Returns before the toast and the hook, so a cancelled call gets no callback at all.
        if (call.isCanceled()) return;
        t.printStackTrace();
        ToastUtils.show("网络连接失败，请检查网络");
        onResponseError(null, true);
    }

    public abstract void onResponseResult(T response);

    public abstract void onResponseError(BaseData error, boolean isNetError);
}
