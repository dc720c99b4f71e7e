/*
 * Robolectric tests for picture questionnaires in both roles. On the teacher's side they cover the
 * list, the questionnaire form, the item editor, statistics and per-student answers. On the
 * student's side they cover the list, answering, marked answers and the discussion of an item.
 * Each test first seeds questionnaires, items and answers through direct HTTP calls made with a
 * fresh login token, then logs the app in as one user, opens the tile's list and drives the
 * screens. Results are checked on the screens and by reading the server's records back through the
 * same calls. Choosing a picture runs through a fake gallery result and a crop result whose output
 * file the test writes itself.
 */
package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.bean.ChoiceOptPersonCount;
import com.zalletia.ehomework.ui.wenjuan.WenjuanAnserActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanContentActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanDiscussActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanFeedbackActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanMainActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanNewActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanNewContentActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanOptStaticsActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanStudentDetailActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanStudentFeedbackDetailActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanTeacherStatictisActivity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 展板 (picture questionnaires): the teacher's questionnaires, items, statistics and
 * students' answers; the student's list, answering and marks; the discussion of an item. The
 * other role's part goes through the stand-in's HTTP calls with that user's token.
 */
public class WenjuanJobsTest extends AppTestSupport {

    /**
     * Phones of the teacher and the two students of class 201 used throughout.
     */
    private static final String TEACHER = "13800000001", LI = "13800000002", WANG = "13800000003";

    /** One row per class with the class and its count of answers. */
    @Test
    public void teacherBrowsesQuestionnairesByClass() throws Exception {
        // A second class gives the questionnaire two rows, one per class.
        teacherJoins202();
        String q = questionnaire("函数图像", "201,202");
        // One item and one answer from a class 201 student make the first class's feedback count 1
        // and the second's 0.
        puzzle(q, "A,B,C,D", "A,C");
        answer(LI, q, "A,C");
        Activity list = openTile(TEACHER);
        View first = waitRow(list, R.id.recycle_view, "高一 (1)班");
        View second = row(list, R.id.recycle_view, "高一 (2)班");
        assertEquals("函数图像", text(first, R.id.tv_title));
        // The title shows only on the first of the questionnaire's class rows.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_title).getVisibility());
        assertEquals("反馈：1人", text(first, R.id.tv_feed_back));
        assertEquals("反馈：0人", text(second, R.id.tv_feed_back));
    }

