package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import org.robolectric.fakes.RoboMenuItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseSingleSelectStatusAdapter;
import com.zalletia.ehomework.adapter.UploadPictureAdapter;
import com.zalletia.ehomework.ui.teacher.ChoiceStanderAnswerActivity;
import com.zalletia.ehomework.ui.teacher.TeacherAnswerHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's homework jobs: from the 作业 tile, the list of homework set, the form
 * that creates and edits one, its answer card, and the statistics of students' work. The students'
 * part is set up through the stand-in's own calls as those students.
 */
public class HomeworkTeacherJobsTest extends AppTestSupport {

    static final String TEACHER = "13800000001", LI = "13800000002", WANG = "13800000003";

    /** The list shows each homework under its date, one row per class, and pages by 20. */
    @Test
    public void homeworkListShowsOneRowPerClassUnderItsDateAndPages() throws Exception {
        for (int i = 1; i <= 20; i++) {
            homework(TEACHER, "作业" + i, "1,2", "201");
        }
        String both = homework(TEACHER, "两个班的作业", "1,2", "201,202");
        as(LI, "/Soq/STU/createFeedback/" + both + "/1/2/3", "");

        TeacherAnswerHomeActivity list = openList();
        View first = waitRow(list, R.id.recycle_view, "两个班的作业");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(first, R.id.tv_title));
        assertEquals("高一(1)班", text(first, R.id.tv_class_name));
        assertEquals("反馈 1/2", text(first, R.id.tv_feed_back));
        View second = row(list(list, R.id.recycle_view), 1);
        assertEquals("高一(2)班", text(second, R.id.tv_class_name));
        assertEquals(View.GONE, second.findViewById(R.id.ll_homework).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_title).getVisibility());
        // 21 homeworks: the first page holds 20 (21 rows), the second page the oldest one.
        RecyclerView rows = list(list, R.id.recycle_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 22);
        assertTrue(server.served().contains("GET /TchPC/TCH/getTreeDataByPage -> 0000"));
    }

    /** A new homework with title, range, class, picture and feedback is saved and published. */
    @Test
    public void newHomeworkIsSavedWithItsRangeClassesPictureAndFeedbackChoice() throws Exception {
        TeacherAnswerHomeActivity list = openList();
        Activity form = newForm(list);
        type(form, R.id.et_work_name, "第一章练习");
        type(form, R.id.et_work_begin, "3");
        type(form, R.id.et_work_end, "6");
        addPicture(form);
        click(form, R.id.select_yes);
        shadowOf(form).clickMenuItem(R.id.action_add);
        waitFor(form::isFinishing);

        JsonObject hw = teacherHomework(0);
        assertEquals("第一章练习", hw.get("workTitle").getAsString());
        assertEquals("3,4,5,6", hw.get("puzzleList").getAsString());
        assertEquals("201", hw.get("classList").getAsString());
        assertEquals("Y", hw.get("needFeedback").getAsString());
        assertEquals(1, hw.get("pictureList").getAsString().split(",").length);
        assertEquals(1, server.messages.size());
        assertEquals("C", server.messages.get(0).get("msgType"));
        assertEquals(1L, server.messages.get(0).get("sendTo"));
    }

    /** The form's rules — a title, a valid question range and at least one class. */
    @Test
    public void formRefusesEmptyTitleWrongRangeAndNoClass() throws Exception {
        Activity form = newForm(openList());
        shadowOf(form).clickMenuItem(R.id.action_add);
        assertEquals("请输入作业名称", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_work_name, "作业");
        type(form, R.id.et_work_begin, "5");
        type(form, R.id.et_work_end, "2");
        shadowOf(form).clickMenuItem(R.id.action_add);
        assertEquals("题目数量设置错误", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_work_end, "8");
        clickIn(row(list(form, R.id.rv_class), 0), R.id.ll_content);
        shadowOf(form).clickMenuItem(R.id.action_add);
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tree().size());
    }

    /** A long press on a homework and 确定 deletes it on the server and from the list. */
    @Test
    public void longPressDeletesHomework() throws Exception {
        homework(TEACHER, "要删的作业", "1,2", "201");
        homework(TEACHER, "留下的作业", "1", "201");
        TeacherAnswerHomeActivity list = openList();
        View row = waitRow(list, R.id.recycle_view, "要删的作业");
        row.findViewById(R.id.ll_homework).performLongClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();

        assertToast("删除成功");
        assertNull(row(list, R.id.recycle_view, "要删的作业"));
        assertEquals(1, tree().size());
        assertEquals("留下的作业", tree().get(0).getAsJsonObject().get("name").getAsString());
    }

    /** Tapping a homework opens it filled in; the changed title and feedback choice are saved. */
    @Test
    public void tappedHomeworkOpensFilledInAndSavesItsChanges() throws Exception {
        String id = homework(TEACHER, "旧名字", "2,3,4", "201");
        Activity form = openEdit(openList(), "旧名字");
        assertEquals("2", text(form, R.id.et_work_begin));
        assertEquals("4", text(form, R.id.et_work_end));
        assertFalse(form.findViewById(R.id.et_work_begin).isEnabled());
        type(form, R.id.et_work_name, "新名字");
        click(form, R.id.select_no);
        shadowOf(form).clickMenuItem(R.id.action_add);
        waitFor(form::isFinishing);

        JsonObject hw = teacherHomework(0);
        assertEquals(id, hw.get("pkId").getAsString());
        assertEquals("新名字", hw.get("workTitle").getAsString());
        assertEquals("N", hw.get("needFeedback").getAsString());
        assertEquals("2,3,4", hw.get("puzzleList").getAsString());
    }

    /** The numbers left ticked in the range are the homework's questions. */
    @Test
    public void questionNumbersUntickedInTheRangeAreLeftOut() throws Exception {
        Activity form = newForm(openList());
        type(form, R.id.et_work_name, "挑题作业");
        type(form, R.id.et_work_begin, "1");
        type(form, R.id.et_work_end, "5");
        click(form, R.id.btn_setPuzzle);
        Activity picker = next(form);
        assertEquals(5, list(picker, R.id.recycle_view).getAdapter().getItemCount());
        clickIn(waitRow(picker, R.id.recycle_view, "题目 2"), R.id.ll_content);
        clickIn(waitRow(picker, R.id.recycle_view, "题目 4"), R.id.ll_content);
        shadowOf(picker).clickMenuItem(R.id.action_commit);
        returnResult(picker, form);
        shadowOf(form).clickMenuItem(R.id.action_add);
        waitFor(form::isFinishing);

        assertEquals("1,3,5", teacherHomework(0).get("puzzleList").getAsString());
    }

    /** The key entered per question is saved, shown to students when allowed, and locks the types. */
    @Test
    public void answerKeyIsSavedWithItsVisibilityAndLocksQuestionTypes() throws Exception {
        String id = homework(TEACHER, "选择题作业", "1,2,3", "201");
        Activity form = openEdit(openList(), "选择题作业");
        click(form, R.id.btn_set_choices_answer);
        Activity key = next(form);
        RecyclerView rows = list(key, R.id.src_choiceStanderAnswer);
        clickIn(row(rows, 0), R.id.choice_b);
        clickIn(row(rows, 1), R.id.choice_a);
        clickIn(row(rows, 1), R.id.choice_c);
        shadowOf(key).clickMenuItem(R.id.action_commit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        returnResult(key, form);

        assertEquals("1/1/B 2/2/A,C", cards(TEACHER, "/Card/TCH/getStandardAnswer/" + id));
        assertEquals("1/1/B 2/2/A,C", cards(LI, "/Card/ALL/getOnePersonAllSelection/" + id + "/2"));
        waitFor(() -> !form.findViewById(R.id.btn_set_question_type).isEnabled());
    }

    /** A teacher who leaves the key screen before the server's reply keeps the key, and the app goes on. */
    @Test
    public void answerKeyScreenLeftBeforeTheReplyKeepsTheKey() throws Exception {
        String id = homework(TEACHER, "选择题作业", "1,2,3", "201");
        Activity form = openEdit(openList(), "选择题作业");
        click(form, R.id.btn_set_choices_answer);
        ActivityController<ChoiceStanderAnswerActivity> controller = Robolectric.buildActivity(ChoiceStanderAnswerActivity.class, startedIntent(form)).setup();
        Activity key = controller.get();
        clickIn(row(list(key, R.id.src_choiceStanderAnswer), 0), R.id.choice_b);
        shadowOf(key).clickMenuItem(R.id.action_commit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        key.onBackPressed();
        controller.pause().stop().destroy();
        waitFor(() -> server.served().contains("POST /Card/TCH/submitStandardAnswer/" + id + "/P -> 0000"));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("1/1/B", cards(TEACHER, "/Card/TCH/getStandardAnswer/" + id));
    }

    /** Question types set per question are kept as the card's single and multiple choices. */
    @Test
    public void questionTypesAreSavedAsSingleAndMultipleChoice() throws Exception {
        String id = homework(TEACHER, "题型作业", "1,2,3", "201");
        Activity form = openEdit(openList(), "题型作业");
        click(form, R.id.btn_set_question_type);
        Activity types = next(form);
        RecyclerView rows = list(types, R.id.srvQuestionTypeContent);
        clickIn(row(rows, 0), R.id.choice_dan);
        clickIn(row(rows, 2), R.id.choice_duo);
        shadowOf(types).clickMenuItem(R.id.action_commit);
        returnResult(types, form);

        assertEquals("1/1/- 3/2/-", cards(TEACHER, "/Card/TCH/getStandardAnswer/" + id));
        assertTrue(form.findViewById(R.id.btn_set_question_type).isEnabled());
    }

    /** Per question, how many of the class asked about it and their share. */
    @Test
    public void questionStatisticsCountTheClassesQuestions() throws Exception {
        classWork();
        Activity stats = openFromRow(R.id.btn_question);
        waitShown(stats, "提问：1人");
        assertTrue(shows(row(stats, R.id.recycle_view, "3"), "提问比例：50%"));
        assertTrue(shows(row(stats, R.id.recycle_view, "1"), "提问比例：0%"));
    }

    /** The teacher reads a question's thread, answers with an @, deletes a message and commits. */
    @Test
    public void teacherDiscussesQuestionMentionsDeletesAndCommitsTheAnswer() throws Exception {
        String id = classWork();
        as(WANG, "/Diss/ALL/createDisscussionContent", "homeworkPkid=" + id + "&puzzleOrder=3&contentType=DISS_T&sendUserClassPkid=201&content="
                + URLEncoder.encode("第3题怎么做", "UTF-8"));
        Activity stats = openFromRow(R.id.btn_question);
        clickIn(waitRow(stats, R.id.recycle_view, "3"), R.id.ll_content);
        Activity thread = next(stats);
        waitShown(thread, "第3题怎么做");
        row(thread, R.id.recycle_view, "第3题怎么做").findViewById(R.id.civ_avatar).performLongClick();
        assertEquals("@ 1人", text(thread, R.id.tvAt));
        type(thread, R.id.et_msg, "看第二步");
        click(thread, R.id.tv_send);
        waitRow(thread, R.id.recycle_view, "看第二步");
        ShadowLooper.idleMainLooper();
        type(thread, R.id.et_msg, "发错了");
        click(thread, R.id.tv_send);
        waitRow(thread, R.id.recycle_view, "发错了");
        row(thread, R.id.recycle_view, "发错了").performLongClick();
        thread.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(0));
        waitFor(() -> row(thread, R.id.recycle_view, "发错了") == null);

        JsonArray posts = as(TEACHER, "/Diss/ALL/getDisscussionContent/" + id + "/3/201", null).getAsJsonObject("data").getAsJsonArray("disscussions");
        assertEquals(2, posts.size());
        assertEquals("王芳", posts.get(1).getAsJsonObject().get("receiveUserName").getAsString());
        thread.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(thread::isFinishing);
        assertEquals("Y", as(TEACHER, "/Toa/TCH/selectDetailed/" + id + "/201", null).getAsJsonArray("data")
                .get(2).getAsJsonObject().get("haveAnsweres").getAsString());
        assertEquals("B", server.messages.get(server.messages.size() - 1).get("msgType"));
        assertEquals(2L, server.messages.get(server.messages.size() - 1).get("sendTo"));
    }

    /** The class's feedback, counted per difficulty, time and usefulness. */
    @Test
    public void classFeedbackIsCountedPerAnswer() throws Exception {
        classWork();
        Activity feedback = openFromRow(R.id.btn_feed_back);
        waitShown(feedback, "太难了：2人");
        waitShown(feedback, "30分钟以内：1人");
        waitShown(feedback, "30～60分钟：1人");
        waitShown(feedback, "很有帮助：1人");
        waitShown(feedback, "没帮助：1人");
    }

    /** The accuracy of each choice question, then who chose each option of one. */
    @Test
    public void choiceAccuracyAndWhoChoseEachOption() throws Exception {
        classWork();
        Activity feedback = openFromRow(R.id.btn_feed_back);
        ((ViewPager) feedback.findViewById(R.id.vp)).setCurrentItem(1, false);
        waitShown(feedback, "50%");
        waitShown(feedback, "100%");
        View first = shownRow(feedback, "50%");
        clickIn(first, R.id.cv_question_statistics);
        Activity options = next(feedback);
        waitShown(options, "1人");
        assertTrue(server.served().contains("GET /Card/TCH/getSelectionDetail/" + teacherHomework(0).get("pkId").getAsString() + "/201/1 -> 0000"));
    }

    /** The class ranked by correct choices under the total row; the top student's choices against the key. */
    @Test
    public void rankingByCorrectChoicesAndOneStudentsChoices() throws Exception {
        String id = classWork();
        Activity feedback = openFromRow(R.id.btn_feed_back);
        ((ViewPager) feedback.findViewById(R.id.vp)).setCurrentItem(2, false);
        waitShown(feedback, "李明");
        assertEquals("2", text(shownRow(feedback, "总题数"), R.id.order_total));
        assertEquals("1", text(shownRow(feedback, "王芳"), R.id.order_total));
        View li = shownRow(feedback, "李明");
        assertEquals("2", text(li, R.id.order_total));
        clickIn(li, R.id.ll_content);
        Activity choices = next(feedback);
        waitShown(choices, "2");
        assertEquals("李明", choices.getTitle().toString());
        assertTrue(server.served().contains("GET /Card/ALL/getOnePersonAllSelection/" + id + "/2 -> 0000"));
    }

    /** Each student's feedback and questions; one student's questions (only those asked), then their feedback. */
    @Test
    public void studentsFeedbackAndQuestionsThenOneStudentsDetail() throws Exception {
        String id = homework(TEACHER, "练习", "1,2,3,4", "201");
        answer(LI, id, "B", "1/2/3", "1,3");
        Activity students = openFromRow(R.id.btn_student);
        View li = waitRow(students, R.id.recycle_view, "李明");
        assertEquals("2题", text(li, R.id.tv_count));
        clickIn(li, R.id.ll_question);
        Activity asked = next(students);
        waitShown(asked, "此题不会");
        // The title row, then questions 1 and 3 only.
        RecyclerView rows = list(asked, R.id.recycle_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("3", text(row(rows, 2), R.id.puzzle_order));
        clickIn(li, R.id.ll_feedback);
        Activity reply = next(students);
        // 李明 answered 30-60 minutes and no help: the second time and the third usefulness are chosen.
        waitFor(() -> ((BaseSingleSelectStatusAdapter) list(reply, R.id.rv_time).getAdapter()).getCurrentSelect() == 1);
        assertEquals(2, ((BaseSingleSelectStatusAdapter) list(reply, R.id.rv_effect).getAdapter()).getCurrentSelect());
        assertTrue(server.served().contains("GET /Toa/TCH/selectOneStudentReply/" + id + "/2 -> 0000"));
    }

    /** One student's feedback across the teacher's homework of the subject. */
    @Test
    public void oneStudentsFeedbackAcrossHomework() throws Exception {
        classWork();
        Activity students = openFromRow(R.id.btn_student);
        waitRow(students, R.id.recycle_view, "李明");
        click(students, R.id.btn_statistics);
        Activity select = next(students);
        clickIn(waitRow(select, R.id.recycle_view, "李明"), R.id.ll_content);
        Activity detail = next(select);
        waitShown(detail, "练习");
    }

    // ---- screens ----

    private static TeacherAnswerHomeActivity openList() throws Exception {
        HomeActivity home = login(TEACHER, "123456");
        clickHomeTile(home, "iv_zy");
        return next(home);
    }

    private static Activity newForm(Activity list) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_new);
        return next(list);
    }

    /** Opens the list and taps a button of the first homework's first class row. */
    private static Activity openFromRow(int button) throws Exception {
        TeacherAnswerHomeActivity list = openList();
        clickIn(waitRow(list, R.id.recycle_view, "练习"), button);
        return next(list);
    }

    /** Waits until the screen (laid out) shows the text somewhere. */
    static void waitShown(Activity screen, String text) {
        waitFor(() -> shownRow(screen, text) != null);
    }

    /** The innermost list row or view group of the screen that shows the text, or null. */
    static View shownRow(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return find(root, text);
    }

    private static View find(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found instanceof TextView ? view : found;
                }
            }
            return null;
        }
        return shows(view, text) ? view : null;
    }


    /** Taps the homework's row in the list and waits for the form to load it. */
    private static Activity openEdit(Activity list, String title) throws Exception {
        clickIn(waitRow(list, R.id.recycle_view, title), R.id.ll_homework);
        Activity form = next(list);
        waitFor(() -> title.equals(text(form, R.id.et_work_name)));
        return form;
    }

    /** Waits for the child screen to finish and hands its result to the screen that started it. */
    private static void returnResult(Activity child, Activity parent) {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Adds a picture through the grid's add tile: 从相册选择, the gallery's pick, the crop app. */
    private static void addPicture(Activity form) throws IOException {
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.rv_picture);
        int count = ((UploadPictureAdapter) grid.getAdapter()).getDataList().size();
        row(grid, count).findViewById(R.id.iv_picture).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        File picked = writeJpeg(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("gallery"), System.nanoTime() + ".jpg"),
                400, 300, 0x3080c0);
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = BitmapFactory.decodeFile(crop.getData().getPath());
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(output).putExtra(MediaStore.EXTRA_OUTPUT, output));
        waitFor(() -> ((UploadPictureAdapter) grid.getAdapter()).getDataList().size() == count + 1);
    }

    // ---- the stand-in, as the teacher or a student would call it ----

    /** Calls the stand-in as the user with this phone (logged in through the login call). */
    static JsonObject as(String phone, String path, String form) throws IOException {
        String token = call("/User2/ALL/login/" + phone + "/123456", null).getAsJsonObject("data").get("token").getAsString();
        JsonObject reply = call(path + (path.contains("?") ? "&" : "?") + "token=" + token, form);
        assertEquals(reply.toString(), "0000", reply.get("status").getAsString());
        return reply;
    }

    static String homework(String teacher, String title, String puzzles, String classes) throws IOException {
        return as(teacher, "/Toq/TCH/createHomework", "workTitle=" + URLEncoder.encode(title, "UTF-8")
                + "&threshold=0&workSubject=shuxue&needFeedback=Y&classList=" + classes + "&puzzleList=" + puzzles)
                .get("data").getAsString();
    }

    /**
     * Homework 练习 (questions 1-3, class 201) with the key 1:B, 2:A,C shown to students; 李明
     * chose B and A,C, asked about 3 and found it too hard, 30-60 minutes, no help; 王芳 chose A
     * and A,C, had no questions and found it too hard, under 30 minutes, a great help.
     */
    static String classWork() throws IOException {
        String id = homework(TEACHER, "练习", "1,2,3", "201");
        as(TEACHER, "/Card/TCH/submitStandardAnswer/" + id + "/P", "puzzlesDetail="
                + URLEncoder.encode("[{\"puzzleNumber\":\"1\",\"answer\":\"B\"},{\"puzzleNumber\":\"2\",\"answer\":\"A,C\"}]", "UTF-8"));
        answer(LI, id, "B", "1/2/3", "3");
        answer(WANG, id, "A", "1/1/1", "0");
        return id;
    }

    static void answer(String student, String id, String first, String feedback, String questions) throws IOException {
        as(student, "/Card/STU/submitPersonalAnswer/" + id, "puzzlesDetail=" + URLEncoder.encode(
                "[{\"puzzleNumber\":\"1\",\"answer\":\"" + first + "\"},{\"puzzleNumber\":\"2\",\"answer\":\"A,C\"}]", "UTF-8"));
        as(student, "/Soq/STU/createFeedback/" + id + "/" + feedback, "app");
        as(student, "/Soq/STU/createQuestions/" + id + "/" + questions, null);
    }

    /** The teacher's homework as the server holds it, newest first. */
    static JsonArray tree() throws IOException {
        return as(TEACHER, "/TchPC/TCH/getTreeDataByPage?pageNum=1&pageSize=50", null).getAsJsonObject("data").getAsJsonArray("list");
    }

    static JsonObject teacherHomework(int index) throws IOException {
        String id = tree().get(index).getAsJsonObject().get("homeworkPkid").getAsString();
        return as(TEACHER, "/Toq/TCH/getHomework/" + id, null).getAsJsonObject("data");
    }

    /** The answer card the call returns, as "question/type/key" items ("-" for no key). */
    static String cards(String phone, String path) throws IOException {
        StringBuilder text = new StringBuilder();
        for (JsonElement e : as(phone, path, null).getAsJsonArray("data")) {
            JsonObject card = e.getAsJsonObject();
            text.append(text.length() == 0 ? "" : " ").append(card.get("puzzleNumber").getAsString()).append('/')
                    .append(card.get("selectionMode").getAsInt()).append('/')
                    .append(card.has("standardAnswer") ? card.get("standardAnswer").getAsString() : "-");
        }
        return text.toString();
    }
}
