package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.ApiServer.BAD_PASSWORD;
import static standin.ApiServer.ERROR;
import static standin.ApiServer.FEEDBACK_EXISTS;
import static standin.ApiServer.Fail;
import static standin.ApiServer.Membership;
import static standin.ApiServer.NO_USER;
import static standin.ApiServer.PHONE_EXISTS;
import static standin.ApiServer.PHONE_UNKNOWN;
import static standin.ApiServer.Region;
import static standin.ApiServer.SchoolClass;
import static standin.ApiServer.StoredFile;
import static standin.ApiServer.USER_EXISTS;
import static standin.ApiServer.User;

/**
 * Part of the backend stand-in (see ApiServer): accounts, registration and passwords, regions,
 * schools and class membership, uploads, app feedback and the start-up calls of the home screen.
 */
class AccountRoutes {

    static void register(ApiServer s) {
        s.openRoute("GET", "/User2/ALL/login/{name}/{password}", r -> {
            User user = s.userByName(r.path[0]);
            if (user == null) {
                throw new Fail(NO_USER, "用户不存在");
            }
            if (!user.password.equals(r.path[1])) {
                throw new Fail(BAD_PASSWORD, "密码错误");
            }
            return s.loginInfo(user);
        });
        s.openRoute("GET", "/User2/ALL/getValidateCode/{phone}/{type}", r -> {
            boolean known = s.userByName(r.path[0]) != null;
            if ("REG".equals(r.path[1]) && known) {
                throw new Fail(PHONE_EXISTS, "手机号已注册");
            }
            if ("FGP".equals(r.path[1]) && !known) {
                throw new Fail(PHONE_UNKNOWN, "手机号未注册");
            }
            s.sendCode(r.path[0], r.path[1]);
            return null;
        });
        s.openRoute("POST", "/User2/ALL/createUser", r -> {
            User user = register(s, r.param("mobilePhone"), r.param("validateCode"), r.param("password"),
                    r.param("userType"), r.param("realName"), r.param("teachSubject"));
            String inviteCode = r.param("inviteCode");
            if (inviteCode != null && !inviteCode.isEmpty()) {
                join(s, user, classByInviteCode(s, inviteCode));
            }
            return s.loginInfo(user);
        });
        s.openRoute("GET", "/User2/ALL/resetPassword/{code}/{password}/{phone}", r -> {
            User user = s.userByName(r.path[2]);
            if (user == null) {
                throw new Fail(PHONE_UNKNOWN, "手机号未注册");
            }
            s.checkCode(r.path[2], "FGP", r.path[0]);
            user.password = r.path[1];
            return null;
        });
        s.route("GET", "/User2/ALL/updatePassword/{password}/{newPassword}", r -> {
            if (!r.user.password.equals(r.path[0])) {
                throw new Fail(BAD_PASSWORD, "原密码错误");
            }
            r.user.password = r.path[1];
            return null;
        });
        s.route("GET", "/User2/ALL/updateMobilePhone/{code}/{phone}", r -> {
            s.checkCode(r.path[1], "CMP", r.path[0]);
            if (s.userByName(r.path[1]) != null) {
                throw new Fail(PHONE_EXISTS, "手机号已被使用");
            }
            r.user.mobilePhone = r.path[1];
            return null;
        });
        s.route("GET", "/User2/ALL/selectSelf", r -> s.loginInfo(r.user));
        s.route("POST", "/User2/ALL/updateUserInfo", r -> {
            String loginName = r.param("loginName");
            if (loginName != null) {
                User other = s.userByName(loginName);
                if (other != null && other != r.user) {
                    throw new Fail(USER_EXISTS, "帐号已存在");
                }
                r.user.loginName = loginName;
            }
            r.user.email = valueOr(r.param("email"), r.user.email);
            r.user.address = valueOr(r.param("address"), r.user.address);
            r.user.realName = valueOr(r.param("realName"), r.user.realName);
            r.user.birthday = valueOr(r.param("birthday"), r.user.birthday);
            r.user.headSculpturePath = valueOr(r.param("headSculpturePath"), r.user.headSculpturePath);
            return s.loginInfo(r.user);
        });
        s.route("GET", "/User2/ALL/SignClientId/{clientId}/{deviceToken}", r -> {
            r.user.pushCid = r.path[0];
            r.user.deviceUuid = r.path[1];
            return null;
        });

        s.openRoute("GET", "/Sys/ALL/SelectCity/{province}", r -> regions(s.seed.cities, r.path[0], null, "cityName"));
        s.openRoute("GET", "/Sys/ALL/SelectDistrict/{city}", r -> regions(s.seed.districts, r.path[0], null, "districtName"));
        s.openRoute("GET", "/Sys/ALL/SelectSchool/{district}", r -> regions(s.seed.schools, r.path[0], null, "schoolName"));
        s.route("GET", "/Sys/SelectSchool/{district}/{schoolType}", r -> regions(s.seed.schools, r.path[0], r.path[1], "schoolName"));
        s.openRoute("GET", "/Sys/ALL/SelectClass/{school}", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (SchoolClass c : s.seed.classes) {
                if (String.valueOf(c.schoolPkId).equals(r.path[0])) {
                    list.add(s.classInfo(c, membership(s, r.user, c)));
                }
            }
            return list;
        });
        s.openRoute("GET", "/Sys/ALL/getClassInfoByInviteCode/{code}", r -> {
            SchoolClass c = classByInviteCode(s, r.path[0]);
            Region school = s.region(s.seed.schools, c.schoolPkId);
            Region district = s.region(s.seed.districts, school.parentPkId);
            Region city = s.region(s.seed.cities, district.parentPkId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("provincePkid", String.valueOf(city.parentPkId));
            info.put("provName", s.seed.provinces.get(String.valueOf(city.parentPkId)));
            info.put("cityPkid", String.valueOf(city.pkId));
            info.put("cityName", city.name);
            info.put("districtPkid", String.valueOf(district.pkId));
            info.put("districtName", district.name);
            info.put("schoolPkid", String.valueOf(school.pkId));
            info.put("schoolName", school.name);
            info.put("classPkid", String.valueOf(c.pkid));
            info.put("className", c.currentGrade + c.className);
            return info;
        });

        s.route("GET", "/User2/ALL/createUserClass/{classId}", r -> {
            join(s, r.user, s.schoolClass(Long.parseLong(r.path[0])));
            return s.loginInfo(r.user);
        });
        s.route("GET", "/User2/ALL/createUserClassByInviteCode/{code}", r -> {
            join(s, r.user, classByInviteCode(s, r.path[0]));
            return s.loginInfo(r.user);
        });
        s.route("GET", "/User2/ALL/deleteUserClass/{classId}", r -> {
            leave(s, r.user.pkid, Long.parseLong(r.path[0]));
            return null;
        });
        s.route("GET", "/User/UpdateUserClass", r -> {
            List<Membership> old = s.membershipsOf(r.user.pkid);
            s.memberships.removeAll(old);
            for (String id : r.param("classes").split(",")) {
                if (!id.trim().isEmpty()) {
                    SchoolClass c = s.schoolClass(Long.parseLong(id.trim()));
                    Membership kept = null;
                    for (Membership m : old) {
                        kept = m.classPkid == c.pkid ? m : kept;
                    }
                    if (kept != null) {
                        s.memberships.add(kept);
                    } else {
                        join(s, r.user, c);
                    }
                }
            }
            String managerClass = r.param("managerClass");
            if (managerClass != null && !managerClass.isEmpty()) {
                s.schoolClass(Long.parseLong(managerClass)).managerId = r.user.pkid;
            }
            return null;
        });
        s.route("GET", "/User2/TCH/getStudentListInOneClass/{classId}", r -> students(s, teacherOf(s, r.user, Long.parseLong(r.path[0]))));
        s.route("GET", "/User2/TCH/updateCertificate/{studentIds}/{classId}", r -> {
            long classId = teacherOf(s, r.user, Long.parseLong(r.path[1]));
            for (String id : r.path[0].split(",")) {
                for (Membership m : s.memberships) {
                    if (m.classPkid == classId && String.valueOf(m.userPkid).equals(id.trim())) {
                        m.status = "2";
                    }
                }
            }
            return null;
        });
        s.route("GET", "/User2/TCH/deleteUserClass/{classId}/{studentId}", r -> {
            leave(s, Long.parseLong(r.path[1]), teacherOf(s, r.user, Long.parseLong(r.path[0])));
            return null;
        });

        s.route("POST", "/Attachment/ALL/uploadFile/", r -> {
            byte[] bytes = r.files.get("uploadFile");
            if (bytes == null || bytes.length == 0) {
                throw new Fail(ERROR, "文件为空");
            }
            String contentType = r.fileTypes.get("uploadFile");
            String path = "upload/" + r.param("fileType") + "/" + s.newId() + (contentType.startsWith("audio") ? ".mp3" : ".jpg");
            s.files.put(path, new StoredFile(bytes, contentType));
            Map<String, String> file = new LinkedHashMap<>();
            file.put("filepath", path);
            return file;
        });
        s.route("POST", "/Sys/ALL/receiveUserFeedback/ANDROID", r -> {
            List<String> sent = s.appFeedback.computeIfAbsent(r.user.pkid, k -> new ArrayList<>());
            if (sent.contains(r.param("feedbackContent"))) {
                throw new Fail(FEEDBACK_EXISTS, "反馈已存在");
            }
            sent.add(r.param("feedbackContent"));
            return null;
        });
        s.openRoute("GET", "/Sys/ALL/getLatestVersionInfo/ANDROID", r -> s.seed.release);
        s.route("GET", "/CMP/ALL/getMainPageCount", r -> {
            Map<String, String> counts = new LinkedHashMap<>();
            s.pageCounts.forEach((name, count) -> counts.put(name, String.valueOf(count.apply(r.user))));
            return counts;
        });
        s.route("GET", "/Msg/ALL/getNotReadMsgListBySendTo", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> message : s.messages) {
                if (((Number) message.get("sendTo")).longValue() == r.user.pkid) {
                    list.add(0, message);
                }
            }
            return list;
        });
    }

    private static String valueOr(String value, String old) {
        return value != null ? value : old;
    }

    private static User register(ApiServer s, String phone, String code, String password, String userType, String realName, String subject) {
        if (s.userByName(phone) != null) {
            throw new Fail(PHONE_EXISTS, "手机号已注册");
        }
        s.checkCode(phone, "REG", code);
        return s.newUser(phone, password, userType, realName, "T".equals(userType) ? subject : null);
    }

    private static SchoolClass classByInviteCode(ApiServer s, String code) {
        for (SchoolClass c : s.seed.classes) {
            if (c.inviteCode.equalsIgnoreCase(code)) {
                return c;
            }
        }
        throw new Fail(ERROR, "邀请码无效");
    }

    /** The user's membership of the class, or the one joining would give: a student waits ("1"), a teacher is in ("2"). */
    private static Membership membership(ApiServer s, User user, SchoolClass c) {
        for (Membership m : s.membershipsOf(user == null ? 0 : user.pkid)) {
            if (m.classPkid == c.pkid) {
                return m;
            }
        }
        Membership m = new Membership();
        m.userPkid = user == null ? 0 : user.pkid;
        m.classPkid = c.pkid;
        m.status = user != null && "T".equals(user.userType) ? "2" : "1";
        return m;
    }

    /** Adds the membership that joining gives. */
    private static void join(ApiServer s, User user, SchoolClass c) {
        Membership m = membership(s, user, c);
        if (s.memberships.contains(m)) {
            throw new Fail(ERROR, "已在该班级");
        }
        s.memberships.add(m);
    }

    private static void leave(ApiServer s, long userPkid, long classPkid) {
        for (Iterator<Membership> it = s.memberships.iterator(); it.hasNext(); ) {
            Membership m = it.next();
            if (m.userPkid == userPkid && m.classPkid == classPkid) {
                it.remove();
            }
        }
    }

    /** Checks that the caller is a teacher of the class and returns its id. */
    private static long teacherOf(ApiServer s, User user, long classPkid) {
        for (Membership m : s.membershipsOf(user.pkid)) {
            if (m.classPkid == classPkid && "T".equals(user.userType)) {
                return classPkid;
            }
        }
        throw new Fail(ERROR, "不是该班级的老师");
    }

    private static List<Map<String, Object>> students(ApiServer s, long classPkid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Membership m : s.memberships) {
            User student = s.userById(m.userPkid);
            if (m.classPkid == classPkid && "S".equals(student.userType)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pkId", student.pkid);
                row.put("realName", student.realName);
                row.put("status", m.status);
                row.put("relativeClasses", String.valueOf(classPkid));
                list.add(row);
            }
        }
        return list;
    }

    private static List<Map<String, Object>> regions(List<Region> list, String parent, String schoolType, String nameKey) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Region r : list) {
            if (String.valueOf(r.parentPkId).equals(parent) && (schoolType == null || schoolType.equals(r.schoolType))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pkId", r.pkId);
                row.put(nameKey, r.name);
                rows.add(row);
            }
        }
        return rows;
    }
}