    /** 新建, a title and the classes (all preselected), then the item editor opens. */
    @Test
    public void teacherCreatesAQuestionnaire() throws Exception {
        Activity list = openTile(TEACHER);
        // Menu item 0 on the teacher's list opens the new-questionnaire form.
        shadowOf(list).clickMenuItem(0);
        WenjuanNewActivity form = next(list);
        type(form, R.id.edit_title, "三角形");
        // The record button saves the questionnaire and opens its item list.
        click(form, R.id.tv_record_wenjuan);
        WenjuanContentActivity content = next(form);
        JsonObject saved = teacherList().get(0).getAsJsonObject();
        assertEquals("三角形", saved.get("name").getAsString());
        // Only class 201 is saved: the teacher's single class, preselected on the form.
        assertEquals("201", saved.get("classPkid").getAsString());
        // The item list receives the new questionnaire's pkid under the wenjuanPkid extra.
        assertEquals(saved.get("pkid").getAsString(), content.getIntent().getStringExtra("wenjuanPkid"));
        // No item yet: the editor for a new item opens by itself.
        Intent editor = startedIntent(content);
        // The item list, finding no items, starts the item editor and passes the questionnaire's
        // pkid under the pkid extra.
        assertEquals(WenjuanNewContentActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(saved.get("pkid").getAsString(), editor.getStringExtra("pkid"));
    }

    /** The new questionnaire form, after 完成 refused an empty name: the button still saves and opens the item editor. */
    @Test
    public void theButtonOpensTheItemEditorAfterTheMenuRefusedTheForm() throws Exception {
        Activity list = openTile(TEACHER);
        shadowOf(list).clickMenuItem(0);
        WenjuanNewActivity form = next(list);
        // Saving from the menu with an empty name is refused with a toast.
        shadowOf(form).clickMenuItem(0);
        assertToast("问卷名字不能为空");
        type(form, R.id.edit_title, "三角形");
        click(form, R.id.tv_record_wenjuan);
        // After that refusal the button still saves, finishes the form and starts the item list.
        waitFor(form::isFinishing);
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(WenjuanContentActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    /** The title opens the form filled in, its classes chosen; 完成 saves the new title and classes. */
    @Test
    public void teacherEditsAQuestionnaire() throws Exception {
        teacherJoins202();
        // Created for class 202 only, so the form opens with that class chosen.
        String q = questionnaire("旧名字", "202");
        WenjuanNewActivity form = fromRow(TEACHER, "旧名字", R.id.tv_title);
        assertEquals("旧名字", text(form, R.id.edit_title));
        assertEquals("修改内容", text(form, R.id.tv_record_wenjuan));
        type(form, R.id.edit_title, "新名字");
        // Both of the teacher's classes are listed; tapping the first row adds it to the chosen
        // set.
        RecyclerView classes = list(form, R.id.rv_class);
        assertTrue(classes.getChildCount() == 2);
        clickIn(row(classes, 0), R.id.ll_content);
        shadowOf(form).clickMenuItem(0);
        waitFor(form::isFinishing);
        JsonObject saved = teacherList().get(0).getAsJsonObject();
        assertEquals(q, saved.get("pkid").getAsString());
        assertEquals("新名字", saved.get("name").getAsString());
        // The saved order 202,201 keeps the preselected class first and appends the tapped one.
        assertEquals("202,201", saved.get("classPkid").getAsString());
    }

    /**
     * A new item (picture from the gallery, five options, A and C correct) saved and posted to
     * its discussion; then the same item edited (B made correct too).
     */
    @Test
    public void teacherAddsAndEditsAnItem() throws Exception {
        String q = questionnaire("选择题", "201");
        WenjuanContentActivity content = openItems("选择题");
        WenjuanNewContentActivity editor = next(content);
        RecyclerView options = list(editor, R.id.rcv_optional);
        // A new item starts with four options, A to D.
        assertEquals(4, options.getChildCount());
        // The add-option control appends the next letter, E.
        click(editor, R.id.iv_add_opt);
        assertEquals("E", text(row(options, 4), R.id.tv_content));
        // Tapping options A and C marks them correct.
        clickIn(row(options, 0), R.id.tv_content);
        clickIn(row(options, 2), R.id.tv_content);
        // An item needs a picture before it can be saved.
        pickPicture(editor, R.id.iv_add);
        shadowOf(editor).clickMenuItem(0);
        waitFor(editor::isFinishing);

        JsonObject item = puzzles(q).get(0).getAsJsonObject();
        String picture = item.get("puzzleImg").getAsString();
        assertTrue(picture.startsWith("upload/WORK_P/"));
        // All five letters are stored as the options, and the tapped ones as the key.
        assertEquals("A,B,C,D,E", item.get("answerNumber").getAsString());
        assertEquals("A,C", item.get("standardNumber").getAsString());
        // Saving an item also posts its picture as the first message of the item's discussion.
        JsonObject posted = discussion(TEACHER, q, item.get("pkid").getAsString()).get(0).getAsJsonObject();
        assertEquals("DISS_P", posted.get("contentType").getAsString());
        assertEquals(picture, posted.get("content").getAsString());

        // Back on the list: the item shows its number and its five option cells.
        content = reopen(content);
        // Row 0 of the item list is the new-item entry, so the first item sits at row 1.
        View row = row(list(content, R.id.recycle_view), 1);
        assertEquals("1", text(row, R.id.tv_title));
        RecyclerView cells = (RecyclerView) row.findViewById(R.id.rv_optional);
        assertEquals(View.VISIBLE, cells.getVisibility());
        // Five option cells show a letter, one per option.
        assertEquals(5, shownCells(cells));

        clickIn(row, R.id.iv_edit_icon);
        WenjuanNewContentActivity edit = next(content);
        RecyclerView editOptions = list(edit, R.id.rcv_optional);
        assertEquals(5, editOptions.getChildCount());
        // Tapping B on the reopened item adds it to the key after the existing A and C.
        clickIn(row(editOptions, 1), R.id.tv_content);
        shadowOf(edit).clickMenuItem(0);
        waitFor(edit::isFinishing);
        item = puzzles(q).get(0).getAsJsonObject();
        // The key grows in tap order, so it reads A,C,B rather than a sorted list.
        assertEquals("A,C,B", item.get("standardNumber").getAsString());
        // Editing updates the item in place rather than adding a second one.
        assertEquals(1, puzzles(q).size());

        // The list's first row starts another new item.
        clickIn(row(list(content, R.id.recycle_view), 0), R.id.ll_content);
        WenjuanNewContentActivity another = next(content);
        assertEquals(q, another.getIntent().getStringExtra("pkid"));
        assertEquals(4, list(another, R.id.rcv_optional).getChildCount());

        // Every option taken away: the item is saved with its picture alone, and ✎ reopens it.
        for (int i = 0; i < 4; i++) {
            click(another, R.id.iv_reduce);
        }
        // Clearing toasts makes pickPicture wait for this upload's toast, not the success toast
        // left from the earlier pick.
        ShadowToast.reset();
        pickPicture(another, R.id.iv_add);
        shadowOf(another).clickMenuItem(0);
        waitFor(another::isFinishing);
        content = reopen(content);
        // The option-less item is the second item, at row 2 after the new-item row and the first
        // item.
        clickIn(row(list(content, R.id.recycle_view), 2), R.id.iv_edit_icon);
        WenjuanNewContentActivity bare = next(content);
        // An item saved without options reopens with an empty option list.
        assertEquals(0, list(bare, R.id.rcv_optional).getChildCount());
    }

    /** The delete icon, confirmed, removes the item on the server and from the list. */
    @Test
    public void teacherDeletesAnItem() throws Exception {
        String q = questionnaire("三题", "201");
        // Three items with two, no and three options; the second's pkid is kept to check that it
        // survives.
        puzzle(q, "A,B", "A");
        String second = puzzle(q, "", "");
        puzzle(q, "A,B,C", "B");
        WenjuanContentActivity content = openItems("三题");
        RecyclerView items = list(content, R.id.recycle_view);
        // Four rows: the new-item row plus the three items; row 3, the last item, is deleted
        // first.
        waitFor(() -> items.getAdapter().getItemCount() == 4);
        // The last of three: the screen keeps items 1 (two options) and 2 (none).
        clickIn(row(items, 3), R.id.iv_deleteicon);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> items.getAdapter().getItemCount() == 3);
        View one = row(items, 1), two = row(items, 2);
        // After the reload, the first item still shows its two option cells.
        assertEquals("1 2", text(one, R.id.tv_title) + " " + shownCells((RecyclerView) one.findViewById(R.id.rv_optional)));
        // The second item, having no options, hides its option list entirely.
        assertEquals("2 " + View.GONE, text(two, R.id.tv_title) + " " + two.findViewById(R.id.rv_optional).getVisibility());
        // Deleting row 1 removes the first item, leaving only the option-less one on the server.
        clickIn(row(items, 1), R.id.iv_deleteicon);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        assertEquals(1, puzzles(q).size());
        assertEquals(second, puzzles(q).get(0).getAsJsonObject().get("pkid").getAsString());
    }

    /** The right rate per item for the class, and who chose which options. */
    @Test
    public void teacherSeesItemStatisticsAndTheOptionBreakdown() throws Exception {
        String q = questionnaire("统计", "201");
        puzzle(q, "A,B,C,D", "A,C");
        puzzle(q, "A,B,C,D", "B,D");
        // Item 1 (key A,C): student 2 is right, while student 3 answers only A; item 2 (key B,D):
        // both are right, student 2 picking D before B.
        answer(LI, q, "A,C", "D,B");
        answer(WANG, q, "A", "B,D");
        WenjuanTeacherStatictisActivity stats = fromRow(TEACHER, "统计", R.id.tv_statics);
        // Item 1's rate is 1 right out of 2 answers, shown as 50.00%.
        View row = waitRow(stats, R.id.recycle_view, "正确率：50.00%");
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_has_opt).getVisibility());

        clickIn(row, R.id.rl_has_opt);
        WenjuanOptStaticsActivity options = next(stats);
        ExpandableListView groups = (ExpandableListView) options.findViewById(R.id.el_content);
        waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        // Item 1's breakdown has one group per distinct choice, each with its count and the names
        // of the students who made it.
        ChoiceOptPersonCount first = (ChoiceOptPersonCount) groups.getExpandableListAdapter().getGroup(0);
        ChoiceOptPersonCount second = (ChoiceOptPersonCount) groups.getExpandableListAdapter().getGroup(1);
        assertEquals("A 1 王芳", first.selection + " " + first.selectionCount + " " + first.allRealName);
        assertEquals("A,C 1 李明", second.selection + " " + second.selectionCount + " " + second.allRealName);
        // The group view shows the count with the 人 suffix.
        View group = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
        assertEquals("1人", text(group, R.id.tv_personCount));

        // The same options picked in another order are one group.
        clickIn(waitRow(stats, R.id.recycle_view, "正确率：100.00%"), R.id.rl_has_opt);
        // Item 2 is found by its 100.00% rate, since both answers match the key.
        ExpandableListView same = (ExpandableListView) next(stats).findViewById(R.id.el_content);
        waitFor(() -> same.getExpandableListAdapter().getGroupCount() > 0);
        ChoiceOptPersonCount both = (ChoiceOptPersonCount) same.getExpandableListAdapter().getGroup(0);
        // D,B and B,D fall into a single group with count 2, shown as B,D.
        assertEquals("1 B,D 2 李明,王芳", same.getExpandableListAdapter().getGroupCount() + " " + both.selection + " "
                + both.selectionCount + " " + both.allRealName);
    }

