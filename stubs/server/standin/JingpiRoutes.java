package standin;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.ApiServer.ERROR;
import static standin.ApiServer.Fail;
import static standin.ApiServer.Membership;
import static standin.ApiServer.User;

/**
 * Part of the backend stand-in (see ApiServer): 精批 (JPE), a student's photographed work sent to
 * one of their teachers, who marks its pictures. Read state, counts and daily statistics are
 * computed from the submissions held.
 */
class JingpiRoutes {

    static class Picture extends PaitiRoutes.Picture {
        transient boolean read;
    }

    static class JpeQuestion {
        long pkid, student, teacher, classPkid, createTime;
        PaitiRoutes.Subject subject;
        boolean explained;
        List<Picture> pictures;

        boolean isRead() {
            for (Picture p : pictures) {
                if (!p.read) {
                    return false;
                }
            }
            return true;
        }
    }

    static void register(ApiServer s) {
        List<JpeQuestion> questions = new ArrayList<>();
        s.pageCounts.put("explainCount", user -> {
            int unread = 0;
            for (JpeQuestion q : questions) {
                unread += q.teacher == user.pkid && !q.isRead() ? 1 : 0;
            }
            return unread;
        });

        s.route("GET", "/JPE/STU/getMyTeachers", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Membership mine : s.membershipsOf(r.user.pkid)) {
                for (Membership m : s.memberships) {
                    User teacher = s.userById(m.userPkid);
                    if ("2".equals(mine.status) && m.classPkid == mine.classPkid && "T".equals(teacher.userType)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("pkid", teacher.pkid);
                        row.put("realName", teacher.realName);
                        row.put("headSculpturePath", teacher.headSculpturePath);
                        row.put("teachSubject", teacher.teachSubject);
                        row.put("classPkid", String.valueOf(m.classPkid));
                        list.add(row);
                    }
                }
            }
            return list;
        });
        s.route("POST", "/JPE/STU/addQuestion", r -> {
            User teacher = r.param("tchPkid") == null ? null : s.userById(Long.parseLong(r.param("tchPkid")));
            if (teacher == null || !"T".equals(teacher.userType)) {
                throw new Fail(ERROR, "老师不存在");
            }
            JpeQuestion q = new JpeQuestion();
            q.pictures = PaitiRoutes.pictures(s, r, new TypeToken<List<Picture>>() {}.getType());
            q.pkid = s.newId();
            q.student = r.user.pkid;
            q.teacher = teacher.pkid;
            q.classPkid = r.param("classPkid") == null ? 0 : Long.parseLong(r.param("classPkid"));
            q.subject = PaitiRoutes.subject(s, teacher.teachSubject);
            q.createTime = System.currentTimeMillis();
            questions.add(q);
            return null;
        });
        s.route("GET", "/JPE/ALL/getQuestions/{studentPkid}", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JpeQuestion q : questions) {
                if (String.valueOf(q.student).equals(r.path[0]) && (q.student == r.user.pkid || q.teacher == r.user.pkid)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("pkid", String.valueOf(q.pkid));
                    row.put("createTime", q.createTime);
                    row.put("isRead", q.isRead());
                    row.put("isExplain", q.explained);
                    row.put("subjectName", q.subject == null ? null : q.subject.subjectName);
                    row.put("tchSubject", q.subject == null ? null : q.subject.subjectCode);
                    row.put("picCount", String.valueOf(q.pictures.size()));
                    list.add(0, row);
                }
            }
            return list;
        });
        s.route("GET", "/JPE/ALL/getQuestionInfo/{qPkid}", r -> {
            for (JpeQuestion q : questions) {
                if (String.valueOf(q.pkid).equals(r.path[0]) && (q.student == r.user.pkid || q.teacher == r.user.pkid)) {
                    List<Map<String, Object>> pics = new ArrayList<>();
                    for (Picture p : q.pictures) {
                        p.read |= q.teacher == r.user.pkid;
                        pics.add(pictureInfo(s, q, p));
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("pics", pics);
                    return data;
                }
            }
            throw new Fail(ERROR, "精批不存在");
        });
        s.route("POST", "/JPE/ALL/updateQuestionPic/{picPkid}", r -> {
            for (JpeQuestion q : questions) {
                for (Picture p : q.pictures) {
                    if (String.valueOf(p.pkid).equals(r.path[0]) && (q.student == r.user.pkid || q.teacher == r.user.pkid)) {
                        p.content = r.param("content");
                        if (r.param("attachment") != null) {
                            p.attachment = r.param("attachment");
                        }
                        if (q.teacher == r.user.pkid) {
                            p.read = true;
                            q.explained = true;
                        }
                        return null;
                    }
                }
            }
            throw new Fail(ERROR, "图片不存在");
        });
        s.route("GET", "/JPE/TCH/getMyStudents/{classPkid}", r -> {
            long classPkid = teacherOf(s, r.user, r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Membership m : s.memberships) {
                User student = s.userById(m.userPkid);
                if (m.classPkid == classPkid && "2".equals(m.status) && "S".equals(student.userType)) {
                    int unread = 0;
                    for (JpeQuestion q : questions) {
                        unread += q.student == student.pkid && q.teacher == r.user.pkid && !q.isRead() ? 1 : 0;
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("pkid", String.valueOf(student.pkid));
                    row.put("realName", student.realName);
                    row.put("unreadCount", String.valueOf(unread));
                    list.add(row);
                }
            }
            return list;
        });
        s.route("GET", "/JPE/TCH/getTeacherDailyStats", r -> {
            long classPkid = teacherOf(s, r.user, r.param("classPkid"));
            Map<String, int[]> days = new LinkedHashMap<>();
            for (JpeQuestion q : questions) {
                if (q.teacher == r.user.pkid && q.classPkid == classPkid) {
                    int[] counts = days.computeIfAbsent(day(q.createTime), d -> new int[2]);
                    for (Picture p : q.pictures) {
                        counts[0]++;
                        counts[1] += p.read ? 1 : 0;
                    }
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, int[]> e : days.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("statDate", e.getKey());
                row.put("total", String.valueOf(e.getValue()[0]));
                row.put("readedCount", String.valueOf(e.getValue()[1]));
                row.put("read", e.getValue()[0] == e.getValue()[1]);
                list.add(0, row);
            }
            return list;
        });
        s.route("GET", "/JPE/TCH/getMyUnreadQuestionPics/{classPkid}", r -> {
            long classPkid = teacherOf(s, r.user, r.path[0]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JpeQuestion q : questions) {
                if (q.teacher == r.user.pkid && q.classPkid == classPkid && day(q.createTime).equals(r.param("queryDate"))) {
                    for (Picture p : q.pictures) {
                        if (!p.read) {
                            list.add(pictureInfo(s, q, p));
                        }
                    }
                }
            }
            return list;
        });
        s.route("GET", "/JPE/TCH/getOneDayStudentQuestionCount", r -> {
            long classPkid = teacherOf(s, r.user, r.param("classPkid"));
            Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
            for (JpeQuestion q : questions) {
                if (q.teacher == r.user.pkid && q.classPkid == classPkid && day(q.createTime).equals(r.param("queryDate"))) {
                    Map<String, Object> row = rows.computeIfAbsent(q.student, id -> new LinkedHashMap<>());
                    row.put("REAL_NAME", s.userById(q.student).realName);
                    row.put("QUESTION_COUNT", String.valueOf(Integer.parseInt((String) row.getOrDefault("QUESTION_COUNT", "0")) + 1));
                    row.put("PIC_COUNT", String.valueOf(Integer.parseInt((String) row.getOrDefault("PIC_COUNT", "0")) + q.pictures.size()));
                    row.put("LATEST_TIME", new SimpleDateFormat("HH:mm").format(new Date(q.createTime)));
                }
            }
            return new ArrayList<>(rows.values());
        });
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static Map<String, Object> pictureInfo(ApiServer s, JpeQuestion q, Picture p) {
        Map<String, Object> student = new LinkedHashMap<>();
        student.put("pkid", q.student);
        student.put("realName", s.userById(q.student).realName);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("pkid", String.valueOf(p.pkid));
        info.put("content", p.content);
        info.put("attachment", p.attachment);
        info.put("student", student);
        return info;
    }

    /** Checks that the caller is a teacher in the class and returns its id. */
    private static long teacherOf(ApiServer s, User user, String classPkid) {
        for (Membership m : s.membershipsOf(user.pkid)) {
            if (String.valueOf(m.classPkid).equals(classPkid) && "T".equals(user.userType)) {
                return m.classPkid;
            }
        }
        throw new Fail(ERROR, "不是该班级的老师");
    }
}
