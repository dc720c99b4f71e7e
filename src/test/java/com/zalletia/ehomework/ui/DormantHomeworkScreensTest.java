/*
 * Opens homework screens directly with Robolectric, each given the extras it reads. Homework and
 * student activity are first set up on the server with the static helpers of
 * HomeworkTeacherJobsTest (homework, classWork, as), and then the user is logged in. Results are
 * checked on screen and then read back from the server. Camera and crop requests are answered by
 * writing JPEG files where the app's intents point and handing back the results. Voice is recorded
 * by feeding a tone through ShadowAudioRecord, a source that resetMicrophone clears after each
 * test so it cannot carry into the next.
 */
package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.google.gson.JsonArray;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.player.PlayerMusicHelper;
import com.zalletia.ehomework.player.RecorderAudioHelper;
import com.zalletia.ehomework.ui.student.StudentAnswerHomeActivity;
import com.zalletia.ehomework.ui.teacher.TeacherHomeWorkFeedBackActivity;
import com.zalletia.ehomework.ui.teacher.TeacherQuestionHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import static com.zalletia.ehomework.ui.HomeworkTeacherJobsTest.LI;
import static com.zalletia.ehomework.ui.HomeworkTeacherJobsTest.TEACHER;
import static com.zalletia.ehomework.ui.HomeworkTeacherJobsTest.WANG;
import static com.zalletia.ehomework.ui.HomeworkTeacherJobsTest.as;
import static com.zalletia.ehomework.ui.HomeworkTeacherJobsTest.classWork;
import static com.zalletia.ehomework.ui.HomeworkTeacherJobsTest.homework;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The homework screens no navigation reaches, each started by the intent with the extras its code
 * reads, as Android may start any declared Activity. The students' part is set up through the
 * stand-in's own calls as those students.
 */
public class DormantHomeworkScreensTest extends AppTestSupport {

    /**
     * Runs after every test, including those that never record.
     */
    @After
    public void resetMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    /** The teacher's homework list shows what was set; a long press and 删除 deletes one. */
    @Test
    public void teacherHomeworkListShowsAndDeletesHomework() throws Exception {
        // Two homeworks for class 201; the one that stays is waited for first so the list is known
        // to be loaded before the long press.
        homework(TEACHER, "要删的作业", "1,2", "201");
        homework(TEACHER, "留下的作业", "1", "201");
        login(TEACHER, "123456");
        Activity list = start(TeacherQuestionHomeActivity.class, new Intent());
        waitRow(list, R.id.srv_work, "留下的作业");

        waitRow(list, R.id.srv_work, "要删的作业").performLongClick();
        // The long press only opens the context menu; the item with id 0 is then delivered
        // straight to onMenuItemSelected, and the toast that follows shows it is the delete entry.
        list.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(0));

