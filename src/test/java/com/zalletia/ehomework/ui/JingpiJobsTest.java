/*
 * Drives the student and teacher 精批 screens and the 拍题 bank under Robolectric with native
 * graphics, mixing screen steps with direct HTTP calls to the app's server so one role's side can
 * be set up while the other is driven through its screens. The helpers token, upload and send act
 * as a student over HTTP: token logs in again on each call, upload posts a multipart JPEG and
 * returns its server path, and send puts those paths into a submission, so an upload must finish
 * before the submission that lists it. data asserts every reply's status is "0000" before
 * unwrapping it. Each test then reads the server back through the same calls to check what the
 * screens saved.
 */
package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garralia.ImageEditView;
import com.garralia.PicEditActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiUpdatePicSetAcitivty;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 精批: a student sends photographed work to a teacher of their class, who marks it (one student's
 * work, or a day's unread pictures in a batch) and sees the class's daily statistics; the student
 * sees the marks. The other role's part goes through the stand-in's own calls. Taking a question
 * photo into the bank (拍题) and browsing it are PicEditJobsTest's, as are the editor's tools and
 * voice notes; here a question opened again from the bank ends with new marks kept by the server,
 * and the submit rules of both.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PictureJobsTest.MediaScanner.class)
public class JingpiJobsTest extends AppTestSupport {

    private static final String TEACHER = "13800000001", LI_MING = "13800000002", WANG_FANG = "13800000003";

