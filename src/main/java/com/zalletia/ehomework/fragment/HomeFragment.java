/*
 * Serves as the home screen. It shows a count badge on each of three feature images and opens
 * feature activities on tap. Until Utils.isNeedSetting() turns false, most feature taps go to
 * class management instead, and class management also opens automatically once the activity is
 * created. Each time the fragment resumes, it reloads the badge counts and asks the server for the
 * latest version. If the installed version needs updating, it offers a forced or optional dialog
 * that opens the download URL. changeServer offers a picker that stores a chosen server host and
 * exits the process.
 */
package com.zalletia.ehomework.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.AppUpdateModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.MainPageCountController;
import com.zalletia.ehomework.ui.ProfileSettingActivity;
import com.zalletia.ehomework.ui.setting.ClassMgrSprint4Activity;
import com.zalletia.ehomework.ui.student.StudentQuestionHomeActivity;
import com.zalletia.ehomework.ui.teacher.TeacherAnswerHomeActivity;
import com.zalletia.ehomework.ui.teacher.TeacherQuestionHomeActivity;
import com.zalletia.ehomework.ui.tiwen.TiWenMainActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanMainActivity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.jauker.widget.BadgeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.iv_zuoye)
    ImageView ivZuoye;

    @Bind(R.id.iv_tiwen)
    ImageView ivTiwen;

    @Bind(R.id.iv_wenjuan)
    ImageView ivWenjuan;

    /**
     * These are created in setUpViewComponent and updated only by refreshCount.
     */
    private BadgeView zuoyeBadge;
    private BadgeView tiwenBadge;
    private BadgeView wenjuanBadge;

    private MainPageCountController mainPageCountController;

    public static HomeFragment newInstance() {

        return new HomeFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    /**
     * Runs from onViewCreated, after the views are bound, and attaches each badge to its image
     * starting at 0. It also creates the count controller that onResume's loadData depends on.
     */
    private void setUpViewComponent() {
        zuoyeBadge = new BadgeView(getContext());
        zuoyeBadge.setTargetView(ivZuoye);
        zuoyeBadge.setBadgeCount(0);

        tiwenBadge = new BadgeView(getContext());
        tiwenBadge.setTargetView(ivTiwen);
        tiwenBadge.setBadgeCount(0);

        wenjuanBadge = new BadgeView(getContext());
        wenjuanBadge.setTargetView(ivWenjuan);
        wenjuanBadge.setBadgeCount(0);

        mainPageCountController = new MainPageCountController(refreshCount);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragmeng_home16;
    }

    /**
     * Logs the home analytics event. The 1 ms postDelayed runs the isNeedSetting check in a later
     * message, after the current lifecycle callback has returned, and then opens class management
     * if setup is still needed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_HOME);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNeedSetting()) onClassManage();
            }
        }, 1);
    }

    @OnClick(R.id.btn_class_manage)
    void onClassManage() {
        startActivity(new Intent(getActivity(), ClassMgrSprint4Activity.class));
    }

    /**
     * Opens profile settings whatever isNeedSetting returns.
     */
    @OnClick(R.id.btn_profile_setting)
    void onProfileSetting() {
        if (Utils.isNeedSetting()) {
        }
        startActivity(new Intent(getActivity(), ProfileSettingActivity.class));
    }

    /**
     * Has no click binding here. It opens the teacher question home for a teacher login and the
     * student question home otherwise.
     */
    void onQuestion() {
        if (Utils.isNeedSetting()) {
        }
        startActivity(new Intent(getActivity(), Utils.isTeacherLogin() ? TeacherQuestionHomeActivity.class : StudentQuestionHomeActivity.class));
    }

    /**
     * If setup is still needed it opens class management and stops. Otherwise a teacher goes to
     * the answer home and anyone else to the student question home.
     */
    @OnClick(R.id.ll_answer)
    void onAnswer() {
        if (Utils.isNeedSetting()) {
            onClassManage();
            return;
        }
        startActivity(new Intent(getActivity(), Utils.isTeacherLogin() ? TeacherAnswerHomeActivity.class : StudentQuestionHomeActivity.class));
    }

    @OnClick(R.id.ll_tiwen)
    void onTiwen() {
        if (Utils.isNeedSetting()) {
            onClassManage();
            return;
        }

        startActivity(new Intent(getActivity(), TiWenMainActivity.class));
    }

    @OnClick(R.id.ll_wenquan)
    void onWenquan() {
        if (Utils.isNeedSetting()) {
            onClassManage();
            return;
        }
        startActivity(new Intent(getActivity(), WenjuanMainActivity.class));
    }

    /**
     * changeServer shows its dialog only while times exceeds 5, so a value of 6 shows it and 5
     * does nothing.
     */
    int times = 0;
    String host;

    /**
     * Lists the servers from the servers string array. It preselects the stored host, and indexOf
     * returns -1 when that host is not in the list, which leaves no item checked. Picking an item
     * only updates host; confirming saves it.
     */
    void changeServer() {
        if (times > 5) {
            String[] titles = getActivity().getResources().getStringArray(R.array.servers);
            final ArrayList<String> servers = new ArrayList<>();
            Collections.addAll(servers, titles);
            // Falls back to the given URL when no serverHost value has been stored yet.
            host = SharedPreferencesHelper.getInstance().getString("serverHost", "https://rest.example/ework2");
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setTitle("切换环境")
                    .setSingleChoiceItems(titles, servers.indexOf(host), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            host = servers.get(which);
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A non-empty host is saved under serverHost, a toast asks for a
                            // restart, and System.exit ends the process. An empty host just closes
                            // the dialog.
                            if (StringHelper.notEmpty(host)) {
                                SharedPreferencesHelper.getInstance().putString("serverHost", host);
                                ToastHelper.showInfo(getActivity(), "环境切换成功，请重新启动应用!");
                                System.exit(0);
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();

        }
    }

    /**
     * Re-runs the update check and the count reload on every resume, so badges refresh after
     * returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.TAG);
        getUpdateInfo();
        mainPageCountController.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.TAG);
    }

    /**
     * Shows a dialog only when the response succeeds, carries data, needUpdate is true for the
     * installed versionName, and a download URL is present. Any exception in the package lookup or
     * that decision is swallowed and no dialog appears. Network failures are ignored.
     */
    private void getUpdateInfo() {
        AppApplication.getAppApiService().getLatestVersionInfo(new Callback<AppUpdateModel>() {
            @Override
            public void success(AppUpdateModel appUpdateModel, Response response) {
                if (appUpdateModel.isSuccess()) {

                    if (appUpdateModel.data != null) {

                        boolean foceUpdate = appUpdateModel.data.foceUpdate();

                        try {
                            PackageManager pm = getContext().getPackageManager();
                            PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
                            boolean needUpdate = appUpdateModel.data.needUpdate(pi.versionName);
                            if (needUpdate) {
                                if (appUpdateModel.data.downloadUrl != null) {
                                    haveUpgradeTips("", appUpdateModel.data.downloadUrl, foceUpdate);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * The forced variant offers only a confirm button that starts the download. The optional
     * variant adds a decline button that just closes the dialog.
     */
    private void haveUpgradeTips(String upgradeContent, final String httpUrl, boolean foce) {

        if (foce) {
            new android.support.v7.app.AlertDialog.Builder(getContext())
                    .setTitle("升级提示")
                    .setMessage("您的版本过低,必须更新版本后才能使用")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadAndUpgrade(httpUrl);
                        }
                    })
                    .show();
        } else {
            new android.support.v7.app.AlertDialog.Builder(getContext())
                    .setTitle("升级提示")
                    .setMessage("有新版本可以更新哦,更新后使用更多功能")
                    .setPositiveButton("去尝鲜", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadAndUpgrade(httpUrl);
                        }
                    })

                    .setNegativeButton("暂不更新",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //cancel
                                }
                            })
                    .show();
        }
    }

    /**
     * Sends a VIEW intent for the URL, so the system chooses an app, such as a browser, to open
     * the download link.
     */
    private void downloadAndUpgrade(String httpUrl) {
        //打开默认浏览器下载最新版本
        Intent intent = new Intent();

        intent.setAction("android.intent.action.VIEW");

        Uri content_url = Uri.parse(httpUrl);

        intent.setData(content_url);

        startActivity(intent);
    }

    /**
     * Each count arrives as a string and is parsed with Integer.valueOf, so "3" shows a badge of
     * 3. A null count leaves its badge unchanged. Homework feeds the zuoye badge, paperCount the
     * tiwen badge, and questionCount the wenjuan badge. Failures leave all badges as they were.
     */
    private UiDisplayListener<MainPageCountController.MainPageCountModel> refreshCount = new UiDisplayListener<MainPageCountController.MainPageCountModel>() {
        @Override
        public void onSuccessDisplay(MainPageCountController.MainPageCountModel data) {
            if (data.data != null) {
                if (data.data.homeworkCount != null) {
                    zuoyeBadge.setBadgeCount(Integer.valueOf(data.data.homeworkCount));
                }
                if (data.data.paperCount != null) {
                    tiwenBadge.setBadgeCount(Integer.valueOf(data.data.paperCount));
                }
                if (data.data.questionCount != null) {
                    wenjuanBadge.setBadgeCount(Integer.valueOf(data.data.questionCount));
                }
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {

        }
    };

}
