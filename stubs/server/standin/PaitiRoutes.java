package standin;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.ApiServer.ERROR;
import static standin.ApiServer.Fail;
import static standin.ApiServer.Req;
import static standin.ApiServer.User;

/**
 * Part of the backend stand-in (see ApiServer): 拍题 (TAP), the user's own bank of photographed
 * questions, each a subject and pictures with their drawing attachments.
 */
class PaitiRoutes {

    static class Subject {
        String subjectCode, subjectName;
    }

    static class Picture {
        long pkid;
        String content, attachment;
    }

    static class TapQuestion {
        long pkid, owner;
        Subject subject;
        String createTime;
        List<Picture> pictures = new ArrayList<>();
    }

    static void register(ApiServer s) {
        List<TapQuestion> questions = new ArrayList<>();

        s.route("GET", "/TAP/ALL/getSubjects", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("subjects", s.seed.subjects);
            data.put("teachSubject", "T".equals(r.user.userType) ? subject(s, r.user.teachSubject) : null);
            return data;
        });
        s.route("POST", "/TAP/ALL/addQuestion", r -> {
            Subject subject = subject(s, r.param("subjectCode"));
            if (subject == null) {
                throw new Fail(ERROR, "科目不存在");
            }
            TapQuestion q = new TapQuestion();
            q.pictures = pictures(s, r, new TypeToken<List<Picture>>() {}.getType());
            q.pkid = s.newId();
            q.owner = r.user.pkid;
            q.subject = subject;
            q.createTime = String.valueOf(System.currentTimeMillis());
            questions.add(q);
            return null;
        });
        s.route("GET", "/TAP/ALL/getMyQuestions", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (TapQuestion q : questions) {
                if (q.owner == r.user.pkid) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("pkid", String.valueOf(q.pkid));
                    row.put("createTime", q.createTime);
                    row.put("picCount", String.valueOf(q.pictures.size()));
                    row.put("subjectCode", q.subject.subjectCode);
                    row.put("subjectName", q.subject.subjectName);
                    list.add(0, row);
                }
            }
            return list;
        });
        s.route("GET", "/TAP/ALL/getQuestionInfo/{qPkid}", r -> {
            for (TapQuestion q : questions) {
                if (String.valueOf(q.pkid).equals(r.path[0]) && q.owner == r.user.pkid) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("pics", q.pictures);
                    return data;
                }
            }
            throw new Fail(ERROR, "题目不存在");
        });
        s.route("POST", "/TAP/ALL/updateQuestionPic/{picPkid}", r -> {
            for (TapQuestion q : questions) {
                for (Picture p : q.pictures) {
                    if (String.valueOf(p.pkid).equals(r.path[0]) && q.owner == r.user.pkid) {
                        p.content = r.param("content");
                        if (r.param("attachment") != null) {
                            p.attachment = r.param("attachment");
                        }
                        return null;
                    }
                }
            }
            throw new Fail(ERROR, "图片不存在");
        });
    }

    /** The pictures of the form field "pictures" (JSON), each given an id; at least one. */
    static <P extends Picture> List<P> pictures(ApiServer s, Req r, Type type) {
        List<P> pictures = r.param("pictures") == null ? null : s.gson.fromJson(r.param("pictures"), type);
        if (pictures == null || pictures.isEmpty()) {
            throw new Fail(ERROR, "没有图片");
        }
        for (Picture p : pictures) {
            p.pkid = s.newId();
        }
        return pictures;
    }

    static Subject subject(ApiServer s, String code) {
        for (Subject subject : s.seed.subjects) {
            if (subject.subjectCode.equals(code)) {
                return subject;
            }
        }
        return null;
    }
}
