/*
 * Robolectric tests for the question feature. Each test first seeds questions, views, discussion
 * messages or forwards through direct HTTP calls made with other users' login tokens. It then logs
 * the app in as one student, opens the question tile and drives the real screens. Each test checks
 * what the screens show and what the server holds afterwards, read back through the same calls
 * with a user's token or, for a null token, the session the app saved. Some tests count or search
 * the server's log of served requests to tell when a page or a forward has been answered.
 */
package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.player.RecorderAudioHelper;
import com.zalletia.ehomework.ui.tiwen.TiWenForwardActivity;
import com.zalletia.ehomework.ui.tiwen.TiWenMainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 提问 jobs: questions to classmates and teachers, from the home tile 提问. The other
 * side (the teacher 张老师 = 1, the students 李明 = 2 and 王芳 = 3 of class 201) acts through the
 * stand-in's own calls with its own token.
 */
public class TiwenJobsTest extends AppTestSupport {

    /**
     * Runs after each test so the fake audio source and the file-descriptor transform installed by
     * the voice test do not carry into later tests.
     */
    @After
    public void resetMicAndSpeaker() {
        ShadowAudioRecord.clearSource();
        DataSource.reset();
    }

    @Test
    public void browseShowsTheQuestionsIPostedOrReceivedWithTheirCountsAndTheChangedFlag() throws Exception {
        // Tokens for the teacher (phone ending 01) and student 3 (ending 03); the app itself logs
        // in later as student 2.
        String teacher = token("13800000001"), wang = token("13800000003");
        // Receivers are comma-separated user@class pairs, so this question goes to students 2 and
        // 3 of class 201.
        assertOk(as(teacher, "/JAQ/ALL/createMyQuestion", "questionTitle=" + enc("函数题") + "&questionContent=x&receiversPkid=2@201,3@201"));
        // Student 3 has received only this question, so the first entry of their list is its pkid.
        String q = questions(wang).get(0).getAsJsonObject().get("pkid").getAsString();
        // One view and one message from student 3 produce the read count of 1 and the reply count
        // of 1 asserted on the row below.
        assertOk(as(wang, "/JAQ/ALL/haveViewed/" + q, null));
        assertOk(as(wang, "/JAQ/ALL/sendDisscussion/" + q, "contentType=DISS_T&content=" + enc("我也不会")));
        // Student 2 also sends a question of their own, so a sent row can be compared with a
        // received one.
        assertOk(as(token("13800000002"), "/JAQ/ALL/createMyQuestion", "questionTitle=" + enc("我的题") + "&questionContent=y&receiversPkid=3@201"));

        Activity list = openList("13800000002");
        View received = waitRow(list, R.id.recycle_view, "函数题");
        assertEquals("投递：2人", text(received, R.id.tv_post));
        assertEquals("已读：1人", text(received, R.id.tv_read_count));
        assertEquals("回复：1人", text(received, R.id.tv_replay));
        // The changed-flag icon shows on the received question, which has activity, and stays
        // invisible on the viewer's own untouched question.
        assertEquals(View.VISIBLE, received.findViewById(R.id.iv_readflag).getVisibility());
        View mine = row(list, R.id.recycle_view, "我的题");
        assertEquals("投递：1人", text(mine, R.id.tv_post));
        assertEquals("已读：0人", text(mine, R.id.tv_read_count));
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.iv_readflag).getVisibility());
        // The list must have been filled from the paged question endpoint with a success status.
        assertTrue(server.served().contains("GET /JAQ/ALL/getMyRelationQuestionByPage -> 0000"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postAskedQuestionWithAPictureToAClassmate() throws Exception {
        Activity list = openList("13800000002");
        // The new-question menu item opens the editor.
        shadowOf(list).clickMenuItem(R.id.action_new);
        Activity edit = next(list);
        type(edit, R.id.tv_title, "三角函数");
        type(edit, R.id.tv_content, "第三题怎么做");
        // The picture goes through the gallery pick and the crop step using the picture-test
        // helpers, and the success toast marks the finished upload.
        Intent crop = PictureJobsTest.pickFromGallery(edit, -1, Uri.fromFile(PictureJobsTest.galleryPhoto()));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, PictureJobsTest.cropApp(crop));
        PictureJobsTest.awaitToast("图片上传成功");
        // Server path of the first uploaded picture, compared later with what the recipient
        // receives.
        String picture = new PictureJobsTest.WorkPictureList(edit).location(0);
        assertTrue(picture.startsWith("upload/WORK_P/"));
        // With a title present, the editor's first menu item opens the recipient picker instead of
        // posting directly.
        shadowOf(edit).clickMenuItem(0);
        Activity pick = next(edit);
        // One classmate is selected, and confirming the picker posts the question and returns to
        // the main list.
        clickIn(waitRow(pick, R.id.srv_data, "王芳"), R.id.ll_content);
        shadowOf(pick).clickMenuItem(0);
        Activity back = next(pick);

        assertEquals(TiWenMainActivity.class, back.getClass());
        assertEquals("投递：1人", text(waitRow(back, R.id.recycle_view, "三角函数"), R.id.tv_post));
        JsonObject received = questions(token("13800000003")).get(0).getAsJsonObject();
        assertEquals("三角函数", received.get("questionTitle").getAsString());
        assertEquals("第三题怎么做", received.get("questionContent").getAsString());
        assertEquals(picture, received.getAsJsonArray("questionPictures").get(0).getAsJsonObject().get("picturePath").getAsString());
        // A freshly received question counts as changed for its recipient.
        assertEquals("Y", received.get("haveChanged").getAsString());
        // The teacher was not chosen, so the teacher's list stays empty.
        assertEquals(0, questions(token("13800000001")).size());
    }

    @Test
    public void editMyQuestionKeepsItsPicturesAndTellsTheRecipients() throws Exception {
        String li = token("13800000002");
        // Seeded with an existing picture path, so the test can check that editing only the title
        // keeps it.
        assertOk(as(li, "/JAQ/ALL/createMyQuestion", "questionTitle=old&questionContent=c&questionPictures=upload/WORK_P/1.jpg&receiversPkid=3@201"));
        String wang = token("13800000003");
        // The recipient views the question first, which clears its changed flag, so the Y checked
        // at the end must come from the edit.
        assertOk(as(wang, "/JAQ/ALL/haveViewed/" + questions(wang).get(0).getAsJsonObject().get("pkid").getAsString(), null));

        Activity list = openList("13800000002");
        // The row's edit control opens the editor filled with the current title.
        clickIn(waitRow(list, R.id.recycle_view, "old"), R.id.ll_edit);
        Activity edit = next(list);
        assertEquals("old", text(edit, R.id.tv_title));
        type(edit, R.id.tv_title, "new");
        shadowOf(edit).clickMenuItem(0);
        // Waiting for the editor to finish ensures the update has reached the server before it is
        // read back.
        waitFor(edit::isFinishing);

        JsonObject held = questions(wang).get(0).getAsJsonObject();
        assertEquals("new", held.get("questionTitle").getAsString());
        assertEquals("upload/WORK_P/1.jpg", held.getAsJsonArray("questionPictures").get(0).getAsJsonObject().get("picturePath").getAsString());
        assertEquals("Y", held.get("haveChanged").getAsString());
    }

    @Test
    public void removeAQuestionFromMyListOnly() throws Exception {
        // The first question goes only to student 2 and the second to students 2 and 3, so student
        // 3 can show that a removal by student 2 leaves other lists alone.
        assertOk(as(token("13800000001"), "/JAQ/ALL/createMyQuestion", "questionTitle=" + enc("复习") + "&questionContent=c&receiversPkid=2@201"));
        assertOk(as(token("13800000001"), "/JAQ/ALL/createMyQuestion", "questionTitle=" + enc("作业") + "&questionContent=c&receiversPkid=2@201,3@201"));
        Activity list = openList("13800000002");
        clickIn(waitRow(list, R.id.recycle_view, "作业"), R.id.tv_del);
        // Page count taken before confirming, so the reload after the removal can be told apart
        // from the first load.
        int pages = pagesServed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> row(list, R.id.recycle_view, "作业") == null);
        // the shorter list loads the next page (empty); the other question stays
        waitFor(() -> pagesServed() > pages && !ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(row(list, R.id.recycle_view, "复习"));
        // Student 2's list, read through the app session, keeps only the other question, while
        // student 3 still holds the removed one.
        assertEquals(1, questions(null).size());
        assertEquals(1, questions(token("13800000003")).size());
    }

    @Test
    public void forwardToSomeoneFoundBySearchAndAClassmate() throws Exception {
        // The teacher accepts user 4 into class 201, making them a classmate who can be picked
        // below.
        assertOk(call("/User2/TCH/updateCertificate/4/201?token=" + token("13800000001"), null));
        String li = token("13800000002");
        // A question student 2 sent earlier to student 3 gives student 2 a past recipient, listed
        // by the search screen before any keyword is entered.
        assertOk(as(li, "/JAQ/ALL/createMyQuestion", "questionTitle=earlier&questionContent=c&receiversPkid=3@201"));
        assertOk(as(token("13800000001"), "/JAQ/ALL/createMyQuestion", "questionTitle=" + enc("转发题") + "&questionContent=c&receiversPkid=2@201"));

        Activity list = openList("13800000002");
        clickIn(waitRow(list, R.id.recycle_view, "转发题"), R.id.tv_forward);
        Activity forward = next(list);
        // The forward screen offers searching and choosing from classmates as rows of its own
        // list.
        waitRow(forward, R.id.recycle_view, "搜索联系人").performClick();
        Activity search = next(forward);
        assertNotNull(waitRow(search, R.id.recycle_view, "王芳"));  // the people I often send to
        // Row 0 of the search list is the search bar that holds the keyword field and its button.
        View bar = row(list(search, R.id.recycle_view), 0);
        ((android.widget.EditText) bar.findViewById(R.id.et_keyword)).setText("王");
        clickIn(bar, R.id.tv_search);
        // Expected request: the question's pkid, the ALL_SCHOOL scope and the URL-encoded keyword,
        // answered with status 0000.
        String route = "GET /JAQ/ALL/getTargetPersonListByPage/" + qPkid(li, "转发题") + "/ALL_SCHOOL/" + enc("王") + " -> 0000";
        waitFor(() -> server.served().contains(route));
        clickIn(waitRow(search, R.id.recycle_view, "王芳"), R.id.ll_content);
        shadowOf(search).clickMenuItem(0);
        // The search screen was started for a result, and Robolectric does not pass results
        // between activities, so its result intent is handed back to the forward screen
        // explicitly.
        shadowOf(forward).receiveResult(shadowOf(forward).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitRow(forward, R.id.recycle_view, "从班级同学中选择").performClick();
        Activity classmates = next(forward);
        clickIn(waitRow(classmates, R.id.srv_data, "赵强"), R.id.ll_content);
        shadowOf(classmates).clickMenuItem(0);
        shadowOf(forward).receiveResult(shadowOf(forward).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(classmates).getResultIntent());
        // Both choices, one from each picker, show in the forward screen's list before it sends.
        assertNotNull(waitRow(forward, R.id.recycle_view, "王芳"));
        assertNotNull(row(forward, R.id.recycle_view, "赵强"));
        shadowOf(forward).clickMenuItem(0);
        assertEquals(TiWenMainActivity.class, next(forward).getClass());

        // Post count 3: the original recipient plus the two people the question was forwarded to.
        assertEquals(3, find(questions(token("13800000003")), "转发题").get("postCount").getAsInt());
        assertNotNull(find(questions(token("13800000004")), "转发题"));
        // The first entry of the transmit path describes student 2's forward to the two chosen
        // people.
        JsonObject step = as(li, "/JAQ/ALL/getTransmitPath/" + qPkid(li, "转发题"), null).getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("postDetails").get(0).getAsJsonObject();
        assertEquals("李明", step.get("sourceUserName").getAsString());
        // Target names are joined with the ideographic comma, in the order they were added: search
        // pick first, classmate pick second.
        assertEquals("王芳、赵强", step.get("targetUserNames").getAsString());
    }

    /** The student forwards a question to a classmate and leaves before the forward is answered. */
    @Test
    public void forwardLeftBeforeItIsAnswered() throws Exception {
        assertOk(as(token("13800000001"), "/JAQ/ALL/createMyQuestion", "questionTitle=" + enc("转发题") + "&questionContent=c&receiversPkid=2@201"));
        Activity list = openList("13800000002");
        clickIn(waitRow(list, R.id.recycle_view, "转发题"), R.id.tv_forward);
        // The forward screen is built through a controller from the intent the list started, so
        // the test can pause, stop and destroy it itself.
        ActivityController<TiWenForwardActivity> forward = Robolectric.buildActivity(TiWenForwardActivity.class, startedIntent(list)).setup();
        waitRow(forward.get(), R.id.recycle_view, "从班级同学中选择").performClick();
        Activity classmates = next(forward.get());
        clickIn(waitRow(classmates, R.id.srv_data, "王芳"), R.id.ll_content);
        shadowOf(classmates).clickMenuItem(0);
        shadowOf(forward.get()).receiveResult(shadowOf(forward.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(classmates).getResultIntent());
        // A slow network: the stand-in answers only once the student has left.
        synchronized (server) {
            // The send and the teardown both run while the server object's monitor is held, so the
            // screen is destroyed before the forward's reply can come back.
            shadowOf(forward.get()).clickMenuItem(0);
            forward.pause().stop().destroy();
        }
        // The forward has been served once its request appears in the server log.
        waitFor(() -> server.served().stream().anyMatch(call -> call.startsWith("GET /JAQ/ALL/transmitMyQuestion/")));
        // One more second of wall-clock time lets the reply's handling run against the destroyed
        // screen before the result is checked.
        long replied = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > replied);
        // Post count 2, student 2 as original recipient plus student 3 from the forward, shows the
        // forward took effect although its screen was gone.
        assertEquals(2, find(questions(token("13800000003")), "转发题").get("postCount").getAsInt());
    }

    @Test
    public void discussAQuestionMarksItViewedAndDeletesMyOwnMessage() throws Exception {
        assertOk(as(token("13800000001"), "/JAQ/ALL/createMyQuestion", "questionTitle=" + enc("讨论题") + "&questionContent=c&receiversPkid=2@201"));
        Activity list = openList("13800000002");
        clickIn(waitRow(list, R.id.recycle_view, "讨论题"), R.id.tv_discuss);
        Activity discuss = next(list);
        // Opening the discussion marks the question viewed; the condition uses questionsQuiet
        // because it throws no checked exception.
        waitFor(() -> find(questionsQuiet(), "讨论题").get("viewCount").getAsInt() == 1);
        // Viewing also clears the changed flag for the viewer.
        assertEquals("N", find(questions(null), "讨论题").get("haveChanged").getAsString());

        type(discuss, R.id.et_msg, "用公式");
        click(discuss, R.id.tv_send);
        View said = waitRow(discuss, R.id.recycle_view, "用公式");
        assertEquals(1, find(questions(null), "讨论题").get("dissCount").getAsInt());
        // A new message sets the changed flag for the question's sender, the teacher.
        assertEquals("Y", find(questions(token("13800000001")), "讨论题").get("haveChanged").getAsString());

        // The long press registers the row's context menu; the fragment's first context item is
        // then selected directly, which deletes the message.
        said.performLongClick();
        ShadowLooper.idleMainLooper();
        android.support.v4.app.Fragment thread = ((android.support.v7.app.AppCompatActivity) discuss)
                .getSupportFragmentManager().getFragments().get(0);
        thread.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(0));
        waitFor(() -> row(discuss, R.id.recycle_view, "用公式") == null);
        // Deleting brings the discussion count back to 0.
        assertEquals(0, find(questions(null), "讨论题").get("dissCount").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void discussWithAPictureAndAVoiceMessage() throws Exception {
        assertOk(as(token("13800000001"), "/JAQ/ALL/createMyQuestion", "questionTitle=" + enc("图题") + "&questionContent=c&receiversPkid=2@201"));
        Activity list = openList("13800000002");
        clickIn(waitRow(list, R.id.recycle_view, "图题"), R.id.tv_discuss);
        Activity discuss = next(list);
        // A null token reads through the app session, which belongs to student 2.
        String q = qPkid(null, "图题");

        // The tv_camera control starts the picture flow from inside the discussion.
        Intent crop = PictureJobsTest.pickFromGallery(discuss, R.id.tv_camera, Uri.fromFile(PictureJobsTest.galleryPhoto()));
        shadowOf(discuss).receiveResult(crop, Activity.RESULT_OK, PictureJobsTest.cropApp(crop));
        // The picture is posted as the first discussion entry.
        waitFor(() -> discussion(q).size() == 1);
        JsonObject picture = discussion(q).get(0).getAsJsonObject();
        assertEquals("DISS_P", picture.get("contentType").getAsString());
        assertTrue(picture.get("content").getAsString().startsWith("upload/DISS_P/"));
        // The stored file is downloaded and decoded so the image shown can be compared by size
        // with what the server actually holds.
        byte[] held = download(AppApiContact.fileAddress(picture.get("content").getAsString()));
        Bitmap sent = BitmapFactory.decodeByteArray(held, 0, held.length);
        View shown = row(list(discuss, R.id.recycle_view), 0).findViewById(R.id.iv_answer_picture);
        awaitPicture((ImageView) shown, sent.getWidth(), sent.getHeight());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);  // the phone's storage card
        PicEditJobsTest.Microphone mic = new PicEditJobsTest.Microphone(PicEditJobsTest.tone(16000));
        // The fake recorder reads from this microphone, which counts the samples it has handed
        // over in fed.
        ShadowAudioRecord.setSource(mic);
        // Every file descriptor the media player opens maps to the key "recorded clip", so the
        // recorded file takes the media info registered for that key.
        DataSource.setFileDescriptorTransform((fd, offset) -> "recorded clip");
        // A 1000 ms duration is what the row shows and the server stores as the track length 1.0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("recorded clip"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Switching to voice input brings up the hold-to-record control.
        click(discuss, R.id.tv_voice);
        View record = discuss.findViewById(R.id.tv_record);
        // Pressing down starts recording; the release comes only after the microphone has handed
        // over its whole clip.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitFor(() -> mic.fed >= mic.clip.length);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        android.support.v4.app.Fragment thread = ((android.support.v7.app.AppCompatActivity) discuss)
                .getSupportFragmentManager().getFragments().get(0);
        // The recorder is read from the fragment's private field so the test can wait until it
        // reports the recording finished.
        RecorderAudioHelper recorder = ReflectionHelpers.getField(thread, "mRecorderAudioHelper");
        waitFor(recorder::finishRecord);
        // Idling 300 ms of main-looper time lets the work scheduled after the recording run before
        // the list is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertNotNull(waitRow(discuss, R.id.recycle_view, "1.0"));
        // Index 1: the voice message follows the picture posted first.
        JsonObject voice = discussion(q).get(1).getAsJsonObject();
        assertEquals("DISS_V", voice.get("contentType").getAsString());
        assertTrue(voice.get("content").getAsString().startsWith("upload/DISS_V/"));
        assertEquals("1.0", voice.get("trackLength").getAsString());
    }

    @Test
    public void historyShowsTheRouteOfTheQuestionByDay() throws Exception {
        assertOk(as(token("13800000001"), "/JAQ/ALL/createMyQuestion", "questionTitle=" + enc("路线题") + "&questionContent=c&receiversPkid=2@201"));
        String li = token("13800000002");
        // Student 2 forwards the teacher's question to student 3, so the route has two steps.
        assertOk(as(li, "/JAQ/ALL/transmitMyQuestion/" + qPkid(li, "路线题") + "/3@201", null));

        Activity list = openList("13800000002");
        clickIn(waitRow(list, R.id.recycle_view, "路线题"), R.id.tv_history);
        Activity history = next(list);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // The month heading adds 1 to Calendar.MONTH, which counts January as 0.
        assertNotNull(waitRow(history, R.id.recycle_view, (now.get(java.util.Calendar.MONTH) + 1) + "月"));
        // The day row is found by its summary label and carries today's day of the month.
        View day = row(history, R.id.recycle_view, "李明等2人");
        assertEquals(String.valueOf(now.get(java.util.Calendar.DAY_OF_MONTH)), text(day, R.id.tv_day));
        // Opening the row's label reveals both steps of the route.
        clickIn(day, R.id.tv_openLabel);
        assertTrue(shows(row(history, R.id.recycle_view, "李明等2人"), "李明->王芳"));
        assertTrue(shows(row(history, R.id.recycle_view, "李明等2人"), "张老师->李明"));
    }

    @Test
    public void aQuestionNeedsATitleAndOneToSixteenRecipients() throws Exception {
        sixteenMoreClassmates();
        Activity list = openList("13800000002");
        shadowOf(list).clickMenuItem(R.id.action_new);
        Activity edit = next(list);
        // Without a title the menu refuses with a toast and starts no recipient picker.
        shadowOf(edit).clickMenuItem(0);
        assertToast("问题标题不能为空");
        assertNull(shadowOf(edit).getNextStartedActivity());

        type(edit, R.id.tv_title, "t");
        shadowOf(edit).clickMenuItem(0);
        Activity pick = next(edit);
        waitRow(pick, R.id.srv_data, "王芳");
        // Confirming the picker with nobody selected is refused.
        shadowOf(pick).clickMenuItem(0);
        assertToast("请选择转发对象");

        clickIn(row(pick, R.id.srv_data, "王芳"), R.id.ll_content);
        // Student 3 plus the 16 new classmates makes 17 selected, one over the limit of 16, so the
        // confirm is refused and nothing is sent.
        for (int i = 0; i < 16; i++) {
            clickIn(waitRow(pick, R.id.srv_data, "同学" + i), R.id.ll_content);
        }
        shadowOf(pick).clickMenuItem(0);
        assertToast("转发人员不能大于16位");
        assertNull(shadowOf(pick).getNextStartedActivity());
        assertEquals(0, questions(token("13800000003")).size());
    }

    /** Sixteen more students join class 201 and the teacher accepts them. */
    private void sixteenMoreClassmates() throws Exception {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // Zero-padded index gives phones 13900000000 to 13900000015.
            String phone = String.format("139000000%02d", i);
            newUser(phone, "S", "同学" + i);
            // Joining by invite code returns the membership record, whose pkid is what the teacher
            // accepts.
            JsonObject joined = call("/User2/ALL/createUserClassByInviteCode/ABC123?token=" + token(phone), null);
            // Builds a comma-separated pkid list with no leading comma.
            ids.append(i == 0 ? "" : ",").append(joined.getAsJsonObject("data").get("pkid").getAsString());
        }
        // One call accepts all sixteen memberships into class 201.
        assertOk(call("/User2/TCH/updateCertificate/" + ids + "/201?token=" + token("13800000001"), null));
    }

    // ---- helpers ----

    private static Activity openList(String phone) throws Exception {
        // Logs the app in as the phone, taps the question tile and returns the screen it opens.
        HomeActivity home = login(phone, "123456");
        clickHomeTile(home, "iv_jp");
        return next(home);
    }

    /** How often the server has sent a page of the question list. */
    private int pagesServed() {
        // Counts only exact log entries, so only page requests answered with status 0000 are
        // included.
        return Collections.frequency(server.served(), "GET /JAQ/ALL/getMyRelationQuestionByPage -> 0000");
    }

    /** The token of a user, from the login call as another phone would make it. */
    private static String token(String phone) throws IOException {
        return call("/User2/ALL/login/" + phone + "/123456?", null).getAsJsonObject("data").get("token").getAsString();
    }

    /** A call as the user of the token (null: the app's own session). */
    private static JsonObject as(String token, String path, String form) throws IOException {
        // The token is appended as a query parameter; with a null token the path is sent
        // unchanged.
        return call(token == null ? path : path + "?token=" + token, form);
    }

    private static JsonArray questions(String token) throws IOException {
        // First page of up to 20 questions for the token's user; a null token uses the session
        // string the app saved under "session".
        JsonObject reply = call("/JAQ/ALL/getMyRelationQuestionByPage?pageNum=1&pageSize=20"
                + (token == null ? "&token=" + com.zalletia.ehomework.utils.SharedPreferencesHelper.getInstance().getString("session") : "&token=" + token), null);
        // Any reply other than 0000 fails the test here.
        assertOk(reply);
        return reply.getAsJsonObject("data").getAsJsonArray("list");
    }

    /** The discussion of question q as the app's own session reads it. */
    private static JsonArray discussion(String q) {
        // The checked IOException is rethrown unchecked, so the method can be used inside waitFor
        // conditions.
        try {
            JsonObject reply = call("/JAQ/ALL/getDisscussion/" + q, null);
            assertOk(reply);
            return reply.getAsJsonArray("data");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same list as questions(null), without a checked exception, for use inside waitFor
     * conditions.
     */
    private static JsonArray questionsQuiet() {
        try {
            return questions(null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Exact-title linear search returning the first match, or null when none matches, in which
     * case the callers' chained get calls throw.
     */
    private static JsonObject find(JsonArray list, String title) {
        for (int i = 0; i < list.size(); i++) {
            if (title.equals(list.get(i).getAsJsonObject().get("questionTitle").getAsString())) {
                return list.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    private static String qPkid(String token, String title) throws IOException {
        // Pkid of the question with this title in the token's list.
        return find(questions(token), title).get("pkid").getAsString();
    }

    private static String enc(String text) throws IOException {
        // UTF-8 URL encoding for the Chinese titles and messages in query and form strings.
        return URLEncoder.encode(text, "UTF-8");
    }

    private static void assertOk(JsonObject reply) {
        // The whole reply is the failure message, so a wrong status shows what the server sent.
        assertEquals(reply.toString(), "0000", reply.get("status").getAsString());
    }
}
