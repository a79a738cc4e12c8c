package com.lorsalix.sainikpublicschoolb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolserver.SchoolServer;

/** Staff jobs: a staff member's dashboard, notices, grading homework and reading its status back. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {

    @Test
    public void staffDashboardOpensNoticeAndHomeworkAndToastsTheOthers() {
        School.server();
        TeacherDashBoard board = dashboard();
        tap(board, R.id.bt_Notice, NoticeAdmin.class);
        tap(board, R.id.bt_homework, HomeWorkAdmin.class);
        for (int id : new int[]{R.id.bt_staff_attendance, R.id.leave_approval, R.id.bt_event_creation,
                R.id.staff_allocation}) {
            int toasts = ShadowToast.shownToastCount();
            board.findViewById(id).performClick();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Commong Soon ....", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(board).getNextStartedActivity());
        }
    }

    @Test
    public void noticeAdminListsTheSchoolsNotices() {
        School.server();
        Login login = School.signIn(R.id.imv_hodlogin, School.SCHOOL_CODE, School.HOD, School.HOD_PASSWORD);
        NoticeAdmin notices = tap(School.next(login, TeacherDashBoard.class), R.id.bt_Notice, NoticeAdmin.class);
        ListView list = list(notices, R.id.listnotice, null);
        assertEquals(Arrays.asList("Event", "Exam", "Holiday"), texts(list, R.id.tv_NoticeCategory));
        assertEquals("School remains closed on 25 December for Christmas.",
                texts(list, R.id.tv_NoticeDiscription).get(2));
        assertEquals("Dec 05,2026  - Dec 12,2026 ", texts(list, R.id.tv_NoticeDate).get(0));
    }

    /** The students of Class 6 A, as the stand-in lists them: more than the grading screen shows at once. */
    private static final List<String> CLASS_6_A = Arrays.asList("101", "103", "104", "108", "109", "110", "111",
            "112", "113", "114", "115", "116", "117", "118");

    @Test
    public void gradingRecordsEachStudentsOwnGradeAndTheTeacher() throws Exception {
        SchoolServer server = School.server();
        // Class 8's id (8) is not its place in the class list (3).
        server.data().getJSONArray("classes").getJSONObject(2).put("ClassBatchMasterID", 8);
        HomeWorkCheck check = homework(R.id.bt_check_homework, 1, 0);
        assertEquals(Arrays.asList("A", "B"), items(check.findViewById(R.id.sub_class_list_spinner)));
        ListView homework = (ListView) check.findViewById(R.id.listhomework_check);
        assertEquals(Arrays.asList("English", "Mathematics", "Mathematics", "Science"),
                texts(homework, R.id.tv_hwc_subject));
        Spinner sections = check.findViewById(R.id.sub_class_list_spinner);
        ListAdapter shown = homework.getAdapter();
        synchronized (server) { // the section's homework waits while the list shown is scrolled
            sections.setSelection(1, false);
            scrollWhileLoading(homework);
        }
        homework = list(check, R.id.listhomework_check, shown);
        assertEquals(Arrays.asList("Class: Class 6 (B)"), texts(homework, R.id.tv_hwc_class));
        sections.setSelection(0, false);
        homework = list(check, R.id.listhomework_check, homework.getAdapter());
        Spinner classes = check.findViewById(R.id.dynamic_spinner);
        shown = homework.getAdapter();
        synchronized (server) { // so does another class's, which then lists its own sections
            classes.setSelection(3, false);
            scrollWhileLoading(homework);
        }
        homework = list(check, R.id.listhomework_check, shown);
        assertEquals(Arrays.asList("A"), items(sections));
        classes.setSelection(1, false);
        homework = list(check, R.id.listhomework_check, homework.getAdapter());

        HomeWorkCheckWithCheckBox grading = open(check, homework, 1, HomeWorkCheckWithCheckBox.class);
        ListView students = list(grading, R.id.listView1, null);
        List<String> names = texts(students, R.id.checkBox1);
        assertEquals(Arrays.asList("Aarav Sharma", "Kabir Singh", "Ananya Gupta"), names.subList(0, 3));
        assertEquals(CLASS_6_A.size(), names.size());
        assertTrue(students.getChildCount() < names.size());

        // Not scrolled: the students below the screen are recorded too, with the first grade.
        mark(students, 0, true, 1);
        mark(students, 2, true, 3);
        press(grading);
        List<String> expected = new ArrayList<>();
        for (String id : CLASS_6_A) {
            expected.add("302:" + id + " Incompleted A 202");
        }
        expected.set(0, "302:101 completed B 202");
        expected.set(2, "302:104 completed D 202");
        String first = recorded(server, "[]");
        assertEquals(expected.toString(), first);

        // Scrolled to the end, the rows on screen are reused ones: each grade still goes to its own student.
        scroll(students, names.size() - 1);
        mark(students, students.getChildCount() - 1, true, 2);
        press(grading);
        expected.set(names.size() - 1, "302:118 completed C 202");
        assertEquals(expected.toString(), recorded(server, first));

        // Back at the top, a reused row shows its own student's grade.
        scroll(students, 0);
        assertEquals("B", ((Spinner) students.getChildAt(0).findViewById(R.id.sp_student_grade)).getSelectedItem());
    }

    @Test
    public void statusListsTheRecordedGradesOfTheHomework() throws Exception {
        JSONArray records = School.server().data().getJSONArray("homeworkStatus");
        records.put(new JSONObject().put("StudentHomeWorkStatusID", 1).put("StudentHomeworklistID", 301)
                .put("StudentID", 101).put("Grade", "C"));
        List<String> grades = new ArrayList<>();
        for (String id : CLASS_6_A) {
            String grade = "DBAC".substring(grades.size() % 4, grades.size() % 4 + 1);
            grades.add(grade);
            records.put(new JSONObject().put("StudentHomeWorkStatusID", records.length() + 1)
                    .put("StudentHomeworklistID", 302).put("StudentID", Integer.parseInt(id)).put("Grade", grade));
        }
        HomeWorkCheck check = homework(R.id.bt_homework_status, 1, 0);
        HomeWorkCompleteIncomplete status = open(check, (ListView) check.findViewById(R.id.listhomework_check), 1,
                HomeWorkCompleteIncomplete.class);
        ListView list = list(status, R.id.list_complete_incomplete, null);
        List<String> names = texts(list, R.id.texdiscription);
        assertEquals(Arrays.asList("Aarav Sharma", "Kabir Singh", "Ananya Gupta"), names.subList(0, 3));
        assertEquals("Kiran Desai", names.get(CLASS_6_A.size() - 1));
        assertEquals(grades, texts(list, R.id.textdate));
    }

    @Test
    public void gradingSendsEveryStudentOfTheChosenClassAndSectionWithTheirTicksAndGrades() {
        SchoolServer server = School.server();
        // Class 7 is the second class of the spinner, section B (id 4) the second of its sections.
        HomeWorkCheck check = homework(R.id.bt_check_homework, 2, 1);
        ListView homework = (ListView) check.findViewById(R.id.listhomework_check);
        assertEquals(Arrays.asList("Science", "English", "Social Science"), texts(homework, R.id.tv_hwc_subject));
        HomeWorkCheckWithCheckBox grading;
        synchronized (server) { // pressed before the students arrive: nothing is sent
            grading = open(check, homework, 2, HomeWorkCheckWithCheckBox.class);
            press(grading);
        }
        ListView students = list(grading, R.id.listView1, null);
        assertEquals(Arrays.asList("Diya Patel", "Rohan Mehta", "Isha Verma"), texts(students, R.id.checkBox1));

        // Nothing ticked or graded: each student incomplete with the first grade.
        press(grading);
        String first = recorded(server, "[]");
        assertEquals("[313:102 Incompleted A 202, 313:105 Incompleted A 202, 313:106 Incompleted A 202]", first);

        // Ticked, unticked again, and regraded: the same records get the new values.
        mark(students, 0, true, 3);
        mark(students, 1, true, 2);
        mark(students, 1, false, 2);
        mark(students, 2, true, 1);
        press(grading);
        assertEquals("[313:102 completed D 202, 313:105 Incompleted C 202, 313:106 completed B 202]",
                recorded(server, first));
    }

    private static TeacherDashBoard dashboard() {
        Login login = School.signIn(R.id.imv_teacherlogin, School.SCHOOL_CODE, School.TEACHER,
                School.TEACHER_PASSWORD);
        return School.next(login, TeacherDashBoard.class);
    }

    private static <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return School.next(from, type);
    }

    /** Dashboard, Homework, the entry, then the class and the section picked in HomeWorkCheck's spinners. */
    private static HomeWorkCheck homework(int entry, int klass, int section) {
        HomeWorkCheck check = tap(tap(dashboard(), R.id.bt_homework, HomeWorkAdmin.class), entry,
                HomeWorkCheck.class);
        Spinner classes = check.findViewById(R.id.dynamic_spinner);
        Spinner sections = check.findViewById(R.id.sub_class_list_spinner);
        School.waitUntil("the classes", () -> sections.getAdapter() != null);
        assertEquals(Arrays.asList("Select Class", "Class 6", "Class 7", "Class 8"), items(classes));
        // setSelection(int) under Robolectric calls the listener at once and again on layout; this picks once.
        classes.setSelection(klass, false);
        School.waitUntil("the sections", () -> sections.getCount() > 0);
        ListAdapter first = list(check, R.id.listhomework_check, null).getAdapter();
        if (section > 0) {
            sections.setSelection(section, false);
            list(check, R.id.listhomework_check, first);
        }
        return check;
    }

    /** Taps a row of the list and returns the screen that opened. */
    private static <T extends Activity> T open(Activity from, ListView list, int row, Class<T> type) {
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        return School.next(from, type);
    }

    /** The list once a new adapter (not {@code old}) is set and laid out. */
    private static ListView list(Activity activity, int id, ListAdapter old) {
        ListView list = activity.findViewById(id);
        School.waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter() != old
                && (list.getCount() == 0) == (list.getChildCount() == 0));
        return list;
    }

    /** The texts of that view in each row: the rows on screen, then those the adapter makes below them. */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = i < list.getChildCount() ? list.getChildAt(i) : list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return items;
    }

    /** Sets a student row's tick (clicking its box when it differs) and picks the grade at that position. */
    private static void mark(ListView students, int row, boolean ticked, int grade) {
        View view = students.getChildAt(row);
        CheckBox box = view.findViewById(R.id.checkBox1);
        if (box.isChecked() != ticked) {
            box.performClick();
        }
        ((Spinner) view.findViewById(R.id.sp_student_grade)).setSelection(grade, false);
        TextView shown = view.findViewById(R.id.tv_gread);
        School.waitUntil("the grade", () -> shown.getText().toString().equals("ABCD".substring(grade, grade + 1)));
    }

    /** Scrolls the list so that the row at that position is on screen, laid out. */
    private static void scroll(ListView list, int position) {
        list.setSelection(position);
        School.waitUntil("the scrolled list", () -> list.getFirstVisiblePosition() <= position
                && position <= list.getLastVisiblePosition());
    }

    /** Lets a pick's listener run, then drags the list shown up by its height, as a finger does. */
    private static void scrollWhileLoading(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(list.getHeight());
    }

    private static void press(HomeWorkCheckWithCheckBox grading) {
        grading.findViewById(R.id.findSelected).performClick();
    }

    /** The statuses the stand-in recorded, as "homework:student status grade teacher", once they differ from before. */
    private static String recorded(SchoolServer server, String before) {
        String[] now = {before};
        School.waitUntil("the recorded statuses", () -> {
            List<String> shown = new ArrayList<>();
            synchronized (server) {
                JSONArray records = server.data().optJSONArray("homeworkStatus");
                for (int i = 0; i < records.length(); i++) {
                    JSONObject r = records.optJSONObject(i);
                    shown.add(r.opt("StudentHomeworklistID") + ":" + r.opt("StudentID") + " " + r.opt("Status")
                            + " " + r.opt("Grade") + " " + r.opt("TeacherId"));
                }
            }
            now[0] = shown.toString();
            return !now[0].equals(before);
        });
        return now[0];
    }
}
