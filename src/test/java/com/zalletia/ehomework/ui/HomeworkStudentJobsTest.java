/*
 * Robolectric tests of the student's side of homework: each test logs in as LI, opens the homework
 * list from the iv_zy home tile, and walks through the answer sheet, feedback form, answers,
 * question picking and asking, and discussion screens. Data is first prepared by calling server
 * endpoints as TEACHER through the `homework`, `keyed` and `classWork` helpers. The screens are
 * then driven with `next`, `clickIn` and `waitRow`. Results are checked against the UI, against
 * the server's log of served requests, or by querying the server again as LI or TEACHER. Several
 * tests build an activity with a controller, destroy it while holding the `server` lock, then wait
 * a second after the request is logged so the late reply reaches the gone screen. The `@After`
 * method clears the static microphone and data-source shadows that the discussion test installs.
 */
package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.garralia.DetailPicsActivity;
import com.zalletia.ehomework.ui.student.StudentCommitQuestionActivity;
import com.zalletia.ehomework.ui.student.StudentFirstAskActivity;
import com.zalletia.ehomework.ui.student.StudentHomeWorkAnswerActivity;
import com.zalletia.ehomework.ui.student.StudentQuestionHomeActivity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static com.zalletia.ehomework.ui.HomeworkTeacherJobsTest.TEACHER;
import static com.zalletia.ehomework.ui.HomeworkTeacherJobsTest.LI;
import static com.zalletia.ehomework.ui.HomeworkTeacherJobsTest.as;
import static com.zalletia.ehomework.ui.HomeworkTeacherJobsTest.homework;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The student's homework jobs: from the 作业 tile, the list of homework set for the
 * student's class, its answer sheet and feedback, the answers, questions and their discussion.
 * The teacher's part is set up through the stand-in's own calls as the teacher.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PictureJobsTest.MediaScanner.class)
public class HomeworkStudentJobsTest extends AppTestSupport {

