/*
 * Drives the account screens through their views as a user would, starting either from the
 * launcher activity or from a logged-in home screen. The helpers it calls but does not declare
 * (click, type, next, waitFor, login, openProfile, selfOnServer, assertToast) and the server field
 * come from AppTestSupport. Each test checks the outcome in two places: in the app, through
 * toasts, started intents and preferences, and on the server, through its served() log or its
 * stored user. Timed behaviour such as the code countdown and the periodic login is reached by
 * advancing the main looper's clock rather than by waiting in real time.
 */
package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.StartApp;
import com.zalletia.ehomework.service.AutoLoginService;
import com.zalletia.ehomework.ui.register.RegisterSprint4Activity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs (registering, resetting the password, logging in and out) and the background ones
 * behind them (logging in again every 20 minutes, an expired session).
 */
public class AccountJobsTest extends AppTestSupport {

    /**
     * The singleton preferences helper; the tests read back the values the screens store in it,
     * such as loginPassword and isTeacherLogin, and also write values into it.
     */
    private final SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();

    @Test
    public void registerAsStudent() throws Exception {
        Activity roles = openRegistration();
        click(roles, R.id.rl_imStudent);
        Activity form = next(roles);
        // The typed invite code is what puts the new student in a class; the last assertion
        // expects that class to have pkid 202.
        type(form, R.id.et_invitCode, "ABC456");

        HomeActivity home = register(form, "13900000011", "学生甲");

        assertNotNull(home.findViewById(R.id.hv));
        JsonObject user = selfOnServer();
        assertEquals("学生甲", user.get("realName").getAsString());
        assertEquals("S", user.get("userType").getAsString());
        assertEquals(202, user.getAsJsonArray("classes").get(0).getAsJsonObject().get("pkid").getAsLong());
    }

    @Test
    public void registerAsTeacherAfterChoosingSubject() throws Exception {
        Activity roles = openRegistration();
        click(roles, R.id.rl_imTeacher);
        Activity subjects = next(roles);
        // The click goes to the row's ll_content child; rowTitled waits until the list has rows
        // before it searches them.
        rowTitled(subjects, "数学").findViewById(R.id.ll_content).performClick();
        Activity form = next(subjects);

        HomeActivity home = register(form, "13900000012", "老师乙");

        assertNotNull(home.findViewById(R.id.hv));
        assertTrue(prefs.getBoolean("isTeacherLogin"));
        JsonObject user = selfOnServer();
        assertEquals("T", user.get("userType").getAsString());
        assertEquals("shuxue", user.get("teachSubject").getAsString());
    }

