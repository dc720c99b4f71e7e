package standin;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static standin.ApiServer.ERROR;
import static standin.ApiServer.FEEDBACK_EXISTS;
import static standin.ApiServer.Fail;
import static standin.ApiServer.ThreadMessage;
import static standin.ApiServer.Membership;
import static standin.ApiServer.User;

/**
 * Part of the backend stand-in (see ApiServer): 问卷 / 展板 (JAP), a teacher's picture questionnaires
 * for classes, each a list of items (a picture, option letters, correct letters), the students'
 * answers, the marks and statistics computed from them, and a discussion per item.
 */
class WenjuanRoutes {

    static class Puzzle {
        String pkid, questionnairePkid, puzzleImg, answerNumber, standardNumber;
    }

    static class Answered {
        String time;
        Map<String, String> answers = new LinkedHashMap<>();
    }

    static class Questionnaire {
        long pkid, teacher;
        String name, subjectName, createTime;
        List<Long> classes = new ArrayList<>();
        List<Puzzle> puzzles = new ArrayList<>();
        Map<Long, Answered> feedback = new LinkedHashMap<>();
        HashSet<Long> readBy = new HashSet<>();
    }

    static class Discussion extends ThreadMessage {
        String qPkid, puzzlePkid;
    }

    static class Answer {
        String pkid, answers;
    }

