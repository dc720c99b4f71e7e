/*
 * Main screen: it starts the push and auto-login services, shows EtaHome17Fragment, and routes the
 * message and settings menu items. An unread-message flag is raised by a "newMessage" event or a
 * successful unread-count result, and cleared when the message screen opens. Each change calls
 * invalidateOptionsMenu so the menu is rebuilt. On destroy it stops the application's auto-login
 * service and detaches itself from the unread-count controller.
 */
package com.zalletia.ehomework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.EtaHome17Fragment;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.MessageUnreadModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.msg.MessageUnreadController;
import com.zalletia.ehomework.service.AutoLoginService;
import com.zalletia.ehomework.service.PushService;
import com.zalletia.ehomework.ui.student.StudentProfileSettingActivity;
import com.zalletia.ehomework.utils.Utils;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

public class HomeActivity extends BaseAbstractActionBarActivity implements UiDisplayListener<MessageUnreadModel> {

    private boolean isUnread; //有未读消息(系统消息、班级消息)
    /**
     * onDestroy clears this controller's listener when one is set, so no result is delivered to a
     * destroyed activity.
     */
    private MessageUnreadController mMessageUnreadController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideHomeUp();

        //初始化推送
        PushManager.getInstance().initialize(this.getApplicationContext());
        //自动登录服务
        startService(new Intent(getApplicationContext(), AutoLoginService.class));
        startService(new Intent(getApplicationContext(), PushService.class));


        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        // 屏幕宽高
        wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        wm.getDefaultDisplay().getMetrics(dm);
    }


    @Override
    public Fragment getFragment() {
        return EtaHome17Fragment.newInstance();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed = true;
        int id = item.getItemId();

        //消息
        if (id == R.id.action_message) {
            startMessage();
        }
        else if (id == R.id.action_setting) {
            startStudentProfileSetting();
        }
        else {
            // Any other item falls through to the superclass handler, and that handler's return
            // value becomes the result.
            isConsumed = super.onContextItemSelected(item);
        }
        return isConsumed;
    }


    private void startStudentProfileSetting() {
        if (Utils.isNeedSetting()) {
            startActivity(new Intent(this, StudentProfileSettingActivity.class));
        } else {
            startActivity(new Intent(this, ProfileSettingActivity.class));
        }
    }

    private void startMessage() {
        startActivity(new Intent(this, MessageManageActivity.class));
        // Opening the message screen counts as reading, so the flag is cleared at once without
        // waiting for a new server count.
        isUnread = false;
        invalidateOptionsMenu();
    }

    @Override
    public void onEvent(String action) {
        // The match ignores case; any other action is ignored.
        if ("newMessage".equalsIgnoreCase(action)) { //收到新消息，标记为未读
            LogUtils.d(TAG, "onEvent --> new message!!!");
            isUnread = true;
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is fetched through the application singleton and stopped only when one is
        // registered.
        if (AppApplication.getInstance().getAutoLoginService() != null) {
            AppApplication.getInstance().getAutoLoginService().stopService();
        }
        if (mMessageUnreadController != null) {
            mMessageUnreadController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onSuccessDisplay(MessageUnreadModel data) {
        // Only a non-null result with status "0000" updates the flag: a count of 3 sets it and a
        // count of 0 clears it. Any other status leaves it unchanged.
        if (data != null && "0000".equalsIgnoreCase(data.status)) {
            isUnread = data.data > 0;
            invalidateOptionsMenu();
        }

    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
