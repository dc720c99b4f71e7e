/*
 * Exercises activities that only a direct intent reaches: the student profile wizard, its four
 * pickers, the teacher's managed-class screen, the two name-and-email steps, WebViewActivity and
 * EtaHome17Activity. Each test logs in through AppTestSupport, or creates the user first, and
 * starts the screen with Robolectric. Most screens get a ProfileSettingParam under the "data"
 * extra. The test then drives the screen with row clicks and menu items. It checks what the screen
 * did (finishing, the intent it started, a toast, its result code) and, where something is saved,
 * the user record that selfOnServer reads back.
 */
package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.ui.student.StudentProfileSecondActivity;
import com.zalletia.ehomework.ui.student.StudentProfileSettingActivity;
import com.zalletia.ehomework.ui.teacher.ManageSelectListActivity;
import com.zalletia.ehomework.ui.teacher.TeacherProfileSecondActivity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens no navigation reaches (the profile wizards and the orphans), each started by the intent its
 * callers build, as Android may start any declared Activity.
 */
public class DormantScreensTest extends AppTestSupport {

    /** A new student picks district, school type, school and class in the wizard (HomeActivity's dead menu starts it). */
    @Test
    public void studentSetsSchoolAndClassInWizard() throws Exception {
        // A freshly created user has no class yet, which is the state the wizard is built for; it
        // is started with an empty intent, so it reads no "data" param.
        newUser("13900000011", "S", "陈同学");
        login("13900000011", "123456");
        StudentProfileSettingActivity wizard = Robolectric.buildActivity(StudentProfileSettingActivity.class,
                new Intent()).setup().get();
        // Tapping the school field before a school type is picked is refused with a toast, so the
        // picks must go district, type, school, class.
        click(wizard, R.id.tv_school);
        assertToast("请先选择学校类型");

        // Each pick reloads the same recycler with the next level's rows, so waitRow polls until
        // the named row appears before clickIn taps its ll_content.
        clickIn(waitRow(wizard, R.id.recycle_view, "浦东新区"), R.id.ll_content);
        clickIn(waitRow(wizard, R.id.recycle_view, "高中"), R.id.ll_content);
        View school = waitRow(wizard, R.id.recycle_view, "浦东实验中学");
        // Only schools the server lists for the chosen district and type may appear, so this other
        // school's row must be absent.
        assertNull(row(wizard, R.id.recycle_view, "浦东初级中学"));
        clickIn(school, R.id.ll_content);
        clickIn(waitRow(wizard, R.id.recycle_view, "高一(2)班"), R.id.ll_content);
        // Confirming from the toolbar menu sends the whole choice; the server call is
        // asynchronous, hence the wait that follows.
        shadowOf(wizard).clickMenuItem(R.id.action_confirm);

        waitFor(wizard::isFinishing);
        assertEquals(HomeActivity.class.getName(), startedIntent(wizard).getComponent().getClassName());
        assertToast("设置成功");
        // The wizard clears "isNeedSetting", which is the flag that otherwise sends the home tiles
        // to class management.
        assertFalse(SharedPreferencesHelper.getInstance().getBoolean("isNeedSetting"));
        JsonObject self = selfOnServer();
        assertEquals(1, self.getAsJsonArray("classes").size());
        JsonObject joined = self.getAsJsonArray("classes").get(0).getAsJsonObject();
        assertEquals("202", joined.get("pkid").getAsString());
        assertEquals("1", joined.get("status").getAsString());
    }