    @Test
    public void studentSendsAPhotographedPageToTheChosenTeacher() throws Exception {
        HomeActivity home = login(LI_MING, "123456");
        Activity fresh = newSubmission(home, "iv_tw");
        // Row 3 exists only because newSubmission waited for more than three rows; the teacher
        // rows follow the capture rows.
        View teacher = row(list(fresh, R.id.recycle_view), 3);
        assertEquals("张老师", text(teacher, R.id.tv_name));
        assertEquals("数学", text(teacher, R.id.tv_kemu));
        teacher.performClick();
        // Menu item 1 is the submit action, the same one whose refusal toasts
        // refusedWithoutAChoiceOrAPicture checks.
        shadowOf(fresh).clickMenuItem(1);
        waitFor(fresh::isFinishing);

        // newSubmission photographs exactly one page, so the single submission reports a picCount
        // of "1".
        JsonArray sent = data(call("/JPE/ALL/getQuestions/2", null)).getAsJsonArray();
        assertEquals(1, sent.size());
        assertEquals("1", sent.get(0).getAsJsonObject().get("picCount").getAsString());
        JsonObject student = data(call("/JPE/TCH/getMyStudents/201?token=" + token(TEACHER), null)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("李明", student.get("realName").getAsString());
        // The teacher has not opened the work yet, so the student's unread count is "1".
        assertEquals("1", student.get("unreadCount").getAsString());

        // The same 精批 tile now lists the student's own submissions; until the teacher marks one,
        // the unread flag shows and the read flag stays invisible.
        clickHomeTile(home, "iv_tw");
        Activity mine = next(home);
        View row = waitRow(mine, R.id.recycle_view, "数学");
        assertEquals("1张", text(row, R.id.tv_count));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread_flag).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_read_flag).getVisibility());
    }

    @Test
    public void studentSeesTheTeachersMarksOnTheirWork() throws Exception {
        send(LI_MING, 201, 1);
        String teacher = token(TEACHER);
        // The question and its first picture are read as the teacher, so the update below changes
        // that picture's marks.
        String question = data(call("/JPE/ALL/getQuestions/2?token=" + teacher, null)).getAsJsonArray().get(0).getAsJsonObject().get("pkid").getAsString();
        JsonObject picture = data(call("/JPE/ALL/getQuestionInfo/" + question + "?token=" + teacher, null)).getAsJsonObject()
                .getAsJsonArray("pics").get(0).getAsJsonObject();
        String marks = "{\"draw\":[{\"type\":2,\"x_center\":0.5,\"y_center\":0.5,\"from_id\":\"1\",\"from_name\":\"张老师\"}]}";
        // The picture's existing content path is sent back unchanged with the new attachment, so
        // only the marks change; from_name is what the editor later shows as the mark's name
        // label.
        data(call("/JPE/ALL/updateQuestionPic/" + picture.get("pkid").getAsString() + "?token=" + teacher, "content="
                + picture.get("content").getAsString() + "&attachment=" + URLEncoder.encode(marks, "UTF-8")));

        HomeActivity home = login(LI_MING, "123456");
        clickHomeTile(home, "iv_tw");
        Activity mine = next(home);
        View row = waitRow(mine, R.id.recycle_view, "数学");
        // Once the teacher has saved marks, the flags swap: read visible, unread invisible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_read_flag).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_unread_flag).getVisibility());
        PicEditActivity edit = edit(mine, row, 200, 300);
        ViewGroup shown = (ViewGroup) edit.findViewById(R.id.image_content);
        // Exactly one view in image_content means the single mark saved above is drawn, and no
        // other.
        assertEquals(1, shown.getChildCount());
        assertEquals("张老师", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void teacherSeesTheStudentsWithWorkInEachClass() throws Exception {
        // 赵强 waits in (1)班; he joins (2)班, which the teacher also teaches, and is accepted there
        String teacher = token(TEACHER);
        // The fourth user asks to join class 202, the teacher joins it too, and only then does the
        // teacher accept user 4 there.
        data(call("/User2/ALL/createUserClass/202?token=" + token("13800000004"), null));
        data(call("/User2/ALL/createUserClass/202?token=" + teacher, null));
        data(call("/User2/TCH/updateCertificate/4/202?token=" + teacher, null));
        send(LI_MING, 201, 1);
        send("13800000004", 202, 1);

        Activity students = teacherJingpi();
        // The screen opens on the teacher's first class, 201.
        assertEquals("精批 (1)班", students.getTitle().toString());
        View li = waitRow(students, R.id.recycle_view, "李明");
        assertEquals("1", badge(li));
        // The second student has sent nothing, so that badge is hidden, yet both students of class
        // 201 are listed.
        assertEquals(View.GONE, badgeView(waitRow(students, R.id.recycle_view, "王芳")).getVisibility());
        assertEquals(2, list(students, R.id.recycle_view).getAdapter().getItemCount());

        // The menu item id is the class pkid; choosing 202 switches the title and leaves only the
        // one accepted student.
        shadowOf(students).clickMenuItem(202);
        assertEquals("精批 (2)班", students.getTitle().toString());
        View zhao = waitRow(students, R.id.recycle_view, "赵强");
        assertEquals("1", badge(zhao));
        assertEquals(1, list(students, R.id.recycle_view).getAdapter().getItemCount());
    }

    @Test
    public void teacherMarksOneStudentsPicturesSavingEachBeforeMovingOn() throws Exception {
        // By send's sizing, page 1 is 200x300 and page 2 is 300x300, so awaitPicture tells which
        // page is shown.
        send(LI_MING, 201, 2);
        Activity students = teacherJingpi();
        waitRow(students, R.id.recycle_view, "李明").performClick();
        Activity work = next(students);
        View row = waitRow(work, R.id.recycle_view, "数学");
        assertEquals("2张", text(row, R.id.tv_count));
        assertEquals(new SimpleDateFormat("MM.dd").format(new Date()), text(row, R.id.title_1));
        EtaJingpiUpdatePicSetAcitivty edit = edit(work, row, 200, 300);
        ImageEditView image = (ImageEditView) edit.findViewById(R.id.edit_image);

        // a "?" on page 1, then 下一张 saves it; a pen stroke on page 2, then 上一张 saves that
        click(edit, R.id.iv_btWt);
        PicEditJobsTest.touch(image, 0.3f, 0.7f);
        click(edit, R.id.next);
        awaitPicture(image, 300, 300);
        // On page 2 the previous-page button becomes visible.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.last).getVisibility());
        click(edit, R.id.iv_bj);
        PicEditJobsTest.touch(image, 0.1f, 0.5f, 0.9f, 0.5f);
        click(edit, R.id.last);
        awaitPicture(image, 200, 300);
        ViewGroup marks = (ViewGroup) edit.findViewById(R.id.image_content);
        // Back on page 1, the "?" mark drawn first was kept and carries the teacher's name.
        assertEquals("张老师", ((TextView) marks.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(edit, R.id.tv_send);
        waitFor(edit::isFinishing);

        String question = data(call("/JPE/ALL/getQuestions/2?token=" + token(LI_MING), null)).getAsJsonArray().get(0).getAsJsonObject().get("pkid").getAsString();
        JsonArray pics = data(call("/JPE/ALL/getQuestionInfo/" + question + "?token=" + token(LI_MING), null)).getAsJsonObject().getAsJsonArray("pics");
        // Each picture's attachment is a JSON string with a draw array; page 1's first mark has
        // the teacher's name, and page 2's has the type saved for the pen stroke.
        JSONObject first = new JSONObject(pics.get(0).getAsJsonObject().get("attachment").getAsString()).getJSONArray("draw").getJSONObject(0);
        assertEquals("张老师", first.getString("from_name"));
        assertEquals(0, new JSONObject(pics.get(1).getAsJsonObject().get("attachment").getAsString()).getJSONArray("draw").getJSONObject(0).getInt("type"));
        JsonObject item = data(call("/JPE/ALL/getQuestions/2?token=" + token(LI_MING), null)).getAsJsonArray().get(0).getAsJsonObject();
        // Sending the marked work sets both isExplain and isRead on the student's submission.
        assertTrue(item.get("isExplain").getAsBoolean());
        assertTrue(item.get("isRead").getAsBoolean());
    }

    @Test
    public void teacherBatchMarksTheUnreadPicturesOfADay() throws Exception {
        // The second student sends two pictures and the first student one, so the day holds three;
        // the batch editor opens the second student's 200x300 page first.
        send(WANG_FANG, 201, 2);
        send(LI_MING, 201, 1);
        Activity students = teacherJingpi();
        click(students, R.id.tv_piyue);
        Activity batch = next(students);
        View day = waitRow(batch, R.id.recycle_view, today());
        // The count reads marked/total: 0/3 here, and 2/3 after the two pages below are sent.
        assertEquals("0/3", text(day, R.id.tv_count));
        day.performClick();
        EtaJingpiUpdatePicSetAcitivty edit = next(batch);
        ImageEditView image = (ImageEditView) edit.findViewById(R.id.edit_image);
        awaitPicture(image, 200, 300);
        assertEquals("来自: 王芳", text(edit, R.id.tv_from));
        click(edit, R.id.iv_bj);
        PicEditJobsTest.touch(image, 0.1f, 0.5f, 0.9f, 0.5f);
        click(edit, R.id.next);
        awaitPicture(image, 300, 300);
        PicEditJobsTest.touch(image, 0.5f, 0.1f, 0.5f, 0.9f);
        click(edit, R.id.tv_send);
        waitFor(edit::isFinishing);

        // 王芳's two pictures are marked, 李明's is left unread
        JsonArray unread = data(call("/JPE/TCH/getMyUnreadQuestionPics/201?queryDate=" + today() + "&token=" + token(TEACHER), null)).getAsJsonArray();
        assertEquals(1, unread.size());
        assertEquals("李明", unread.get(0).getAsJsonObject().getAsJsonObject("student").get("realName").getAsString());
        click(students, R.id.tv_piyue);
        Activity again = next(students);
        View marked = waitRow(again, R.id.recycle_view, "2/3");
        // With one picture still unread, iv_yy stays invisible on the day row.
        assertEquals(View.INVISIBLE, marked.findViewById(R.id.iv_yy).getVisibility());
    }

    @Test
    public void teacherSeesAClassesStatisticsForAChosenDay() throws Exception {
        // The first student sends twice (1 + 2 pictures) and the second student once, so the rows
        // show 2 submissions and 3 pictures versus 1 and 1.
        send(LI_MING, 201, 1);
        send(LI_MING, 201, 2);
        send(WANG_FANG, 201, 1);
        Activity students = teacherJingpi();
        click(students, R.id.tv_statistics);
        Activity stats = next(students);
        waitRow(stats, R.id.recycle_view, today());
        View li = waitRow(stats, R.id.recycle_view, "李明");
        assertEquals("2", text(li, R.id.tv_count));
        assertEquals("3", text(li, R.id.tv_picCount));
        View wang = waitRow(stats, R.id.recycle_view, "王芳");
        assertEquals("1", text(wang, R.id.tv_count));
        assertEquals("1", text(wang, R.id.tv_picCount));

        // the calendar: the day before has no work
        shadowOf(stats).clearNextStartedActivities();
        click(stats, R.id.icon_date_click);
        android.content.Intent calendarIntent = shadowOf(stats).getNextStartedActivityForResult().intent;
        // Robolectric does not start the calendar itself, so it is built from the recorded intent.
        Activity calendar = open(calendarIntent);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ((MaterialCalendarView) calendar.findViewById(R.id.calendarView)).setSelectedDate(CalendarDay.from(yesterday));
        // Menu item 1 confirms the chosen date and finishes the calendar with its result.
        shadowOf(calendar).clickMenuItem(1);
        assertTrue(calendar.isFinishing());
        // The result is handed back by hand, which makes the statistics screen reload for
        // yesterday.
        shadowOf(stats).receiveResult(calendarIntent, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        String before = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        waitRow(stats, R.id.recycle_view, before);
        // The wait only ends once the list reloaded for the chosen date holds exactly 2 items.
        waitFor(() -> list(stats, R.id.recycle_view).getAdapter().getItemCount() == 2);
    }

    @Test
    public void aSubmissionNeedsATeacherOrSubjectAndAPicture() throws Exception {
        HomeActivity home = login(LI_MING, "123456");
        // In 精批, row 3 is the first teacher.
        refusedWithoutAChoiceOrAPicture(newSubmission(home, "iv_tw"), 3, "请选择老师", "请选择要精批的数据");
        // Neither refused submit reached the server.
        assertEquals(0, data(call("/JPE/ALL/getQuestions/2", null)).getAsJsonArray().size());
        // 拍题: a subject must be chosen (row 4 is 数学), and a picture kept
        refusedWithoutAChoiceOrAPicture(newSubmission(home, "iv_pt"), 4, "请选择科目", "请选择要随拍的数据");
        // Likewise, no 拍题 question was stored.
        assertEquals(0, data(call("/TAP/ALL/getMyQuestions", null)).getAsJsonArray().size());
    }

    @Test
    public void photographedQuestionIsAnnotatedAgainAndTheServerKeepsTheNewMarks() throws Exception {
        String token = token(LI_MING);
        // The question is put straight into the bank, with one uploaded 200x300 picture and
        // subject yingyu, shown as the 英语 row.
        data(call("/TAP/ALL/addQuestion?token=" + token, "subjectCode=yingyu&pictures="
                + URLEncoder.encode("[{\"content\":\"" + upload(token, 200, 300) + "\"}]", "UTF-8")));
        HomeActivity home = login(LI_MING, "123456");
        clickHomeTile(home, "iv_pt");
        Activity mine = next(home);
        View question = waitRow(mine, R.id.recycle_view, "英语");
        assertEquals("1张", text(question, R.id.tv_count));
        PicEditActivity edit = edit(mine, question, 200, 300);
        ImageEditView image = (ImageEditView) edit.findViewById(R.id.edit_image);
        click(edit, R.id.iv_btWt);
        PicEditJobsTest.touch(image, 0.4f, 0.4f);
        click(edit, R.id.tv_send);
        waitFor(edit::isFinishing);

        String pkid = data(call("/TAP/ALL/getMyQuestions", null)).getAsJsonArray().get(0).getAsJsonObject().get("pkid").getAsString();
        String marks = data(call("/TAP/ALL/getQuestionInfo/" + pkid, null)).getAsJsonObject().getAsJsonArray("pics").get(0)
                .getAsJsonObject().get("attachment").getAsString();
        // The saved mark's from_name is the student's own name, since the student drew it.
        assertEquals("李明", new JSONObject(marks).getJSONArray("draw").getJSONObject(0).getString("from_name"));
    }

    // --- helpers ---

    /** Taps the row and waits for the editor it opens to show its first picture (width x height). */
    private static <T extends PicEditActivity> T edit(Activity screen, View row, int width, int height) throws Exception {
        // T lets each caller get its own editor class; next casts the started screen to it.
        row.performClick();
        T edit = next(screen);
        awaitPicture(edit.findViewById(R.id.edit_image), width, height);
        return edit;
    }

    /** The teacher logs in and taps 精批: their class's students. */
    private static Activity teacherJingpi() throws Exception {
        HomeActivity home = login(TEACHER, "123456");
        clickHomeTile(home, "iv_tw");
        return next(home);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 提交 without a choice (teacher or subject) is refused; then with the choice made and the one
     * picture long-pressed and deleted, it is refused again.
     */
    private static void refusedWithoutAChoiceOrAPicture(Activity screen, int choiceRow, String noChoice, String noPicture) {
        // The first submit is made before any row is chosen.
        shadowOf(screen).clickMenuItem(1);
        assertToast(noChoice);
        // Reset so the next assertToast must match a new toast, not the earlier one.
        ShadowToast.reset();
        row(list(screen, R.id.recycle_view), choiceRow).performClick();
        // Row 1 of the outer list holds the nested list of kept pictures.
        RecyclerView pictures = (RecyclerView) row(list(screen, R.id.recycle_view), 1).findViewById(R.id.recycle_view);
        row(pictures, 0).findViewById(R.id.iv_picture).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Looked up again, so the count comes from the list as shown after the deletion.
        pictures = (RecyclerView) row(list(screen, R.id.recycle_view), 1).findViewById(R.id.recycle_view);
        assertEquals(0, pictures.getAdapter().getItemCount());
        shadowOf(screen).clickMenuItem(1);
        assertToast(noPicture);
    }

    /** Home → 精批 or 拍题 → the capture cell → photo and crop → upload: the new submission, with its teachers or subjects. */
    private static Activity newSubmission(HomeActivity home, String tile) throws Exception {
        clickHomeTile(home, tile);
        Activity mine = next(home);
        // Photographing through capture row 0 opens the new-submission screen with one 200x300
        // white page.
        PicEditJobsTest.photograph(mine, row(list(mine, R.id.recycle_view), 0), 200, 300, Color.WHITE);
        Activity fresh = next(mine);
        // More than three rows means the teachers or subjects have come from the server, so
        // callers can tap rows 3 or 4.
        waitFor(() -> list(fresh, R.id.recycle_view).getAdapter().getItemCount() > 3);
        return fresh;
    }

    private static String badge(View cell) {
        return ((TextView) badgeView(cell)).getText().toString();
    }

    /** The count badge BadgeView puts beside the student's cell. */
    private static View badgeView(View cell) {
        // The badge is taken as the last child of the frame holding the bage view, which is where
        // the assertions find its count.
        ViewGroup frame = (ViewGroup) cell.findViewById(R.id.bage).getParent();
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    private static com.google.gson.JsonElement data(JsonObject reply) {
        // The whole reply is the failure message, so a refused call shows the server's answer.
        assertEquals(reply.toString(), "0000", reply.get("status").getAsString());
        return reply.get("data");
    }

    static String token(String phone) throws IOException {
        // Each call logs in again, so every request gets a fresh token for that phone.
        return data(call("/User2/ALL/login/" + phone + "/123456?", null)).getAsJsonObject().get("token").getAsString();
    }

    /**
     * The student sends a submission of n pictures (picture i is (200 + 100 i) x 300) to the seeded
     * teacher in the class, through the stand-in's upload and submit calls.
     */
    static void send(String phone, long classPkid, int n) throws IOException {
        // One login's token serves every upload and the submission.
        String token = token(phone);
        JsonArray pictures = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject picture = new JsonObject();
            // Picture i is 200 + 100 * i wide: i = 0 gives 200x300 and i = 1 gives 300x300.
            picture.addProperty("content", upload(token, 200 + 100 * i, 300));
            pictures.add(picture);
        }
        // tchPkid=1 names the seeded teacher, and classPkid picks the class the work goes to.
        data(call("/JPE/STU/addQuestion?token=" + token, "tchPkid=1&classPkid=" + classPkid + "&pictures="
                + URLEncoder.encode(pictures.toString(), "UTF-8")));
    }

    /** Uploads a grey JPEG as a DISS_P picture, as the app's upload does, and returns its path. */
    static String upload(String token, int width, int height) throws IOException {
        // Each upload rewrites the same cache file, which is read into the request before the next
        // upload starts.
        File jpeg = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.jpg"), width, height, 0xCCCCCC);
        // The upload URL is built from the app's own host, so it reaches the same server the
        // screens use.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppApplication.host() + "/Attachment/ALL/uploadFile/?token=" + token).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=part");
        try (OutputStream out = connection.getOutputStream()) {
            // The body is multipart with boundary "part": a fileType field set to DISS_P, then the
            // JPEG as uploadFile.
            out.write(("--part\r\nContent-Disposition: form-data; name=\"fileType\"\r\n\r\nDISS_P\r\n--part\r\nContent-Disposition: form-data;"
                    + " name=\"uploadFile\"; filename=\"page.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(jpeg.toPath()));
            // The closing boundary ends with "--" so the server sees the end of the parts.
            out.write("\r\n--part--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // "\A" makes the Scanner read the whole reply at once, and data.filepath is the path
            // later sent as a picture's content.
            return data(JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject()).getAsJsonObject().get("filepath").getAsString();
        }
    }
}
