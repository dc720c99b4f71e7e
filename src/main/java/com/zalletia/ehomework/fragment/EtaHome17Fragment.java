/*
 * Home screen fragment whose HomeView offers entries that each open an activity, with badge counts
 * and a version upgrade prompt. When the view is created, it registers itself as the HomeView
 * callback, builds a count controller that reports to refreshCount, and asks the API for the
 * latest version. Each resume reloads the counts, and refreshCount writes them into badge slots 0
 * to 3. Every entry except class management first checks Utils.isNeedSetting() and opens class
 * management instead when it returns true. When the server says the installed versionName needs an
 * update and gives a download URL, a dialog offers to open that URL.
 */
package com.zalletia.ehomework.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.AppUpdateModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.MainPageCountController;
import com.zalletia.ehomework.ui.ProfileSettingActivity;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiStdHomeActivity;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiTchHomeActivity;
import com.zalletia.ehomework.ui.jingpi.paiti.EtaPaitiUploadActivity;
import com.zalletia.ehomework.ui.setting.ClassMgrSprint4Activity;
import com.zalletia.ehomework.ui.student.StudentQuestionHomeActivity;
import com.zalletia.ehomework.ui.teacher.TeacherAnswerHomeActivity;
import com.zalletia.ehomework.ui.tiwen.TiWenMainActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanMainActivity;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.view.HomeView;
import com.umeng.analytics.MobclickAgent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 活动红点提示
 *
 * homeView中的红点显示方法说明:
 *
 * 显示数字,  setBageCount(Integer.valueOf(12),0);
 */
public class EtaHome17Fragment extends BaseFragment implements HomeView.Callback {
    public static EtaHome17Fragment newInstance() {
        return new EtaHome17Fragment();
    }

    /**
     * Filled by the generated view binder from the view with id hv; the badge and callback calls
     * below need it bound.
     */
    @Bind(R.id.hv)
    HomeView homeView;
    /**
     * Created in onViewCreated; onResume calls it, and the fragment lifecycle runs onViewCreated
     * before onResume.
     */
    private MainPageCountController mainPageCountController;

