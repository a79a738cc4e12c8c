/*
 * Stand-in for the school's server. The app calls fixed hosts (http://203.0.113.10:1017/api/... and others, and
 * http://maven.apache.org/maven-1.x/maven.pdf); with this server set as the app's HTTP proxy
 * (http.proxyHost/http.proxyPort) those requests reach it with absolute targets, and it answers by the URI's path,
 * whatever the host and port. It answers from one school's data (school.json in its root folder) by the request's
 * parameters, serves any other GET path from the root's files folder, and keeps what the app changes (passwords,
 * homework statuses) in memory for as long as it runs.
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SchoolServer {

    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    private final Path root;
    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private JSONObject data;

    private SchoolServer(int port, Path root) throws IOException {
        this.root = root;
        data = load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(threads);
    }

    /** Starts the server on 127.0.0.1:port; root holds school.json and files/. */
    public static SchoolServer start(int port, Path root) throws IOException {
        SchoolServer server = new SchoolServer(port, root);
        server.http.start();
        return server;
    }

    /** The live data, with what the app changed. */
    public synchronized JSONObject data() {
        return data;
    }

    /** Reloads the data from school.json, forgetting the changes. */
    public synchronized void reset() {
        try {
            data = load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        threads.shutdown();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("http.proxyPort", 18017);
        start(port, Paths.get(System.getProperty("school.root", "stubs/server")));
        System.out.println("School stand-in server on http://127.0.0.1:" + port
                + " - set it as the app's HTTP proxy (http.proxyHost/http.proxyPort)");
    }

    private JSONObject load() throws IOException {
        try {
            return new JSONObject(new String(Files.readAllBytes(root.resolve("school.json")), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("school.json: " + e.getMessage(), e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            if (path == null) {
                throw new IllegalArgumentException("not a request this server answers: " + uri);
            }
            Map<String, String> params = parse(uri.getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            Object answer;
            synchronized (this) {
                answer = answer(path, params);
            }
            Path files = root.resolve("files").normalize();
            Path file = files.resolve("." + path).normalize();
            if (answer != null) {
                String json = answer instanceof String ? JSONObject.quote((String) answer) : answer.toString();
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (exchange.getRequestMethod().equals("GET") && file.startsWith(files)
                    && Files.isRegularFile(file)) {
                String name = file.getFileName().toString();
                String type = name.endsWith(".png") ? "image/png"
                        : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
                send(exchange, 200, type, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException | DateTimeException | JSONException e) {
            send(exchange, 400, "text/plain", ("Bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query or form parameters; the names are case-sensitive, as the app sends them. */
    private static Map<String, String> parse(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The answer to an API path (a JSONObject, a JSONArray or a string), or null for any other path. */
    private Object answer(String path, Map<String, String> p) throws JSONException {
        if (path.equals("/api/Authenticate/Authenticate")) {
            return authenticate(p);
        }
        // Everything else needs the school's connection string (else it finds nothing), and most of it the student.
        String con = path.endsWith("/GetStudentProfile") ? "connectionString"
                : path.endsWith("/GetStudentAttendence") ? "ConnectionString" : "con";
        boolean ok = data.getString("connectionString").equals(p.get(con));
        JSONObject student = !ok ? null : student(p.get(path.endsWith("/GetStudentProfile") ? "ID"
                : path.endsWith("/GetAllHomeWork") ? "userId" : "UserID"));
        JSONArray none = new JSONArray();
        switch (path) {
            case "/api/AppVersion/GetAppVersion":
                return ok ? new JSONObject().put("APPVersion", data.getString("appVersion")) : none;
            case "/api/ChangePassword/UpdatePassword":
                return ok ? updatePassword(p) : none;
            case "/api/StudentProfile/GetStudentProfile":
                return student == null ? none : copy(student, "StudentName", "StateName", "CityName", "CountryName",
                        "RegistrationNumber", "RollNumber", "MotherName", "FatherName", "GenderName", "Contact_1",
                        "StudentDOB", "AdmisionYear", "Address", "ProfileImage")
                        .put("SectionName", sectionName(student)).put("classBatchName", className(student));
            case "/api/StudentAttendence/GetStudentAttendence":
                return student == null ? none : attendance(student);
            case "/api/AssignmentMaster/GetAssignment":
                return student == null ? none : all(rows(ofSection(student, "assignments"), "AssignmentName",
                        "AssignmentDescription", "AssignmentUrl", "SubjectName", "createdDate", "StartDate",
                        "SubmissionDate"), "AcademicYear", data.get("academicYear"), "className", className(student),
                        "SectionName", sectionName(student));
            case "/api/FeeDetail/GetFeeReciptDetail":
                return student == null ? none : all(rows(list(student, "fees"), "FeeRecordEntryMasterID",
                        "ReciptNumber", "FeeEntryDate"), "RegistrationNumber", student.get("RegistrationNumber"),
                        "StudentName", student.get("StudentName"));
            case "/api/FeeDetail/PrintFeeRecipt":
                JSONObject fee = find(list(student, "fees"), "FeeRecordEntryMasterID", p.get("FeeRcorEntryMasterID"));
                return fee == null || !id(data, "instituteId").equals(p.get("InstituteID")) ? none
                        : receipt(student, fee);
            case "/api/GalleryMaster/GetGalleryMaster":
                return ok ? gallery() : none;
            case "/api/ExamMaster/GetExamMaster":
                return ok ? rows(list(data, "exams"), "ExamId", "ExamName") : none;
            case "/api/ExamMaster/GetExamTimeTable":
            case "/api/ExamTimeTable/GetExamTimeTable":
                JSONObject exam = find(list(data, "exams"), "ExamId", p.get("ExamID"));
                return student == null || exam == null ? none
                        : all(rows(where(list(exam, "timetable"), "classId", id(student, "classId")),
                        "ExamTimeTableID", "ExamDate", "SubjectName"), "ExamName", exam.get("ExamName"),
                        "FromTime", exam.get("FromTime"), "ToTime", exam.get("ToTime"),
                        "Year", data.get("academicYear"));
            case "/api/ExamMaster/StudentExamMarkReport":
                JSONObject marks = student == null ? null : student.optJSONObject("marks");
                return marks == null || marks.optJSONArray(p.get("ExamID")) == null ? none
                        : marks.getJSONArray(p.get("ExamID"));
            case "/api/HomeWorkMaster/GetAllHomeWork":
                return student == null ? none : homework(student, null);
            case "/api/HomeWorkMaster/GetHomeWorkByUser":
                return student == null ? none : homework(student, day(p.get("date")));
            case "/api/HomeWorkMaster/GetHomeWorkByClassAndSection":
                List<JSONObject> homework = where(list(data, "homework"), "classId", p.get("ClassId"),
                        "sectionId", p.get("SubclassId"));
                return !ok || homework.isEmpty() ? none : all(rows(homework, "StudentHomeWorkListID",
                        "HomeWorkDescription", "HomeworkPublishDate", "HomeWorkSubmissionDate", "SubjectName"),
                        "ClassName", className(homework.get(0)), "SubclassName", sectionName(homework.get(0)));
            case "/api/Comman/GetAllClass":
                return ok ? rows(list(data, "classes"), "className", "ClassBatchMasterID") : none;
            case "/api/Comman/GetSubclassByClassID":
                return ok ? rows(list(klass(p.get("classId")), "sections"), "SubclassName", "SectionMasterID") : none;
            case "/api/Comman/GetStudentList":
                return ok ? rows(where(list(data, "students"), "classId", p.get("ClassId"), "sectionId",
                        p.get("SectionId")), "StudentID", "StudentName") : none;
            case "/api/Comman/GetSubjectByClass":
                return ok ? rows(list(klass(p.get("ClassID")), "subjects"), "SubjectID", "SubjectName") : none;
            case "/api/SyllabausMaster/GetSyllabaus":
                return ok ? syllabus(klass(p.get("ClassID")), p.get("SubjectId")) : none;
            case "/api/StudentTimeTable/GetStudentTimeTable":
                return student == null ? none : timeTable(student);
            case "/api/NoticeMaster/GetNoticeMaster":
                return ok ? notices() : none;
            case "/api/StudentAttendence/AddHomeWorkStatus":
                return ok ? addHomeWorkStatus(p) : none;
            case "/api/StudentAttendence/GetHomeWorkStatus":
                return ok ? homeworkStatus(p.get("StudentHomeworklistID")) : none;
            default:
                return null;
        }
    }

    private JSONObject authenticate(Map<String, String> p) throws JSONException {
        String role = p.get("RoleID");
        JSONObject user = data.getString("schoolCode").equals(p.get("SchoolCode"))
                ? user(role, "login", p.get("UserID")) : null;
        JSONObject answer = new JSONObject();
        if (user == null || !user.getString("password").equals(p.get("UserPassword"))) {
            return answer.put("ConnectionString", "").put("RoleID", 0).put("userID", 0).put("ClassID", 0)
                    .put("Institutelogo", "").put("InstituteName", "").put("InstituteID", 0);
        }
        return answer.put("ConnectionString", data.getString("connectionString"))
                .put("RoleID", Integer.parseInt(role))
                .put("userID", user.get("4".equals(role) ? "StudentID" : "userId"))
                .put("ClassID", user.get("classId"))
                .put("Institutelogo", data.getString("instituteLogo"))
                .put("InstituteName", data.getString("instituteName"))
                .put("InstituteID", data.get("instituteId"));
    }

    /** The new password holds from now on when the date of birth (yyyy-M-d) is the user's. */
    private String updatePassword(Map<String, String> p) throws JSONException {
        String role = p.get("RoleId");
        JSONObject user = user(role, "4".equals(role) ? "StudentID" : "userId", p.get("UserID"));
        if (user == null) {
            return "User not found";
        }
        String dob = user.getString("4".equals(role) ? "StudentDOB" : "dob");
        if (!LocalDate.parse(dob.substring(0, 10)).equals(day(p.get("DOB")))) {
            return "Date of Birth does not match";
        }
        user.put("password", need(p, "Newpassword"));
        return "Password Change Sucessfully";
    }

    /** The student (role 4) or staff member of that role, who can sign in, whose field has that value. */
    private JSONObject user(String role, String field, String value) throws JSONException {
        for (JSONObject user : list(data, "4".equals(role) ? "students" : "staff")) {
            if (user.has("password") && ("4".equals(role) || id(user, "roleId").equals(role))
                    && id(user, field).equals(value)) {
                return user;
            }
        }
        return null;
    }

    /** The attendance is kept as one digit a day of each month (0: no record). */
    private JSONArray attendance(JSONObject student) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject months = student.getJSONObject("attendance");
        for (Iterator<String> it = months.keys(); it.hasNext(); ) {
            String month = it.next();
            String days = months.getString(month);
            for (int d = 0; d < days.length(); d++) {
                if (days.charAt(d) != '0') {
                    rows.put(new JSONObject().put("AttendenceDayType", days.charAt(d) - '0')
                            .put("AttendanceDate", String.format("%s-%02dT00:00:00", month, d + 1)));
                }
            }
        }
        return rows;
    }

    /** One row per fee head; the tuition fee is a monthly amount, paid for each month of PaidMonth. */
    private JSONArray receipt(JSONObject student, JSONObject fee) throws JSONException {
        int net = 0;
        for (JSONObject head : list(fee, "heads")) {
            boolean tuition = "Tuition Fee".equals(head.getString("MonthlyFeeName"));
            net += head.getInt("MonthlyFeeAmount") * (tuition ? fee.getString("PaidMonth").split(",").length : 1);
        }
        JSONArray rows = rows(list(fee, "heads"), "MonthlyFeeName", "MonthlyFeeAmount");
        return all(rows, "FeeEntryDate", fee.get("FeeEntryDate"), "PaidMonth", fee.get("PaidMonth"),
                "ReciptNumber", fee.get("ReciptNumber"), "PreviousBalance", fee.get("PreviousBalance"),
                "PaidAmount", fee.get("PaidAmount"), "StudentID", student.get("StudentID"),
                "StudentName", student.get("StudentName"), "RegistrationNumber", student.get("RegistrationNumber"),
                "classBatchName", className(student), "SectionName", sectionName(student), "NetFee", net,
                "BalanceAmount", net + fee.getInt("PreviousBalance") - fee.getInt("PaidAmount"));
    }

    /** The homework of the student's class and section: all of it, or what was published on the day. */
    private JSONArray homework(JSONObject student, LocalDate day) throws JSONException {
        List<JSONObject> homework = new ArrayList<>();
        for (JSONObject hw : ofSection(student, "homework")) {
            if (day == null || LocalDate.parse(hw.getString("HomeworkPublishDate").substring(0, 10)).equals(day)) {
                homework.add(hw);
            }
        }
        return all(rows(homework, "HomeWorkDescription", "HomeWorkSubmissionDate", "HomeworkPublishDate",
                "SubjectName", "HomeworkFile"), day == null ? "classBatchName" : "ClassName", className(student),
                "SubclassName", sectionName(student));
    }

    /**
     * Rows of periods: each day's entry is "Subject(Teacher)", "" for a free period, or null where that day has
     * fewer periods.
     */
    private JSONArray timeTable(JSONObject student) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject week = section(student).optJSONObject("timetable");
        JSONArray periods = data.getJSONArray("periods");
        for (int i = 0; week != null && i < periods.length(); i++) {
            JSONObject row = new JSONObject().put("PeriodTime", "Period " + (i + 1) + "(" + periods.get(i) + ")");
            for (String day : DAYS) {
                String subject = week.getJSONArray(day).optString(i, null);
                row.put(day, subject == null ? JSONObject.NULL : subject.isEmpty() ? ""
                        : subject + "(" + data.getJSONObject("teachers").getString(subject) + ")");
            }
            rows.put(row);
        }
        return rows;
    }

    private JSONArray gallery() throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject event : list(data, "gallery")) {
            JSONArray photos = event.getJSONArray("photos");
            for (int i = 0; i < photos.length(); i++) {
                rows.put(copy(event, "EventName").put("ImagePath", photos.get(i)));
            }
        }
        return rows;
    }

    private JSONArray notices() throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject notice : list(data, "notices")) {
            LocalDate from = LocalDate.parse(notice.getString("FromDate").substring(0, 10));
            rows.put(copy(notice, "NoticeId", "Category", "Discription", "FromDate", "ToDate")
                    .put("NoticeMonth", from.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH))
                    .put("NoticeYear", from.getYear()));
        }
        return rows;
    }

    /** The class's syllabus files, for one of its subjects. */
    private JSONArray syllabus(JSONObject klass, String subjectId) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject subject = find(list(klass, "subjects"), "SubjectID", subjectId);
        for (int i = 0; subject != null && i < klass.getJSONArray("syllabus").length(); i++) {
            rows.put(copy(subject, "SubjectName").put("AcademicYear", data.get("academicYear"))
                    .put("ClassName", klass.get("className")).put("ImageUrl", klass.getJSONArray("syllabus").get(i)));
        }
        return rows;
    }

    /**
     * Records a status and a grade a student for the homework: StudentIDs and kStatus ("completed" or
     * "Incompleted") are comma-separated, Grades holds one letter a student in the same order (a missing letter
     * leaves the grade empty). A student graded again keeps the record and gets the new values.
     */
    private String addHomeWorkStatus(Map<String, String> p) throws JSONException {
        String homeworkId = need(p, "StudentHomeworklistID");
        if (find(list(data, "homework"), "StudentHomeWorkListID", homeworkId) == null) {
            throw new IllegalArgumentException("no homework " + homeworkId);
        }
        String[] students = need(p, "StudentIDs").split(",");
        String[] statuses = need(p, "kStatus").split(",");
        String grades = need(p, "Grades");
        JSONArray records = data.getJSONArray("homeworkStatus");
        int saved = 0;
        for (int i = 0; i < students.length; i++) {
            if (student(students[i]) == null) {
                continue;
            }
            List<JSONObject> old = where(list(data, "homeworkStatus"), "StudentHomeworklistID", homeworkId,
                    "StudentID", students[i]);
            JSONObject record = old.isEmpty() ? null : old.get(0);
            if (record == null) {
                record = new JSONObject().put("StudentHomeWorkStatusID", records.length() + 1)
                        .put("StudentHomeworklistID", Integer.parseInt(homeworkId))
                        .put("StudentID", Integer.parseInt(students[i]));
                records.put(record);
            }
            record.put("Status", i < statuses.length ? statuses[i] : "")
                    .put("Grade", i < grades.length() ? grades.substring(i, i + 1) : "")
                    .put("TeacherId", p.get("TeacherId"));
            saved++;
        }
        return "Homework status saved: " + saved;
    }

    private JSONArray homeworkStatus(String homeworkId) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject record : where(list(data, "homeworkStatus"), "StudentHomeworklistID", homeworkId)) {
            rows.put(copy(record, "StudentHomeWorkStatusID", "Grade")
                    .put("StudentName", student(id(record, "StudentID")).get("StudentName")));
        }
        return rows;
    }

    // ---- look-ups

    private static String need(Map<String, String> p, String name) {
        if (p.get(name) == null) {
            throw new IllegalArgumentException("missing parameter " + name);
        }
        return p.get(name);
    }

    /** A date sent as yyyy-M-d. */
    private static LocalDate day(String value) {
        String[] parts = String.valueOf(value).split("-");
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a date: " + value);
        }
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private JSONObject student(String id) throws JSONException {
        return find(list(data, "students"), "StudentID", id);
    }

    private JSONObject klass(String id) throws JSONException {
        return find(list(data, "classes"), "ClassBatchMasterID", id);
    }

    /** The section of a student or of a class's item (its classId and sectionId). */
    private JSONObject section(JSONObject item) throws JSONException {
        return find(list(klass(id(item, "classId")), "sections"), "SectionMasterID", id(item, "sectionId"));
    }

    private String className(JSONObject item) throws JSONException {
        return klass(id(item, "classId")).getString("className");
    }

    private String sectionName(JSONObject item) throws JSONException {
        return section(item).getString("SubclassName");
    }

    /** The items of a list in the data that belong to the student's class and section. */
    private List<JSONObject> ofSection(JSONObject student, String key) throws JSONException {
        return where(list(data, key), "classId", id(student, "classId"), "sectionId", id(student, "sectionId"));
    }

    private static JSONObject find(List<JSONObject> items, String key, String value) {
        List<JSONObject> found = where(items, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The items whose fields have the values (given as field, value, field, value, ...). */
    private static List<JSONObject> where(List<JSONObject> items, String... fieldsAndValues) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : items) {
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                match &= id(item, fieldsAndValues[i]).equals(fieldsAndValues[i + 1]);
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }

    /** A value as text, so that ids compare with the parameters the app sends. */
    private static String id(JSONObject item, String key) {
        return String.valueOf(item.opt(key));
    }

    /** The objects of the owner's array (none when there is no owner or no array). */
    private static List<JSONObject> list(JSONObject owner, String key) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        JSONArray array = owner == null ? null : owner.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    /** A new object with those fields of the item; a missing or null field is null. */
    private static JSONObject copy(JSONObject item, String... keys) throws JSONException {
        JSONObject copy = new JSONObject();
        for (String key : keys) {
            copy.put(key, item.opt(key) == null ? JSONObject.NULL : item.opt(key));
        }
        return copy;
    }

    private static JSONArray rows(List<JSONObject> items, String... keys) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject item : items) {
            rows.put(copy(item, keys));
        }
        return rows;
    }

    /** The rows, each with the same further fields (given as name, value, name, value, ...). */
    private static JSONArray all(JSONArray rows, Object... namesAndValues) throws JSONException {
        for (int r = 0; r < rows.length(); r++) {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                rows.getJSONObject(r).put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return rows;
    }
}