    /** Who answered in the class, and one student's answers with their marks. */
    @Test
    public void teacherSeesWhoAnsweredAndOpensOneStudentsAnswers() throws Exception {
        String q = questionnaire("反馈", "201");
        puzzle(q, "A,B,C,D", "A,C");
        // Student 2 answers A to a key of A,C, which is marked half right.
        answer(LI, q, "A");
        WenjuanStudentDetailActivity detail = fromRow(TEACHER, "反馈", R.id.tv_student_detail);
        View li = waitRow(detail, R.id.rcv_detail, "李明");
        View wang = row(detail, R.id.rcv_detail, "王芳");
        // The answered student's row shows the feedback control, while the other shows the
        // no-feedback label and keeps the control's space as INVISIBLE.
        assertEquals(View.VISIBLE, li.findViewById(R.id.tv_feed_back).getVisibility());
        assertEquals(View.VISIBLE, wang.findViewById(R.id.tv_no_feedback).getVisibility());
        assertEquals(View.INVISIBLE, wang.findViewById(R.id.tv_feed_back).getVisibility());

        clickIn(li, R.id.tv_feed_back);
        WenjuanAnserActivity answers = next(detail);
        // The answers screen receives the student's pkid, 2 for student 2.
        assertEquals("2", answers.getIntent().getStringExtra("stdPkid"));
        View mark = waitRow(answers, R.id.recycle_view, "半对");
        // The discuss button stays hidden when the teacher reads a student's answers.
        assertEquals(View.GONE, mark.findViewById(R.id.btn_discuss).getVisibility());
    }