    /**
     * Maps the four counts to fixed badge slots: homework 0, paper 1, question 2, explain 3. A
     * null count leaves its badge as it was, so a homeworkCount of 3 with the others null calls
     * only setBageCount(3, 0).
     */
    private UiDisplayListener<MainPageCountController.MainPageCountModel> refreshCount = new UiDisplayListener<MainPageCountController.MainPageCountModel>() {
        @Override
        public void onSuccessDisplay(MainPageCountController.MainPageCountModel model) {
            // A reply without data changes no badge.
            if (model.data!=null){
                if (model.data.homeworkCount!=null){
                    homeView.setBageCount(Integer.valueOf(model.data.homeworkCount),0);
                }
                if (model.data.paperCount!=null){
                    homeView.setBageCount(Integer.valueOf(model.data.paperCount),1);
                }
                if (model.data.questionCount!=null){
                    homeView.setBageCount(Integer.valueOf(model.data.questionCount),2);
                }
                if (model.data.explainCount!=null){
                    homeView.setBageCount(Integer.valueOf(model.data.explainCount),3);
                }
            }
        }

        // A failed load is ignored, so the badges keep whatever they showed before.
        @Override
        public void onFailDisplay(RetrofitError error) {

        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_17_layout;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu below is never called and the settings item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Taps on HomeView only reach the click methods below once this callback is set.
        homeView.setCallback(this);
        mainPageCountController = new MainPageCountController(refreshCount);
        // Runs once per view creation, so the version check repeats whenever the view is rebuilt.
        getUpdateInfo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 0 is the value onOptionsItemSelected matches to open profile settings.
        menu.add(Menu.NONE, 0, Menu.NONE, "个人设置").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other id returns false, so other menu handlers still get a chance at it.
        boolean handled = false;
        switch (item.getItemId()) {
            case 0:
                //个人设置
                startActivity(new Intent(getActivity(), ProfileSettingActivity.class));
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void clickZuoye() {
        // While setup is still needed, every feature entry sends the user to class management
        // instead of the feature.
        if (Utils.isNeedSetting()) {
            clickBjgl();
            return;
        }
        // The login role picks the activity: the teacher answer home for teachers, the student
        // question home otherwise.
        startActivity(new Intent(getActivity(), Utils.isTeacherLogin() ? TeacherAnswerHomeActivity.class : StudentQuestionHomeActivity.class));
    }

    @Override
    public void clickTiwen() {
        if (Utils.isNeedSetting()) {
            clickBjgl();
            return;
        }
        startActivity(new Intent(getActivity(), TiWenMainActivity.class));
    }

    @Override
    public void clickZhanban() {
        if (Utils.isNeedSetting()) {
            clickBjgl();
            return;
        }
        startActivity(new Intent(getActivity(),WenjuanMainActivity.class));
    }

    @Override
    public void clickJingpi() {
        if (Utils.isNeedSetting()) {
            clickBjgl();
            return;
        }
        // As in clickZuoye, teachers and students get different home activities for this feature.
        startActivity(new Intent(getActivity(), Utils.isTeacherLogin() ? EtaJingpiTchHomeActivity.class : EtaJingpiStdHomeActivity.class));
    }

    @Override
    public void clickPaiti() {
        if (Utils.isNeedSetting()) {
            clickBjgl();
            return;
        }
        startActivity(new Intent(getActivity(), EtaPaitiUploadActivity.class));
    }

    /**
     * The redirect target of the other entries, so it skips the isNeedSetting check itself.
     */
    @Override
    public void clickBjgl() {
        startActivity(new Intent(getActivity(),ClassMgrSprint4Activity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page start under TAG each time the fragment comes back to the front.
        MobclickAgent.onPageStart(TAG);
        // Reloading on every resume lets the badges reflect changes made in activities opened from
        // this screen.
        mainPageCountController.loadData();
    }

    /**
     * Asynchronous: nothing happens until the version service answers, and a failed request shows
     * nothing.
     */
    private void getUpdateInfo() {
        AppApplication.getAppApiService().getLatestVersionInfo(new Callback<AppUpdateModel>() {
            @Override
            public void success(AppUpdateModel appUpdateModel, Response response) {
                // Both a success status and non-null data are required before any version
                // comparison.
                if (appUpdateModel.isSuccess() && appUpdateModel.data!=null) {

                    boolean foceUpdate = appUpdateModel.data.foceUpdate();
                    // Any exception here, such as a null context after the fragment has detached
                    // or a missing package, is swallowed and no prompt is shown.
                    try {

                        PackageManager pm = getContext().getPackageManager();
                        PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
                        // The comparison against the installed versionName is decided by the
                        // model's needUpdate.
                        boolean needUpdate = appUpdateModel.data.needUpdate(pi.versionName);
                        // The prompt appears only when an update is needed and a URL exists, so
                        // downloadAndUpgrade never receives a null URL from this path.
                        if (needUpdate && appUpdateModel.data.downloadUrl!=null) {
                            haveUpgradeTips("",
                                    appUpdateModel.data.downloadUrl, foceUpdate);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * foce chooses between the two dialogs: a forced one with only a confirm button, and an
     * optional one whose decline button just closes it.
     */
    private void haveUpgradeTips(String upgradeContent, final String httpUrl, boolean foce) {

        if (foce) {
            // setCancelable(false) means back and outside touches cannot dismiss the forced
            // prompt; its only button opens the download URL.
            new AlertDialog.Builder(getContext()).setTitle("升级提示")
                    .setMessage("您的版本过低,必须更新版本后才能使用")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            downloadAndUpgrade(httpUrl);
                        }
                    }).show();
        } else {
            new AlertDialog.Builder(getContext()).setTitle("升级提示")
                    .setMessage("有新版本可以更新哦,更新后使用更多功能")
                    .setPositiveButton("去尝鲜", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            downloadAndUpgrade(httpUrl);
                        }
                    }).setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }

    /**
     * Hands the URL to the system with a VIEW intent, so whichever installed app handles that URL
     * does the download.
     */
    private void downloadAndUpgrade(String httpUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(httpUrl);
        intent.setData(content_url);
        startActivity(intent);
    }
}
