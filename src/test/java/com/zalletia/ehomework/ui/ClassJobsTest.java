package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.ui.setting.ClassBelongOptSelectActivity;
import com.zalletia.ehomework.ui.setting.ClassMgrSprint4Activity;
import com.zalletia.ehomework.ui.setting.JoinClassSprint4Activity;
import com.zalletia.ehomework.ui.teacher.ManageStudentListActivity;
import com.zalletia.ehomework.ui.teacher.TeacherProfileSettingActivity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class jobs: the school/class wizard, the class list, joining (invite code and pickers),
 * leaving, and a teacher's roster.
 */
public class ClassJobsTest extends AppTestSupport {

    /** A new teacher sets district, school type, school, classes and managed class from the profile. */
    @Test
    public void teacherSetsSchoolClassesAndManagedClassInWizard() throws Exception {
        TeacherProfileSettingActivity wizard = newTeachersWizard("13900000001", "钱老师", "高一(1)班", "高一(2)班");
        click(wizard, R.id.fl_check_yes);
        clickIn(waitRow(wizard, R.id.rv_class, "高一(2)班"), R.id.ll_content);
        shadowOf(wizard).clickMenuItem(R.id.action_save);

        waitFor(wizard::isFinishing);
        HomeActivity home = next(wizard);
        assertFalse(prefs().getBoolean("isNeedSetting"));
        clickHomeTile(home, "iv_bjgl");
        ClassMgrSprint4Activity list = next(home);
        waitRow(list, R.id.recycle_view, "(1)班");
        View managed = row(list, R.id.recycle_view, "(2)班");
        assertEquals(R.drawable.icon_yijiaru, shadowOf(((ImageView) managed.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
        JsonObject self = login("13900000001");
        assertEquals(map("201", "2", "202", "2"), classes(self));
        assertEquals(202, self.get("manageClass").getAsLong());
    }

    /** A teacher who manages no class answers 否 and saves the classes alone. */
    @Test
    public void teacherWhoManagesNoClassFinishesTheWizard() throws Exception {
        TeacherProfileSettingActivity wizard = newTeachersWizard("13900000007", "陈老师", "高一(1)班");
        click(wizard, R.id.fl_check_no);
        shadowOf(wizard).clickMenuItem(R.id.action_save);

        waitFor(wizard::isFinishing);
        assertFalse(prefs().getBoolean("isManage"));
        assertEquals(map("201", "2"), classes(login("13900000007")));
    }

    /** While a user has no class, every home tile opens the class list, which asks to add a class. */
    @Test
    public void homeTilesOpenEmptyClassListWhileSettingIsNeeded() throws Exception {
        newUser("13900000002", "S", "周同学");
        HomeActivity home = login("13900000002", "123456");

        clickHomeTile(home, "iv_zy");
        ClassMgrSprint4Activity list = next(home);

        assertEquals(0, list(list, R.id.recycle_view).getAdapter().getItemCount());
        TextView empty = (TextView) list.findViewById(R.id.tv_list_empty);
        assertEquals("添加班级后才能使用", empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** Joining by invite code fills the pickers, adds the class and lists it. */
    @Test
    public void joinClassByInviteCode() throws Exception {
        ClassMgrSprint4Activity list = newStudentsClassList("13900000003", "吴同学");
        JoinClassSprint4Activity join = next(list);

        type(join, R.id.et_invitCode, "ABC456");
        waitFor(() -> text(join, R.id.et_class).equals("高一(2)班"));
        assertEquals("浦东实验中学", text(join, R.id.et_school));
        assertEquals("浦东新区", text(join, R.id.et_area));
        click(join, R.id.btn_Add);
        waitFor(join::isFinishing);
        shadowOf(list).receiveResult(join.getIntent(), shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());

        View row = waitRow(list, R.id.recycle_view, "(2)班");
        assertEquals("浦东实验中学", ((TextView) row.findViewById(R.id.tv_school)).getText().toString());
        assertTrue(prefs().getString("classes").contains("\"inviteCode\":\"ABC456\""));
        assertFalse(prefs().getBoolean("isNeedSetting"));
        assertEquals(map("202", "1"), classes(login("13900000003")));
    }

    /** Joining by picking city, district, school and class from the server's lists. */
    @Test
    public void joinClassByPickingItsSchool() throws Exception {
        JoinClassSprint4Activity join = next(newStudentsClassList("13900000004", "郑同学"));

        pick(join, R.id.et_city, "上海市");
        pick(join, R.id.et_area, "浦东新区");
        pick(join, R.id.et_school, "浦东初级中学");
        pick(join, R.id.et_class, "初一(1)班");
        assertEquals("上海", text(join, R.id.et_province));
        assertEquals("浦东初级中学", text(join, R.id.et_school));
        click(join, R.id.btn_Add);

        waitFor(join::isFinishing);
        assertEquals(map("203", "1"), classes(login("13900000004")));
    }

    /** An invite code no class has: the join fails with a toast and nothing is added. */
    @Test
    public void unknownInviteCodeAddsNothing() throws Exception {
        JoinClassSprint4Activity join = next(newStudentsClassList("13900000005", "冯同学"));

        type(join, R.id.et_invitCode, "XYZ999");
        click(join, R.id.btn_Add);

        assertToast("添加失败");
        assertFalse(join.isFinishing());
        assertEquals("", text(join, R.id.et_school));
        assertEquals(map(), classes(login("13900000005")));
    }

    /** A long press on a class and "退出" removes it from the list, the prefs and the server. */
    @Test
    public void leaveClassFromTheList() throws Exception {
        ClassMgrSprint4Activity list = classList("13800000002");
        View row = waitRow(list, R.id.recycle_view, "(1)班");
        assertEquals(View.GONE, row.findViewById(R.id.et_invitCode).getVisibility());

        row.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        assertEquals("退出", items.getAdapter().getItem(0).toString());
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);

        waitFor(() -> list(list, R.id.recycle_view).getAdapter().getItemCount() == 0);
        assertEquals("", prefs().getString("classes"));
        assertTrue(prefs().getBoolean("isNeedSetting"));
        assertEquals(map(), classes(login("13800000002")));
    }

    /** The teacher accepts one pending student, then all, and removes one. */
    @Test
    public void teacherManagesTheRoster() throws Exception {
        newUser("13900000006", "S", "孙丽");
        call("/User2/ALL/createUserClassByInviteCode/ABC123?token=" + login("13900000006").get("token").getAsString(), null);
        ClassMgrSprint4Activity list = classList("13800000001");
        View row = waitRow(list, R.id.recycle_view, "(1)班");
        assertEquals("邀请码:ABC123", ((TextView) row.findViewById(R.id.et_invitCode)).getText().toString());
        clickIn(row, R.id.ll_content);
        ManageStudentListActivity roster = next(list);

        clickIn(waitRow(roster, R.id.recycle_view, "赵强"), R.id.tv_feed_back);
        waitFor(() -> "已接受".equals(text(row(roster, R.id.recycle_view, "赵强"), R.id.tv_feed_back)));
        assertEquals("接受", text(row(roster, R.id.recycle_view, "孙丽"), R.id.tv_feed_back));
        assertEquals(map("李明", "2", "王芳", "2", "赵强", "2", "孙丽", "1"), roster());

        shadowOf(roster).clickMenuItem(R.id.action_accept);
        waitFor(() -> "已接受".equals(text(row(roster, R.id.recycle_view, "孙丽"), R.id.tv_feed_back)));

        clickIn(row(roster, R.id.recycle_view, "李明"), R.id.tv_question);
        waitFor(() -> list(roster, R.id.recycle_view).getAdapter().getItemCount() == 3);
        assertNull(row(roster, R.id.recycle_view, "李明"));
        assertEquals(map("王芳", "2", "赵强", "2", "孙丽", "2"), roster());
    }

    // --- steps a user takes ---

    /** A new teacher opens the wizard from the profile and picks district, school type, school and classes. */
    private TeacherProfileSettingActivity newTeachersWizard(String phone, String realName, String... classes) throws Exception {
        newUser(phone, "T", realName);
        ProfileSettingActivity profile = openProfile(phone);
        click(profile, R.id.ll_school);
        TeacherProfileSettingActivity wizard = next(profile);
        clickIn(waitRow(wizard, R.id.recycle_view, "浦东新区"), R.id.ll_content);
        clickIn(waitRow(wizard, R.id.recycle_view, "高中"), R.id.ll_content);
        clickIn(waitRow(wizard, R.id.recycle_view, "浦东实验中学"), R.id.ll_content);
        for (String c : classes) {
            clickIn(waitRow(wizard, R.id.recycle_view, c), R.id.ll_content);
        }
        shadowOf(wizard).clickMenuItem(R.id.action_confirm);
        ShadowLooper.idleMainLooper();
        return wizard;
    }

    /** Logs in and opens the class list from the home tile 班级管理. */
    /** A new student with no class opens the class list and asks to add a class (menu_add). */
    private ClassMgrSprint4Activity newStudentsClassList(String phone, String realName) throws Exception {
        newUser(phone, "S", realName);
        ClassMgrSprint4Activity list = classList(phone);
        shadowOf(list).clickMenuItem(R.id.menu_add);
        return list;
    }

    private static ClassMgrSprint4Activity classList(String phone) throws Exception {
        HomeActivity home = login(phone, "123456");
        clickHomeTile(home, "iv_bjgl");
        return next(home);
    }

    /** Opens the picker behind a join-class field, picks the row and hands its result back. */
    private static void pick(JoinClassSprint4Activity join, int field, String choice) throws Exception {
        click(join, field);
        ClassBelongOptSelectActivity picker = next(join);
        clickIn(waitRow(picker, R.id.recycle_view, choice), R.id.ll_content);
        assertTrue(picker.isFinishing());
        shadowOf(join).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(choice, text(join, field));
    }

    private static SharedPreferencesHelper prefs() {
        return SharedPreferencesHelper.getInstance();
    }

    // --- the server, called over HTTP as another client would ---

    /** What the server returns on logging the user in (its classes, token, managed class). */
    private JsonObject login(String phone) throws Exception {
        return call("/User2/ALL/login/" + phone + "/123456", null).getAsJsonObject("data");
    }

    /** The user's classes on the server: class id -> membership status. */
    private static Map<String, String> classes(JsonObject user) {
        Map<String, String> classes = new HashMap<>();
        for (JsonElement c : user.getAsJsonArray("classes")) {
            classes.put(c.getAsJsonObject().get("pkid").getAsString(), c.getAsJsonObject().get("status").getAsString());
        }
        return classes;
    }

    /** Class 201's students on the server, as teacher 1 reads them: name -> status. */
    private Map<String, String> roster() throws Exception {
        String token = login("13800000001").get("token").getAsString();
        Map<String, String> students = new HashMap<>();
        for (JsonElement s : call("/User2/TCH/getStudentListInOneClass/201?token=" + token, null).getAsJsonArray("data")) {
            students.put(s.getAsJsonObject().get("realName").getAsString(), s.getAsJsonObject().get("status").getAsString());
        }
        return students;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