    /**
     * The pickers: each opens with the first wizard's "data" param and lists its choices, the one held
     * marked; a pick is posted in that param and closes the picker (the province one goes on through
     * city and district first).
     */
    @Test
    public void pickersListWhatTheyHold() throws Exception {
        login("13800000001", "123456");
        // One param object is handed to all four pickers in turn, and the assertions read each
        // pick back from this same object, so every picker starts from what the one before it
        // wrote.
        ProfileSettingParam param = new ProfileSettingParam();
        // Preset ids make each picker flag the held choice with a visible tv_flag on its row.
        param.districtPkId = "111";
        param.schoolType = "S";
        param.schoolId = "1111";

        // 31 rows are expected at the province level.
        Activity provinces = start(ProvinceSelectListActivity.class, param);
        assertEquals(31, list(provinces, R.id.recycle_view).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(provinces, R.id.recycle_view, "天津市").findViewById(R.id.tv_flag).getVisibility());
        // The first tap on this province opens its cities, where the same name appears again as
        // the city; the second tap opens districts, and only the district tap writes districtName
        // and finishes the picker.
        clickIn(row(provinces, R.id.recycle_view, "上海市"), R.id.ll_content);
        clickIn(waitRow(provinces, R.id.recycle_view, "上海市"), R.id.ll_content);
        clickIn(waitRow(provinces, R.id.recycle_view, "浦东新区"), R.id.ll_content);
        assertEquals("浦东新区", param.districtName);
        assertTrue(provinces.isFinishing());

        Activity types = start(SchoolTypeSelectListActivity.class, param);
        // The school type list has 3 fixed rows, and the preset schoolType "S" marks one of them.
        assertEquals(3, list(types, R.id.recycle_view).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(types, R.id.recycle_view, "高中").findViewById(R.id.tv_flag).getVisibility());
        clickIn(row(types, R.id.recycle_view, "高中"), R.id.ll_content);
        assertTrue(types.isFinishing());

        // The school list is fetched for the held district and type; exactly one row comes back
        // and it carries the held flag.
        Activity schools = start(SchoolSelectListActivity.class, param);
        View school = waitRow(schools, R.id.recycle_view, "浦东实验中学");
        assertEquals(1, list(schools, R.id.recycle_view).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, school.findViewById(R.id.tv_flag).getVisibility());
        clickIn(school, R.id.ll_content);
        assertTrue(schools.isFinishing());

        Activity classes = start(StudentClassSelectListActivity.class, param);
        // Tapping a class only marks it: the list stays open with both rows, and the menu's
        // confirm writes classId ("201" for this row) and closes the picker.
        clickIn(waitRow(classes, R.id.recycle_view, "高一(1)班"), R.id.ll_content);
        assertNotNull(row(classes, R.id.recycle_view, "高一(2)班"));
        assertEquals(2, list(classes, R.id.recycle_view).getAdapter().getItemCount());
        shadowOf(classes).clickMenuItem(R.id.action_confirm);
        assertEquals("201", param.classId);
        assertTrue(classes.isFinishing());
    }

    /** A new teacher says which of the chosen classes they manage; the server holds it. */
    @Test
    public void teacherPicksManagedClass() throws Exception {
        newUser("13900000012", "T", "林老师");
        login("13900000012", "123456");
        // Reads school 1111's classes straight from the server and turns the response's "data"
        // into a StudentClassInfo list with a Gson TypeToken, so the param carries the class
        // objects the earlier wizard steps would hold.
        ArrayList<StudentClassInfo> held = new Gson().fromJson(call("/Sys/ALL/SelectClass/1111", null).get("data"),
                new TypeToken<ArrayList<StudentClassInfo>>() { }.getType());
        ProfileSettingParam param = new ProfileSettingParam();
        param.districtName = "浦东新区";
        param.schoolTypeName = "高中";
        param.schoolName = "浦东实验中学";
        // classId and className are comma-joined in the same order, so position 2 in each names
        // the same class.
        param.classId = "201,202";
        param.className = "高一(1)班,高一(2)班";
        param.classes = held;
        // start puts the param under "data" and idles the looper, so the class rows are on screen
        // before the clicks.
        Activity manage = start(ManageSelectListActivity.class, param);

        // fl_check_yes answers that the teacher manages a class, after which a row in rv_class can
        // be chosen.
        click(manage, R.id.fl_check_yes);
        clickIn(row(manage, R.id.rv_class, "高一(2)班"), R.id.ll_content);
        shadowOf(manage).clickMenuItem(R.id.action_save);

        waitFor(manage::isFinishing);
        assertEquals(HomeActivity.class.getName(), startedIntent(manage).getComponent().getClassName());
        assertTrue(SharedPreferencesHelper.getInstance().getBoolean("isManage"));
        JsonObject self = selfOnServer();
        // The managed class is stored on the server as the chosen row's id, 202, while both
        // classes stay joined.
        assertEquals(202, self.get("manageClass").getAsLong());
        assertEquals(2, self.getAsJsonArray("classes").size());
    }

