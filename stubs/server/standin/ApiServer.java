package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server, which can't be had. A small HTTP server on 127.0.0.1 that
 * keeps its state in memory and answers the app's calls under /ework2 (and at /) with the envelope
 * {status, desc, data}. The regions, schools, classes, seeded users and release record come from
 * stubs/server/seed.json. The SMS gateway is not rebuilt: a verification code is printed to the log
 * and kept for tests ({@link #lastCode}).
 *
 * Run alone: see README ("Start the stand-in server").
 */
public class ApiServer {

    public static final String OK = "0000", NO_USER = "1000", BAD_PASSWORD = "1003", NOT_LOGGED_IN = "1006",
            USER_EXISTS = "1008", PHONE_EXISTS = "1009", PHONE_UNKNOWN = "1010", BAD_CODE = "1011",
            FEEDBACK_EXISTS = "1012", ERROR = "9999";

    /** Thrown by a handler to answer with an error status. */
    static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String desc) {
            super(desc);
            this.status = status;
        }
    }

    /** One request: path parameters, query and form fields, uploaded files and the caller. */
    static class Req {
        String[] path;
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileTypes = new HashMap<>();
        User user;

        String param(String name) {
            return params.get(name);
        }
    }

    interface Handler {
        Object handle(Req req);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String template, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(template.replaceAll("\\{[^}]*}", "([^/]*)") + "/?");
            this.open = open;
            this.handler = handler;
        }
    }

    static class User {
        long pkid;
        String loginName, mobilePhone, password, userType, realName, teachSubject, email, address, birthday,
                headSculpturePath, token, pushCid, deviceUuid;
    }

    static class SchoolClass {
        long pkid, schoolPkId;
        Long managerId;
        String className, currentGrade, classLevel, createYear, inviteCode;
    }

    static class Membership {
        long userPkid, classPkid;
        String status;
    }

    /** A message of a discussion thread (DisscussionsContentItemSt), as the homework, 提问 and 展板 threads keep it. */
    static class ThreadMessage {
        long pkid, sender;
        String contentType, content, receiveUserName, trackLength, attachment, createTime;

        /** Fills in a message the caller sends now, from the fields every thread's send call posts. */
        void send(ApiServer s, Req r) {
            pkid = s.newId();
            sender = r.user.pkid;
            contentType = r.param("contentType");
            content = r.param("content");
            receiveUserName = r.param("receiveUserName");
            trackLength = r.param("trackLength");
            attachment = r.param("attachment");
            createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        }

        Map<String, Object> json(ApiServer s, boolean canDelete) {
            User user = s.userById(sender);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("pkid", String.valueOf(pkid));
            row.put("sendUserPkid", String.valueOf(sender));
            row.put("sendUserRealName", user.realName);
            row.put("sendUserHeadSculpturePath", user.headSculpturePath);
            row.put("sendUserType", user.userType);
            row.put("content", content);
            row.put("contentType", contentType);
            row.put("attachment", attachment);
            row.put("trackLength", trackLength);
            row.put("receiveUserName", receiveUserName);
            row.put("createTime", createTime);
            row.put("canDelete", canDelete ? "Y" : "N");
            return row;
        }
    }

    static class Region {
        long pkId, parentPkId;
        String name, schoolType;
    }

    static class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static class Seed {
        List<Region> cities, districts, schools;
        List<SchoolClass> classes;
        List<User> users;
        List<Membership> memberships;
        Map<String, String> provinces, release;
        List<PaitiRoutes.Subject> subjects;
    }

    final Gson gson = new GsonBuilder().create();
    final List<Route> routes = new ArrayList<>();
    final Random random = new Random();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final List<Membership> memberships = new ArrayList<>();
    final Map<Long, List<String>> appFeedback = new HashMap<>();
    final List<String> served = new ArrayList<>();
    /** Rows of the message centre (MessageInfo), added by the routes as events happen. */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /**
     * The home screen's badge counts (getMainPageCount) by name, each worked out for a user by its area's
     * routes. HomeView shows homeworkCount on 作业, paperCount on 提问, questionCount on 展板, explainCount on 精批.
     */
    final Map<String, Function<User, Integer>> pageCounts = new LinkedHashMap<>();
    final Seed seed;
    long nextId = 100000;
    private HttpServer http;

    public ApiServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json")), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        }
        for (User user : seed.users) {
            user.token = UUID.randomUUID().toString().replace("-", "");
            users.add(user);
        }
        memberships.addAll(seed.memberships);
        AccountRoutes.register(this);
        PaitiRoutes.register(this);
        TiwenRoutes.register(this);
        JingpiRoutes.register(this);
        HomeworkRoutes.register(this);
        WenjuanRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8080));
        System.out.println("Stand-in server: " + server.host(port));
    }

    /** Starts listening on 127.0.0.1 (port 0 = a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The value the app's serverHost preference takes to reach this server. */
    public String host(int port) {
        return "http://127.0.0.1:" + port + "/ework2";
    }

    /** The last verification code made for a phone and purpose (REG, FGP, CMP), as the SMS would bring it. */
    public synchronized String lastCode(String phone, String type) {
        return codes.get(phone + "/" + type);
    }

    /** The calls answered so far, oldest first, each as "METHOD /path -> status" (without the query). */
    public synchronized List<String> served() {
        return new ArrayList<>(served);
    }

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, false, handler));
    }

    void openRoute(String method, String template, Handler handler) {
        routes.add(new Route(method, template, true, handler));
    }

    long newId() {
        return nextId++;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith("/ework2/")) {
            path = path.substring("/ework2".length());
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = readAll(in);
        }
        synchronized (this) {
            StoredFile file = files.get(path.substring(1));
            if (file != null && "GET".equals(exchange.getRequestMethod())) {
                send(exchange, 200, file.contentType, file.bytes);
                return;
            }
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) {
                    continue;
                }
                Req req = new Req();
                req.path = new String[m.groupCount()];
                for (int i = 0; i < req.path.length; i++) {
                    req.path[i] = URLDecoder.decode(m.group(i + 1), "UTF-8");
                }
                parseFields(exchange.getRequestURI().getRawQuery(), req.params);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseFields(new String(body, StandardCharsets.UTF_8), req.params);
                } else if (type != null && type.startsWith("multipart/")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
                }
                req.user = userByToken(req.params.get("token"));
                JsonObject reply = new JsonObject();
                if (!route.open && req.user == null) {
                    reply.addProperty("status", NOT_LOGGED_IN);
                    reply.addProperty("desc", "请先登录");
                } else {
                    try {
                        Object data = route.handler.handle(req);
                        reply.addProperty("status", OK);
                        reply.addProperty("desc", "ok");
                        reply.add("data", gson.toJsonTree(data));
                    } catch (Fail fail) {
                        reply.addProperty("status", fail.status);
                        reply.addProperty("desc", fail.getMessage());
                    }
                }
                System.out.println("[stand-in] " + exchange.getRequestMethod() + " " + path + " -> " + reply.get("status").getAsString());
                served.add(exchange.getRequestMethod() + " " + path + " -> " + reply.get("status").getAsString());
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        System.out.println("[stand-in] " + exchange.getRequestMethod() + " " + path + " -> 404");
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseFields(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Splits a multipart/form-data body: text parts become fields, parts with a file name become files. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher type = Pattern.compile("(?i)Content-Type: *([^\r\n;]*)").matcher(headers);
            if (headers.contains("filename=")) {
                // a name sent again (two files in one field) keeps each: name, name#2, ...
                String key = name.group(1);
                for (int n = 2; req.files.containsKey(key); n++) {
                    key = name.group(1) + "#" + n;
                }
                req.files.put(key, bytes);
                req.fileTypes.put(key, type.find() ? type.group(1) : "application/octet-stream");
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    User userByToken(String token) {
        for (User user : users) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    User userByName(String name) {
        for (User user : users) {
            if (name.equals(user.loginName) || name.equals(user.mobilePhone)) {
                return user;
            }
        }
        return null;
    }

    User userById(long pkid) {
        for (User user : users) {
            if (user.pkid == pkid) {
                return user;
            }
        }
        return null;
    }

    SchoolClass schoolClass(long pkid) {
        for (SchoolClass c : seed.classes) {
            if (c.pkid == pkid) {
                return c;
            }
        }
        throw new Fail(ERROR, "班级不存在");
    }

    Region region(List<Region> list, long pkId) {
        for (Region r : list) {
            if (r.pkId == pkId) {
                return r;
            }
        }
        return null;
    }

    List<Membership> membershipsOf(long userPkid) {
        List<Membership> list = new ArrayList<>();
        for (Membership m : memberships) {
            if (m.userPkid == userPkid) {
                list.add(m);
            }
        }
        return list;
    }

    /** Makes a new random code for a phone and purpose, as the SMS gateway would send it. */
    String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        System.out.println("[stand-in] SMS to " + phone + " (" + type + "): " + code);
        return code;
    }

    void checkCode(String phone, String type, String code) {
        if (code == null || !code.equals(codes.get(phone + "/" + type))) {
            throw new Fail(BAD_CODE, "验证码错误");
        }
        codes.remove(phone + "/" + type);
    }

    User newUser(String phone, String password, String userType, String realName, String teachSubject) {
        User user = new User();
        user.pkid = newId();
        user.loginName = phone;
        user.mobilePhone = phone;
        user.password = password;
        user.userType = userType;
        user.realName = realName;
        user.teachSubject = teachSubject;
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.add(user);
        return user;
    }

    /** The JSON of a class as StudentClassInfo, with one user's membership status. */
    Map<String, Object> classInfo(SchoolClass c, Membership m) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("pkid", c.pkid);
        info.put("classPkId", c.pkid);
        info.put("className", c.className);
        info.put("currentGrade", c.currentGrade);
        info.put("classLevel", c.classLevel);
        info.put("createYear", c.createYear);
        info.put("inviteCode", c.inviteCode);
        info.put("managerId", c.managerId == null ? 0 : c.managerId);
        info.put("schoolPkId", c.schoolPkId);
        info.put("schoolName", region(seed.schools, c.schoolPkId).name);
        info.put("userPkId", m.userPkid);
        info.put("status", m.status);
        return info;
    }

    /** The JSON of a user as UserLoginInfo, with its classes. */
    Map<String, Object> loginInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("pkid", user.pkid);
        info.put("loginName", user.loginName);
        info.put("mobilePhone", user.mobilePhone);
        info.put("realName", user.realName);
        info.put("userType", user.userType);
        info.put("teachSubject", user.teachSubject);
        info.put("email", user.email);
        info.put("address", user.address);
        info.put("birthday", user.birthday);
        info.put("headSculpturePath", user.headSculpturePath);
        info.put("token", user.token);
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Membership m : membershipsOf(user.pkid)) {
            SchoolClass c = schoolClass(m.classPkid);
            classes.add(classInfo(c, m));
            if (c.managerId != null && c.managerId == user.pkid) {
                info.put("manageClass", c.pkid);
            }
            info.put("schoolName", region(seed.schools, c.schoolPkId).name);
        }
        info.put("classes", classes);
        return info;
    }
}
