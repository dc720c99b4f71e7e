package com.zalletia.ehomework.network.callback;

import retrofit.RetrofitError;

/**
 * onFailDisplay may receive null when no request was sent.
 */
public interface UiDisplayListener<T> {

    /**
     * 网络请求成功
     * @param t
     */
    void onSuccessDisplay(T t);

    /**
     * 网络请求失败
     * @param error
     */
    void onFailDisplay(RetrofitError error);
}