    /** The list pages by 20 and shows each homework's markers and the buttons its flags enable. */
    @Test
    public void homeworkListShowsMarkersAndFlagEnabledButtons() throws Exception {
        // 19 homeworks plus the two below make 21, one more than the page size of 20; the final
        // wait checks that the list ends up holding all 21.
        for (int i = 1; i <= 19; i++) {
            homework(TEACHER, "作业" + i, "1,2", "201");
        }
        // As LI, this one gets feedback and a question on puzzle 2, so its row shows the feedback
        // and ask markers and enables the answer button rather than the feedback one.
        String done = homework(TEACHER, "做过的作业", "1,2", "201");
        homework(TEACHER, "新作业", "1,2", "201");
        as(LI, "/Soq/STU/createFeedback/" + done + "/1/2/3", "app");
        as(LI, "/Soq/STU/createQuestions/" + done + "/2", null);

        StudentQuestionHomeActivity list = openList();
        // Created last and untouched by LI, so it shows the unread flag, no feedback marker, and
        // only the feedback button is enabled.
        View fresh = waitRow(list, R.id.recycle_view, "新作业");
        assertTrue(fresh.findViewById(R.id.btn_feed_back).isEnabled());
        assertFalse(fresh.findViewById(R.id.btn_answer).isEnabled());
        assertEquals(View.GONE, fresh.findViewById(R.id.iv_feedback).getVisibility());
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.iv_unread_flag).getVisibility());
        View old = row(list, R.id.recycle_view, "做过的作业");
        assertFalse(old.findViewById(R.id.btn_feed_back).isEnabled());
        assertTrue(old.findViewById(R.id.btn_answer).isEnabled());
        assertEquals(View.VISIBLE, old.findViewById(R.id.iv_feedback).getVisibility());
        assertEquals(View.VISIBLE, old.findViewById(R.id.iv_ask).getVisibility());
        RecyclerView rows = list(list, R.id.recycle_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 21);
    }

    /** The answer sheet's choices are stored and marked against the key, then the feedback. */
    @Test
    public void answerSheetThenFeedbackAreStored() throws Exception {
        // An empty picture list; the key covers questions 1 and 2 only.
        String id = keyed("选择题作业", "");
        StudentQuestionHomeActivity list = openList();
        clickIn(waitRow(list, R.id.recycle_view, "选择题作业"), R.id.btn_feed_back);
        Activity sheet = next(list);
        waitFor(() -> list(sheet, R.id.recycle_view).getAdapter() != null);
        RecyclerView cards = list(sheet, R.id.recycle_view);
        // Question 1 gets B, which matches the key; question 2 gets C and then A, which is the key
        // A,C in another order.
        clickIn(row(cards, 0), R.id.choice_b);
        clickIn(row(cards, 1), R.id.choice_c);
        // Lets the first tap on card 2 be handled before the second tap on the same card.
        ShadowLooper.idleMainLooper();
        clickIn(row(cards, 1), R.id.choice_a);
        // Committing starts the feedback form and finishes the sheet.
        shadowOf(sheet).clickMenuItem(R.id.action_commit);
        Activity feedback = next(sheet);
        assertTrue(sheet.isFinishing());

        // Positions 1, 2 and 0 are stored as 2, 3 and 1, as the teacher's reply read below shows:
        // each stored value is the position plus one.
        choose(feedback, R.id.rv_difficult, 1);
        choose(feedback, R.id.rv_time, 2);
        choose(feedback, R.id.rv_effect, 0);
        click(feedback, R.id.btnCommit);
        assertToast("提交成功");
        // After the feedback is sent, the screen started next is the homework list again.
        assertEquals(StudentQuestionHomeActivity.class.getName(), startedIntent(feedback).getComponent().getClassName());

        JsonObject mine = as(LI, "/Card/STU/getMyWrongList/" + id, null);
        // Only LI answers, so the entry at index 1 of LI's list has a percent of exactly 1,
        // checked with zero tolerance.
        assertEquals(1f, mine.getAsJsonArray("data").get(1).getAsJsonObject().get("percent").getAsFloat(), 0);
        JsonObject reply = as(TEACHER, "/Toa/TCH/selectOneStudentReply/" + id + "/2", null).getAsJsonObject("data");
        assertEquals("2/3/1", reply.get("difficultty").getAsString() + "/" + reply.get("consumeTime").getAsString() + "/"
                + reply.get("helpfulLevel").getAsString());
    }

    /** When the teacher has deleted the homework meanwhile, the sheet loads nothing and 提交 sends nothing. */
    @Test
    public void answerSheetOfDeletedHomeworkSendsNothing() throws Exception {
        // The row is loaded before the teacher deletes the homework, so the list still offers it.
        String id = keyed("选择题作业", "");
        StudentQuestionHomeActivity list = openList();
        View row = waitRow(list, R.id.recycle_view, "选择题作业");
        as(TEACHER, "/Toq/TCH/deleteHomework/" + id, "app");
        clickIn(row, R.id.btn_feed_back);
        Activity sheet = next(list);
        // Waits until the sheet's load request has been served, so the commit below runs against
        // the sheet as loaded.
        waitFor(() -> server.served().toString().contains("getSelectionNumber/" + id));
        shadowOf(sheet).clickMenuItem(R.id.action_commit);
        // Nothing loaded means the commit neither finishes the sheet nor sends the answers.
        assertFalse(sheet.isFinishing());
        assertFalse(server.served().toString().contains("submitPersonalAnswer"));
    }

    /** The feedback form asks for its three choices in turn: difficulty, time, usefulness. */
    @Test
    public void feedbackNeedsDifficultyTimeAndUsefulness() throws Exception {
        homework(TEACHER, "没有选择题", "1,2", "201");
        StudentQuestionHomeActivity list = openList();
        clickIn(waitRow(list, R.id.recycle_view, "没有选择题"), R.id.btn_feed_back);
        // This homework has no key, so the screen the answer sheet starts is the feedback form,
        // reached without committing any answers.
        Activity feedback = next(next(list));
        // Each tap reports the first group still unchosen, so the toasts come in the order
        // difficulty, time, effect.
        click(feedback, R.id.btnCommit);
        assertEquals("请选择作业难度", ShadowToast.getTextOfLatestToast());
        choose(feedback, R.id.rv_difficult, 0);
        click(feedback, R.id.btnCommit);
        assertEquals("请选择用时", ShadowToast.getTextOfLatestToast());
        choose(feedback, R.id.rv_time, 0);
        click(feedback, R.id.btnCommit);
        assertEquals("请选择作业效果", ShadowToast.getTextOfLatestToast());
        // None of the three taps reached the server.
        assertTrue(server.served().toString().indexOf("createFeedback") < 0);
    }

    /** My choices against the key, the answer pictures in the gallery, then 没有疑问. */
    @Test
    public void answersShowMyChoicesAndPicturesThenNoQuestions() throws Exception {
        // The homework carries one uploaded 300 by 200 picture, which the answers screen shows
        // later.
        String id = keyed("有答案的作业", JingpiJobsTest.upload(JingpiJobsTest.token(TEACHER), 300, 200));
        // Gives question 3 the key D. The rows then show 1 wrong (A against B), 2 right (C,A
        // against A,C, so order does not count) and 3 wrong (a blank against D).
        as(TEACHER, "/Card/TCH/submitStandardAnswer/" + id + "/P", "puzzlesDetail="
                + URLEncoder.encode("[{\"puzzleNumber\":\"3\",\"answer\":\"D\"}]", "UTF-8"));
        // Question 3 is left unanswered: the answer sheet sends a blank.
        as(LI, "/Card/STU/submitPersonalAnswer/" + id, "puzzlesDetail=" + URLEncoder.encode(
                "[{\"puzzleNumber\":\"1\",\"answer\":\"A\"},{\"puzzleNumber\":\"2\",\"answer\":\"C,A\"},{\"puzzleNumber\":\"3\",\"answer\":\" \"}]", "UTF-8"));
        // With feedback sent, the row's answer button is enabled.
        as(LI, "/Soq/STU/createFeedback/" + id + "/1/1/1", "app");
        StudentQuestionHomeActivity list = openList();
        clickIn(waitRow(list, R.id.recycle_view, "有答案的作业"), R.id.btn_answer);
        Activity answers = next(list);
        // Waits for all three rows to be laid out, not just for the adapter, so the row lookups
        // below find views.
        waitFor(() -> list(answers, R.id.recycle_view).getAdapter() != null && list(answers, R.id.recycle_view).getChildCount() == 3);
        assertEquals(R.drawable.icon_wrong, flag(row(list(answers, R.id.recycle_view), 0)));
        assertEquals(R.drawable.icon_right, flag(row(list(answers, R.id.recycle_view), 1)));
        assertEquals(R.drawable.icon_wrong, flag(row(list(answers, R.id.recycle_view), 2)));

        ((ViewPager) answers.findViewById(R.id.vp)).setCurrentItem(1, false);
        waitFor(() -> ((ViewPager) answers.findViewById(R.id.view_pager)).getChildCount() == 1);
        ImageView page = (ImageView) ((ViewPager) answers.findViewById(R.id.view_pager)).getChildAt(0);
        awaitPicture(page, 300, 200);
        // One picture gives the title 答案(1 / 1).
        assertEquals("答案(1 / 1)", answers.getTitle().toString());
        page.performClick();
        assertEquals(DetailPicsActivity.class.getName(), startedIntent(answers).getComponent().getClassName());

        // 没有疑问 closes the screen; the server then reports no questions for this homework and marks
        // it as viewed.
        click(answers, R.id.btn_no_question);
        waitFor(answers::isFinishing);
        // This test creates only one homework, so it is the first row on page 1.
        JsonObject row = as(LI, "/Soq/STU/getHomeworkByPage/?pageNum=1&pageSize=20", null).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(0, row.get("questionCount").getAsInt());
        assertEquals("Y", row.get("haveViewed").getAsString());
    }

    /** The student taps 没有疑问 and leaves the answers before the pictures and the reply arrive. */
    @Test
    public void answersLeftBeforeTheirRepliesArrive() throws Exception {
        String id = keyed("快速离开的作业", "");
        as(LI, "/Soq/STU/createFeedback/" + id + "/1/1/1", "app");
        StudentQuestionHomeActivity list = openList();
        clickIn(waitRow(list, R.id.recycle_view, "快速离开的作业"), R.id.btn_answer);
        // The answers screen is built from the intent the list started, so the test holds its
        // controller and can destroy it.
        Intent open = startedIntent(list);
        // A slow network: the stand-in answers only once the student has left.
        synchronized (server) {
            ActivityController<StudentHomeWorkAnswerActivity> answers = Robolectric.buildActivity(StudentHomeWorkAnswerActivity.class, open).setup();
            answers.get().findViewById(R.id.btn_no_question).performClick();
            answers.pause().stop().destroy();
        }
        // 没有疑问 sends createQuestions with 0; both it and the pictures request must have been
        // served before the wait below.
        waitFor(() -> server.served().contains("GET /Soq/STU/createQuestions/" + id + "/0 -> 0000")
                && server.served().contains("GET /Soq/STU/getHomeworkAnswerPictures/" + id + " -> 0000"));
        // Gives the replies a second to reach the destroyed screen before the server is queried.
        long replied = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > replied);
        assertEquals(0, as(LI, "/Soq/STU/getHomeworkByPage/?pageNum=1&pageSize=20", null).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("questionCount").getAsInt());
    }

    /** The first time, the student picks questions, then asks on them with text and a photo. */
    @Test
    public void questionsAreAskedOnChosenPuzzlesWithTextAndPhoto() throws Exception {
        String id = homework(TEACHER, "有疑问的作业", "1,2,3", "201");
        Activity pick = pickPuzzles("有疑问的作业", "题目 1", "题目 3");
        Activity ask = next(pick);
        assertTrue(pick.isFinishing());

        // Picked question 1 shows the commit area; question 2 was not picked and hides it.
        View first = waitQuestion(ask, "题目:1");
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_commit_question).getVisibility());
        assertEquals(View.GONE, waitQuestion(ask, "题目:2").findViewById(R.id.ll_commit_question).getVisibility());
        ((EditText) first.findViewById(R.id.et_question)).setText("第二步看不懂");
        PicEditJobsTest.photograph(ask, first.findViewById(R.id.iv_picture), 300, 200, 0x40a040);
        // The replace-picture label appears once the photo is set on the row.
        waitFor(() -> waitQuestion(ask, "题目:1").findViewById(R.id.tv_replacePicture).getVisibility() == View.VISIBLE);
        shadowOf(ask).clickMenuItem(R.id.action_add);
        assertToast("提交成功");
        assertEquals(StudentQuestionHomeActivity.class.getName(), startedIntent(ask).getComponent().getClassName());

        // questionList holds one entry per question in order: 1 with the typed text and an
        // uploaded picture, 2 not asked, 3 with the text sent when none is typed.
        JsonArray asked = as(LI, "/Soq/STU/getHomeworkAnswerPictures/" + id, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonArray("questionList");
        assertEquals("第二步看不懂", asked.get(0).getAsJsonObject().get("questionDesc").getAsString());
        assertTrue(asked.get(0).getAsJsonObject().get("puzzlePicture").getAsString().startsWith("upload/CARD_P/"));
        assertEquals("N", asked.get(1).getAsJsonObject().get("haveQuestion").getAsString());
        assertEquals("此题不会", asked.get(2).getAsJsonObject().get("questionDesc").getAsString());
        // The newest message the server recorded has msgType A.
        assertEquals("A", server.messages.get(server.messages.size() - 1).get("msgType"));
    }

    /** The connection is lost after the first question is committed: committing again sends only the rest. */
    @Test
    public void questionsRetriedAfterALostConnectionAreNotSentTwice() throws Exception {
        String id = homework(TEACHER, "断网的作业", "1,2,3", "201");
        // `pickPuzzles` returns the pick screen; the ask screen is the one it started.
        Activity ask = next(pickPuzzles("断网的作业", "题目 1", "题目 3"));
        waitQuestion(ask, "题目:3");

        String first = "POST /Soq/STU/commitOneQuestion/" + id + "/1 -> 0000";
        shadowOf(ask).clickMenuItem(R.id.action_add);
        // Polls for question 1's commit for up to ten seconds; unlike waitFor, the loop just
        // stops, and the count check at the end still requires exactly one commit.
        for (long end = System.currentTimeMillis() + 10000; !server.served().contains(first) && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // The port is read from the stored host, so the restarted server is reachable at the
        // address the app already uses.
        int port = URI.create(SharedPreferencesHelper.getInstance().getString("serverHost")).getPort();
        server.stop();
        waitFor(() -> ShadowToast.showedToast("服务器出错，请稍后再试"));
        server.start(port);
        // Clears the error toast so the check below sees only the toast from the second commit.
        ShadowToast.reset();
        shadowOf(ask).clickMenuItem(R.id.action_add);

        assertToast("提交成功");
        // Question 1 was committed once before the loss and is not sent again; question 3 goes out
        // on the retry.
        assertEquals(1, Collections.frequency(server.served(), first));
        assertTrue(server.served().contains("POST /Soq/STU/commitOneQuestion/" + id + "/3 -> 0000"));
    }

    /** The student leaves the questions screen before its list arrives. */
    @Test
    public void questionsLeftBeforeTheirListArrives() throws Exception {
        String id = homework(TEACHER, "很快离开的作业", "1,2", "201");
        // The intent started by the pick screen opens the ask screen, built here with a controller
        // so it can be destroyed at once.
        Intent open = startedIntent(pickPuzzles("很快离开的作业", "题目 1"));
        // A slow network: the stand-in answers only once the student has left.
        synchronized (server) {
            Robolectric.buildActivity(StudentCommitQuestionActivity.class, open).setup().pause().stop().destroy();
        }
        waitFor(() -> server.served().contains("GET /Soq/STU/getHomeworkAnswerPictures/" + id + " -> 0000"));
        // Gives the reply a second to reach the destroyed screen.
        long replied = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > replied);
    }

    /** The student picks a question and leaves before the pick is saved. */
    @Test
    public void pickLeftBeforeItIsSaved() throws Exception {
        String id = homework(TEACHER, "选完就走的作业", "1,2,3", "201");
        StudentQuestionHomeActivity list = openList();
        clickIn(waitRow(list, R.id.recycle_view, "选完就走的作业"), R.id.btn_question);
        // The pick screen is built from the list's intent with a controller, so it can be
        // destroyed while the pick is still being saved.
        ActivityController<StudentFirstAskActivity> pick = Robolectric.buildActivity(StudentFirstAskActivity.class, startedIntent(list)).setup();
        clickIn(waitRow(pick.get(), R.id.recycle_view, "题目 2"), R.id.ll_content);
        // A slow network: the stand-in answers only once the student has left.
        synchronized (server) {
            shadowOf(pick.get()).clickMenuItem(R.id.action_next);
            pick.pause().stop().destroy();
        }
        // Pressing next with question 2 picked sends createQuestions ending in 2.
        waitFor(() -> server.served().contains("GET /Soq/STU/createQuestions/" + id + "/2 -> 0000"));
        long replied = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > replied);
        // The pick is stored even though the screen left first, so the homework counts one
        // question.
        assertEquals(1, as(LI, "/Soq/STU/getHomeworkByPage/?pageNum=1&pageSize=20", null).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("questionCount").getAsInt());
    }

    /** Per question, who asked, whether I did and the teacher answered; the class's choice results. */
    @Test
    public void myQuestionsRepliesAndChoiceResults() throws Exception {
        // The homework shared with the teacher tests; the teacher then answers question 3.
        String id = HomeworkTeacherJobsTest.classWork();
        as(TEACHER, "/Tch/commitAnswer/" + id + "/3", null);
        Activity mine = openDiscussion();
        // Row 3 counts one asker, marks that LI asked it, and shows its status in a different
        // colour from row 1, which LI did not ask.
        View third = waitRow(mine, R.id.recycle_view, "3");
        assertEquals("人数:1人", text(third, R.id.tv_people_num));
        assertEquals(View.VISIBLE, third.findViewById(R.id.iv_wowenguo).getVisibility());
        assertEquals(0xffffc039, ((TextView) third.findViewById(R.id.tv_status)).getCurrentTextColor());
        View first = row(mine, R.id.recycle_view, "1");
        assertEquals(View.GONE, first.findViewById(R.id.iv_wowenguo).getVisibility());
        assertEquals(0xff90cd33, ((TextView) first.findViewById(R.id.tv_status)).getCurrentTextColor());

        ((ViewPager) mine.findViewById(R.id.vp)).setCurrentItem(1, false);
        HomeworkTeacherJobsTest.waitShown(mine, "50%");
        HomeworkTeacherJobsTest.waitShown(mine, "100%");
        // Tapping the 50% card opens its option breakdown; the request for class 201 ends in 1,
        // and the breakdown shows one student.
        clickIn(HomeworkTeacherJobsTest.shownRow(mine, "50%"), R.id.cv_question_statistics);
        Activity options = next(mine);
        HomeworkTeacherJobsTest.waitShown(options, "1人");
        assertTrue(server.served().contains("GET /Card/TCH/getSelectionDetail/" + id + "/201/1 -> 0000"));
    }

    /** In a question the teacher answered, the student sends text, a photo and a voice clip, keeps the photo, leaves (the first back closes the recorder) without a prompt, and the time is counted. */
    @Test
    public void discussionTakesTextPhotoAndVoiceAndKeepsThePhotoInMyBook() throws Exception {
        String id = HomeworkTeacherJobsTest.classWork();
        // The teacher's opening post on question 3; it must be shown before the student posts.
        as(TEACHER, "/Diss/ALL/createDisscussionContent", "homeworkPkid=" + id + "&puzzleOrder=3&contentType=DISS_T&sendUserClassPkid=201&content="
                + URLEncoder.encode("先看第一步", "UTF-8"));
        as(TEACHER, "/Tch/commitAnswer/" + id + "/3", null);
        Activity mine = openDiscussion();
        clickIn(waitRow(mine, R.id.recycle_view, "3"), R.id.cv_question_statistics);
        Intent open = startedIntent(mine);
        // Built with a controller so the test can pause and stop it after leaving, which lets the
        // time spent be counted.
        ActivityController<HomeWorkStudentQuestionsActivity> controller = Robolectric.buildActivity(HomeWorkStudentQuestionsActivity.class, open).setup();
        assertEquals(HomeWorkStudentQuestionsActivity.class.getName(), open.getComponent().getClassName());
        Activity thread = controller.get();
        HomeworkTeacherJobsTest.waitShown(thread, "先看第一步");

        type(thread, R.id.et_msg, "第一步懂了");
        click(thread, R.id.tv_send);
        waitRow(thread, R.id.recycle_view, "第一步懂了");

        // Picks a gallery photo from the camera button and feeds back the crop app's result, as a
        // real crop would.
        Intent crop = PictureJobsTest.pickFromGallery(thread, R.id.tv_camera, Uri.fromFile(PictureJobsTest.galleryPhoto()));
        ShadowToast.reset();
        shadowOf(thread).receiveResult(crop, Activity.RESULT_OK, PictureJobsTest.cropApp(crop));
        assertToast("提交成功");

        // Recording needs mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PicEditJobsTest.Microphone mic = new PicEditJobsTest.Microphone(PicEditJobsTest.tone(16000));
        ShadowAudioRecord.setSource(mic);
        // Any file descriptor opened for playback maps to one clip, registered with a duration of
        // 2000; the thread later shows the clip's trackLength as 2.0.
        DataSource.setFileDescriptorTransform((fd, offset) -> "recorded clip");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("recorded clip"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(thread, R.id.tv_voice);
        View record = thread.findViewById(R.id.tv_record);
        assertEquals(View.VISIBLE, record.getVisibility());
        // Holding the record button records until the microphone has fed its whole clip; releasing
        // it then stops and sends the recording.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitFor(() -> mic.fed >= mic.clip.length);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // Advances the main looper by 300 ms so the release is handled before the voice post is
        // awaited.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        waitFor(() -> posts(id).contains("DISS_V"));

        // Runs pending main-thread work so the options menu is built before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("拍入错题本", shadowOf(thread).getOptionsMenu().findItem(0x1).getTitle().toString());
        shadowOf(thread).clickMenuItem(0x1);
        // The gallery pick here is started with request code 0.
        crop = PictureJobsTest.pickFromGallery(thread, 0, Uri.fromFile(PictureJobsTest.galleryPhoto()));
        ShadowToast.reset();
        shadowOf(thread).receiveResult(crop, Activity.RESULT_OK, PictureJobsTest.cropApp(crop));
        assertToast("作业图片上传成功");
        // The photo is stored as the puzzle's picture under upload/CARD_P/.
        assertTrue(as(LI, "/Diss/ALL/getDisscussionContent/" + id + "/3/-1", null).getAsJsonObject("data").getAsJsonObject("puzzle")
                .get("puzzlePicture").getAsString().startsWith("upload/CARD_P/"));
        // The order is the teacher's text, the student's text, the photo's folder, then the voice
        // clip's folder and length.
        assertEquals("先看第一步 第一步懂了 DISS_P upload/DISS_P DISS_V upload/DISS_V 2.0", posts(id));

        thread.onBackPressed();
        assertFalse(thread.isFinishing());
        // The second back finishes the screen without a dialog.
        thread.onBackPressed();
        assertTrue(thread.isFinishing());
        // Pausing and stopping the screen sends the time it was open; the teacher's view then
        // counts one reader for the entry at index 2.
        controller.pause().stop();
        waitFor(() -> {
            try {
                return as(TEACHER, "/Toa/TCH/selectDetailed/" + id + "/201", null).getAsJsonArray("data").get(2).getAsJsonObject().get("readedCount").getAsInt() == 1;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** The student sends a photo to the discussion and leaves before it is uploaded. */
    @Test
    public void discussionLeftWhileAPhotoUploads() throws Exception {
        HomeworkTeacherJobsTest.classWork();
        Activity mine = openDiscussion();
        clickIn(waitRow(mine, R.id.recycle_view, "3"), R.id.cv_question_statistics);
        ActivityController<HomeWorkStudentQuestionsActivity> controller = Robolectric.buildActivity(HomeWorkStudentQuestionsActivity.class, startedIntent(mine)).setup();
        Activity thread = controller.get();
        // Waits for the thread to load before the photo is sent.
        waitFor(() -> list(thread, R.id.recycle_view).getAdapter() != null);
        Intent crop = PictureJobsTest.pickFromGallery(thread, R.id.tv_camera, Uri.fromFile(PictureJobsTest.galleryPhoto()));
        // A slow network: the stand-in answers only once the student has left.
        synchronized (server) {
            shadowOf(thread).receiveResult(crop, Activity.RESULT_OK, PictureJobsTest.cropApp(crop));
            controller.pause().stop().destroy();
        }
        // The upload itself is served even though the screen is gone.
        waitFor(() -> server.served().contains("POST /Attachment/ALL/uploadFile/ -> 0000"));
        long replied = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > replied);
    }

    /**
     * Clears the static microphone source and the descriptor transform the discussion test
     * installs, so later tests do not inherit them.
     */
    @After
    public void muteMicrophone() {
        ShadowAudioRecord.clearSource();
        DataSource.reset();
    }

    // ---- screens ----

    private static StudentQuestionHomeActivity openList() throws Exception {
        // Logs in as LI and taps the iv_zy tile; the list is the screen that tap starts.
        HomeActivity home = login(LI, "123456");
        clickHomeTile(home, "iv_zy");
        return next(home);
    }

    /** Opens the homework's questions from the list, picks the puzzles and presses next: the pick screen. */
    private static Activity pickPuzzles(String homework, String... puzzles) throws Exception {
        // Each puzzle's row is awaited before tapping it; the caller gets the pick screen after
        // next is pressed, and can reach the ask screen with `next` or its intent with
        // `startedIntent`.
        StudentQuestionHomeActivity list = openList();
        clickIn(waitRow(list, R.id.recycle_view, homework), R.id.btn_question);
        Activity pick = next(list);
        for (String puzzle : puzzles) {
            clickIn(waitRow(pick, R.id.recycle_view, puzzle), R.id.ll_content);
        }
        shadowOf(pick).clickMenuItem(R.id.action_next);
        return pick;
    }

    /** The row of the question list that shows the text (its views laid out). */
    private static View waitQuestion(Activity screen, String text) {
        // The shared helper only waits until the text is shown somewhere; the loop then returns
        // the visible child of this list that holds it.
        ExpandableListView rows = (ExpandableListView) screen.findViewById(R.id.elv_question_statistics);
        waitFor(() -> HomeworkTeacherJobsTest.shownRow(screen, text) != null);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        // Reached when the text is shown, but not in a laid-out row of this list.
        throw new AssertionError(text);
    }

    /** The right/wrong flag a row of my choices shows. */
    private static int flag(View row) {
        // The flag must be visible; its drawable is then identified by the resource it was created
        // from.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_rightFlag).getVisibility());
        return shadowOf(((ImageView) row.findViewById(R.id.iv_rightFlag)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the list and taps 讨论 on the homework 练习. */
    private static Activity openDiscussion() throws Exception {
        // Taps the discussion button on the row titled 练习.
        StudentQuestionHomeActivity list = openList();
        clickIn(waitRow(list, R.id.recycle_view, "练习"), R.id.tv_discuss);
        return next(list);
    }

    /** The thread of question 3 as class 201 sees it: each post's text, or its type, folder and length. */
    private static String posts(String id) {
        StringBuilder text = new StringBuilder();
        try {
            // Reads question 3 for class 201 as TEACHER; the posts are joined with single spaces.
            for (JsonElement e : as(TEACHER, "/Diss/ALL/getDisscussionContent/" + id + "/3/201", null).getAsJsonObject("data").getAsJsonArray("disscussions")) {
                JsonObject post = e.getAsJsonObject();
                String type = post.get("contentType").getAsString(), content = post.get("content").getAsString();
                // A text post gives its content; any other post gives its type and the content up
                // to the last slash, so upload/DISS_V/x with trackLength 2.0 becomes DISS_V
                // upload/DISS_V 2.0.
                text.append(text.length() == 0 ? "" : " ").append("DISS_T".equals(type) ? content : type + " " + content.substring(0, content.lastIndexOf('/')))
                        .append(post.has("trackLength") ? " " + post.get("trackLength").getAsString() : "");
            }
        } catch (IOException ex) {
            // Wrapped so the helper can be called inside wait lambdas.
            throw new RuntimeException(ex);
        }
        return text.toString();
    }

    /** Taps the option at this position of one of the feedback form's groups. */
    private static void choose(Activity form, int group, int position) {
        // Groups are lists; each option's tap target is its ll_content view.
        clickIn(row(list(form, group), position), R.id.ll_content);
    }

    // ---- the teacher's part, through the stand-in ----

    /** Homework (questions 1-3, class 201) with the key 1:B, 2:A,C shown to students after answering. */
    private static String keyed(String title, String picture) throws Exception {
        // Threshold 0 and needFeedback Y, for class 201 and questions 1 to 3; the data field of
        // the reply is the new homework's id.
        String id = as(TEACHER, "/Toq/TCH/createHomework", "workTitle=" + URLEncoder.encode(title, "UTF-8")
                + "&threshold=0&workSubject=shuxue&needFeedback=Y&classList=201&puzzleList=1,2,3&pictureList=" + picture).get("data").getAsString();
        // Only questions 1 and 2 are keyed, so question 3 stays without a key unless a test adds
        // one.
        as(TEACHER, "/Card/TCH/submitStandardAnswer/" + id + "/P", "puzzlesDetail="
                + URLEncoder.encode("[{\"puzzleNumber\":\"1\",\"answer\":\"B\"},{\"puzzleNumber\":\"2\",\"answer\":\"A,C\"}]", "UTF-8"));
        return id;
    }
}
