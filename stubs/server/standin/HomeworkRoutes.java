package standin;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.ApiServer.ERROR;
import static standin.ApiServer.FEEDBACK_EXISTS;
import static standin.ApiServer.Fail;
import static standin.ApiServer.Membership;
import static standin.ApiServer.Req;
import static standin.ApiServer.SchoolClass;
import static standin.ApiServer.ThreadMessage;
import static standin.ApiServer.User;

/**
 * Part of the backend stand-in (see ApiServer): daily homework. A teacher's homework with its
 * question numbers, pictures and classes; the answer card (question types, key, students' choices);
 * each student's feedback, questions and view times; the per-question discussion. Every count,
 * rate and ranking is computed from what is held. Publishing, answering, asking and committing an
 * answer add rows to the message centre ({@link ApiServer#messages}).
 */
class HomeworkRoutes {

    static class Homework {
        long pkId, teacher;
        String workTitle, workSubject, threshold, needFeedback, puzzleList, pictureList, classList, keyModel = "S", createTime;
        final Map<String, Card> cards = new LinkedHashMap<>();
    }

    static class Card {
        long pkid;
        int selectionMode;
        String standardAnswer, picture;
        boolean answered;
    }

    /** One student's work on one homework. */
    static class Work {
        int questionCount = -1;
        boolean viewed;
        String difficulty, consumeTime, helpfulLevel, feedbackTime;
        final Map<String, String> answers = new LinkedHashMap<>();
        final Map<String, String[]> questions = new LinkedHashMap<>();
        final Map<String, Long> viewSeconds = new LinkedHashMap<>();
        final Map<String, String> pictures = new LinkedHashMap<>();
    }

    static class Post extends ThreadMessage {
        long homework, classPkid;
        String puzzle;
    }

    static class Choice {
        String puzzleNumber, answer;
    }

    private final ApiServer s;
    private final List<Homework> homeworks = new ArrayList<>();
    private final Map<String, Work> works = new LinkedHashMap<>();
    private final List<Post> posts = new ArrayList<>();

    private HomeworkRoutes(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        HomeworkRoutes homework = new HomeworkRoutes(s);
        homework.routes();
        homework.dormantRoutes();
    }