    @Test
    public void registrationRetriedAfterALostConnectionOpensHome() throws Exception {
        Activity roles = openRegistration();
        click(roles, R.id.rl_imStudent);
        Activity form = next(roles);
        fillRegistration(form, "13900000013", "学生丙");

        // The port is read back from the stored serverHost so that the server can be restarted on
        // the same address the app already holds.
        int port = URI.create(prefs.getString("serverHost")).getPort();
        // With the server down, the first submit fails and must produce the register-fail toast;
        // the second submit is made on the same form once the server is back.
        server.stop();
        click(form, R.id.btn_register);
        waitFor(() -> ShadowToast.showedToast(text(R.string.toast_register_fail)));
        server.start(port);
        click(form, R.id.btn_register);
        // Success is detected through the password the app stores, abc123 as typed by
        // fillRegistration; idling one more second lets posted work run before next(form) reads
        // the started activity.
        waitFor(() -> "abc123".equals(prefs.getString("loginPassword")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(next(form) instanceof HomeActivity);
    }

    @Test
    public void leavingRegistrationDuringTheCodeCountdownDoesNotCrash() throws Exception {
        Activity roles = openRegistration();
        click(roles, R.id.rl_imStudent);
        ActivityController<RegisterSprint4Activity> form =
                Robolectric.buildActivity(RegisterSprint4Activity.class, startedIntent(roles)).setup();
        type(form.get(), R.id.et_phone, "13900000014");
        click(form.get(), R.id.btn_getValidCode);
        waitFor(() -> ShadowToast.showedToast(text(R.string.toast_send_identify_code_success)));

        // The activity is destroyed while the code button's countdown is still running; two
        // further seconds of looper time let any pending ticks fire, and the test passes only if
        // none of them throws.
        form.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(form.get().isDestroyed());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        // The cast holds only while the manifest's launcher activity is LoginActivity.
        LoginActivity login = (LoginActivity) StartApp.startLauncher();
        click(login, R.id.tv_forget_pwd);
        Activity forget = next(login);
        type(forget, R.id.et_phone, "13800000002");
        click(forget, R.id.btn_code);
        waitFor(() -> ShadowToast.showedToast(text(R.string.toast_send_identify_code_success)));
        // The code is taken from the server's record for this phone under FGP, so no SMS has to be
        // read.
        type(forget, R.id.et_code, server.lastCode("13800000002", "FGP"));
        type(forget, R.id.et_pwd, "654321");
        click(forget, R.id.btn_save);

        // The forget screen finishing marks the save as done; login then continues on the original
        // LoginActivity, which the test still holds.
        waitFor(forget::isFinishing);
        assertTrue(ShadowToast.showedToast(text(R.string.toast_set_password_success)));
        type(login, R.id.et_account, "13800000002");
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        HomeActivity home = next(login);
        assertNotNull(home.findViewById(R.id.hv));
    }

    @Test
    public void logOutFromProfile() throws Exception {
        ProfileSettingActivity profile = openProfile("13800000002");
        assertEquals("13800000002", text(profile, R.id.tv_phone));

        click(profile, R.id.btn_logout);

        Intent intent = shadowOf(profile).peekNextStartedActivity();
        assertNotNull(intent);
        // CLEAR_TASK must be set so that after logout no earlier screen is left under the login
        // screen.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity login = next(profile);
        assertTrue(login instanceof LoginActivity);
        assertEquals("", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        // The password has to be cleared both from the login field and from the stored
        // preferences.
        assertEquals("", prefs.getString("loginPassword"));
    }

    @Test
    public void loginScreenErrors() throws Exception {
        LoginActivity login = (LoginActivity) StartApp.startLauncher();
        // With both fields empty the phone check fails first; a 5-character password then fails
        // the length check, and neither attempt reaches the server, since served() stays empty.
        click(login, R.id.btn_login);
        assertToast(text(R.string.toast_account_phone_empty));
        type(login, R.id.et_account, "13800000002");
        type(login, R.id.et_pwd, "12345");
        click(login, R.id.btn_login);
        assertToast(text(R.string.toast_account_pwd_limit_length));
        assertTrue(server.served().isEmpty());

        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        // A known phone with a wrong password gets the password-error toast, and an unknown phone
        // gets the not-found toast; neither opens a screen.
        waitFor(() -> ShadowToast.showedToast(text(R.string.toast_login_password_error)));
        type(login, R.id.et_account, "13900009999");
        click(login, R.id.btn_login);
        waitFor(() -> ShadowToast.showedToast(text(R.string.toast_login_name_not_found)));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void serviceLogsInAgainEvery20Minutes() throws Exception {
        HomeActivity home = login("13800000002", "123456");
        // Logging in starts AutoLoginService, but Robolectric only records started services, so
        // the test creates it by hand from the recorded intent.
        Intent intent = shadowOf(home).peekNextStartedService();
        assertEquals(AutoLoginService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(AutoLoginService.class, intent).create();
        // An exact entry in the served() log: method, path and the result after the arrow. count
        // matches whole entries, so only this call with this result is counted.
        String call = "GET /User2/ALL/login/13800000002/123456 -> 0000";
        assertEquals(1, count(call));

        // After 19 minutes of looper time there is still a single login; one more minute reaches
        // the 20-minute mark, and waitFor allows for the request completing after that tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
        assertEquals(1, count(call));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> count(call) == 2);
    }

    @Test
    public void expiredSessionSendsBackToLogin() throws Exception {
        HomeActivity home = login("13800000002", "123456");
        // The stored session is replaced before a screen is opened from the first menu item; the
        // test then expects the not-logged-in toast and a LoginActivity start.
        prefs.putString("session", "expired");
        shadowOf(home).clickMenuItem(0);
        next(home);

        waitFor(() -> ShadowToast.showedToast(text(R.string.toast_user_not_login)));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // NEW_TASK must be on the intent that restarts the login screen.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Login screen → 注册 → the role choice screen. */
    private Activity openRegistration() throws Exception {
        LoginActivity login = (LoginActivity) StartApp.startLauncher();
        click(login, R.id.tv_register);
        return next(login);
    }

    /** Fills the registration form with its SMS code, submits it and returns the home screen. */
    private HomeActivity register(Activity form, String phone, String name) throws Exception {
        fillRegistration(form, phone, name);
        click(form, R.id.btn_register);
        // Same success signal as the retry test; idling one second lets the form start the home
        // screen before next(form) reads it.
        waitFor(() -> "abc123".equals(prefs.getString("loginPassword")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(form);
    }

    /** Asks for the SMS code and fills the form with it, the password abc123 and the name. */
    private void fillRegistration(Activity form, String phone, String name) {
        type(form, R.id.et_phone, phone);
        click(form, R.id.btn_getValidCode);
        waitFor(() -> ShadowToast.showedToast(text(R.string.toast_send_identify_code_success)));
        // Right after the code is sent, the button must be disabled and its label must be a
        // countdown made of digits followed by a fixed suffix.
        Button codeButton = (Button) form.findViewById(R.id.btn_getValidCode);
        assertFalse(codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().matches("\\d+秒后重发"));

        // The code comes from the server's record for this phone under REG.
        type(form, R.id.et_validCode, server.lastCode(phone, "REG"));
        type(form, R.id.et_pwd, "abc123");
        type(form, R.id.et_realName, name);
    }

    private static View rowTitled(Activity activity, String title) {
        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.recycle_view)).getRecyclerView();
        // Rows are bound after the data arrives, so this waits for the first child. Only attached
        // children are searched, so a row outside the laid-out part of the list is not found and
        // the AssertionError is thrown.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private long count(String call) {
        // Counts the log entries equal to the call, so each repeated request adds one.
        return server.served().stream().filter(call::equals).count();
    }

    private static String text(int id) {
        // Resolves the app's string resource, so the toast checks follow the app's own wording.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
