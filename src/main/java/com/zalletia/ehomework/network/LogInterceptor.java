/*
 * Rewrites each OkHttp request so its URL carries the stored session as a token query parameter,
 * logs the unmodified URL, then sends the rewritten request down the chain.
 */
package com.zalletia.ehomework.network;

import android.util.Log;

import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

// 请求拦截器：附加token并记录请求地址
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String url;
        url = chain.request().urlString();
        // 拼接固定的session到每个连接
        String session = SharedPreferencesHelper.getInstance().getString("session", null);
        // With no stored session the URL is left as it was; otherwise the separator depends on
        // whether a query already exists, so "/a?x=1" gets "&token=s" and "/a" gets "?token=s".
        if (session != null) {
            if (url.contains("?")) {
                url = url + "&token=" + session;
            } else {
                url = url + "?token=" + session;
            }
        }
        Request request = builder.url(url).build();
        // 只记录不带token的原始地址
        Log.i("request url:::", "intercept: " + chain.request().urlString());
        return chain.proceed(request);
    }
}