    private void routes() {
        // the 作业 badge: a student's homework not opened yet
        s.pageCounts.put("homeworkCount", user -> {
            int unread = 0;
            for (Homework hw : homeworks) {
                Work work = works.get(hw.pkId + "/" + user.pkid);
                unread += classOf(hw, user.pkid) != -1 && (work == null || !work.viewed && work.viewSeconds.isEmpty()) ? 1 : 0;
            }
            return unread;
        });

        // the teacher's homework
        s.route("GET", "/TchPC/TCH/getTreeDataByPage", r -> {
            int pageNum = Integer.parseInt(r.param("pageNum")), pageSize = Integer.parseInt(r.param("pageSize"));
            List<Homework> mine = new ArrayList<>();
            for (Homework hw : homeworks) {
                if (hw.teacher == r.user.pkid) {
                    mine.add(0, hw);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Homework hw : mine.subList(Math.min(mine.size(), (pageNum - 1) * pageSize), Math.min(mine.size(), pageNum * pageSize))) {
                Map<String, Object> row = flags(hw);
                row.put("homeworkPkid", String.valueOf(hw.pkId));
                row.put("id", String.valueOf(hw.pkId));
                row.put("name", hw.workTitle);
                row.put("createTime", hw.createTime.substring(0, 10));
                List<Map<String, Object>> children = new ArrayList<>();
                for (long cls : classes(hw)) {
                    List<Long> students = students(cls);
                    int fed = 0;
                    for (long student : students) {
                        fed += work(hw, student).feedbackTime != null ? 1 : 0;
                    }
                    Map<String, Object> child = new LinkedHashMap<>();
                    child.put("classPkid", String.valueOf(cls));
                    child.put("name", className(cls));
                    child.put("createTime", "反馈 " + fed + "/" + students.size());
                    child.put("homeworkPkid", String.valueOf(hw.pkId));
                    child.put("id", hw.pkId + "-" + cls);
                    children.add(child);
                }
                row.put("children", children);
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pageNum", pageNum);
            data.put("list", list);
            return data;
        });
        s.route("POST", "/Toq/TCH/createHomework", r -> {
            Homework hw = new Homework();
            hw.pkId = s.newId();
            hw.teacher = r.user.pkid;
            hw.createTime = now();
            save(hw, r);
            homeworks.add(hw);
            message(hw.teacher, r.user, "C", "新作业：" + hw.workTitle, hw, -1);
            return String.valueOf(hw.pkId);
        });
        s.route("POST", "/Toq/TCH/updateHomework/{id}", r -> {
            save(own(r, r.path[0]), r);
            return r.path[0];
        });
        s.route("GET", "/Toq/TCH/getHomework/{id}", r -> {
            Homework hw = own(r, r.path[0]);
            Map<String, Object> data = summary(hw);
            data.putAll(flags(hw));
            data.put("threshold", Float.parseFloat(hw.threshold));
            data.put("puzzleList", hw.puzzleList);
            data.put("pictureList", hw.pictureList);
            data.put("classList", hw.classList);
            return data;
        });
        s.route("POST", "/Toq/TCH/deleteHomework/{id}", r -> {
            Homework hw = own(r, r.path[0]);
            homeworks.remove(hw);
            works.keySet().removeIf(key -> key.startsWith(hw.pkId + "/"));
            posts.removeIf(p -> p.homework == hw.pkId);
            return null;
        });

        // the answer card
        s.route("GET", "/Card/TCH/getStandardAnswer/{id}", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Card> e : homework(r.path[0]).cards.entrySet()) {
                if (e.getValue().selectionMode > 0 || e.getValue().standardAnswer != null) {
                    list.add(choice(e.getKey(), e.getValue(), e.getValue().standardAnswer, null));
                }
            }
            return list;
        });
        s.route("POST", "/Card/TCH/submitStandardAnswer/{id}/{model}", r -> {
            Homework hw = own(r, r.path[0]);
            for (Choice c : choices(r)) {
                Card card = card(hw, c.puzzleNumber);
                if ("M".equals(c.answer) || "M,N".equals(c.answer)) {
                    card.selectionMode = c.answer.contains(",") ? 2 : 1;
                } else {
                    card.standardAnswer = letters(c.answer);
                    card.selectionMode = c.answer.contains(",") ? 2 : card.selectionMode == 0 ? 1 : card.selectionMode;
                }
            }
            hw.keyModel = r.path[1];
            return null;
        });
        s.route("GET", "/Card/ALL/getSelectionNumber/{id}", r -> {
            Homework hw = homework(r.path[0]);
            Work work = work(hw, r.user.pkid);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Card> e : hw.cards.entrySet()) {
                if (e.getValue().selectionMode > 0) {
                    list.add(choice(e.getKey(), e.getValue(), null, work.answers.get(e.getKey())));
                }
            }
            return list;
        });
        s.route("POST", "/Card/STU/submitPersonalAnswer/{id}", r -> {
            Homework hw = homework(r.path[0]);
            Work work = work(hw, r.user.pkid);
            work.answers.clear();
            for (Choice c : choices(r)) {
                card(hw, c.puzzleNumber);
                work.answers.put(c.puzzleNumber, c.answer.trim().isEmpty() ? c.answer : letters(c.answer));
            }
            message(hw.teacher, r.user, "D", r.user.realName + "提交了答题卡：" + hw.workTitle, hw, classOf(hw, r.user.pkid));
            return null;
        });
        s.route("GET", "/Card/ALL/getOnePersonAllSelection/{id}/{student}", r -> {
            Homework hw = homework(r.path[0]);
            Work work = work(hw, Long.parseLong(r.path[1]));
            boolean showKey = "P".equals(hw.keyModel) || "T".equals(r.user.userType);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Card> e : hw.cards.entrySet()) {
                if (e.getValue().selectionMode > 0) {
                    list.add(choice(e.getKey(), e.getValue(), showKey ? e.getValue().standardAnswer : null, work.answers.get(e.getKey())));
                }
            }
            return list;
        });
        s.route("GET", "/Card/STU/getMyWrongList/{id}", r -> {
            Homework hw = homework(r.path[0]);
            List<Map<String, Object>> list = accuracy(hw, classOf(hw, r.user.pkid));
            for (Map<String, Object> row : list) {
                row.put("haveDescribed", "N");
            }
            return list;
        });
        s.route("GET", "/Card/TCH/getSelectionAccuracy/{id}/{cls}", r -> accuracy(homework(r.path[0]), Long.parseLong(r.path[1])));
        s.route("GET", "/Card/TCH/getPersonalRightCount/{id}/{cls}", r -> {
            Homework hw = homework(r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long student : students(Long.parseLong(r.path[1]))) {
                list.add(rightCount(hw, s.userById(student).realName, student, work(hw, student).answers));
            }
            list.sort((a, b) -> Integer.parseInt((String) b.get("totalCount")) - Integer.parseInt((String) a.get("totalCount")));
            // The app shows the first row as the total: the keys themselves, all right.
            Map<String, String> keys = new LinkedHashMap<>();
            hw.cards.forEach((puzzle, card) -> keys.put(puzzle, card.standardAnswer));
            list.add(0, rightCount(hw, "总题数", 0, keys));
            return list;
        });
        s.route("GET", "/Card/TCH/getSelectionDetail/{id}/{cls}", r -> {
            Homework hw = homework(r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Card> e : hw.cards.entrySet()) {
                if (e.getValue().selectionMode > 0) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("puzzleNumber", e.getKey());
                    row.put("detail", selections(hw, Long.parseLong(r.path[1]), e.getKey()));
                    list.add(row);
                }
            }
            return list;
        });
        s.route("GET", "/Card/TCH/getSelectionDetail/{id}/{cls}/{order}",
                r -> selections(homework(r.path[0]), Long.parseLong(r.path[1]), r.path[2]));
        s.route("GET", "/Card/TCH/getOneSelectionDetail/{id}/{cls}/{order}/{opt}", r -> {
            Homework hw = homework(r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long student : students(hw, Long.parseLong(r.path[1]))) {
                Work work = work(hw, student);
                if (r.path[3].trim().equals(trim(work.answers.get(r.path[2])))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", s.userById(student).realName);
                    row.put("viewTime", String.valueOf(work.viewSeconds.getOrDefault(r.path[2], 0L)));
                    list.add(row);
                }
            }
            return list;
        });

        // the student's side
        s.route("GET", "/Soq/STU/getHomeworkByPage", r -> {
            int pageNum = Integer.parseInt(r.param("pageNum")), pageSize = Integer.parseInt(r.param("pageSize"));
            List<Homework> mine = new ArrayList<>();
            for (Homework hw : homeworks) {
                if (classOf(hw, r.user.pkid) != -1) {
                    mine.add(0, hw);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Homework hw : mine.subList(Math.min(mine.size(), (pageNum - 1) * pageSize), Math.min(mine.size(), pageNum * pageSize))) {
                Work work = work(hw, r.user.pkid);
                boolean fed = work.feedbackTime != null;
                Map<String, Object> row = summary(hw);
                row.put("haveFeedback", fed ? "Y" : "N");
                row.put("canFeedback", fed ? "N" : "Y");
                row.put("canViewAnswer", fed || !"Y".equals(hw.needFeedback) ? "Y" : "N");
                row.put("questionCount", work.questionCount);
                row.put("haveViewed", work.viewed || !work.viewSeconds.isEmpty() ? "Y" : "N");
                row.put("questions", String.join(",", work.questions.keySet()));
                List<String> replied = new ArrayList<>();
                for (String puzzle : work.questions.keySet()) {
                    if (hw.cards.get(puzzle).answered) {
                        replied.add(puzzle);
                    }
                }
                row.put("replyQuestions", String.join(",", replied));
                row.put("replyCount", replied.size());
                int answered = 0;
                for (long student : students(hw, classOf(hw, r.user.pkid))) {
                    Work w = works.get(hw.pkId + "/" + student);
                    answered += w != null && w.feedbackTime != null ? 1 : 0;
                }
                row.put("answerCount", answered);
                List<Map<String, Object>> pictures = new ArrayList<>();
                for (String path : list(hw.pictureList)) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("dailyWorkPkId", hw.pkId);
                    p.put("pictureType", "A");
                    p.put("pictureLocation", path);
                    pictures.add(p);
                }
                row.put("workAnswerPictures", pictures);
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pages", (mine.size() + pageSize - 1) / pageSize);
            data.put("total", mine.size());
            data.put("list", list);
            return data;
        });
        s.route("POST", "/Soq/STU/createFeedback/{id}/{difficulty}/{time}/{helpful}", r -> {
            Work work = work(homework(r.path[0]), r.user.pkid);
            if (work.feedbackTime != null) {
                throw new Fail(FEEDBACK_EXISTS, "已经反馈过了");
            }
            work.difficulty = r.path[1];
            work.consumeTime = r.path[2];
            work.helpfulLevel = r.path[3];
            work.feedbackTime = now();
            return null;
        });
        s.route("GET", "/Soq/STU/createQuestions/{id}/{orders}", r -> {
            Homework hw = homework(r.path[0]);
            Work work = work(hw, r.user.pkid);
            if ("0".equals(r.path[1])) {
                work.questions.clear();
            } else {
                for (String puzzle : list(r.path[1])) {
                    card(hw, puzzle);
                    work.questions.putIfAbsent(puzzle, new String[]{"此题不会", null});
                }
                message(hw.teacher, r.user, "A", r.user.realName + "提问了：" + hw.workTitle, hw, classOf(hw, r.user.pkid));
            }
            work.questionCount = work.questions.size();
            return null;
        });
        s.route("GET", "/Soq/STU/getHomeworkAnswerPictures/{id}", r -> {
            Homework hw = homework(r.path[0]);
            // The student has opened the homework's answers or questions: it no longer shows as unread.
            work(hw, r.user.pkid).viewed = true;
            return Arrays.asList(askDetail(hw, r.user.pkid, false));
        });
        s.route("POST", "/Soq/STU/commitOneQuestion/{id}/{order}", r -> {
            Homework hw = homework(r.path[0]);
            card(hw, r.path[1]);
            Work work = work(hw, r.user.pkid);
            String picture = r.param("puzzlePicture"), desc = r.param("questionDesc");
            // The app sends the text "null" for a question left without words: the app's own default then stands.
            desc = desc == null || desc.isEmpty() || "null".equals(desc) ? "此题不会" : desc;
            work.questions.put(r.path[1], new String[]{desc, picture == null || picture.isEmpty() ? null : picture});
            work.questionCount = work.questions.size();
            message(hw.teacher, r.user, "A", r.user.realName + "提问了第" + r.path[1] + "题", hw, classOf(hw, r.user.pkid));
            return null;
        });
        s.route("GET", "/Soa/STU/getMyQuestions/{id}", r -> {
            Homework hw = homework(r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : questionStats(hw, classOf(hw, r.user.pkid))) {
                Map<String, Object> ask = new LinkedHashMap<>();
                ask.put("puzzleOrder", row.get("puzzleOrder"));
                ask.put("questionerCount", String.valueOf(row.get("questionCount")));
                ask.put("percent", row.get("percent"));
                ask.put("haveAnswers", row.get("haveAnsweres"));
                ask.put("myQuestion", work(hw, r.user.pkid).questions.containsKey(row.get("puzzleOrder")) ? "Y" : "N");
                list.add(ask);
            }
            return list;
        });
        s.route("GET", "/Soa/STU/commitMyViewTime{id}/{order}/{seconds}", r -> {
            Homework hw = homework(r.path[0]);
            card(hw, r.path[1]);
            work(hw, r.user.pkid).viewSeconds.merge(r.path[1], Long.parseLong(r.path[2]), Long::sum);
            return null;
        });

        // the teacher's statistics
        s.route("GET", "/Toa/TCH/selectDetailed/{id}/{cls}", r -> questionStats(homework(r.path[0]), Long.parseLong(r.path[1])));
        s.route("GET", "/Toa/TCH/selectFeedback/{id}/{cls}", r -> {
            Homework hw = homework(r.path[0]);
            Map<String, Map<String, Integer>> data = new LinkedHashMap<>();
            data.put("difficulty", buckets(3));
            data.put("effective", buckets(3));
            data.put("time", buckets(6));
            for (long student : students(hw, Long.parseLong(r.path[1]))) {
                Work work = work(hw, student);
                if (work.feedbackTime != null) {
                    data.get("difficulty").merge(work.difficulty, 1, Integer::sum);
                    data.get("effective").merge(work.helpfulLevel, 1, Integer::sum);
                    data.get("time").merge(work.consumeTime, 1, Integer::sum);
                }
            }
            return data;
        });
        s.route("GET", "/Toa/TCH/selectStudentFeedbackQuestionDetailed/{id}/{cls}", r -> {
            Homework hw = homework(r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long student : students(hw, Long.parseLong(r.path[1]))) {
                Work work = work(hw, student);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pkId", student);
                row.put("studentId", student);
                row.put("userName", s.userById(student).realName);
                row.put("classPkId", classOf(hw, student));
                row.put("homeworkPkid", String.valueOf(hw.pkId));
                row.put("haveFeedback", work.feedbackTime != null ? "Y" : "N");
                row.put("feedbackTime", work.feedbackTime);
                row.put("fankui", work.feedbackTime != null ? 1 : 0);
                row.put("haveQuestion", work.questionCount > 0 ? "Y" : "N");
                row.put("questionCount", work.questionCount);
                list.add(row);
            }
            return list;
        });
        s.route("GET", "/Toa/TCH/selectOneStudentReply/{id}/{student}", r -> {
            Homework hw = homework(r.path[0]);
            Work work = work(hw, Long.parseLong(r.path[1]));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("studentPkId", Long.parseLong(r.path[1]));
            data.put("difficultty", work.difficulty);
            data.put("consumeTime", work.consumeTime);
            data.put("helpfulLevel", work.helpfulLevel);
            data.put("puzzles", String.join(",", work.questions.keySet()));
            data.put("puzzleCount", work.questions.size());
            return data;
        });
        s.route("GET", "/Toa/TCH/selectOneStudentQuestionInOneHomework/{student}/{id}",
                r -> Arrays.asList(askDetail(homework(r.path[1]), Long.parseLong(r.path[0]), true)));
        s.route("GET", "/Toa/TCH/selectOneStudentFeedbackQuestion/{student}/{subject}", r -> {
            long student = Long.parseLong(r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Homework hw : homeworks) {
                if (hw.teacher == r.user.pkid && r.path[1].equals(hw.workSubject) && classOf(hw, student) != -1) {
                    Work work = work(hw, student);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("homeworkName", hw.workTitle);
                    row.put("feedbackTime", work.feedbackTime);
                    row.put("haveFeedback", work.feedbackTime != null ? "Y" : "N");
                    row.put("haveQuestion", work.questionCount > 0 ? "Y" : "N");
                    row.put("questionCount", work.questionCount);
                    list.add(0, row);
                }
            }
            return list;
        });

        // the per-question discussion
        s.route("GET", "/Diss/ALL/getDisscussionContent/{id}/{order}/{cls}", r -> {
            Homework hw = homework(r.path[0]);
            boolean teacher = hw.teacher == r.user.pkid;
            // A student opens the thread with -1: the thread of the student's own class.
            long cls = "-1".equals(r.path[2]) && !teacher ? classOf(hw, r.user.pkid) : Long.parseLong(r.path[2]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post p : posts) {
                if (p.homework == hw.pkId && p.puzzle.equals(r.path[1]) && (cls == -1 || p.classPkid == -1 || p.classPkid == cls)) {
                    list.add(p.json(s, teacher || p.sender == r.user.pkid));
                }
            }
            Card card = card(hw, r.path[1]);
            Work work = teacher ? null : work(hw, r.user.pkid);
            Map<String, Object> puzzle = new LinkedHashMap<>();
            puzzle.put("puzzlePicture", work != null && work.pictures.containsKey(r.path[1]) ? work.pictures.get(r.path[1]) : card.picture);
            puzzle.put("myQuestion", work != null && work.questions.containsKey(r.path[1]) ? "Y" : "N");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("puzzle", puzzle);
            data.put("disscussions", list);
            return data;
        });
        s.route("POST", "/Diss/ALL/createDisscussionContent", r -> {
            Homework hw = homework(r.param("homeworkPkid"));
            card(hw, r.param("puzzleOrder"));
            Post p = new Post();
            p.send(s, r);
            p.homework = hw.pkId;
            p.puzzle = r.param("puzzleOrder");
            String cls = r.param("sendUserClassPkid");
            p.classPkid = cls == null || cls.isEmpty() ? -1 : Long.parseLong(cls);
            if (p.classPkid == -1 && hw.teacher != r.user.pkid) {
                p.classPkid = classOf(hw, r.user.pkid);
            }
            posts.add(p);
            for (String receiver : list(r.param("receiveUserPkid"))) {
                message(Long.parseLong(receiver), r.user, "B", r.user.realName + "在第" + p.puzzle + "题@了你", hw, p.classPkid);
            }
            return p.json(s, true);
        });
        s.route("POST", "/Diss/ALL/deleteDisscussionContent/{pkid}", r -> {
            for (Post p : posts) {
                if (String.valueOf(p.pkid).equals(r.path[0])) {
                    if (p.sender != r.user.pkid && homework(String.valueOf(p.homework)).teacher != r.user.pkid) {
                        throw new Fail(ERROR, "不能删除别人的发言");
                    }
                    posts.remove(p);
                    return null;
                }
            }
            throw new Fail(ERROR, "发言不存在");
        });
        s.route("POST", "/Soq/ALL/createPuzzlePicture/{id}/{order}", r -> {
            Homework hw = homework(r.path[0]);
            Card card = card(hw, r.path[1]);
            if (hw.teacher == r.user.pkid) {
                card.picture = r.param("puzzlePicture");
            } else {
                work(hw, r.user.pkid).pictures.put(r.path[1], r.param("puzzlePicture"));
            }
            return null;
        });
        s.route("GET", "/Tch/TchSubjectAnswerContent/{id}/{order}", r -> {
            Homework hw = homework(r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post p : posts) {
                if (p.homework == hw.pkId && p.puzzle.equals(r.path[1]) && p.sender == hw.teacher) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("pkId", p.pkid);
                    row.put("type", p.contentType);
                    row.put("content", p.content);
                    row.put("createTime", p.createTime);
                    row.put("userName", s.userById(p.sender).realName);
                    list.add(row);
                }
            }
            return list;
        });
        s.route("GET", "/Tch/commitAnswer/{id}/{order}", r -> {
            Homework hw = own(r, r.path[0]);
            card(hw, r.path[1]).answered = true;
            for (Map.Entry<String, Work> e : works.entrySet()) {
                if (e.getKey().startsWith(hw.pkId + "/") && e.getValue().questions.containsKey(r.path[1])) {
                    long student = Long.parseLong(e.getKey().substring(e.getKey().indexOf('/') + 1));
                    message(student, r.user, "B", "老师解答了第" + r.path[1] + "题", hw, classOf(hw, student));
                }
            }
            return null;
        });
    }

    private void save(Homework hw, Req r) {
        hw.workTitle = r.param("workTitle");
        if (hw.workTitle == null || hw.workTitle.trim().isEmpty()) {
            throw new Fail(ERROR, "作业名称不能为空");
        }
        hw.threshold = r.param("threshold") == null ? "0" : r.param("threshold");
        hw.workSubject = r.param("workSubject");
        hw.needFeedback = r.param("needFeedback");
        hw.classList = r.param("classList");
        hw.pictureList = r.param("pictureList");
        if (r.param("puzzleList") != null) {
            hw.puzzleList = r.param("puzzleList");
            List<String> puzzles = list(hw.puzzleList);
            hw.cards.keySet().retainAll(puzzles);
            for (String puzzle : puzzles) {
                if (!hw.cards.containsKey(puzzle)) {
                    Card card = new Card();
                    card.pkid = s.newId();
                    hw.cards.put(puzzle, card);
                }
            }
        }
    }

    private Homework homework(String id) {
        for (Homework hw : homeworks) {
            if (String.valueOf(hw.pkId).equals(id)) {
                return hw;
            }
        }
        throw new Fail(ERROR, "作业不存在");
    }

    private Homework own(Req r, String id) {
        Homework hw = homework(id);
        if (hw.teacher != r.user.pkid) {
            throw new Fail(ERROR, "不是你的作业");
        }
        return hw;
    }

    private static Card card(Homework hw, String puzzle) {
        Card card = hw.cards.get(puzzle);
        if (card == null) {
            throw new Fail(ERROR, "没有第" + puzzle + "题");
        }
        return card;
    }

    private Work work(Homework hw, long student) {
        return works.computeIfAbsent(hw.pkId + "/" + student, k -> new Work());
    }

    /** The fields of a homework that both its teacher's and its students' views carry. */
    private static Map<String, Object> summary(Homework hw) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("pkId", hw.pkId);
        map.put("teacherPkId", hw.teacher);
        map.put("workTitle", hw.workTitle);
        map.put("workSubject", hw.workSubject);
        map.put("createTime", hw.createTime);
        map.put("puzzleCount", hw.cards.size());
        map.put("needFeedback", hw.needFeedback);
        return map;
    }

    private static Map<String, Object> flags(Homework hw) {
        boolean select = false, key = false;
        for (Card card : hw.cards.values()) {
            select |= card.selectionMode > 0;
            key |= card.standardAnswer != null;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("haveSelectPuzzle", select ? "Y" : "N");
        map.put("haveStandardAnswer", key ? "Y" : "N");
        return map;
    }

    private static Map<String, Object> choice(String puzzle, Card card, String standardAnswer, String currentAnswer) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("puzzleNumber", puzzle);
        row.put("selectionMode", card.selectionMode);
        row.put("standardAnswer", standardAnswer);
        row.put("currentAnswer", currentAnswer);
        return row;
    }

    private List<Choice> choices(Req r) {
        List<Choice> list = s.gson.fromJson(r.param("puzzlesDetail"), new TypeToken<List<Choice>>() {}.getType());
        if (list == null) {
            throw new Fail(ERROR, "没有答案");
        }
        return list;
    }

    private static String trim(String answer) {
        return answer == null ? "" : answer.trim();
    }

    /** The chosen letters in order, as the app joins them in the order they were tapped ("C,A" → "A,C"). */
    private static String letters(String answer) {
        String[] letters = answer.trim().split(",");
        Arrays.sort(letters);
        return String.join(",", letters);
    }

    private static boolean right(Card card, String answer) {
        return card.selectionMode > 0 && card.standardAnswer != null && card.standardAnswer.equals(trim(answer));
    }

    /** A ranking row (StudentOrderForChoiceQuestionSt): how many single and multiple choice answers are right. */
    private static Map<String, Object> rightCount(Homework hw, String name, long student, Map<String, String> answers) {
        int single = 0, multi = 0;
        for (Map.Entry<String, Card> e : hw.cards.entrySet()) {
            if (right(e.getValue(), answers.get(e.getKey()))) {
                single += e.getValue().selectionMode == 1 ? 1 : 0;
                multi += e.getValue().selectionMode == 2 ? 1 : 0;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userName", name);
        row.put("studentPkid", String.valueOf(student));
        row.put("singleCount", String.valueOf(single));
        row.put("multiCount", String.valueOf(multi));
        row.put("totalCount", String.valueOf(single + multi));
        return row;
    }

    /** Per choice question, the share of a class's answer cards that chose the key. */
    private List<Map<String, Object>> accuracy(Homework hw, long cls) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Long> students = students(hw, cls);
        for (Map.Entry<String, Card> e : hw.cards.entrySet()) {
            if (e.getValue().selectionMode > 0) {
                int answered = 0, right = 0;
                for (long student : students) {
                    String answer = work(hw, student).answers.get(e.getKey());
                    answered += trim(answer).isEmpty() ? 0 : 1;
                    right += right(e.getValue(), answer) ? 1 : 0;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("puzzleNumber", e.getKey());
                row.put("standardAnswerPkid", String.valueOf(e.getValue().pkid));
                row.put("percent", answered == 0 ? 0f : (float) right / answered);
                list.add(row);
            }
        }
        return list;
    }

    /** For one question, each distinct option chosen in a class with who chose it. */
    private List<Map<String, Object>> selections(Homework hw, long cls, String puzzle) {
        Card card = card(hw, puzzle);
        Map<String, List<String>> byOption = new LinkedHashMap<>();
        for (long student : students(hw, cls)) {
            String answer = trim(work(hw, student).answers.get(puzzle));
            if (!answer.isEmpty()) {
                byOption.computeIfAbsent(answer, k -> new ArrayList<>()).add(s.userById(student).realName);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : byOption.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("selection", e.getKey());
            row.put("selectionCount", String.valueOf(e.getValue().size()));
            row.put("standardAnswer", card.standardAnswer);
            row.put("allRealName", String.join(",", e.getValue()));
            row.put("puzzleNo", puzzle);
            list.add(row);
        }
        return list;
    }

    /** Per question: how many of the class asked about it and how many viewed its discussion. */
    private List<Map<String, Object>> questionStats(Homework hw, long cls) {
        List<Long> students = students(hw, cls);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Card> e : hw.cards.entrySet()) {
            int asked = 0, readed = 0;
            for (long student : students) {
                asked += work(hw, student).questions.containsKey(e.getKey()) ? 1 : 0;
                readed += work(hw, student).viewSeconds.containsKey(e.getKey()) ? 1 : 0;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("puzzleOrder", e.getKey());
            row.put("questionCount", asked);
            row.put("readedCount", readed);
            row.put("percent", students.isEmpty() ? 0f : (float) asked / students.size());
            row.put("threshold", Float.parseFloat(hw.threshold));
            row.put("haveAnsweres", e.getValue().answered ? "Y" : "N");
            list.add(row);
        }
        return list;
    }

    private Map<String, Object> askDetail(Homework hw, long student, boolean askedOnly) {
        Work work = work(hw, student);
        List<Map<String, Object>> questions = new ArrayList<>();
        for (String puzzle : hw.cards.keySet()) {
            String[] q = work.questions.get(puzzle);
            if (askedOnly && q == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("puzzleOrder", puzzle);
            row.put("haveQuestion", q != null ? "Y" : "N");
            row.put("questionDesc", q != null ? q[0] : null);
            row.put("puzzlePicture", q != null ? q[1] : null);
            questions.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("puzzleList", hw.puzzleList);
        data.put("pictureList", hw.pictureList);
        data.put("questionList", questions);
        return data;
    }

    private static Map<String, Integer> buckets(int n) {
        Map<String, Integer> map = new LinkedHashMap<>();
        for (int i = 1; i <= n; i++) {
            map.put(String.valueOf(i), 0);
        }
        return map;
    }

    private static List<String> list(String csv) {
        List<String> list = new ArrayList<>();
        if (csv != null) {
            for (String item : csv.split(",")) {
                if (!item.trim().isEmpty()) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }

    private static List<Long> classes(Homework hw) {
        List<Long> list = new ArrayList<>();
        for (String cls : list(hw.classList)) {
            list.add(Long.parseLong(cls));
        }
        return list;
    }

    /** The accepted students of a class. */
    private List<Long> students(long cls) {
        List<Long> list = new ArrayList<>();
        for (Membership m : s.memberships) {
            User user = s.userById(m.userPkid);
            if (m.classPkid == cls && "2".equals(m.status) && "S".equals(user.userType)) {
                list.add(m.userPkid);
            }
        }
        return list;
    }

    /** The students of one class of the homework, or of all its classes for -1. */
    private List<Long> students(Homework hw, long cls) {
        List<Long> list = new ArrayList<>();
        for (long c : classes(hw)) {
            if (cls == -1 || cls == c) {
                list.addAll(students(c));
            }
        }
        return list;
    }

    /** The class through which the student has this homework, or -1. */
    private long classOf(Homework hw, long student) {
        for (long cls : classes(hw)) {
            if (students(cls).contains(student)) {
                return cls;
            }
        }
        return -1;
    }

    private String className(long cls) {
        SchoolClass c = s.schoolClass(cls);
        return c.currentGrade + c.className;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Adds a row for the message centre, its parameters as PushParam JSON. */
    private void message(long sendTo, User sendBy, String type, String content, Homework hw, long cls) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("DWI", String.valueOf(hw.pkId));
        param.put("DWN", hw.workTitle);
        param.put("DT", hw.createTime.substring(0, 10));
        param.put("CI", String.valueOf(cls));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pkId", s.newId());
        row.put("content", content);
        row.put("sendTime", now());
        row.put("readed", "0");
        row.put("sendBy", sendBy.pkid);
        row.put("sendByName", sendBy.realName);
        row.put("sendTo", sendTo);
        row.put("sendToName", s.userById(sendTo).realName);
        row.put("msgType", type);
        row.put("msgParam", s.gson.toJson(param));
        s.messages.add(row);
    }

    // --- the calls of the screens no navigation reaches ---

    /** A teacher's note on a choice question, by the question's card. */
    static class Description {
        long pkId, card;
        String type, content, createTime;
    }

    private final List<Description> descriptions = new ArrayList<>();

    private void dormantRoutes() {
        // the teacher's homework list, and one homework's summary per class
        s.route("GET", "/Toq/TCH/getHomeworkByPage", r -> {
            int pageNum = Integer.parseInt(r.param("pageNum")), pageSize = Integer.parseInt(r.param("pageSize"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Homework hw : homeworks) {
                if (hw.teacher == r.user.pkid) {
                    Map<String, Object> row = summary(hw);
                    row.putAll(flags(hw));
                    row.put("createTime", hw.createTime.substring(0, 10));
                    row.put("threshold", Float.parseFloat(hw.threshold));
                    row.put("puzzleList", hw.puzzleList);
                    row.put("pictureList", hw.pictureList);
                    row.put("classList", hw.classList);
                    mine.add(0, row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pages", (mine.size() + pageSize - 1) / pageSize);
            data.put("total", mine.size());
            data.put("list", mine.subList(Math.min(mine.size(), (pageNum - 1) * pageSize), Math.min(mine.size(), pageNum * pageSize)));
            return data;
        });
        s.route("GET", "/Toa/TCH/getHomeworkGeneralInfoGroupByClass/{id}", r -> {
            Homework hw = own(r, r.path[0]);
            List<Map<String, Object>> classes = new ArrayList<>();
            for (long cls : classes(hw)) {
                int fed = 0, asked = 0;
                for (long student : students(cls)) {
                    fed += work(hw, student).feedbackTime != null ? 1 : 0;
                    asked += work(hw, student).questionCount > 0 ? 1 : 0;
                }
                SchoolClass c = s.schoolClass(cls);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("classPkid", cls);
                row.put("className", className(cls));
                row.put("currentGrade", c.currentGrade);
                row.put("managerId", c.managerId == null ? null : String.valueOf(c.managerId));
                row.put("feedbackCount", fed);
                row.put("questionCount", asked);
                classes.add(row);
            }
            Map<String, Object> data = flags(hw);
            data.put("pkId", hw.pkId);
            data.put("homeworkName", hw.workTitle);
            data.put("createTime", hw.createTime);
            data.put("gaozhongdu", Float.parseFloat(hw.threshold));
            data.put("classes", classes);
            return data;
        });

        // the teacher's photo (and voice) answer to one question, served where the app reads it
        s.route("POST", "/Tch/TchAllClassAndWork/{id}/{order}/{text}", r -> {
            Homework hw = own(r, r.path[0]);
            Card card = card(hw, r.path[1]);
            // the picture and the voice both come in parts named uploadFiles
            boolean stored = false;
            for (String key : r.files.keySet()) {
                String type = r.fileTypes.get(key);
                if (key.startsWith("uploadFiles") && r.files.get(key).length > 0) {
                    s.files.put("Tch/" + (type.startsWith("audio") ? "TchSubjectVoice/" : "TchSubjectPicture/") + hw.pkId + "/" + r.path[1],
                            new ApiServer.StoredFile(r.files.get(key), type));
                    stored = true;
                }
            }
            if (!stored) {
                throw new Fail(ERROR, "文件为空");
            }
            card.answered = true;
            return null;
        });

        // the teacher's notes on a choice question, its publishing, and the time spent on it
        s.route("POST", "/Card/addDescription/{pk}/{type}", r -> {
            Card card = cardById(r.path[0]);
            Description d = new Description();
            d.pkId = s.newId();
            d.card = card.pkid;
            d.type = r.path[1];
            d.content = r.param("content");
            d.createTime = now();
            descriptions.add(d);
            return null;
        });
        s.route("GET", "/Card/getOnePuzzleDescription/{pk}", r -> {
            Card card = cardById(r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Description d : descriptions) {
                if (d.card == card.pkid) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("pkId", d.pkId);
                    row.put("type", d.type);
                    row.put("content", d.content);
                    row.put("createTime", d.createTime);
                    row.put("userName", s.userById(homeworkOf(card).teacher).realName);
                    row.put("standardAnswerPkid", String.valueOf(card.pkid));
                    list.add(row);
                }
            }
            return list;
        });
        s.route("GET", "/Card/deleteDescription/{pk}", r -> {
            if (!descriptions.removeIf(d -> String.valueOf(d.pkId).equals(r.path[0]))) {
                throw new Fail(ERROR, "描述不存在");
            }
            return null;
        });
        s.route("GET", "/Card/publicAnswer/{pk}", r -> {
            Card card = cardById(r.path[0]);
            if (homeworkOf(card).teacher != r.user.pkid) {
                throw new Fail(ERROR, "不是你的作业");
            }
            card.answered = true;
            return null;
        });
        s.route("GET", "/Card/commitViewTime/{pk}/{seconds}", r -> {
            Card card = cardById(r.path[0]);
            Homework hw = homeworkOf(card);
            for (Map.Entry<String, Card> e : hw.cards.entrySet()) {
                if (e.getValue() == card) {
                    work(hw, r.user.pkid).viewSeconds.merge(e.getKey(), Long.parseLong(r.path[1]), Long::sum);
                }
            }
            return null;
        });

        // one student's questions and views per question
        s.route("GET", "/Stu/getStuQuesDesc/{id}/{student}", r -> {
            Homework hw = homework(r.path[0]);
            Work work = work(hw, Long.parseLong(r.path[1]));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Card> e : hw.cards.entrySet()) {
                int asked = work.questions.containsKey(e.getKey()) ? 1 : 0;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("puzzleOrder", e.getKey());
                row.put("questionCount", asked);
                row.put("readedCount", work.viewSeconds.containsKey(e.getKey()) ? 1 : 0);
                row.put("percent", (float) asked);
                row.put("threshold", Float.parseFloat(hw.threshold));
                row.put("haveAnsweres", e.getValue().answered ? "Y" : "N");
                list.add(row);
            }
            return list;
        });
    }

    private Card cardById(String pkid) {
        for (Homework hw : homeworks) {
            for (Card card : hw.cards.values()) {
                if (String.valueOf(card.pkid).equals(pkid)) {
                    return card;
                }
            }
        }
        throw new Fail(ERROR, "题目不存在");
    }

    private Homework homeworkOf(Card card) {
        for (Homework hw : homeworks) {
            if (hw.cards.containsValue(card)) {
                return hw;
            }
        }
        throw new Fail(ERROR, "作业不存在");
    }
}
