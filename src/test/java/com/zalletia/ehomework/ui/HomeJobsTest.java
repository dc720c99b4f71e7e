/*
 * Drives the home screen after login against the ApiServer that AppTestSupport runs. It checks
 * which activity each tile opens by role and setup state, the badge counts, the update prompt from
 * the server's release record, push payload routing and the message centre. Push tests broadcast
 * what payload() builds and read back, through the NotificationManager shadow, the intent a tap on
 * the notification would start. release() replaces the running server with one built from an
 * edited copy of the seed file, then repoints the "serverHost" preference at it, so it runs before
 * login. Badges and tiles are private fields of the hv view, read by reflection.
 */
package com.zalletia.ehomework.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.receiver.AppPushReceiver;
import com.zalletia.ehomework.service.PushService;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiStdHomeActivity;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiTchHomeActivity;
import com.zalletia.ehomework.ui.jingpi.paiti.EtaPaitiUploadActivity;
import com.zalletia.ehomework.ui.setting.ClassMgrSprint4Activity;
import com.zalletia.ehomework.ui.student.StudentQuestionAnswerListActivity;
import com.zalletia.ehomework.ui.student.StudentQuestionHomeActivity;
import com.zalletia.ehomework.ui.teacher.TeacherAnswerHomeActivity;
import com.zalletia.ehomework.ui.tiwen.TiWenMainActivity;
import com.zalletia.ehomework.ui.tiwen.TiwenDiscussActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanMainActivity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's jobs: the tiles by role, the update prompt and push messages. */
public class HomeJobsTest extends AppTestSupport {

    /** A teacher's tiles open the teacher's screens; the stand-in's release is the app's own version, so no prompt. */
    @Test
    public void teacherTilesOpenTheTeachersScreens() throws Exception {
        // login returns the HomeActivity it lands on, so tiles can be clicked on it directly.
        HomeActivity home = login("13800000001", "123456");

        assertTile(home, "iv_zy", TeacherAnswerHomeActivity.class);
        assertTile(home, "iv_tw", EtaJingpiTchHomeActivity.class);
        assertTile(home, "iv_zb", WenjuanMainActivity.class);
        assertTile(home, "iv_jp", TiWenMainActivity.class);
        assertTile(home, "iv_pt", EtaPaitiUploadActivity.class);
        assertTile(home, "iv_bjgl", ClassMgrSprint4Activity.class);
        // The seeded release matches the app's version, so the version check shows no dialog.
        assertNull(prompt());
    }

    /** Each tile's badge shows the count the server works out for the user logged in. */
    @Test
    public void badgesShowTheCountsTheServerWorksOut() throws Exception {
        // Other test classes' helpers seed one countable item each, acting directly on the server
        // as the given user: homework and a questionnaire for class 201, a question to the
        // student, and a jingpi submission from the student.
        HomeworkTeacherJobsTest.homework("13800000001", "新作业", "1", "201");
        HomeworkTeacherJobsTest.as("13800000001", "/JAP/TCH/createQuestionnaire", "name=q&classPkids=201");
        HomeworkTeacherJobsTest.as("13800000001", "/JAQ/ALL/createMyQuestion", "questionTitle=t&questionContent=c&receiversPkid=2@201");
        JingpiJobsTest.send("13800000002", 201, 1);

        HomeActivity student = login("13800000002", "123456");
        // Badges fill in after an asynchronous count request, so the first one is awaited and the
        // rest are read once it shows.
        waitFor(() -> "1".equals(badge(student, "bg1")));
        assertEquals("1", badge(student, "bg3"));
        assertEquals("1", badge(student, "bg4"));
        // The jingpi submission counts for the teacher it went to, not for the student who sent
        // it, so the student's bg2 stays hidden.
        assertNull(badge(student, "bg2"));
        // Clears the stored user before the second login so the teacher's home starts without the
        // student's data.
        Utils.onClearLogoutUserData();
        HomeActivity teacher = login("13800000001", "123456");
        waitFor(() -> "1".equals(badge(teacher, "bg2")));
        assertNull(badge(teacher, "bg1"));
    }