    static void register(ApiServer s) {
        List<Questionnaire> all = new ArrayList<>();
        List<Discussion> discussions = new ArrayList<>();
        s.pageCounts.put("questionCount", user -> {
            int unanswered = 0;
            for (Questionnaire q : all) {
                unanswered += classOf(s, q, user.pkid) != null && !q.feedback.containsKey(user.pkid) ? 1 : 0;
            }
            return unanswered;
        });

        s.route("GET", "/JAP/TCH/getMyQuestionnaireByPage", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Questionnaire q : all) {
                if (q.teacher == r.user.pkid) {
                    Map<String, Object> item = item(q);
                    List<Map<String, Object>> classes = new ArrayList<>();
                    for (long c : q.classes) {
                        Map<String, Object> cls = new LinkedHashMap<>();
                        ApiServer.SchoolClass sc = s.schoolClass(c);
                        cls.put("pkid", String.valueOf(c));
                        cls.put("className", sc.className);
                        cls.put("currentGrade", sc.currentGrade);
                        cls.put("classLevel", sc.classLevel);
                        cls.put("createYear", sc.createYear);
                        int count = 0;
                        for (long student : students(s, c)) {
                            count += q.feedback.containsKey(student) ? 1 : 0;
                        }
                        cls.put("feedbackCount", String.valueOf(count));
                        classes.add(cls);
                    }
                    item.put("classes", classes);
                    list.add(0, item);
                }
            }
            return page(r, list);
        });
        s.route("GET", "/JAP/STU/getMyQuestionnaireByPage", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Questionnaire q : all) {
                Long cls = classOf(s, q, r.user.pkid);
                if (cls != null) {
                    Map<String, Object> item = item(q);
                    item.put("classPkid", String.valueOf(cls));
                    item.put("stuFeedback", q.feedback.containsKey(r.user.pkid) ? "Y" : "N");
                    item.put("isRead", q.readBy.contains(r.user.pkid) ? "Y" : "N");
                    list.add(0, item);
                }
            }
            return page(r, list);
        });
        s.route("POST", "/JAP/TCH/createQuestionnaire", r -> {
            Questionnaire q = new Questionnaire();
            q.pkid = s.newId();
            q.teacher = r.user.pkid;
            q.createTime = String.valueOf(System.currentTimeMillis());
            for (PaitiRoutes.Subject subject : s.seed.subjects) {
                if (subject.subjectCode.equals(r.user.teachSubject)) {
                    q.subjectName = subject.subjectName;
                }
            }
            fill(s, q, r);
            all.add(q);
            return item(q);
        });
        s.route("POST", "/JAP/TCH/updateQuestionnaire/{pkid}", r -> {
            Questionnaire q = mine(all, r.path[0], r.user);
            fill(s, q, r);
            return item(q);
        });
        s.route("GET", "/JAP/TCH/getQuestionnaire/{pkid}", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("puzzles", mine(all, r.path[0], r.user).puzzles);
            return data;
        });
        s.route("POST", "/JAP/TCH/addQuestionnairePuzzle/{qPkid}", r -> {
            Questionnaire q = mine(all, r.path[0], r.user);
            Puzzle p = new Puzzle();
            p.pkid = String.valueOf(s.newId());
            p.questionnairePkid = String.valueOf(q.pkid);
            fill(p, r);
            q.puzzles.add(p);
            return p;
        });
        s.route("POST", "/JAP/TCH/updateQuesionnairePuzzle/{puzzlePkid}", r -> {
            Puzzle p = puzzle(all, r.path[0]);
            mine(all, p.questionnairePkid, r.user);
            fill(p, r);
            return p;
        });
        s.route("POST", "/JAP/TCH/deleteQuestionnairePuzzle/{puzzlePkid}", r -> {
            Puzzle p = puzzle(all, r.path[0]);
            mine(all, p.questionnairePkid, r.user).puzzles.remove(p);
            return null;
        });
        s.route("GET", "/JAP/ALL/getQuestionnairePuzzles/{qPkid}", r -> {
            Questionnaire q = visible(s, all, r.path[0], r.user);
            q.readBy.add(r.user.pkid);
            return q.puzzles;
        });
        s.route("POST", "/JAP/STU/addFeedback/{qPkid}", r -> {
            Questionnaire q = visible(s, all, r.path[0], r.user);
            if (q.feedback.containsKey(r.user.pkid)) {
                throw new Fail(FEEDBACK_EXISTS, "已经反馈过了");
            }
            List<Answer> answers = r.param("answers") == null ? null
                    : s.gson.fromJson(r.param("answers"), new TypeToken<List<Answer>>() {}.getType());
            if (answers == null || answers.isEmpty()) {
                throw new Fail(ERROR, "没有反馈数据");
            }
            Answered answered = new Answered();
            for (Answer a : answers) {
                if (!q.puzzles.contains(puzzle(all, a.pkid))) {
                    throw new Fail(ERROR, "题目不存在");
                }
                answered.answers.put(a.pkid, a.answers);
            }
            answered.time = String.valueOf(System.currentTimeMillis());
            q.feedback.put(r.user.pkid, answered);
            return null;
        });
        s.route("GET", "/JAP/STU/getStuAnswerInfo/{qPkid}", r ->
                answersOf(visible(s, all, r.path[0], r.user), r.user.pkid));
        s.route("GET", "/JAP/TCH/getStuAnswerInfo/{qPkid}/{stdPkid}", r ->
                answersOf(mine(all, r.path[0], r.user), Long.parseLong(r.path[1])));
        s.route("GET", "/JAP/TCH/getPuzzleAnswerStat/{qPkid}/{clsId}", r -> {
            Questionnaire q = mine(all, r.path[0], r.user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Puzzle p : q.puzzles) {
                Map<String, Object> row = row(p);
                row.put("tchPkid", String.valueOf(q.teacher));
                if (p.standardNumber != null) {
                    int answered = 0, right = 0;
                    for (long student : students(s, Long.parseLong(r.path[1]))) {
                        Answered a = q.feedback.get(student);
                        if (a != null) {
                            answered++;
                            right += letters(p.standardNumber).equals(letters(a.answers.get(p.pkid))) ? 1 : 0;
                        }
                    }
                    row.put("percentRight", String.format("%.4f", answered == 0 ? 0.0 : (double) right / answered));
                }
                list.add(row);
            }
            return list;
        });
        s.route("GET", "/JAP/TCH/getPuzzleAnswerDetial/{puzzlePkid}/{clsId}", r -> {
            Puzzle p = puzzle(all, r.path[0]);
            Questionnaire q = mine(all, p.questionnairePkid, r.user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long student : students(s, Long.parseLong(r.path[1]))) {
                Answered a = q.feedback.get(student);
                if (a != null && a.answers.get(p.pkid) != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("answer", String.join(",", new TreeSet<>(letters(a.answers.get(p.pkid)))));
                    row.put("stuRealName", s.userById(student).realName);
                    list.add(row);
                }
            }
            // The app groups runs of equal answers, so equal answers come together.
            list.sort((a, b) -> ((String) a.get("answer")).compareTo((String) b.get("answer")));
            return list;
        });
        s.route("GET", "/JAP/TCH/getQuestionnaireFeedbackInfo/{qPkid}/{clsPkid}", r -> {
            Questionnaire q = mine(all, r.path[0], r.user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long student : students(s, Long.parseLong(r.path[1]))) {
                Answered a = q.feedback.get(student);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("stuPkid", String.valueOf(student));
                row.put("stuRealName", s.userById(student).realName);
                row.put("feedbackTime", a == null ? null : a.time);
                row.put("isFeedback", a == null ? "N" : "Y");
                list.add(row);
            }
            return list;
        });
        s.route("GET", "/JAP/TCH/getStuFeedbackInfosOfTch/{studentPkid}", r -> {
            long student = Long.parseLong(r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Questionnaire q : all) {
                if (q.teacher == r.user.pkid && classOf(s, q, student) != null) {
                    Answered a = q.feedback.get(student);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("questionnaireName", q.name);
                    row.put("isFeedback", a == null ? "N" : "Y");
                    row.put("feedbackTime", a == null ? null : a.time);
                    list.add(0, row);
                }
            }
            return list;
        });
        s.route("GET", "/JAP/ALL/getDisscussion/{qPkid}/{puzzlePkid}", r -> {
            visible(s, all, r.path[0], r.user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Discussion d : discussions) {
                if (d.qPkid.equals(r.path[0]) && d.puzzlePkid.equals(r.path[1])) {
                    list.add(d.json(s, d.sender == r.user.pkid));
                }
            }
            return list;
        });
        s.route("POST", "/JAP/ALL/sendDisscussion/{qPkid}/{puzzlePkid}", r -> {
            Questionnaire q = visible(s, all, r.path[0], r.user);
            if (!q.puzzles.contains(puzzle(all, r.path[1]))) {
                throw new Fail(ERROR, "题目不存在");
            }
            if (r.param("content") == null || r.param("content").isEmpty()) {
                throw new Fail(ERROR, "内容不能为空");
            }
            Discussion d = new Discussion();
            d.send(s, r);
            d.qPkid = r.path[0];
            d.puzzlePkid = r.path[1];
            discussions.add(d);
            return d.json(s, true);
        });
        s.route("GET", "/JAP/ALL/deleteDiscussion/{pkid}", r -> {
            for (Discussion d : discussions) {
                if (String.valueOf(d.pkid).equals(r.path[0]) && d.sender == r.user.pkid) {
                    discussions.remove(d);
                    return null;
                }
            }
            throw new Fail(ERROR, "讨论不存在");
        });
    }

    /** The questionnaire as WenjuanItemSt (classPkid = its classes joined with commas). */
    private static Map<String, Object> item(Questionnaire q) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("pkid", String.valueOf(q.pkid));
        item.put("name", q.name);
        List<String> classes = new ArrayList<>();
        for (long c : q.classes) {
            classes.add(String.valueOf(c));
        }
        item.put("classPkid", String.join(",", classes));
        item.put("createTime", q.createTime);
        item.put("subjectName", q.subjectName);
        return item;
    }

    private static Map<String, Object> page(ApiServer.Req r, List<Map<String, Object>> list) {
        int pageNum = Math.max(1, Integer.parseInt(r.param("pageNum")));
        int size = Integer.parseInt(r.param("pageSize"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNum", pageNum);
        data.put("list", list.subList(Math.min(list.size(), (pageNum - 1) * size), Math.min(list.size(), pageNum * size)));
        return data;
    }

    private static void fill(ApiServer s, Questionnaire q, ApiServer.Req r) {
        String name = r.param("name");
        String classPkids = r.param("classPkids");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(ERROR, "问卷名字不能为空");
        }
        if (classPkids == null || classPkids.isEmpty()) {
            throw new Fail(ERROR, "请选择班级");
        }
        List<Long> classes = new ArrayList<>();
        for (String c : classPkids.split(",")) {
            long pkid = Long.parseLong(c.trim());
            s.schoolClass(pkid);
            if (!teaches(s, r.user.pkid, pkid)) {
                throw new Fail(ERROR, "不是您的班级");
            }
            classes.add(pkid);
        }
        q.name = name;
        q.classes = classes;
    }

    private static void fill(Puzzle p, ApiServer.Req r) {
        if (r.param("puzzleImg") == null || r.param("puzzleImg").isEmpty()) {
            throw new Fail(ERROR, "请选择图片");
        }
        p.puzzleImg = r.param("puzzleImg");
        p.answerNumber = orNull(r.param("answerNumbers"));
        p.standardNumber = p.answerNumber == null ? null : orNull(r.param("standardAnswerNumber"));
    }

    private static String orNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    /** The letters of an answer as a set ("A,C" = "C,A"); empty for none. */
    private static HashSet<String> letters(String answer) {
        return answer == null || answer.isEmpty() ? new HashSet<>() : new HashSet<>(Arrays.asList(answer.split(",")));
    }

    private static List<Map<String, Object>> answersOf(Questionnaire q, long student) {
        Answered a = q.feedback.get(student);
        if (a == null) {
            throw new Fail(ERROR, "还没有反馈");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Puzzle p : q.puzzles) {
            Map<String, Object> row = row(p);
            row.put("answer", a.answers.get(p.pkid));
            row.put("stuPkid", String.valueOf(student));
            row.put("puzzlePkid", p.pkid);
            list.add(row);
        }
        return list;
    }

    private static Map<String, Object> row(Puzzle p) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pkid", p.pkid);
        row.put("questionnairePkid", p.questionnairePkid);
        row.put("puzzleImg", p.puzzleImg);
        row.put("answerNumber", p.answerNumber);
        row.put("standardNumber", p.standardNumber);
        return row;
    }

    /** The accepted students of a class. */
    private static List<Long> students(ApiServer s, long cls) {
        List<Long> list = new ArrayList<>();
        for (Membership m : s.memberships) {
            User u = s.userById(m.userPkid);
            if (m.classPkid == cls && "2".equals(m.status) && u != null && "S".equals(u.userType)) {
                list.add(m.userPkid);
            }
        }
        return list;
    }

    private static boolean teaches(ApiServer s, long teacher, long cls) {
        for (Membership m : s.membershipsOf(teacher)) {
            if (m.classPkid == cls) {
                return true;
            }
        }
        return false;
    }

    /** The class through which a student gets the questionnaire, or null. */
    private static Long classOf(ApiServer s, Questionnaire q, long student) {
        for (long c : q.classes) {
            if (students(s, c).contains(student)) {
                return c;
            }
        }
        return null;
    }

    private static Questionnaire find(List<Questionnaire> all, String pkid) {
        for (Questionnaire q : all) {
            if (String.valueOf(q.pkid).equals(pkid)) {
                return q;
            }
        }
        throw new Fail(ERROR, "问卷不存在");
    }

    private static Questionnaire mine(List<Questionnaire> all, String pkid, User user) {
        Questionnaire q = find(all, pkid);
        if (q.teacher != user.pkid) {
            throw new Fail(ERROR, "问卷不存在");
        }
        return q;
    }

    /** A questionnaire its teacher or a student of its classes may see. */
    private static Questionnaire visible(ApiServer s, List<Questionnaire> all, String pkid, User user) {
        Questionnaire q = find(all, pkid);
        if (q.teacher != user.pkid && classOf(s, q, user.pkid) == null) {
            throw new Fail(ERROR, "问卷不存在");
        }
        return q;
    }

    private static Puzzle puzzle(List<Questionnaire> all, String pkid) {
        for (Questionnaire q : all) {
            for (Puzzle p : q.puzzles) {
                if (p.pkid.equals(pkid)) {
                    return p;
                }
            }
        }
        throw new Fail(ERROR, "题目不存在");
    }
}
