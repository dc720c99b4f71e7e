package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.ApiServer.ERROR;
import static standin.ApiServer.Fail;
import static standin.ApiServer.Membership;
import static standin.ApiServer.SchoolClass;
import static standin.ApiServer.ThreadMessage;
import static standin.ApiServer.User;

/**
 * Part of the backend stand-in (see ApiServer): 提问 (JAQ), questions posted to chosen classmates
 * and teachers, forwarded on by whoever holds them, each with one discussion thread. Every count,
 * flag and route it answers is worked out from the questions, recipients, forwards and messages
 * it holds.
 */
class TiwenRoutes {

    /** What one user has to do with one question: the asker, or a recipient in a class. */
    static class Relation {
        long user, classPkid;
        boolean recipient, viewed, removed, changed;
    }

    static class Forward {
        long source, time;
        List<Long> targets = new ArrayList<>();
    }

    static class Question {
        long pkid, questioner, time;
        String title, content;
        List<String> pictures = new ArrayList<>();
        Map<Long, Relation> relations = new LinkedHashMap<>();
        List<Forward> forwards = new ArrayList<>();
        List<ThreadMessage> messages = new ArrayList<>();
    }

    static void register(ApiServer s) {
        List<Question> questions = new ArrayList<>();
        s.pageCounts.put("paperCount", user -> {
            int changed = 0;
            for (Question q : questions) {
                Relation rel = q.relations.get(user.pkid);
                changed += rel != null && !rel.removed && rel.changed ? 1 : 0;
            }
            return changed;
        });

        s.route("GET", "/JAQ/ALL/getMyRelationQuestionByPage", r -> {
            int pageNum = Integer.parseInt(r.param("pageNum")), pageSize = Integer.parseInt(r.param("pageSize"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Question q : questions) {
                Relation rel = q.relations.get(r.user.pkid);
                if (rel != null && !rel.removed) {
                    mine.add(0, row(q, rel));
                }
            }
            return page(pageNum, pageSize, mine);
        });
        s.route("POST", "/JAQ/ALL/createMyQuestion", r -> {
            Question q = new Question();
            q.pkid = s.newId();
            q.questioner = r.user.pkid;
            q.time = System.currentTimeMillis();
            fill(q, r);
            relation(q, r.user.pkid, 0).viewed = true;
            transmit(s, q, r.user, r.param("receiversPkid"));
            questions.add(q);
            return null;
        });
        s.route("POST", "/JAQ/ALL/updateMyQuestion", r -> {
            Question q = question(questions, r.param("pkid"), r.user);
            if (q.questioner != r.user.pkid) {
                throw new Fail(ERROR, "只能修改自己的问题");
            }
            fill(q, r);
            changed(q, r.user.pkid);
            transmit(s, q, r.user, r.param("receiversPkid"));
            return null;
        });
        s.route("GET", "/JAQ/ALL/transmitMyQuestion/{qPkid}/{receivers}", r -> {
            transmit(s, question(questions, r.path[0], r.user), r.user, r.path[1]);
            return null;
        });
        s.route("POST", "/JAQ/ALL/removeAttention/{qPkid}", r -> {
            question(questions, r.path[0], r.user).relations.get(r.user.pkid).removed = true;
            return null;
        });
        s.route("GET", "/JAQ/ALL/getTargetPersonListInOneClass/{qPkid}/{classPkid}", r -> {
            Question q = "-1".equals(r.path[0]) ? null : question(questions, r.path[0], r.user);
            SchoolClass c = s.schoolClass(Long.parseLong(r.path[1]));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Membership m : s.memberships) {
                if (m.classPkid == c.pkid && "2".equals(m.status) && m.userPkid != r.user.pkid) {
                    list.add(person(s, s.userById(m.userPkid), c, q));
                }
            }
            return list;
        });
        s.route("POST", "/JAQ/ALL/getMyOfftenPostPersons/{area}", r -> {
            // The people I sent to, the most often first.
            Map<Long, Integer> times = new LinkedHashMap<>();
            Map<Long, Long> classOf = new LinkedHashMap<>();
            for (Question q : questions) {
                for (Forward f : q.forwards) {
                    if (f.source == r.user.pkid) {
                        for (long target : f.targets) {
                            times.merge(target, 1, Integer::sum);
                            classOf.put(target, q.relations.get(target).classPkid);
                        }
                    }
                }
            }
            List<Long> order = new ArrayList<>(times.keySet());
            order.sort((a, b) -> times.get(b) - times.get(a));
            List<Map<String, Object>> list = new ArrayList<>();
            for (long pkid : order) {
                list.add(person(s, s.userById(pkid), s.schoolClass(classOf.get(pkid)), null));
            }
            return list;
        });
        s.route("GET", "/JAQ/ALL/getTargetPersonListByPage/{qPkid}/{area}/{keyword}", r -> {
            Question q = "-1".equals(r.path[0]) ? null : question(questions, r.path[0], r.user);
            List<Long> mySchools = new ArrayList<>();
            for (Membership m : s.membershipsOf(r.user.pkid)) {
                mySchools.add(s.schoolClass(m.classPkid).schoolPkId);
            }
            String keyword = r.path[2];
            List<Map<String, Object>> found = new ArrayList<>();
            for (User u : s.users) {
                if (u.pkid == r.user.pkid || !(contains(u.realName, keyword) || contains(u.mobilePhone, keyword)
                        || contains(u.loginName, keyword))) {
                    continue;
                }
                for (Membership m : s.membershipsOf(u.pkid)) {
                    SchoolClass c = s.schoolClass(m.classPkid);
                    if ("2".equals(m.status) && (!"ALL_SCHOOL".equals(r.path[1]) || mySchools.contains(c.schoolPkId))) {
                        found.add(person(s, u, c, q));
                        break;
                    }
                }
            }
            return page(Integer.parseInt(r.param("pageNum")), Integer.parseInt(r.param("pageSize")), found);
        });
        s.route("GET", "/JAQ/ALL/getDisscussion/{qPkid}", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (ThreadMessage m : question(questions, r.path[0], r.user).messages) {
                list.add(m.json(s, m.sender == r.user.pkid));
            }
            return list;
        });
        s.route("POST", "/JAQ/ALL/sendDisscussion/{qPkid}", r -> {
            Question q = question(questions, r.path[0], r.user);
            ThreadMessage m = new ThreadMessage();
            m.send(s, r);
            q.messages.add(m);
            changed(q, r.user.pkid);
            return m.json(s, true);
        });
        s.route("GET", "/JAQ/ALL/deleteDisscussion/{pkid}", r -> {
            for (Question q : questions) {
                for (ThreadMessage m : q.messages) {
                    if (String.valueOf(m.pkid).equals(r.path[0]) && m.sender == r.user.pkid) {
                        q.messages.remove(m);
                        return null;
                    }
                }
            }
            throw new Fail(ERROR, "消息不存在");
        });
        s.route("GET", "/JAQ/ALL/haveViewed/{qPkid}", r -> {
            Relation rel = question(questions, r.path[0], r.user).relations.get(r.user.pkid);
            rel.viewed = true;
            rel.changed = false;
            return null;
        });
        s.route("GET", "/JAQ/ALL/getTransmitPath/{qPkid}", r -> {
            Question q = question(questions, r.path[0], r.user);
            List<Map<String, Object>> days = new ArrayList<>();
            Map<String, Object> day = null;
            for (int i = q.forwards.size() - 1; i >= 0; i--) {
                Forward f = q.forwards.get(i);
                Date when = new Date(f.time);
                String dayOfMonth = new SimpleDateFormat("d").format(when);
                String month = new SimpleDateFormat("M").format(when);
                List<String> names = new ArrayList<>();
                for (long target : f.targets) {
                    names.add(s.userById(target).realName);
                }
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("createDay", dayOfMonth);
                step.put("createTime", new SimpleDateFormat("HH:mm").format(when));
                step.put("targetUserCount", String.valueOf(f.targets.size()));
                step.put("sourceUserName", s.userById(f.source).realName);
                step.put("targetUserNames", String.join("、", names));
                if (day == null || !new SimpleDateFormat("yyyy-MM-dd").format(when).equals(day.get("date"))) {
                    day = new LinkedHashMap<>();
                    day.put("date", new SimpleDateFormat("yyyy-MM-dd").format(when));
                    day.put("createDay", dayOfMonth);
                    day.put("createMonth", month);
                    day.put("targetUserCountOneDay", "0");
                    day.put("postDetails", new ArrayList<Map<String, Object>>());
                    days.add(day);
                }
                day.put("targetUserCountOneDay", String.valueOf(Integer.parseInt((String) day.get("targetUserCountOneDay")) + f.targets.size()));
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> steps = (List<Map<String, Object>>) day.get("postDetails");
                steps.add(step);
            }
            return days;
        });
    }

    private static Map<String, Object> page(int pageNum, int pageSize, List<Map<String, Object>> all) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNum", pageNum);
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        data.put("list", all.subList(from, Math.min(all.size(), from + pageSize)));
        return data;
    }

    private static void fill(Question q, ApiServer.Req r) {
        q.title = r.param("questionTitle");
        q.content = r.param("questionContent");
        q.pictures.clear();
        if (r.param("questionPictures") != null && !r.param("questionPictures").isEmpty()) {
            for (String path : r.param("questionPictures").split(",")) {
                q.pictures.add(path);
            }
        }
    }

    /** The question if the user asked or received it. */
    private static Question question(List<Question> questions, String pkid, User user) {
        for (Question q : questions) {
            if (String.valueOf(q.pkid).equals(pkid) && q.relations.containsKey(user.pkid)) {
                return q;
            }
        }
        throw new Fail(ERROR, "问题不存在");
    }

    private static Relation relation(Question q, long user, long classPkid) {
        Relation rel = q.relations.get(user);
        if (rel == null) {
            rel = new Relation();
            rel.user = user;
            rel.classPkid = classPkid;
            q.relations.put(user, rel);
        }
        return rel;
    }

    /** Something new happened to the question: everyone else sees it as changed. */
    private static void changed(Question q, long by) {
        for (Relation rel : q.relations.values()) {
            rel.changed = rel.user != by;
        }
    }

    /** Sends the question on to "userPkid@classPkid,…" and records the step of its route. */
    private static void transmit(ApiServer s, Question q, User source, String receivers) {
        if (receivers == null || receivers.isEmpty()) {
            return;
        }
        Forward f = new Forward();
        f.source = source.pkid;
        f.time = System.currentTimeMillis();
        for (String receiver : receivers.split(",")) {
            String[] parts = receiver.split("@");
            User user = s.userById(Long.parseLong(parts[0]));
            if (user == null) {
                throw new Fail(ERROR, "用户不存在");
            }
            if (user.pkid == q.questioner) {
                continue;
            }
            Relation rel = q.relations.get(user.pkid);
            if (rel == null || !rel.recipient || rel.removed) {
                rel = relation(q, user.pkid, Long.parseLong(parts[1]));
                rel.recipient = true;
                rel.removed = false;
                rel.changed = true;
                f.targets.add(user.pkid);
            }
        }
        if (!f.targets.isEmpty()) {
            q.forwards.add(f);
        }
    }

    private static Map<String, Object> row(Question q, Relation mine) {
        int posted = 0, viewed = 0;
        for (Relation rel : q.relations.values()) {
            if (rel.recipient) {
                posted++;
                viewed += rel.viewed ? 1 : 0;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pkid", String.valueOf(q.pkid));
        row.put("questionTitle", q.title);
        row.put("questionContent", q.content);
        row.put("questionerPkid", String.valueOf(q.questioner));
        List<Map<String, String>> pictures = new ArrayList<>();
        for (String path : q.pictures) {
            Map<String, String> picture = new LinkedHashMap<>();
            picture.put("picturePath", path);
            pictures.add(picture);
        }
        row.put("questionPictures", pictures);
        row.put("postCount", posted);
        row.put("viewCount", viewed);
        row.put("dissCount", q.messages.size());
        row.put("haveChanged", mine.changed ? "Y" : "N");
        return row;
    }

    private static Map<String, Object> person(ApiServer s, User u, SchoolClass c, Question q) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("pkid", String.valueOf(u.pkid));
        p.put("realName", u.realName);
        p.put("headSculpturePath", u.headSculpturePath);
        p.put("userType", u.userType);
        p.put("classPkid", String.valueOf(c.pkid));
        p.put("className", c.className);
        p.put("schoolName", s.region(s.seed.schools, c.schoolPkId).name);
        Relation rel = q == null ? null : q.relations.get(u.pkid);
        p.put("posted", rel != null && rel.recipient ? "Y" : "N");
        return p;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