    /**
     * The wizards' second steps: name and email are required, then sent to the server, and the screen closes
     * with RESULT_OK (teacher and student alike).
     */
    @Test
    public void secondStepsNeedNameAndEmail() throws Exception {
        login("13800000001", "123456");
        // An empty param is enough, because this step only collects name and email.
        Activity teacher = start(TeacherProfileSecondActivity.class, new ProfileSettingParam());
        // The name is checked before the email: an empty form reports the name first, and once a
        // name is typed the same save reports the email.
        shadowOf(teacher).clickMenuItem(R.id.action_save);
        assertToast("请输入用户名");
        type(teacher, R.id.et_name, "张伟");
        shadowOf(teacher).clickMenuItem(R.id.action_save);
        assertToast("请输入邮箱");
        // Failed saves leave the result at RESULT_CANCELED; only a stored save sets RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(teacher).getResultCode());
        type(teacher, R.id.et_email, "zhang@school.example");
        shadowOf(teacher).clickMenuItem(R.id.action_save);
        waitFor(teacher::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(teacher).getResultCode());
        assertEquals("张伟", selfOnServer().get("realName").getAsString());
        assertEquals("zhang@school.example", selfOnServer().get("email").getAsString());

        // Logging in again switches the session, so selfOnServer now reads the student's record.
        login("13800000002", "123456");
        Activity student = start(StudentProfileSecondActivity.class, new ProfileSettingParam());
        type(student, R.id.et_name, "李小明");
        type(student, R.id.et_email, "li@school.example");
        shadowOf(student).clickMenuItem(R.id.action_save);
        waitFor(student::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(student).getResultCode());
        assertEquals("李小明", selfOnServer().get("realName").getAsString());
        assertEquals("li@school.example", selfOnServer().get("email").getAsString());
    }

    /** The wizard's second step: the teacher leaves the screen while the save is on its way; the server still takes it. */
    @Test
    public void secondStepLeftWhileSavingStillSaves() throws Exception {
        login("13800000001", "123456");
        // The test keeps the ActivityController so it can drive the lifecycle by hand after the
        // save starts.
        ActivityController<TeacherProfileSecondActivity> teacher = Robolectric.buildActivity(TeacherProfileSecondActivity.class,
                new Intent().putExtra("data", new ProfileSettingParam())).setup();
        type(teacher.get(), R.id.et_name, "张伟");
        type(teacher.get(), R.id.et_email, "zhang@school.example");
        shadowOf(teacher.get()).clickMenuItem(R.id.action_save);
        // The screen is paused, stopped and destroyed straight after the save is sent, before any
        // reply can arrive.
        teacher.pause().stop().destroy();

        // The save's progress dialog closing marks the request as finished; only then is the
        // server's record read.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("张伟", selfOnServer().get("realName").getAsString());
    }

    /** The user agreement (RegisterFragment's link): the page named by "url" loads in the view. */
    @Test
    public void webViewLoadsTheUrlItIsGiven() {
        String url = "http://www.agreement-site.example/regist_agreement.htm";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", url)).setup().get();

        // The WebView's shadow records the last URL handed to it, which must be exactly the "url"
        // extra.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** EtaHome17Activity: its layout, the home tiles, with nothing behind a tap. */
    @Test
    public void etaHome17ShowsTheHomeTiles() {
        // No extras and no login are needed; setup runs create through resume.
        EtaHome17Activity home = Robolectric.buildActivity(EtaHome17Activity.class).setup().get();

        clickHomeTileOf(home, "iv_bjgl");
        // A tap on a visible tile starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Starts the activity with the param under "data", runs setup, then idles the main looper so
     * work posted during creation, such as the first list load, runs before the caller looks at
     * views.
     */
    private static Activity start(Class<? extends Activity> type, ProfileSettingParam param) {
        Activity activity = Robolectric.buildActivity(type, new Intent().putExtra("data", param)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void clickHomeTileOf(Activity home, String tile) {
        // The tiles are fields of the view with id hv and are read by reflection by field name;
        // the visibility check makes a hidden tile fail the test rather than take a click it would
        // not get on screen.
        View view = ReflectionHelpers.getField(home.findViewById(R.id.hv), tile);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