    /** From the class's students to one student's history over the teacher's questionnaires. */
    @Test
    public void teacherSeesOneStudentsQuestionnaireHistory() throws Exception {
        String first = questionnaire("第一份", "201");
        puzzle(first, "A,B", "A");
        // A second questionnaire left unanswered gives the history a row without feedback.
        questionnaire("第二份", "201");
        answer(WANG, first, "B");
        WenjuanStudentDetailActivity detail = fromRow(TEACHER, "第一份", R.id.tv_student_detail);
        waitRow(detail, R.id.rcv_detail, "王芳");
        // The bottom button opens the class's student picker.
        click(detail, R.id.btn_bottom);
        SelectStudentActvity students = next(detail);
        clickIn(row(students, R.id.recycle_view, "王芳"), R.id.ll_content);
        WenjuanStudentFeedbackDetailActivity history = next(students);
        // The history screen is titled with the chosen student's name.
        assertEquals("王芳", history.getTitle().toString());
        View answered = waitRow(history, R.id.recycle_view, "第一份");
        View open = row(history, R.id.recycle_view, "第二份");
        assertEquals(View.VISIBLE, answered.findViewById(R.id.tv_date).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_no_feedback).getVisibility());
    }

    /** The student's questionnaires: answer for the new one, see answers for the answered one. */
    @Test
    public void studentBrowsesQuestionnaires() throws Exception {
        // One questionnaire answered by student 2, the other left open.
        String done = questionnaire("已答", "201");
        puzzle(done, "A,B", "A");
        questionnaire("未答", "201");
        answer(LI, done, "A");
        Activity list = openTile(LI);
        View open = waitRow(list, R.id.recycle_view, "未答");
        View answered = row(list, R.id.recycle_view, "已答");
        // Answering is enabled only where student 2 has no feedback yet, and viewing answers only
        // where they have.
        assertTrue(open.findViewById(R.id.btn_feed_back).isEnabled());
        assertFalse(open.findViewById(R.id.btn_answer).isEnabled());
        assertFalse(answered.findViewById(R.id.btn_feed_back).isEnabled());
        assertTrue(answered.findViewById(R.id.btn_answer).isEnabled());
        // The unread flag shows only on the open questionnaire.
        assertEquals(View.VISIBLE, open.findViewById(R.id.iv_readflag).getVisibility());
        assertEquals(View.GONE, answered.findViewById(R.id.iv_readflag).getVisibility());

        // The button labelled 作答 opens the answering form.
        ArrayList<View> labelled = new ArrayList<>();
        // The button is found by its visible label rather than by its id.
        open.findViewsWithText(labelled, "作答", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(labelled.get(0).isEnabled());
        labelled.get(0).performClick();
        assertEquals(WenjuanFeedbackActivity.class.getName(), startedIntent(list).getComponent().getClassName());
    }

    /** The student picks options per item and submits; the answers screen follows. */
    @Test
    public void studentAnswersAQuestionnaire() throws Exception {
        String q = questionnaire("作答", "201");
        String multi = puzzle(q, "A,B,C,D", "A,C");
        String single = puzzle(q, "A,B,C", "B");
        WenjuanFeedbackActivity form = fromRow(LI, "作答", R.id.btn_feed_back);
        // The item keyed A,C appears as the multiple-choice row and the item keyed B as the
        // single-choice row.
        View multiRow = waitRow(form, R.id.recycle_view, "多选题");
        View singleRow = row(form, R.id.recycle_view, "单选题");
        RecyclerView multiCells = (RecyclerView) multiRow.findViewById(R.id.rv_optional);
        RecyclerView singleCells = (RecyclerView) singleRow.findViewById(R.id.rv_optional);
        assertEquals(4, shownCells(multiCells));
        clickIn(row(multiCells, 0), R.id.tv_content);
        // Idling between taps lets the first selection's update run before the second tap.
        ShadowLooper.idleMainLooper();
        clickIn(row(multiCells, 3), R.id.tv_content);
        clickIn(row(singleCells, 0), R.id.tv_content);
        ShadowLooper.idleMainLooper();
        // On the single-choice item the second tap replaces the first, so only B is sent, while
        // the multiple-choice item keeps both A and D.
        clickIn(row(singleCells, 1), R.id.tv_content);
        shadowOf(form).clickMenuItem(0);
        // Submitting from the menu opens the answers screen for the same questionnaire.
        WenjuanAnserActivity answers = next(form);
        assertEquals(q, answers.getIntent().getStringExtra("pkid"));
        JsonArray mine = call("/JAP/STU/getStuAnswerInfo/" + q, null).getAsJsonArray("data");
        // Answers come back in item order as itemPkid=letters strings.
        assertEquals(multi + "=A,D", answerOf(mine.get(0)));
        assertEquals(single + "=B", answerOf(mine.get(1)));
    }

    /** The marks: right, half right, wrong, and none for an item without a key. */
    @Test
    public void studentSeesTheAnswersMarked() throws Exception {
        String q = questionnaire("批改", "201");
        puzzle(q, "A,B,C,D", "A,C");
        puzzle(q, "A,B,C,D", "A,C");
        puzzle(q, "A,B,C,D", "B");
        // More items than a screen holds, the last without a key: rows scrolled to are marked afresh.
        String[] letters = new String[12];
        // Answers per item: A,C throughout, except A for item 2 and C for item 3.
        Arrays.fill(letters, "A,C");
        letters[1] = "A";
        letters[2] = "C";
        // Eight more items keyed A,C, then a twelfth with an empty key, 12 items in all.
        for (int i = 3; i < 11; i++) {
            puzzle(q, "A,B,C,D", "A,C");
        }
        puzzle(q, "A,B,C,D", "");
        answer(LI, q, letters);
        WenjuanAnserActivity answers = fromRow(LI, "批改", R.id.btn_answer);
        RecyclerView rows = list(answers, R.id.recycle_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // Answer A,C to key A,C is right; answer A, part of the key, is half right; answer C
        // against key B is wrong.
        assertEquals("正确", text(row(rows, 0), R.id.tv_result));
        assertEquals("半对", text(row(rows, 1), R.id.tv_result));
        assertEquals("错误", text(row(rows, 2), R.id.tv_result));
        assertEquals(4, shownCells((RecyclerView) row(rows, 0).findViewById(R.id.rv_optional)));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.btn_discuss).getVisibility());
        // After scrolling to the end, the row at position 10 is marked right and the unkeyed last
        // row hides its mark.
        rows.scrollToPosition(11);
        assertEquals("正确", text(row(rows, 10), R.id.tv_result));
        assertEquals(View.GONE, row(rows, 11).findViewById(R.id.tv_result).getVisibility());
    }

    /** The student asks about an item from the answers; the teacher reads and replies from the statistics. */
    @Test
    public void studentAndTeacherDiscussAnItem() throws Exception {
        String q = questionnaire("讨论", "201");
        String item = puzzle(q, "A,B", "A");
        // Student 2 answers B to a key of A, giving the wrong mark and a 0.00% rate.
        answer(LI, q, "B");
        WenjuanAnserActivity answers = fromRow(LI, "讨论", R.id.btn_answer);
        // The discuss button on the wrong answer's row opens the item's discussion.
        clickIn(waitRow(answers, R.id.recycle_view, "错误"), R.id.btn_discuss);
        WenjuanDiscussActivity discuss = next(answers);
        type(discuss, R.id.et_msg, "为什么不是B");
        click(discuss, R.id.tv_send);
        waitRow(discuss, R.id.recycle_view, "为什么不是B");

        WenjuanTeacherStatictisActivity stats = fromRow(TEACHER, "讨论", R.id.tv_statics);
        // The teacher reaches the same discussion from the item's statistics row.
        clickIn(waitRow(stats, R.id.recycle_view, "正确率：0.00%"), R.id.ll_up);
        WenjuanDiscussActivity reply = next(stats);
        waitRow(reply, R.id.recycle_view, "为什么不是B");
        type(reply, R.id.et_msg, "看图中的条件");
        click(reply, R.id.tv_send);
        waitRow(reply, R.id.recycle_view, "看图中的条件");
        JsonArray thread = discussion(LI, q, item);
        assertEquals(2, thread.size());
        // Messages keep send order and record the sender type, S for the student and T for the
        // teacher.
        assertEquals("S 为什么不是B", thread.get(0).getAsJsonObject().get("sendUserType").getAsString() + " "
                + thread.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("T 看图中的条件", thread.get(1).getAsJsonObject().get("sendUserType").getAsString() + " "
                + thread.get(1).getAsJsonObject().get("content").getAsString());

        // The teacher takes the reply back: long press → 删除.
        ContextMenuBuilder menu = new ContextMenuBuilder(reply);
        // A context menu is built on the message row and its first item handed to the activity, as
        // a long press followed by a tap would do.
        waitRow(reply, R.id.recycle_view, "看图中的条件").createContextMenu(menu);
        reply.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, menu.getItem(0));
        waitFor(() -> row(reply, R.id.recycle_view, "看图中的条件") == null);
        // Only the student's message remains on the server.
        assertEquals(1, discussion(LI, q, item).size());
    }

    /** A reply that is not 2xx reaches the item list as an error without a message: it toasts, and the screen stays. */
    @Test
    public void aFailedReplyToastsAndTheItemListStays() throws Exception {
        questionnaire("没连上", "201");
        WenjuanNewActivity form = fromRow(TEACHER, "没连上", R.id.tv_title);
        click(form, R.id.tv_record_wenjuan);
        // The item-list intent is captured without opening it, so the host can change before that
        // screen loads.
        Intent items = startedIntent(form);
        // Pointing the saved host at a /gone path makes the item list's request get a non-2xx
        // reply.
        SharedPreferencesHelper.getInstance().putString("serverHost", AppApplication.host() + "/gone");
        ShadowToast.reset();
        // open builds the screen from the captured intent after the host change.
        WenjuanContentActivity content = open(items);

        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the error.
        assertFalse(content.isFinishing());
    }

    /** The forms' rules: a questionnaire needs a name and a class, an item a picture, an answer a choice. */
    @Test
    public void formsRefuseAnEmptyNameNoClassAnItemWithoutPictureAndNoChoice() throws Exception {
        Activity list = openTile(TEACHER);
        shadowOf(list).clickMenuItem(0);
        WenjuanNewActivity form = next(list);
        // The button refuses an empty name just as the menu does.
        click(form, R.id.tv_record_wenjuan);
        assertToast("问卷名字不能为空");
        type(form, R.id.edit_title, "无班级");
        RecyclerView classes = list(form, R.id.rv_class);
        // Tapping the only class, preselected, deselects it.
        clickIn(row(classes, 0), R.id.ll_content);
        ShadowToast.reset();
        click(form, R.id.tv_record_wenjuan);
        assertToast("请选择班级");
        // Neither refusal saved a questionnaire.
        assertEquals(0, teacherList().size());

        String q = questionnaire("无图", "201");
        WenjuanContentActivity content = openItems("无图");
        WenjuanNewContentActivity editor = next(content);
        ShadowToast.reset();
        // Saving an item without a picture is refused and stores nothing.
        shadowOf(editor).clickMenuItem(0);
        assertToast("请选择图片");
        assertEquals(0, puzzles(q).size());

        puzzle(q, "A,B", "A");
        WenjuanFeedbackActivity answer = fromRow(LI, "无图", R.id.btn_feed_back);
        // One item loads; submitting with nothing chosen is refused.
        waitFor(() -> list(answer, R.id.recycle_view).getAdapter().getItemCount() == 1);
        ShadowToast.reset();
        shadowOf(answer).clickMenuItem(0);
        assertToast("没有反馈数据");
        // The questionnaire still has no feedback from student 2.
        assertEquals("N", call("/JAP/STU/getMyQuestionnaireByPage?pageNum=1&pageSize=20&token=" + token(LI), null)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("stuFeedback").getAsString());
    }

    // ---- the screens ----

    /**
     * Logs in (after the app's own logout clearing, so a second login does not also log in the
     * saved user), taps the 展板 tile and returns the role's questionnaire list.
     */
    private static Activity openTile(String phone) throws Exception {
        Utils.onClearLogoutUserData();
        HomeActivity home = login(phone, "123456");
        clickHomeTile(home, "iv_zb");
        // Assigning to the list type makes a different screen fail right here.
        WenjuanMainActivity list = next(home);
        return list;
    }

    /** Taps a control of the questionnaire's row in the user's list and returns the screen it opens. */
    private static <T extends Activity> T fromRow(String phone, String title, int control) throws Exception {
        Activity list = openTile(phone);
        // The result type is whatever the caller assigns, so a different screen fails at the call
        // site.
        clickIn(waitRow(list, R.id.recycle_view, title), control);
        return next(list);
    }

    /** Teacher: the questionnaire's title → its form → 修改内容 → the item list. */
    private static WenjuanContentActivity openItems(String title) throws Exception {
        WenjuanNewActivity form = fromRow(TEACHER, title, R.id.tv_title);
        // The record button on an existing questionnaire's form opens its item list.
        click(form, R.id.tv_record_wenjuan);
        return next(form);
    }

    /** Opens the screen again with its intent (as coming back to it reloads it). */
    private static <T extends Activity> T reopen(T screen) throws Exception {
        // Builds a new instance from the same intent, which loads the list from the server again.
        return open(screen.getIntent());
    }

    /** Option cells that show a letter, as the row's own layout pass placed them. */
    private static int shownCells(RecyclerView cells) {
        // Requires a completed layout; before layout the list has no height and no placed cells.
        assertTrue(cells.getHeight() > 0);
        int count = 0;
        for (int i = 0; i < cells.getChildCount(); i++) {
            // Counts only cells with non-empty text, so empty cell slots are not counted.
            count += ((TextView) cells.getChildAt(i).findViewById(R.id.tv_content)).getText().length() > 0 ? 1 : 0;
        }
        return count;
    }

    /**
     * Taps the picture control, chooses 从相册选择, hands back a gallery photo, crops it (copies it
     * to the crop output) and waits for the upload.
     */
    private static void pickPicture(Activity screen, int id) throws Exception {
        click(screen, id);
        // Item 0 of the source dialog is the gallery choice.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // The chooser was started for a result, and its intent is matched when the result is
        // handed back.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A new 400 by 300 JPEG in the app's external gallery directory, named by nanoTime so
        // repeated picks do not collide.
        File photo = writeJpeg(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("gallery"),
                System.nanoTime() + ".jpg"), 400, 300, Color.rgb(200, 80, 40));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // No crop app runs, so the photo's bytes are copied into the crop's output file before the
        // crop result is delivered.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(Files.readAllBytes(photo.toPath()));
        }
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        // Done once the latest toast reports a successful upload.
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- the other role's part and the server's state, over HTTP ----

    private static String token(String phone) throws Exception {
        // Each call logs in again for a fresh token for the phone.
        return call("/User2/ALL/login/" + phone + "/123456?x=", null).getAsJsonObject("data").get("token").getAsString();
    }

    /** The teacher joins class 202 with its invite code, so they have two classes. */
    private static void teacherJoins202() throws Exception {
        // The join's reply is not checked.
        call("/User2/ALL/createUserClassByInviteCode/ABC456?token=" + token(TEACHER), null);
    }

    private static String questionnaire(String name, String classes) throws Exception {
        // Created as the teacher for comma-separated class pkids; returns the new questionnaire's
        // pkid.
        JsonObject reply = call("/JAP/TCH/createQuestionnaire?token=" + token(TEACHER),
                "name=" + URLEncoder.encode(name, "UTF-8") + "&classPkids=" + classes);
        return reply.getAsJsonObject("data").get("pkid").getAsString();
    }

    private static String puzzle(String q, String options, String correct) throws Exception {
        // Every item gets the same fixed picture path; options and key are comma-separated
        // letters, and an empty string gives none.
        JsonObject reply = call("/JAP/TCH/addQuestionnairePuzzle/" + q + "?token=" + token(TEACHER),
                "puzzleImg=upload/WORK_P/p.jpg&puzzleNumber=-1&answerNumbers=" + options + "&standardAnswerNumber=" + correct);
        return reply.getAsJsonObject("data").get("pkid").getAsString();
    }

    /** The student answers the questionnaire's items in order. */
    private static void answer(String phone, String q, String... letters) throws Exception {
        String token = token(phone);
        JsonArray items = call("/JAP/ALL/getQuestionnairePuzzles/" + q + "?token=" + token, null).getAsJsonArray("data");
        JsonArray answers = new JsonArray();
        // Pairs the i-th letters with the i-th item, so letters or items beyond the shorter list
        // are dropped.
        for (int i = 0; i < letters.length && i < items.size(); i++) {
            JsonObject a = new JsonObject();
            a.addProperty("pkid", items.get(i).getAsJsonObject().get("pkid").getAsString());
            a.addProperty("answers", letters[i]);
            answers.add(a);
        }
        // The pkid/answers objects go as one JSON array, URL-encoded into a single form field.
        JsonObject reply = call("/JAP/STU/addFeedback/" + q + "?token=" + token,
                "answers=" + URLEncoder.encode(answers.toString(), "UTF-8"));
        assertEquals("0000", reply.get("status").getAsString());
    }

    private static JsonArray teacherList() throws Exception {
        // First page of up to 20 of the teacher's questionnaires.
        return call("/JAP/TCH/getMyQuestionnaireByPage?pageNum=1&pageSize=20&token=" + token(TEACHER), null)
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    private static JsonArray puzzles(String q) throws Exception {
        // Items of the questionnaire as the teacher reads them, in the server's order.
        return call("/JAP/TCH/getQuestionnaire/" + q + "?token=" + token(TEACHER), null)
                .getAsJsonObject("data").getAsJsonArray("puzzles");
    }

    private static JsonArray discussion(String phone, String q, String item) throws Exception {
        // The item's discussion as the phone's user reads it.
        return call("/JAP/ALL/getDisscussion/" + q + "/" + item + "?token=" + token(phone), null).getAsJsonArray("data");
    }

    private static String answerOf(JsonElement row) {
        // Formats an answer row as itemPkid=letters for one-line comparison.
        JsonObject o = row.getAsJsonObject();
        return o.get("puzzlePkid").getAsString() + "=" + o.get("answer").getAsString();
    }
}
