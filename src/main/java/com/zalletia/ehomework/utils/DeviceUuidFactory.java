/*
 * Gives the device one identifier that lasts across launches. The constructor first reads the
 * saved value from the shared preferences. Only when none is saved does it derive one from
 * ANDROID_ID, or make a random one, and store it.
 */
package com.zalletia.ehomework.utils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备唯一标识：第一次由ANDROID_ID生成(取不到时随机生成)，保存后一直使用同一个
 */
public class DeviceUuidFactory {

    private static final String PREFS_DEVICE_ID = "deviceUuid";

    private final String mDeviceUuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
        String id = helper.getString(PREFS_DEVICE_ID);
        // getString returns "" for a missing key, so isEmpty covers both a first run and an empty
        // saved value.
        if (StringHelper.isEmpty(id)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringHelper.notEmpty(androidId)) {
                // nameUUIDFromBytes builds a name-based (MD5) UUID, so the same ANDROID_ID always
                // yields the same identifier, even after the preference is cleared.
                id = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
            } else {
                id = UUID.randomUUID().toString();
            }
            // The helper commits synchronously, so instances created later read this value back
            // instead of generating again.
            helper.putString(PREFS_DEVICE_ID, id);
        }
        mDeviceUuid = id;
    }

    public String getDeviceUuid() {
        return mDeviceUuid;
    }
}