        assertToast("删除成功");
        assertNull(row(list, R.id.srv_work, "要删的作业"));
        // One page of 20 holds both homeworks, so a single remaining entry means exactly one was
        // deleted on the server.
        JsonArray held = as(TEACHER, "/Toq/TCH/getHomeworkByPage?pageNum=1&pageSize=20", null).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, held.size());
        assertEquals("留下的作业", held.get(0).getAsJsonObject().get("workTitle").getAsString());
    }

    /** One homework's summary per class counts its feedback and askers; 提问 opens that class's statistics. */
    @Test
    public void homeworkFeedbackSummaryCountsEachClass() throws Exception {
        // classWork prepares a homework for class 201 whose counts, two feedbacks and one asker,
        // are asserted below.
        String id = classWork();
        // A second homework for classes 201 and 202 with no student activity, used for the empty
        // case at the end.
        String other = homework(TEACHER, "两个班", "1", "201,202");
        login(TEACHER, "123456");
        Activity summary = start(TeacherHomeWorkFeedBackActivity.class, new Intent().putExtra("id", id).putExtra("title", "练习"));
        View cls = waitRow(summary, R.id.recycle_view, "高一(1)班");
        assertEquals("反馈2", text(cls, R.id.tv_feed_back_num));
        assertEquals("提问1", text(cls, R.id.tv_question_num));
        assertEquals("练习", summary.getTitle().toString());

        clickIn(cls, R.id.btn_question);
        Intent stats = startedIntent(summary);
        assertEquals(QuestionStatisticsActivity.class.getName(), stats.getComponent().getClassName());
        // The statistics screen is given the class of the row that was tapped.
        assertEquals("201", stats.getStringExtra("classId"));

        // Opened without a title extra; only the id is needed to list the classes.
        Activity two = start(TeacherHomeWorkFeedBackActivity.class, new Intent().putExtra("id", other));
        View empty = waitRow(two, R.id.recycle_view, "高一(2)班");
        assertEquals("反馈0", text(empty, R.id.tv_feed_back_num));
        // With no feedback the feedback button must be disabled.
        assertFalse(empty.findViewById(R.id.btn_feed_back).isEnabled());
    }

    /**
     * The teacher photographs an answer to question 2, crops it, records a voice answer and saves
     * both; the server keeps the picture and the voice for the question and marks it answered. Saving with nothing taken is refused.
     */
    @Test
    public void teacherPhotographsAndSavesAnswerToOneQuestion() throws Exception {
        String id = homework(TEACHER, "练习", "1,2,3", "201");
        login(TEACHER, "123456");
        Activity answer = start(QuestionAnswerActivity.class, new Intent().putExtra("workId", id).putExtra("puzzleId", "2"));
        // The title carries the question number taken from the puzzleId extra.
        assertEquals("答疑(第2题)", answer.getTitle().toString());
        // Saving before any photo or recording must be refused with a toast.
        shadowOf(answer).clickMenuItem(R.id.action_save);
        assertToast("请先拍照或录音");
        // Clears the recorded toasts so the later check sees only the upload toast.
        ShadowToast.reset();

        click(answer, R.id.ll_take_picture);
        // The camera is started for a result; the test writes an 800x600 JPEG at the file path of
        // its EXTRA_OUTPUT uri, as a camera app would.
        Intent camera = shadowOf(answer).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 800, 600, 0x3366cc);
        // Returned with no data, because the photo is already at the output path; the screen
        // answers by starting the crop.
        shadowOf(answer).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(answer).getNextStartedActivityForResult().intent;
        assertEquals(CropIntent.ACTION_CROP, crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The cropped file's bytes are kept so the upload can be compared byte for byte.
        byte[] cropped = Files.readAllBytes(writeJpeg(new File(output.getPath()), 400, 200, 0xcc6633).toPath());
        // The crop result hands the output uri back in EXTRA_OUTPUT, after which the answer area
        // must be visible.
        shadowOf(answer).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.ll_answer).getVisibility());

        byte[] voice = record(answer);
        shadowOf(answer).clickMenuItem(R.id.action_save);

        assertToast("答案上传成功");
        // Both uploads are fetched from the host the app is set to and must equal the files the
        // test produced.
        assertArrayEquals(cropped, download(AppApplication.host() + "/Tch/TchSubjectPicture/" + id + "/2"));
        assertArrayEquals(voice, download(AppApplication.host() + "/Tch/TchSubjectVoice/" + id + "/2"));
        // Index 1 is the second question, matching puzzleId 2.
        assertEquals("Y", as(TEACHER, "/Toa/TCH/selectDetailed/" + id + "/201", null).getAsJsonArray("data")
                .get(1).getAsJsonObject().get("haveAnsweres").getAsString());
    }

    /**
     * A voice answer alone is saved too; reopened with its "audioUrl", the screen plays it from the
     * server the app is set to.
     */
    @Test
    public void teacherSavesVoiceOnlyAnswerAndPlaysItBack() throws Exception {
        String id = homework(TEACHER, "练习", "1,2,3", "201");
        login(TEACHER, "123456");
        Activity answer = start(QuestionAnswerActivity.class, new Intent().putExtra("workId", id).putExtra("puzzleId", "3"));
        byte[] voice = record(answer);
        shadowOf(answer).clickMenuItem(R.id.action_save);
        assertToast("答案上传成功");
        String url = AppApplication.host() + "/Tch/TchSubjectVoice/" + id + "/3";
        assertArrayEquals(voice, download(url));

        // The audioUrl and audioTime extras make the screen offer playback instead of a new
        // recording.
        Activity again = start(QuestionAnswerActivity.class, new Intent().putExtra("workId", id).putExtra("puzzleId", "3")
                .putExtra("audioUrl", "voice").putExtra("audioTime", "1.0"));
        // ShadowMediaPlayer must have media info registered for a source before it can be
        // prepared, so this is done before the click.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(again, R.id.ll_mic_audio);
        // The screen keeps its player in its first fragment; the field is read by reflection.
        PlayerMusicHelper player = ReflectionHelpers.getField(fragment(again), "mPlayerMusicHelper");
        // The extra said only voice, yet the player's source is the full URL on the configured
        // host.
        assertEquals(DataSource.toDataSource(url), shadowOf(player.getMusicMediaPlayer()).getDataSource());
    }

    /**
     * A choice question's options with how many chose each, unlabelled; the teacher adds two notes, which show
     * below the options, then leaves and publishes.
     */
    @Test
    public void teacherNotesChoiceQuestionAndPublishesItsAnswer() throws Exception {
        String id = classWork();
        // The first selection entry's standardAnswerPkid identifies the question the notes are
        // attached to.
        String card = as(TEACHER, "/Card/TCH/getSelectionAccuracy/" + id + "/201", null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("standardAnswerPkid").getAsString();
        login(TEACHER, "123456");
        Activity thread = start(ChoiceQuestionAnswerListActivity.class, new Intent().putExtra("workId", id).putExtra("classId", "201")
                .putExtra("puzzleId", "1").putExtra("puzzlePkid", card).putExtra("isCommitAnswer", true));
        // The option row is found by its chooser count, since it has no other fixed text.
        View options = waitRow(thread, R.id.recycle_view, "1人");
        assertEquals("1人", text(options, R.id.tv_right_person));
        // A on the left is not the key B: no fixed label may call it right (or B wrong)
        assertFalse(shows(options, "选对") || shows(options, "选错"));

        type(thread, R.id.et_msg, "选B的同学对了");
        click(thread, R.id.tv_send);
        assertToast("发送成功");
        ShadowToast.reset();
        type(thread, R.id.et_msg, "选A的再想想");
        click(thread, R.id.tv_send);
        assertToast("发送成功");
        JsonArray notes = as(TEACHER, "/Card/getOnePuzzleDescription/" + card, null).getAsJsonArray("data");
        assertEquals(2, notes.size());
        assertEquals("选B的同学对了", notes.get(0).getAsJsonObject().get("content").getAsString());
        // both notes show below the option row
        RecyclerView rows = list(thread, R.id.recycle_view);
        // Three items: the option row and the two notes, in the order they were sent.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(shows(row(rows, 0), "1人"));
        assertEquals("选B的同学对了", text(row(rows, 1), R.id.tv_msg));
        assertEquals("选A的再想想", text(row(rows, 2), R.id.tv_msg));

        // Going back asks for confirmation; the positive button publishes, the screen finishes,
        // and question 1 (index 0) is then marked answered on the server.
        thread.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(thread::isFinishing);
        assertEquals("Y", as(TEACHER, "/Toa/TCH/selectDetailed/" + id + "/201", null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("haveAnsweres").getAsString());
    }

    /** One student's questions: the question 李明 asked about stands above the share, the others below. */
    @Test
    public void studentQuestionDetailShowsWhatTheStudentAsked() throws Exception {
        String id = classWork();
        login(TEACHER, "123456");
        Activity detail = start(StudentQuestionDetailActivity.class, new Intent().putExtra("workId", id)
                .putExtra("classId", "201").putExtra("studentId", "2").putExtra("title", "李明"));
        View root = detail.getWindow().getDecorView();
        // shown lays the window out on every call, so the wait also covers rows bound after
        // loading.
        waitFor(() -> shown(detail, "提问率 >= 50"));
        assertEquals("李明", detail.getTitle().toString());
        assertTrue(shown(detail, "提问率 < 50"));
        assertTrue(shown(detail, "提问：1人"));
        assertTrue(shown(detail, "提问比例：100%"));
        assertTrue(root.findViewById(R.id.elv_question_statistics).isShown());

        // tapping the question 李明 asked about opens its thread in this homework
        HomeworkTeacherJobsTest.shownRow(detail, "提问：1人").performClick();
        Intent thread = startedIntent(detail);
        assertEquals(HomeWorkStudentQuestionsActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(id, thread.getStringExtra("workId"));
        // The thread is opened for question 3, the one that classWork's data has this student
        // asking about.
        assertEquals("3", thread.getStringExtra("puzzleId"));
    }

    /** The student's homework list shows the homework of their class and how many classmates answered it. */
    @Test
    public void studentAnsweredHomeworkListShowsClassHomework() throws Exception {
        String id = homework(TEACHER, "第一章", "1,2", "201");
        homework(TEACHER, "别班的作业", "1", "202");
        // One classmate's feedback on the class 201 homework is what the row's answered count
        // shows.
        as(WANG, "/Soq/STU/createFeedback/" + id + "/1/1/1", "app");
        login(LI, "123456");
        Activity list = start(StudentAnswerHomeActivity.class, new Intent());

        assertEquals("已答1人", text(waitRow(list, R.id.recycle_view, "第一章"), R.id.tv_status));
        // A single item: the homework set to class 202 must not appear in this student's list.
        assertEquals(1, list(list, R.id.recycle_view).getAdapter().getItemCount());
    }

    /** Records a clip on the answer screen by holding the microphone area; returns the recorded file's bytes. */
    private static byte[] record(Activity answer) throws Exception {
        PicEditJobsTest.Microphone mic = new PicEditJobsTest.Microphone(PicEditJobsTest.tone(16000));
        // The tone becomes the microphone input; resetMicrophone removes it after the test.
        ShadowAudioRecord.setSource(mic);
        View record = answer.findViewById(R.id.ll_mic_audio);
        // Pressing down starts recording; the touch is released only after the microphone has fed
        // the whole clip, so the file holds all of it.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> mic.fed >= mic.clip.length);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Waits on the helper's finishRecord until it reports true, so the file is complete before
        // it is read.
        waitFor(ReflectionHelpers.<RecorderAudioHelper>getField(fragment(answer), "mRecorderAudioHelper")::finishRecord);
        // The recorded file's path is read from the fragment's mAudioPath field.
        return Files.readAllBytes(new File(ReflectionHelpers.<String>getField(fragment(answer), "mAudioPath")).toPath());
    }

    private static Fragment fragment(Activity screen) {
        // The screen's first support fragment holds its player and recorder; get(0) throws if it
        // has none.
        return ((AppCompatActivity) screen).getSupportFragmentManager().getFragments().get(0);
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work posted during setup, such as loading and binding data, before the test
        // looks at the screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Whether the screen, laid out, shows the text anywhere. */
    private static boolean shown(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // An exact 720 by 4000 measure and layout give every view a size, so text in a long screen
        // can be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return shows(root, text);
    }
}
