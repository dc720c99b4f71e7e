/*
 * Drives the teacher's profile screen, the screens it opens, and completing personal info from the
 * class hub, then checks both the screen and the server's copy of the account through selfOnServer
 * and call. Each test logs in through the shared support helpers, taps controls, and uses next or
 * startedIntent to catch the screen the app starts. Outside programs such as the gallery and the
 * crop app are played by the test itself: it reads the intent the app started and answers with
 * receiveResult. ShadowToast.reset runs just before the action under test, so assertToast matches
 * that action's toast and not one left from login or an earlier step.
 */
package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.ui.setting.ClassMgrSprint4Activity;
import com.zalletia.ehomework.ui.setting.CompletePersonInfoActivity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLEncoder;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's profile screen and the screens it opens, and completing the personal info from the
 * class hub.
 */
public class ProfileJobsTest extends AppTestSupport {

    /**
     * The phone number doubles as the login name and the account name, so the profile is expected
     * to show it in both the account and phone rows; every login here uses the password 123456.
     */
    private static final String TEACHER = "13800000001";

    @Test
    public void profileShowsTheAccountFromTheServer() throws Exception {
        ProfileSettingActivity profile = openProfile(TEACHER);

        assertEquals("张老师", text(profile, R.id.tv_name));
        assertEquals(TEACHER, text(profile, R.id.tv_account_name));
        assertEquals(TEACHER, text(profile, R.id.tv_phone));
        assertEquals("浦东实验中学", text(profile, R.id.tv_school));
        assertEquals("高一(1)班", text(profile, R.id.tv_teacher_class));
        assertEquals("数学", text(profile, R.id.tv_grouping));
        assertEquals("是", text(profile, R.id.tv_teacher));
    }