    /** A student's homework and jingpi tiles open the student's screens. */
    @Test
    public void studentTilesOpenTheStudentsScreens() throws Exception {
        HomeActivity home = login("13800000002", "123456");

        assertTile(home, "iv_zy", StudentQuestionHomeActivity.class);
        assertTile(home, "iv_tw", EtaJingpiStdHomeActivity.class);
    }

    /** While the user has no class, every tile opens class management. */
    @Test
    public void everyTileOpensClassManagementWhileSettingIsNeeded() throws Exception {
        // A newly created teacher has joined no class, which is the state that routes tiles to
        // class management.
        newUser("13900000011", "T", "陈老师");
        HomeActivity home = login("13900000011", "123456");

        for (String tile : new String[]{"iv_zy", "iv_jp", "iv_zb", "iv_tw", "iv_pt"}) {
            assertTile(home, tile, ClassMgrSprint4Activity.class);
        }
    }

    /** A newer forced release can only be accepted, and accepting opens its download address. */
    @Test
    public void newerForcedReleaseMustBeDownloaded() throws Exception {
        // The release is set before login because the version check runs when the home screen
        // starts.
        String url = release("1.9", "Y");
        HomeActivity home = login("13800000002", "123456");

        AlertDialog prompt = awaitPrompt();
        assertEquals("您的版本过低,必须更新版本后才能使用", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // A forced release hides the negative button, leaving acceptance as the only choice.
        assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, prompt.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting starts an ACTION_VIEW intent whose data is the release's downloadUrl.
        Intent download = startedIntent(home);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(url, download.getDataString());
    }

    /** A newer optional release (a patch release, 1.8.1 over the app's 1.8) can be put off, and then nothing opens. */
    @Test
    public void newerOptionalReleaseCanBePutOff() throws Exception {
        // The version compare reaches the third component, so 1.8.1 counts as newer than 1.8.
        release("1.8.1", "N");
        HomeActivity home = login("13800000002", "123456");

        AlertDialog prompt = awaitPrompt();
        assertEquals("有新版本可以更新哦,更新后使用更多功能", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal run before checking that no dialog remains and nothing was started.
        ShadowLooper.idleMainLooper();
        assertNull(prompt());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * The push client id reaches the server; a payload the push SDK broadcasts shows a notification,
     * marks messages unread on the home screen, and its tap opens the screen of its type.
     */
    @Test
    public void pushRegistersTheDeviceAndEachPayloadOpensItsScreen() throws Exception {
        HomeActivity home = login("13800000002", "123456");
        // The client id the push SDK stored in its "igexin" preferences; the app must forward this
        // same value.
        String clientId = RuntimeEnvironment.getApplication().getSharedPreferences("igexin", Context.MODE_PRIVATE).getString("clientid", null);
        // Waits until the server's request log holds a SignClientId call carrying that id.
        waitFor(() -> server.served().stream().anyMatch(call -> call.startsWith("GET /User2/ALL/SignClientId/" + clientId + "/")));
        assertEquals(clientId, SharedPreferencesHelper.getInstance().getString("pushCid"));

        // "T" picks the target screen and "P" carries its extras: type A opens
        // TeacherAnswerHomeActivity with P.DT as "id", B opens the answer list with DWN as
        // "title", C opens AddHomeWorkActivity with DWI as "id", D opens statistics with CI as
        // "classId".
        Intent question = push("{\"T\":\"A\",\"C\":\"有新提问\",\"P\":{\"DT\":\"2026-12-17\"}}");
        assertEquals(TeacherAnswerHomeActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("2026-12-17", question.getStringExtra("id"));
        // A received payload also sets the home screen's private isUnread flag.
        assertTrue(ReflectionHelpers.<Boolean>getField(home, "isUnread"));
        Intent answer = push("{\"T\":\"B\",\"C\":\"老师已解答\",\"P\":{\"DWI\":\"77\",\"DWN\":\"数学作业\"}}");
        assertEquals(StudentQuestionAnswerListActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("数学作业", answer.getStringExtra("title"));
        Intent homework = push("{\"T\":\"C\",\"C\":\"新作业\",\"P\":{\"DWI\":\"77\"}}");
        assertEquals(AddHomeWorkActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("77", homework.getStringExtra("id"));
        Intent statistics = push("{\"T\":\"D\",\"C\":\"答案已提交\",\"P\":{\"DWI\":\"77\",\"CI\":\"201\"}}");
        assertEquals(QuestionStatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        assertEquals("201", statistics.getStringExtra("classId"));
        // A type with no route of its own, "S" here, opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), push("{\"T\":\"S\",\"C\":\"系统消息\"}").getComponent().getClassName());

        // Builds PushService from the intent the app started it with and reads its private
        // receiver, so payloads can be fed to it directly.
        PushService service = Robolectric.buildService(PushService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().get();
        android.content.BroadcastReceiver inService = ReflectionHelpers.getField(service, "onAppPushReceiver");
        inService.onReceive(service, payload("{\"T\":\"H\",\"C\":\"新的讨论\",\"P\":{\"JaqQuestion\":\"55\"}}"));
        assertEquals(TiwenDiscussActivity.class.getName(), notifiedIntent().getComponent().getClassName());
        // both receivers get every payload and post the same notification: each must route every type
        new AppPushReceiver().onReceive(service, payload("{\"T\":\"H\",\"C\":\"新的讨论\",\"P\":{\"JaqQuestion\":\"55\"}}"));
        assertEquals(TiwenDiscussActivity.class.getName(), notifiedIntent().getComponent().getClassName());
        inService.onReceive(service, payload("{\"T\":\"A\",\"C\":\"有新提问\",\"P\":{\"DT\":\"2026-12-17\"}}"));
        assertEquals(TeacherAnswerHomeActivity.class.getName(), notifiedIntent().getComponent().getClassName());
        inService.onReceive(service, payload("{\"T\":\"C\",\"C\":\"新作业\",\"P\":{\"DWI\":\"77\"}}"));
        // Through the service's receiver, type C also carries DWI as "id".
        assertEquals("77", notifiedIntent().getStringExtra("id"));
    }

    /** A second payload of a type opens its own homework, not the one of the payload before it. */
    @Test
    public void aSecondPushOfATypeOpensItsOwnHomework() throws Exception {
        push("{\"T\":\"C\",\"C\":\"新作业\",\"P\":{\"DWI\":\"77\"}}");
        // Two payloads of one type in a row: the notification must carry the second payload's DWI,
        // 78, and not the 77 before it.
        assertEquals("78", push("{\"T\":\"C\",\"C\":\"新作业\",\"P\":{\"DWI\":\"78\"}}").getStringExtra("id"));
        // The service's receiver is checked the same way with a third id.
        PushService service = Robolectric.buildService(PushService.class).create().get();
        android.content.BroadcastReceiver inService = ReflectionHelpers.getField(service, "onAppPushReceiver");
        inService.onReceive(service, payload("{\"T\":\"C\",\"C\":\"新作业\",\"P\":{\"DWI\":\"79\"}}"));
        assertEquals("79", notifiedIntent().getStringExtra("id"));
    }

    /** The message centre lists what the server recorded (新作业 for the homework's teacher only); a tap opens the message's screen, a long press deletes it. */
    @Test
    public void messageCentreOpensEachMessagesScreenAndDeletesOne() throws Exception {
        // classWork seeds homework with activity on it and returns its work id, which the
        // statistics screen must receive.
        String work = HomeworkTeacherJobsTest.classWork();
        login("13800000001", "123456");
        MessageManageActivity centre = open(new Intent(RuntimeEnvironment.getApplication(), MessageManageActivity.class));

        View asked = waitRow(centre, R.id.recycle_view, "李明提问了：练习");
        assertEquals("提问消息", text(asked, R.id.tv_title));
        clickIn(asked, R.id.ll_message);
        Intent answers = startedIntent(centre);
        assertEquals(TeacherAnswerHomeActivity.class.getName(), answers.getComponent().getClassName());
        // The question message passes today's date, formatted as yyyy-MM-dd, as "id".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), answers.getStringExtra("id"));
        clickIn(row(centre, R.id.recycle_view, "王芳提交了答题卡：练习"), R.id.ll_message);
        Intent statistics = startedIntent(centre);
        assertEquals(QuestionStatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        assertEquals(work, statistics.getStringExtra("workId"));
        assertEquals("201", statistics.getStringExtra("classId"));
        clickIn(row(centre, R.id.recycle_view, "新作业：练习"), R.id.ll_message);
        // The new-homework message opens the editor, which loads the homework asynchronously,
        // hence the wait on its name field.
        AddHomeWorkActivity editor = next(centre);
        waitFor(() -> "练习".equals(text(editor, R.id.et_work_name)));
        // The student's unread list must not hold the new-homework message, which goes to the
        // homework's teacher only.
        assertFalse(HomeworkTeacherJobsTest.as("13800000002", "/Msg/ALL/getNotReadMsgListBySendTo", null).get("data").toString().contains("新作业"));

        int count = list(centre, R.id.recycle_view).getAdapter().getItemCount();
        row(centre, R.id.recycle_view, "王芳提交了答题卡：练习").performLongClick();
        // The long press registers a context menu on the list's fragment; selecting item 0 on it
        // deletes the row.
        centre.getSupportFragmentManager().getFragments().get(0).onContextItemSelected(new RoboMenuItem(0));
        // The row leaves the adapter at once, one fewer than the count taken before the long
        // press.
        assertEquals(count - 1, list(centre, R.id.recycle_view).getAdapter().getItemCount());
        // One simulated second lets delayed work such as a reload run, and the deleted row must
        // still be gone after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(row(centre, R.id.recycle_view, "王芳提交了答题卡：练习"));
    }

    // --- helpers ---

    /** What a tile's badge shows (HomeView: bg1 作业, bg2 精批, bg3 展板, bg4 提问), or null while hidden. */
    private static String badge(HomeActivity home, String field) {
        // A hidden badge gives null, so tests can tell "no count" from a count of "0".
        TextView badge = ReflectionHelpers.getField(home.findViewById(R.id.hv), field);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    private static void assertTile(HomeActivity home, String tile, Class<?> screen) {
        // clickHomeTile taps the tile; the intent it started must name the expected screen.
        clickHomeTile(home, tile);
        assertEquals(screen.getName(), startedIntent(home).getComponent().getClassName());
    }

    /** Restarts the stand-in with a newer release in its data file and returns the download address. */
    private String release(String version, String mustUpdate) throws Exception {
        // The running server is stopped first, then rebuilt from the seed file with only the
        // release record changed.
        server.stop();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject release = seed.getAsJsonObject("release");
        release.addProperty("version", version);
        release.addProperty("mustUpdate", mustUpdate);
        // The download address embeds the version, so each release gets its own URL to compare
        // against.
        release.addProperty("downloadUrl", "http://127.0.0.1/app-" + version + ".apk");
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The system property points the ApiServer constructor at the edited seed and is cleared
        // in finally, so servers built later read the default seed.
        System.setProperty("standin.seed", file.getPath());
        try {
            server = new ApiServer();
        } finally {
            System.clearProperty("standin.seed");
        }
        // start(0) binds any free port, and the app's "serverHost" preference is repointed at the
        // new server so later requests reach it.
        SharedPreferencesHelper.getInstance().putString("serverHost", server.host(server.start(0)));
        return release.get("downloadUrl").getAsString();
    }

    /** The update prompt on screen, or null. */
    private static AlertDialog prompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first AlertDialog still showing; dialogs that were shown and then
            // dismissed are skipped.
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static AlertDialog awaitPrompt() {
        // The version check is asynchronous, so this polls until the prompt appears.
        waitFor(() -> prompt() != null);
        return prompt();
    }

    private static Intent payload(String json) {
        // Carries the action code 10001 and the JSON as UTF-8 bytes under "payload", scoped to the
        // app's package so only its own receivers get the broadcast.
        return new Intent(PushManager.ACTION).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("action", 10001).putExtra("payload", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Broadcasts a payload as the push SDK does and returns the intent that tapping its notification opens. */
    private static Intent push(String json) {
        RuntimeEnvironment.getApplication().sendBroadcast(payload(json));
        // Idling the looper lets the receivers handle the broadcast and post their notification
        // before it is read.
        ShadowLooper.idleMainLooper();
        return notifiedIntent();
    }

    private static Intent notifiedIntent() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the first notification held; after each payload the assertions find that payload's
        // intent here, and the saved intent of its content PendingIntent is what a tap would
        // start.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
