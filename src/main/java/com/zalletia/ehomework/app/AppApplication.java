/*
 * Keeps the running Application in a static field set in onCreate. The static accessors reach the
 * shared Gson, HTTP client and API service through that field, so they work only after onCreate
 * has run. The client and the service are built on first use and then reused. onCreate also fills
 * the school type map and creates the local picture and audio folders.
 */
package com.zalletia.ehomework.app;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.zalletia.ehomework.BuildConfig;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.network.LogInterceptor;
import com.zalletia.ehomework.network.api.AppApiService;
import com.zalletia.ehomework.service.AutoLoginService;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * 应用入口：提供全局的Context、Gson、OkHttpClient和接口服务
 */
public class AppApplication extends Application {

    /**
     * Null until onCreate runs; getInstance and getContext return it as is.
     */
    private static AppApplication sInstance;

    private static final Gson sGson = new Gson();

    private OkHttpClient mHttpClient;
    private AppApiService mAppApiService;
    private AutoLoginService mAutoLoginService;

    private Map<String, String> mTeacherClassNames;

    // 学校类型代码 → 学校类型列表(R.array.school_types)中的位置
    private final Map<String, Integer> mSchoolType = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before the folder steps below: their first use of AppContact runs its
        // static initializer, which calls getContext.
        sInstance = this;

        // Fixed codes J, S and C map to positions 0, 1 and 2.
        mSchoolType.put("J", 0);
        mSchoolType.put("S", 1);
        mSchoolType.put("C", 2);

        // 图片和录音的本地目录
        new File(AppContact.FILE_DATA_PICTURE_PATH).mkdirs();
        // mkdirs also creates missing parent folders, and an existing folder is left as it is.
        new File(AppContact.FILE_DATA_AUDIO_PATH).mkdirs();
    }

    public static AppApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public static Gson gson() {
        return sGson;
    }

    /**
     * 服务器地址，默认为BuildConfig.API_HOST，可由"serverHost"设置切换
     */
    public static String host() {
        return SharedPreferencesHelper.getInstance().getString("serverHost", BuildConfig.API_HOST);
    }

    public static OkHttpClient getHttpClient() {
        AppApplication app = getInstance();
        if (app.mHttpClient == null) {
            OkHttpClient client = new OkHttpClient();
            // 每个请求附加token
            client.interceptors().add(new LogInterceptor());
            app.mHttpClient = client;
        }
        return app.mHttpClient;
    }

    /**
     * 第一次调用时按当前的host()创建，之后一直使用同一个服务
     */
    public static AppApiService getAppApiService() {
        AppApplication app = getInstance();
        // The endpoint is fixed when the service is built, so a later change to serverHost still
        // changes fileAddress results but not the API calls.
        if (app.mAppApiService == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(host())
                    .setClient(new OkClient(getHttpClient()))
                    .setConverter(new GsonConverter(gson()))
                    .build();
            app.mAppApiService = restAdapter.create(AppApiService.class);
        }
        return app.mAppApiService;
    }

    /**
     * 科目代码(R.array.teacher_class_ping_yin) → 科目名称(R.array.teacher_class)，两个数组一一对应
     */
    public Map<String, String> getTeacherClassNames() {
        if (mTeacherClassNames == null) {
            String[] codes = getResources().getStringArray(R.array.teacher_class_ping_yin);
            String[] names = getResources().getStringArray(R.array.teacher_class);
            Map<String, String> map = new LinkedHashMap<>();
            // A LinkedHashMap keeps the codes in array order when iterated; if a code appeared
            // twice, its last name would win.
            for (int i = 0; i < codes.length; i++) {
                map.put(codes[i], names[i]);
            }
            mTeacherClassNames = map;
        }
        return mTeacherClassNames;
    }

    public Map<String, Integer> getSchoolType() {
        return mSchoolType;
    }

    /**
     * Null until setAutoLoginService is called; the application only stores the service.
     */
    public AutoLoginService getAutoLoginService() {
        return mAutoLoginService;
    }

    public void setAutoLoginService(AutoLoginService autoLoginService) {
        mAutoLoginService = autoLoginService;
    }
}