    @Test
    public void avatarFromAlbumIsCroppedUploadedAndSaved() throws Exception {
        ProfileSettingActivity profile = openProfile(TEACHER);

        click(profile, R.id.civ_avatar);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        assertEquals("从相册选择", items.getAdapter().getItem(0));
        // Item 0 is the album choice checked above; clicking it must start the system chooser
        // wrapping a GET_CONTENT request.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);

        // The gallery: the app asks for any image, the user picks a photo.
        Intent gallery = startedIntent(profile);
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        Intent pick = gallery.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The picked photo is 800x800, while the crop output written below is 400x400, so the
        // 400x400 size read back from the server proves the cropped file was uploaded, not the
        // original.
        File photo = writeJpeg(new File(profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg"), 800, 800, 0x2878C8);
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The crop app: crops the picked photo into the output the app names.
        Intent crop = startedIntent(profile);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(photo), crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test stands in for the crop app by writing a JPEG straight to the output uri the app
        // named.
        writeJpeg(new File(output.getPath()), 400, 400, 0x2878C8);
        ShadowToast.reset();
        // The answer carries only EXTRA_OUTPUT and no data uri, so the app has to find the picture
        // through that extra.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        assertToast("修改信息成功");
        String avatar = selfOnServer().get("headSculpturePath").getAsString();
        // The new avatar path must match on the server and in the local preferences under
        // userAvatar.
        assertEquals(avatar, SharedPreferencesHelper.getInstance().getString("userAvatar"));
        byte[] served = download(AppApiContact.fileAddress(avatar));
        // Decoding with the JVM's ImageIO checks the served bytes without going through Android's
        // bitmap code.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(served));
        assertEquals(400, image.getWidth());
        assertEquals(400, image.getHeight());
    }

    @Test
    public void editedEmailAccountNameAndRealNameAreSaved() throws Exception {
        ProfileSettingActivity profile = openProfile(TEACHER);

        // Each edit waits for its own success toast, so the three updates reach the server one
        // after another.
        edit(profile, R.id.ll_email, "zhang@example.com");
        edit(profile, R.id.ll_account_name, "zhanglaoshi");
        edit(profile, R.id.ll_name, "张明");

        assertEquals("zhang@example.com", text(profile, R.id.tv_email));
        assertEquals("zhanglaoshi", text(profile, R.id.tv_account_name));
        assertEquals("张明", text(profile, R.id.tv_name));
        JsonObject self = selfOnServer();
        assertEquals("zhang@example.com", self.get("email").getAsString());
        assertEquals("zhanglaoshi", self.get("loginName").getAsString());
        assertEquals("张明", self.get("realName").getAsString());
    }

    @Test
    public void changedPasswordIsTheOneTheServerAccepts() throws Exception {
        ChangePasswordActivity screen = changePassword("123456", "654321");

        assertToast("修改密码成功");
        assertTrue(screen.isFinishing());
        // The new password logs in with status 0000, while the old one now gets 1003.
        assertEquals("0000", call("/User2/ALL/login/" + TEACHER + "/654321", null).get("status").getAsString());
        assertEquals("1003", call("/User2/ALL/login/" + TEACHER + "/123456", null).get("status").getAsString());
    }

    @Test
    public void wrongOldPasswordKeepsTheScreenAndThePassword() throws Exception {
        ChangePasswordActivity screen = changePassword("000000", "654321");

        assertToast("密码错误");
        assertFalse(screen.isFinishing());
        // After a refused save the button is expected to be enabled again, so the user can correct
        // the old password and retry.
        assertTrue(screen.findViewById(R.id.btn_save).isEnabled());
        assertEquals("0000", call("/User2/ALL/login/" + TEACHER + "/123456", null).get("status").getAsString());
    }

    @Test
    public void mistypedConfirmationIsRefusedAndThePasswordKept() throws Exception {
        ProfileSettingActivity profile = openProfile(TEACHER);
        click(profile, R.id.btn_change_password);
        ChangePasswordActivity screen = next(profile);
        type(screen, R.id.et_old_pwd, "123456");
        type(screen, R.id.et_pwd, "654321");
        // The confirmation differs from the new password only in its last two digits, which is
        // enough to be refused.
        type(screen, R.id.et_pwd_confirm, "654312");
        ShadowToast.reset();
        click(screen, R.id.btn_save);

        assertToast("两次输入的密码不一致");
        assertFalse(screen.isFinishing());
        // Logging in with the old password still gives 0000, so the refused change left the
        // server's password alone.
        assertEquals("0000", call("/User2/ALL/login/" + TEACHER + "/123456", null).get("status").getAsString());
    }

    /** Opens 修改密码 from the teacher's profile and submits the old and new password. */
    private ChangePasswordActivity changePassword(String oldPassword, String newPassword) throws Exception {
        ProfileSettingActivity profile = openProfile(TEACHER);
        click(profile, R.id.btn_change_password);
        ChangePasswordActivity screen = next(profile);
        type(screen, R.id.et_old_pwd, oldPassword);
        type(screen, R.id.et_pwd, newPassword);
        type(screen, R.id.et_pwd_confirm, newPassword);
        ShadowToast.reset();
        click(screen, R.id.btn_save);
        return screen;
    }

    @Test
    public void newPhoneNumberIsBoundWithTheSmsCode() throws Exception {
        ProfileSettingActivity profile = openProfile(TEACHER);
        click(profile, R.id.ll_phone);
        ChangeBindPhoneNumberActivity screen = next(profile);
        String phone = "13900000009";

        type(screen, R.id.et_phone, phone);
        ShadowToast.reset();
        click(screen, R.id.btn_code);
        assertToast("验证码已发送");
        // The code is read from the test server's record of the last code it issued for this phone
        // under "CMP", as a user would read it from the SMS.
        type(screen, R.id.et_code, server.lastCode(phone, "CMP"));
        ShadowToast.reset();
        click(screen, R.id.btn_commit);

        assertToast("更换手机号成功");
        assertTrue(screen.isFinishing());
        // The new number must end up both in local preferences and on the server.
        assertEquals(phone, SharedPreferencesHelper.getInstance().getString("phone"));
        assertEquals(phone, selfOnServer().get("mobilePhone").getAsString());
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        ProfileSettingActivity profile = openProfile(TEACHER);
        click(profile, R.id.ll_feedback);
        FeedbackActivity screen = next(profile);
        String feedback = "希望能加上夜间模式";

        type(screen, R.id.et_feedback, feedback);
        ShadowToast.reset();
        shadowOf(screen).clickMenuItem(R.id.action_add);

        assertToast("反馈成功");
        assertTrue(screen.isFinishing());
        // The server keeps what it got: the same text a second time is refused as already there.
        String form = "feedbackContent=" + URLEncoder.encode(feedback, "UTF-8");
        // Sending the same text again gets 1012, which shows that the first submission was stored.
        assertEquals("1012", call("/Sys/ALL/receiveUserFeedback/ANDROID", form).get("status").getAsString());
    }

    /** Feedback the server already holds is refused: the screen says so and stays with the text. */
    @Test
    public void refusedFeedbackIsNotShownAsSent() throws Exception {
        ProfileSettingActivity profile = openProfile(TEACHER);
        String feedback = "希望能加上夜间模式";
        // Seeds the server with the same text before the screen opens, so the app's submission of
        // it is refused.
        call("/Sys/ALL/receiveUserFeedback/ANDROID", "feedbackContent=" + URLEncoder.encode(feedback, "UTF-8"));
        click(profile, R.id.ll_feedback);
        FeedbackActivity screen = next(profile);

        type(screen, R.id.et_feedback, feedback);
        ShadowToast.reset();
        shadowOf(screen).clickMenuItem(R.id.action_add);

        assertToast("反馈失败,请稍后重试");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void personalInfoFromTheClassHubIsSaved() throws Exception {
        CompletePersonInfoActivity screen = openCompletePersonInfo();

        type(screen, R.id.et_email, "zhang@example.com");
        type(screen, R.id.et_birthday, "1985-06-01");
        type(screen, R.id.et_address, "上海市浦东新区");
        shadowOf(screen).clickMenuItem(R.id.action_add);

        // The save runs in the background, so the test polls until the screen finishes before it
        // reads the server.
        waitFor(screen::isFinishing);
        JsonObject self = selfOnServer();
        assertEquals("zhang@example.com", self.get("email").getAsString());
        assertEquals("1985-06-01", self.get("birthday").getAsString());
        assertEquals("上海市浦东新区", self.get("address").getAsString());
    }

    @Test
    public void invalidEmailIsRefusedAndNothingIsSent() throws Exception {
        CompletePersonInfoActivity screen = openCompletePersonInfo();

        type(screen, R.id.et_email, "zhang.example.com");
        type(screen, R.id.et_birthday, "1985-06-01");
        type(screen, R.id.et_address, "上海市浦东新区");
        ShadowToast.reset();
        shadowOf(screen).clickMenuItem(R.id.action_add);

        assertToast("请输入正确的邮箱地址");
        assertFalse(screen.isFinishing());
        JsonObject self = selfOnServer();
        // A missing field and a JSON null both count as nothing sent.
        assertTrue(self.get("email") == null || self.get("email").isJsonNull());
        assertTrue(self.get("address") == null || self.get("address").isJsonNull());
    }

    /** Logs in as the teacher, taps the 班级管理 tile and then the hub's 继续 item. */
    private CompletePersonInfoActivity openCompletePersonInfo() throws Exception {
        HomeActivity home = login(TEACHER, "123456");
        ViewGroup tiles = home.findViewById(R.id.hv);
        // The tile is found by its drawable's ConstantState, which drawables loaded from the same
        // resource share; the assertNull inside the loop allows at most one match, and if none
        // matches performClick throws.
        Drawable.ConstantState bjgl = home.getDrawable(R.drawable.icon_bjgl).getConstantState();
        View tile = null;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View child = tiles.getChildAt(i);
            if (child instanceof ImageView && ((ImageView) child).getDrawable().getConstantState() == bjgl) {
                assertNull(tile);
                tile = child;
            }
        }
        tile.performClick();
        ClassMgrSprint4Activity hub = next(home);
        shadowOf(hub).clickMenuItem(R.id.menu_continue);
        return next(hub);
    }

    /**
     * Taps a row of the profile, types the value into ModifyStringActivity, confirms, and hands its
     * result back to the profile as Android does; waits for the update's toast.
     */
    private void edit(ProfileSettingActivity profile, int row, String value) throws Exception {
        click(profile, row);
        // Robolectric does not deliver results between activities, so the editor is built from the
        // captured request and its result is passed back by hand.
        Intent request = startedIntent(profile);
        ModifyStringActivity editor = open(request);
        type(editor, R.id.et_value, value);
        shadowOf(editor).clickMenuItem(R.id.action_confirm);
        assertTrue(editor.isFinishing());
        // The reset sits after the editor finishes and before the result reaches the profile, so
        // the asserted toast comes from the profile's update.
        ShadowToast.reset();
        shadowOf(profile).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertToast("修改信息成功");
    }
}
