/*
 * Checks each student screen against the SchoolServer. A test signs in as the student, often edits
 * the server's data first to reach a case, and opens the screen by a dashboard tile, a menu item
 * or a direct build. It then waits on the main looper until a string built from the screen's views
 * equals one derived from the data. The private helpers at the end flatten rows, texts, spinner
 * items, image sizes, calendar marks and printed lines into such strings. The later tests check
 * the underlying rules directly: calendar cells, printing threads, fee totals, numbers in words
 * and the gallery filter.
 */
package com.lorsalix.sainikpublicschoolb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.adapter.CalendarAdapter;
import com.lorsalix.sainikpublicschoolb.adapter.RecyclerViewAdapter;
import com.lorsalix.sainikpublicschoolb.modal.ModalGallery;
import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.EnglishNumberToWords;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;
import com.lorsalix.sainikpublicschoolb.utility.PrintEvenOdd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;
import java.util.concurrent.Callable;

import schoolserver.SchoolServer;

/** The student's screens against the stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StudentScreensTest {

    /**
     * Directory the SchoolServer serves its files from; served() and the download check read the
     * expected images and bytes straight from it.
     */
    private static final String FILES = System.getProperty("school.root") + "/files/";

    @Test
    public void dashboardTilesAndMenuItemsOpenTheirScreensAndTheBarShowsTheSchool() {
        School.server();
        Login login = School.signIn(R.id.imvstudentlogin, School.SCHOOL_CODE, School.STUDENT,
                School.STUDENT_PASSWORD);
        // DashBord is built from the intent Login started, and its controller is kept so the tile
        // loop can pause and resume this same dashboard.
        ActivityController<DashBord> controller = Robolectric.buildActivity(DashBord.class,
                shadowOf(login).getNextStartedActivity()).setup();
        DashBord dash = controller.get();
        // The logo view is looked up until it exists, since it only appears once the school's
        // answer has arrived. Matching its bitmap size with the served file checks that the served
        // logo was loaded.
        School.waitUntil("the school's logo", () -> dash.findViewById(R.id.imv_logout) != null);
        assertEquals("Hillcrest Public School", texts(dash.getWindow().getDecorView(), R.id.mytext));
        assertEquals(served("images/logo.png"), size(((ImageView) dash.findViewById(R.id.imv_logout)).getDrawable()));

        // Pairs of tile id and the activity its click should start; the loop reads them two at a
        // time.
        Object[] tiles = {R.id.relativeprofile, StudentProfile.class, R.id.relativeattendance,
                StudentAttandance.class, R.id.relativehomework, HomeWorkStudent.class, R.id.relativeassignments,
                AssignmentStudent.class, R.id.relativetimetable, TimeTableClass.class, R.id.relativenotice,
                NoticeStudent.class, R.id.relativesyllabus, SyllabusAllStudent.class, R.id.relativephotogallery,
                GalleryHome.class, R.id.relativeresults, ResultStudent.class, R.id.relativefees,
                FeeListStudent.class, R.id.relativeexamtimetable, ExamTimeTable.class};
        for (int i = 0; i < tiles.length; i += 2) {
            View tile = dash.findViewById((Integer) tiles[i]);
            assertTrue(tile.isEnabled());
            tile.performClick();
            // Right after the click nothing has started, because the tile plays its turn animation
            // first. idleFor moves the main looper's clock 1600 ms on so the delayed start runs.
            assertNull(shadowOf(dash).peekNextStartedActivity()); // the tile turns first
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            assertEquals(((Class<?>) tiles[i + 1]).getName(),
                    shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
            controller.pause().resume(); // back on the dashboard
        }
        // Here the photogallery item opens GallerySchool, where the gallery tile opened
        // GalleryHome; the setting item has no tile.
        Object[] items = {R.id.Profile, StudentProfile.class, R.id.Attendance, StudentAttandance.class,
                R.id.homework, HomeWorkStudent.class, R.id.Assignment, AssignmentStudent.class, R.id.timetable,
                TimeTableClass.class, R.id.Notice, NoticeStudent.class, R.id.Syllabus, SyllabusAllStudent.class,
                R.id.photogallery, GallerySchool.class, R.id.Result, ResultStudent.class, R.id.Fees,
                FeeListStudent.class, R.id.Examtimetable, ExamTimeTable.class, R.id.item2Setting,
                SettingProfile.class};
        for (int i = 0; i < items.length; i += 2) {
            assertTrue(shadowOf(dash).clickMenuItem((Integer) items[i]));
            assertEquals(((Class<?>) items[i + 1]).getName(),
                    shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        }
        // These four items only toast. The total of 4 toasts also proves that no tile or other
        // menu item showed one.
        for (int item : new int[]{R.id.Circular, R.id.Libray, R.id.Achievement, R.id.Communicate}) {
            shadowOf(dash).clickMenuItem(item);
            assertEquals("In Working", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(4, ShadowToast.shownToastCount());
        shadowOf(dash).clickMenuItem(R.id.item1LogOut);
        // Logging out first shows a CustomDialogClass and starts no activity by itself.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialogClass);
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    @Test
    public void newVersionDialogOnlyWhenTheServersVersionIsAboveTheInstalledOne() throws Exception {
        SchoolServer server = School.server();
        Intent signedIn = shadowOf(School.signIn(R.id.imvstudentlogin, School.SCHOOL_CODE, School.STUDENT,
                School.STUDENT_PASSWORD)).getNextStartedActivity();
        // The first three versions must not raise the dialog and the last three must. Since 1.0.6
        // stays silent while 1.0.10 raises it, version parts are compared as numbers; as text,
        // "1.0.10" would sort before "1.0.6".
        String[] versions = {"1.0.6", "1.0.5", "0.9.9", "1.0.7", "1.0.10", "1.1"};
        for (int i = 0; i < versions.length; i++) {
            server.data().put("appVersion", versions[i]);
            // Each new DashBord asks for the version again. Counting logged answers that contain
            // APPVersion lets the loop wait for this dashboard's own answer before looking at the
            // dialog.
            long answers = versionAnswers();
            // The dialog from an earlier round is remembered so that it is not taken for a new
            // one.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            Robolectric.buildActivity(DashBord.class, signedIn).setup();
            School.waitUntil("the version", () -> versionAnswers() > answers);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(versions[i], i >= 3, dialog != before && dialog.isShowing());
            if (i >= 3) {
                assertEquals("New version available", shadowOf(dialog).getTitle().toString());
            }
        }
    }

    @Test
    public void profileShowsTheStudentAndPhotoSavesDobAndRegistrationAndBothThreadsRunToTheEnd()
            throws Exception {
        School.server();
        String[] shown = new String[2];
        // Opening the profile starts the even and odd printing threads. System.out is captured for
        // the whole visit, and their lines must equal oneToTen.
        String printed = printed(() -> {
            StudentProfile screen = open(R.id.Profile, StudentProfile.class);
            ImageView photo = screen.findViewById(R.id.profile_image);
            // The photo counts as loaded only once its bitmap has the served image's width and
            // height.
            School.waitUntil("the photo", () -> size(photo.getDrawable()).equals(served("images/student-101.png")));
            shown[0] = texts(screen.getWindow().getDecorView(), R.id.tv_name, R.id.tv_class, R.id.tv_section,
                    R.id.tv_rollNo, R.id.tv_registrationNumber, R.id.tv_gendername, R.id.tv_dob,
                    R.id.tv_fathername, R.id.tv_mothername, R.id.tv_mobileno, R.id.tv_add1, R.id.tv_cityname,
                    R.id.tv_statename, R.id.tv_countryname, R.id.tv_addyr);
            shown[1] = GeneralUtility.getPreferences(screen, "Dob") + "|"
                    + GeneralUtility.getPreferences(screen, "RegistrationNumber");
            // Waiting until no thread named Thread 1 or Thread 2 is alive keeps all their lines
            // inside the capture before printed() restores System.out.
            School.waitUntil("both threads", () -> !Thread.getAllStackTraces().keySet().stream().anyMatch(
                    t -> t.getName().matches("Thread [12]")));
            return null;
        });
        assertEquals("Aarav Sharma|Class 6|A|12|REG-2020-0101|Male|May 14,2014|Rajesh Sharma|Sunita Sharma|"
                + "9876501234|12 MG Road, Civil Lines|Jaipur|Rajasthan|India|2020", shown[0]);
        // The saved Dob has another form than the one shown: the month as two digits, then day and
        // year, with a trailing space.
        assertEquals("05 14,2014 |REG-2020-0101", shown[1]);
        assertEquals(oneToTen(), printed);

        // without a date of birth the other fields still fill
        School.server().data().getJSONArray("students").getJSONObject(0).put("StudentDOB", "");
        // School.server() is not called again, so the emptied StudentDOB is still in the data when
        // this screen asks for the profile.
        StudentProfile blank = open(R.id.Profile, StudentProfile.class);
        School.waitFor("Aarav Sharma||REG-2020-0101", () -> texts(blank.getWindow().getDecorView(), R.id.tv_name,
                R.id.tv_dob) + "|" + GeneralUtility.getPreferences(blank, "RegistrationNumber"));
    }

    @Test
    public void attendanceMarksTheMonthsDaysCountsThemAndMovesToOtherMonths() throws Exception {
        SchoolServer server = School.server();
        // Every month is derived from the first day of the current month, so plusMonths never
        // clips a day and lengthOfMonth gives each month's size.
        LocalDate now = LocalDate.now().withDayOfMonth(1);
        JSONObject months = new JSONObject();
        String[] marks = new String[4];
        for (int k = -1; k <= 1; k++) {
            StringBuilder days = new StringBuilder();
            for (int d = 1; d <= now.plusMonths(k).lengthOfMonth(); d++) {
                // Each month cycles through "1121311410" from a different start, (d + 3k + 3) %
                // 10. For the current month (k = 0), day 1 reads index 4, a '3', shown as L by
                // month(). For the previous month, day 1 reads index 1, a '1' for P.
                days.append("1121311410".charAt((d + 3 * k + 3) % 10));
            }
            marks[k + 1] = days.toString();
            // The key is the year-month prefix of LocalDate's ISO text, for example the first 7
            // characters of yyyy-MM-dd.
            months.put(now.plusMonths(k).toString().substring(0, 7), marks[k + 1]);
        }
        // The month two ahead has no entry, so all its days are expected unmarked; the 31 zeros
        // are cut to that month's length.
        marks[3] = "0000000000000000000000000000000".substring(0, now.plusMonths(2).lengthOfMonth());
        // The same month last year, all absent: neither marked nor counted in this year's month.
        months.put(now.minusYears(1).toString().substring(0, 7),
                "2222222222222222222222222222222".substring(0, now.minusYears(1).lengthOfMonth()));
        server.data().getJSONArray("students").getJSONObject(0).put("attendance", months);

        StudentAttandance screen = open(R.id.Attendance, StudentAttandance.class);
        School.waitFor(month(now, marks[1]), () -> shown(screen));
        // Previous, then next three times: back to the current month, on to the next, and finally
        // to the month with no entry.
        screen.findViewById(R.id.previous).performClick();
        School.waitFor(month(now.minusMonths(1), marks[0]), () -> shown(screen));
        screen.findViewById(R.id.next).performClick();
        School.waitFor(month(now, marks[1]), () -> shown(screen));
        screen.findViewById(R.id.next).performClick();
        School.waitFor(month(now.plusMonths(1), marks[2]), () -> shown(screen));
        screen.findViewById(R.id.next).performClick();
        School.waitFor(month(now.plusMonths(2), marks[3]), () -> shown(screen));

        // A student with no records at all still sees the month; a failed answer takes the spinner away.
        server.data().getJSONArray("students").getJSONObject(0).put("attendance", new JSONObject());
        // With an empty map, the current month still shows its cells, with no marks and zero
        // counts.
        StudentAttandance empty = open(R.id.Attendance, StudentAttandance.class);
        School.waitFor(month(now, "0".repeat(now.lengthOfMonth())), () -> shown(empty));
        // Without the attendance key, the following month's request fails. The screen's
        // alertDialog, its loading spinner, must still be dismissed.
        server.data().getJSONArray("students").getJSONObject(0).remove("attendance");
        empty.findViewById(R.id.next).performClick();
        School.waitUntil("the spinner to go after the server's 400", () -> !empty.alertDialog.isShowing());
    }

    @Test
    public void noticesListTheSchoolsNotices() {
        School.server();
        NoticeStudent screen = open(R.id.Notice, NoticeStudent.class);
        // rows() builds every position through the adapter, so notices below the screen are part
        // of the compared text too.
        School.waitFor("Event|Annual Day rehearsals every afternoon; parents are invited on 12 December.|"
                + "Dec 05,2026  - Dec 12,2026; Exam|Unit Test 2 from 14 to 18 December; see the exam time table.|"
                + "Dec 14,2026  - Dec 18,2026; Holiday|School remains closed on 25 December for Christmas.|"
                + "Dec 25,2026  - Dec 25,2026; ", () -> rows(screen.findViewById(R.id.listnotice),
                R.id.tv_NoticeCategory, R.id.tv_NoticeDiscription, R.id.tv_NoticeDate));
    }

    @Test
    public void homeworkListsTheClassesHomeworkOrAPickedDaysAndARowOpensItsFile() throws Exception {
        // A homework without a submission date is listed with the others.
        School.server().data().getJSONArray("homework").getJSONObject(1).put("HomeWorkSubmissionDate", "");
        HomeWorkStudent screen = open(R.id.homework, HomeWorkStudent.class);
        ListView list = screen.findViewById(R.id.listtime_homework);
        int[] ids = {R.id.tv_classname, R.id.tv_hwsd1, R.id.tv_hwpd3, R.id.tv_subname4, R.id.tv_hwd5};
        // The blanked submission date shows up as the empty fourth field of the third row; that
        // homework stays in the list with the others.
        School.waitFor("Class 6|Science|Dec 17,2026|Dec 21,2026|Draw and label the parts of a plant.; "
                + "Class 6|Mathematics|Dec 17,2026|Dec 19,2026|; "
                + "Class 6|Mathematics|Dec 15,2026||Solve exercise 7.2, questions 1 to 10.; "
                + "Class 6|English|Dec 10,2026|Dec 14,2026|Write a letter to your friend about your winter "
                + "holiday plans.; ", () -> rows(list, ids));

        // tv_from_date and then tv_setectdate are clicked before the DatePickerDialog is taken as
        // the latest dialog.
        screen.findViewById(R.id.tv_from_date).performClick();
        screen.findViewById(R.id.tv_setectdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so 11 is the twelfth month. After the positive
        // button only that day's two homeworks remain, and the picked day shows as dd-MM-yyyy.
        picker.updateDate(2026, 11, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        School.waitFor("Class 6|Mathematics|Dec 17,2026|Dec 19,2026|; "
                + "Class 6|Science|Dec 17,2026|Dec 21,2026|Draw and label the parts of a plant.; ",
                () -> rows(list, ids));
        assertEquals("17-12-2026", texts(screen.getWindow().getDecorView(), R.id.tv_setdateShow));

        // A row made by the adapter is enough: its bt_viewDetail starts an ACTION_VIEW intent for
        // that homework's file address.
        list.getAdapter().getView(1, null, list).findViewById(R.id.bt_viewDetail).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://203.0.113.10:1017/docs/homework-plant-parts.png", open.getDataString());
    }

    @Test
    public void assignmentsListTheClassesAssignmentsARowOrViewOpensItsUrlAndDownloadSavesIt() throws Exception {
        // An assignment without a start date is listed with the others; its file is not on the server.
        School.server().data().getJSONArray("assignments").getJSONObject(0).put("StartDate", "")
                .put("AssignmentUrl", "http://203.0.113.10:1017/docs/gone.pdf");
        // A browser-like activity with a VIEW filter for http is registered with Robolectric's
        // package manager. This lets a VIEW intent for an http address resolve to an activity.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        AssignmentStudent screen = open(R.id.Assignment, AssignmentStudent.class);
        ListView list = screen.findViewById(R.id.listassignment);
        String docs = "http://203.0.113.10:1017/docs/";
        School.waitFor("Fractions Project|Mathematics||Dec 20,2026|" + docs + "gone.pdf; "
                + "Book Review|English|Dec 07,2026|Dec 23,2026|" + docs + "assignment-class6-english.pdf; ",
                () -> rows(list, R.id.tv_AssignmentAssignmentName, R.id.tv_AssignmentSubjectName,
                        R.id.tv_AssignmentStartDate, R.id.tv_AssignmentSubmissionDate, R.id.tv_AssignmenturlPdf));
        // The second row is the one whose file the server has. The row click and its bt_view
        // button each start the same VIEW intent.
        View row = list.getAdapter().getView(1, null, list);
        list.performItemClick(row, 1, 1);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(docs + "assignment-class6-english.pdf", open.getDataString());
        row.findViewById(R.id.bt_view).performClick();
        assertEquals(docs + "assignment-class6-english.pdf", shadowOf(screen).getNextStartedActivity().getDataString());

        // The download is checked byte for byte. The file saved in EmsEdueAssigmentpdf under
        // external storage, named after the assignment, must equal the served one.
        row.findViewById(R.id.bt_downloade).performClick();
        School.waitUntil("the download", () -> "downloade complede".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get(FILES, "docs/assignment-class6-english.pdf")),
                Files.readAllBytes(Paths.get(Environment.getExternalStorageDirectory().getPath(),
                        "EmsEdueAssigmentpdf", "Book Review"))));
        // The first row's file is not served, so its download ends in the failure toast.
        list.getAdapter().getView(0, null, list).findViewById(R.id.bt_downloade).performClick();
        School.waitUntil("the failed download", () -> "download failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void timetableDayPagesShowThatDaysPeriodsWithSubjectTeacherAndTime() throws Exception {
        JSONObject data = School.server().data();
        // Timetable of the first class's first section: one array per day name, one subject per
        // period index.
        JSONObject week = data.getJSONArray("classes").getJSONObject(0).getJSONArray("sections").getJSONObject(0)
                .getJSONObject("timetable");
        week.getJSONArray("Tuesday").put(1, ""); // free periods: only their rows are left out
        week.getJSONArray("Wednesday").put(2, "");
        TimeTableClass screen = open(R.id.timetable, TimeTableClass.class);
        ViewPager pager = screen.findViewById(R.id.viewpager_time_table);
        // The pager's pages start at Tuesday, so page p shows days[p] and holds lists[p].
        String[] days = {"Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        int[] lists = {R.id.listtime_tabletuesday, R.id.listtime_tablewednesday, R.id.listtime_tablethursday,
                R.id.listtime_tablefriday, R.id.listtime_tablesatuardy};
        for (int p = 0; p < days.length; p++) {
            pager.setCurrentItem(p);
            assertEquals(days[p], pager.getAdapter().getPageTitle(p));
            StringBuilder expected = new StringBuilder();
            JSONArray subjects = week.getJSONArray(days[p]);
            // Expected rows come from the same data. A blanked period is skipped but the others
            // keep their index. With Tuesday's index 1 blanked, the rows read Period 1, Period 3
            // and so on, each with the subject's teacher and the period's time.
            for (int i = 0; i < subjects.length(); i++) {
                if (subjects.getString(i).isEmpty()) {
                    continue;
                }
                expected.append("Period ").append(i + 1).append('|').append(subjects.getString(i)).append('|')
                        .append(data.getJSONObject("teachers").getString(subjects.getString(i))).append('|')
                        .append(data.getJSONArray("periods").getString(i)).append("; ");
            }
            // FragmentPagerAdapter tags page fragments "android:switcher:" plus the pager id and
            // position. The fragment and its view are looked up on every poll because they may not
            // exist yet.
            String tag = "android:switcher:" + R.id.viewpager_time_table + ":" + p;
            int list = lists[p];
            School.waitFor(expected.toString(), () -> {
                View page = screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
                return rows(page.findViewById(list), R.id.tv_day, R.id.tv_subject, R.id.tv_teacherName,
                        R.id.tv_Time);
            });
        }
    }

    @Test
    public void syllabusListsTheClassSubjectsAndTheChosenSubjectsRows() {
        SchoolServer server = School.server();
        DashBord dash = School.studentDashboard();
        // The screen is created and destroyed while the SchoolServer's monitor is held, so the
        // subjects' answer comes after the screen is gone. The test waits for that answer in the
        // log, then opens a new screen that must work normally.
        synchronized (server) { // the subjects come after the screen was left
            Robolectric.buildActivity(SyllabusAllStudent.class).setup().destroy();
        }
        School.waitUntil("the subjects", () -> ShadowLog.getLogsForTag("Response of Post ").stream()
                .anyMatch(l -> l.msg.contains("SubjectName")));
        SyllabusAllStudent screen = tile(dash, R.id.relativesyllabus, SyllabusAllStudent.class);
        Spinner subjects = screen.findViewById(R.id.dynamic_spinnersubject);
        ListView rows = screen.findViewById(R.id.listSyllabusListBySubject);
        School.waitFor("English Class 6 2026-2027 syllabus-class6-term1.png; "
                + "English Class 6 2026-2027 syllabus-class6-term2.png; ", () -> spacedRows(rows,
                R.id.texdiscription, R.id.textdate, R.id.texAcademicYear, R.id.texSyllabuspathURL));
        // The first subject's rows load at once; selecting position 2 loads the Mathematics rows.
        assertEquals("English; Hindi; Mathematics; Science; ", items(subjects));
        subjects.setSelection(2, false);
        School.waitFor("Mathematics Class 6 2026-2027 syllabus-class6-term1.png; "
                + "Mathematics Class 6 2026-2027 syllabus-class6-term2.png; ", () -> spacedRows(rows,
                R.id.texdiscription, R.id.textdate, R.id.texAcademicYear, R.id.texSyllabuspathURL));
        // The address is read from the text's URL spans, so it has to be a link and not plain
        // text.
        TextView address = rows.getAdapter().getView(1, null, rows).findViewById(R.id.texSyllabuspathURL);
        assertEquals("http://203.0.113.10:1017/docs/syllabus-class6-term2.png", address.getUrls()[0].getURL());
    }

    @Test
    public void galleryHomeListsEachEventOnceAnEventOpensItsPhotosAndTheMenuAll() {
        School.server();
        DashBord dash = School.studentDashboard();
        GalleryHome home = tile(dash, R.id.relativephotogallery, GalleryHome.class);
        LinearLayout events = home.findViewById(R.id.ll_image);
        // Events arrive as TextViews added to ll_image. Names are sorted because only the set is
        // compared, and each event appears once though several photos share it.
        School.waitUntil("the events", () -> events.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < events.getChildCount(); i++) {
            names.add(((TextView) events.getChildAt(i)).getText().toString());
        }
        names.sort(null);
        assertEquals("[Annual Day, Sports Day]", names.toString());
        // Clicking the child that shows the event opens GallerySchool, which lists only that
        // event's photos.
        for (int i = 0; i < events.getChildCount(); i++) {
            if (((TextView) events.getChildAt(i)).getText().toString().equals("Sports Day")) {
                events.getChildAt(i).performClick();
            }
        }
        GallerySchool sports = School.next(home, GallerySchool.class);
        School.waitFor("Sports Day sports-day-1.png; Sports Day sports-day-2.png; ", () -> photos(sports));

        // Opened from the menu with no event, GallerySchool lists every photo.
        shadowOf(dash).clickMenuItem(R.id.photogallery);
        GallerySchool all = School.next(dash, GallerySchool.class);
        School.waitFor("Annual Day annual-day-1.png; Annual Day annual-day-2.png; Annual Day annual-day-3.png; "
                + "Sports Day sports-day-1.png; Sports Day sports-day-2.png; ", () -> photos(all));
    }

    @Test
    public void resultShowsTheExamsAndTheChosenExamsMarksAndTotalsAndNoneForAnExamWithoutMarks() {
        School.server();
        ResultStudent screen = tile(School.studentDashboard(), R.id.relativeresults, ResultStudent.class);
        Spinner exams = screen.findViewById(R.id.dynamic_spinner_result);
        TextView obtained = screen.findViewById(R.id.tv_total_marks_obten);
        TextView max = screen.findViewById(R.id.tv_total_all_marks);
        // The first exam loads without a pick; the totals are compared as "obtained of max".
        School.waitFor("82 of 100", () -> obtained.getText() + " of " + max.getText());
        assertEquals("Unit Test 1; Half Yearly Examination; Unit Test 2; ", items(exams));
        exams.setSelection(1, false);
        School.waitFor("325 of 400", () -> obtained.getText() + " of " + max.getText());
        assertEquals("English 84 100 A2; Hindi 72 100 B1; Mathematics 91 100 A1; Science 78 100 B1; ",
                spacedRows(screen.findViewById(R.id.mainLinearLayout), R.id.tv_sirial_subject, R.id.tv_marks,
                        R.id.tv_marksTotal, R.id.tv_grade));
        exams.setSelection(2, false);
        // The third exam has no marks, so both totals stay empty and only " of " remains.
        School.waitFor(" of ", () -> obtained.getText() + " of " + max.getText());
    }

    @Test
    public void feeListShowsTheReceiptsAndOneOpensItsHeadsTotalAndPaidAmountInWords() {
        School.server();
        FeeListStudent list = tile(School.studentDashboard(), R.id.relativefees, FeeListStudent.class);
        ListView receipts = list.findViewById(R.id.listfee);
        School.waitFor("Aarav Sharma RC-5001 Apr 10,2026 ; Aarav Sharma RC-5002 Jul 08,2026 ; "
                + "Aarav Sharma RC-5003 Oct 05,2026 ; ", () -> spacedRows(receipts, R.id.textdate, R.id.texdiscription,
                R.id.texpaydate));
        // The third receipt's row is clicked with position and id 2. FeeDetailStudent then lists
        // its heads numbered from 1.
        receipts.performItemClick(receipts.getAdapter().getView(2, null, receipts), 2, 2);
        FeeDetailStudent detail = School.next(list, FeeDetailStudent.class);
        School.waitFor("1 Tuition Fee 7500; 2 Transport Fee 2700; 3 Exam Fee 500; ", () -> spacedRows(detail
                .findViewById(R.id.mainLinearLayout), R.id.tv_sirial_number, R.id.tv_day, R.id.tv_attendance));
        assertEquals("RC-5003 Class 6 A October,November,December 700 11400 11400 0 "
                        + "eleven thousand four hundred  Ruppes (Only)",
                spacedTexts(detail.getWindow().getDecorView(), R.id.tv_Receipt, R.id.tv_Class, R.id.tv_Section,
                        R.id.tv_months, R.id.tv_PreviousDueBalance, R.id.tv_total_amaunt, R.id.tv_paidamount,
                        R.id.tv_paiddueAmount, R.id.tv_amount_in_words));
    }

    @Test
    public void examTimeTableShowsTheChosenExamsDaysAfterASavedLogin() {
        School.server();
        School.signIn(R.id.imvstudentlogin, School.SCHOOL_CODE, School.STUDENT, School.STUDENT_PASSWORD);
        Login.connectStringUrl = null; // a new process: only the saved prefs remain
        Login.userid = null;
        // With Login's statics cleared, LoginBoard must reach DashBord from the saved preferences
        // alone, and the exam screen must fetch with them too.
        LoginBoard board = Robolectric.buildActivity(LoginBoard.class).setup().get();
        ExamTimeTable screen = tile(School.next(board, DashBord.class), R.id.relativeexamtimetable,
                ExamTimeTable.class);
        Spinner exams = screen.findViewById(R.id.dynamic_spinner_result);
        LinearLayout days = screen.findViewById(R.id.mainLinearLayoutexamdate);
        // The first exam's days are waited for before picking, so the later check cannot pass on a
        // half-loaded screen.
        School.waitUntil("the first exam's days", () -> days.getChildCount() > 0);
        assertEquals("Unit Test 1; Half Yearly Examination; Unit Test 2; ", items(exams));
        exams.setSelection(2, false);
        School.waitFor("Day1 Mon,14 Dec 09:00 AM 10:30 AM English; Day2 Tue,15 Dec 09:00 AM 10:30 AM Hindi; "
                + "Day3 Wed,16 Dec 09:00 AM 10:30 AM Mathematics; Day4 Thu,17 Dec 09:00 AM 10:30 AM Science; ",
                () -> spacedRows(days, R.id.tv_DayNumber, R.id.tv_day_date, R.id.tv_from_time, R.id.tv_to_time,
                        R.id.tv_subjectName));
    }

    // ---- the rules these jobs rest on

    @Test
    public void calendarGridStartsOnTheMonthsWeekdayHoldsEachDayAndGivesEachDayOneMark() {
        // {year, month (0-based), weekday of day 1 (0 = Sunday), days}
        int[][] months = {{2026, 1, 0, 28}, {2026, 11, 2, 31}, {2026, 7, 6, 31}, {2024, 1, 4, 29}};
        // For each row, the expected cells are m[2] empty strings followed by 1 to m[3]. The
        // second row, for example, gives two blanks and then 1 to 31, which is 33 cells.
        for (int[] m : months) {
            StringJoiner expected = new StringJoiner(",");
            for (int i = 0; i < m[2] + m[3]; i++) {
                expected.add(i < m[2] ? "" : String.valueOf(i - m[2] + 1));
            }
            // The calendar passed in is on day 17, not day 1, so the adapter has to find the
            // weekday of the month's first day itself.
            CalendarAdapter adapter = new CalendarAdapter(RuntimeEnvironment.getApplication(),
                    new GregorianCalendar(m[0], m[1], 17));
            assertEquals(expected.toString(), String.join(",", adapter.days));
        }
        // February 2026 starts on a Sunday: day d is cell d - 1
        CalendarAdapter adapter = new CalendarAdapter(RuntimeEnvironment.getApplication(),
                new GregorianCalendar(2026, 1, 1));
        // The result shows items giving P, red A, green H and blue L, and a day in several lists
        // takes the earlier one. Day 3 (items, red) shows P; 10 (red, green) shows A; 11 and 4
        // (green, blue) show H; 12 (blue only) shows L. "09" marks day 9.
        adapter.setItems(new ArrayList<>(Arrays.asList("3", "09")));
        adapter.setRedItem(new ArrayList<>(Arrays.asList("3", "10")));
        adapter.setItemGreen(new ArrayList<>(Arrays.asList("10", "11", "4")));
        adapter.setItemBlue(new ArrayList<>(Arrays.asList("11", "12", "4")));
        // A bare GridView is enough as the parent passed to getView.
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        StringBuilder shown = new StringBuilder();
        for (int day : new int[]{3, 4, 9, 10, 11, 12, 13}) {
            shown.append(day).append(mark(adapter.getView(day - 1, null, grid))).append(' ');
        }
        assertEquals("3P 4H 9P 10A 11H 12L 13 ", shown.toString());
        // a cell the grid hands back for reuse shows only its new day's mark
        assertEquals("", mark(adapter.getView(12, adapter.getView(2, null, grid), grid)));
    }

    @Test
    public void evenAndOddThreadsPrintOneToTenInTurnAndTheNextPairStartsAgainAtOne() throws Exception {
        String printed = printed(() -> {
            for (int pair = 0; pair < 2; pair++) {
                // PrintEvenOdd(1) prints as Thread 1 and PrintEvenOdd(0) as Thread 2. The first
                // pair starts the even thread first and the second pair the odd one, so start
                // order must not change the output.
                Thread odd = new Thread(new PrintEvenOdd(1), "Thread 1");
                Thread even = new Thread(new PrintEvenOdd(0), "Thread 2");
                (pair == 0 ? even : odd).start(); // either may start first
                (pair == 0 ? odd : even).start();
                // Each join waits at most 5 seconds; the assert after them fails if either thread
                // is still running, so the test cannot hang.
                odd.join(5000);
                even.join(5000);
                assertFalse(odd.isAlive() || even.isAlive());
            }
            return null;
        });
        // Both pairs print 1 to 10, so a new pair counts from one again.
        assertEquals(oneToTen() + oneToTen(), printed);
    }

    @Test
    public void feeTotalCountsTheTuitionFeeOnceAMonthWhereverItStandsAndTheOtherHeadsOnce() throws Exception {
        JSONObject fee = School.server().data().getJSONArray("students").getJSONObject(0)
                .getJSONArray("fees").getJSONObject(0);
        // Four paid months with tuition at 2500 a month give 10000. With annual charges 3000 and
        // exam fee 500 counted once, the total is 13500, equal to the paid amount. Tuition stands
        // second to show its position does not matter.
        fee.put("PaidMonth", "April,May,June,July").put("PreviousBalance", 0).put("PaidAmount", 13500)
                .put("heads", new JSONArray("[{MonthlyFeeName: 'Annual Charges', MonthlyFeeAmount: 3000},"
                        + "{MonthlyFeeName: 'Tuition Fee', MonthlyFeeAmount: 2500},"
                        + "{MonthlyFeeName: 'Exam Fee', MonthlyFeeAmount: 500}]"));
        School.signIn(R.id.imvstudentlogin, School.SCHOOL_CODE, School.STUDENT, School.STUDENT_PASSWORD);
        // The detail screen is built directly with a reciptNo extra; the sign-in above left the
        // preferences it fetches with.
        FeeDetailStudent detail = Robolectric.buildActivity(FeeDetailStudent.class,
                new Intent().putExtra("reciptNo", "5001")).setup().get();
        School.waitFor("1 Annual Charges 3000; 2 Tuition Fee 10000; 3 Exam Fee 500; ", () -> spacedRows(detail
                .findViewById(R.id.mainLinearLayout), R.id.tv_sirial_number, R.id.tv_day, R.id.tv_attendance));
        assertEquals("13500 13500 thirteen thousand five hundred  Ruppes (Only)",
                spacedTexts(detail.getWindow().getDecorView(), R.id.tv_total_amaunt, R.id.tv_paidamount,
                        R.id.tv_amount_in_words));
    }

    @Test
    public void numbersInWords() {
        // Cases cover zero, units, teens, tens, hundreds, thousands, millions and inner zeros such
        // as 20019 and 2000017; 11400 is the paid amount the fee detail spells out.
        int[] numbers = {0, 7, 13, 19, 20, 45, 100, 105, 999, 1000, 11400, 20019, 100000, 999999, 1000000,
                2000017};
        String[] words = {"zero", "seven", "thirteen", "nineteen", "twenty", "forty five", "one hundred",
                "one hundred five", "nine hundred ninety nine", "one thousand", "eleven thousand four hundred",
                "twenty thousand nineteen", "one hundred thousand",
                "nine hundred ninety nine thousand nine hundred ninety nine", "one million",
                "two million seventeen"};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(words[i], EnglishNumberToWords.convert(numbers[i]));
        }
    }

    @Test
    public void galleryFilterKeepsExactlyTheEventsPhotosAndAnEmptyNameKeepsAll() {
        List<ModalGallery> photos = new ArrayList<>();
        // Pairs of event name and file name. The last event name only begins like "Annual Day".
        String[] rows = {"Annual Day", "annual-day-1", "Sports Day", "sports-day-1", "Annual Day", "annual-day-2",
                "Annual Day 2", "annual-day-3"};
        for (int i = 0; i < rows.length; i += 2) {
            ModalGallery photo = new ModalGallery();
            photo.setEventName(rows[i]);
            photo.setImagePath("http://203.0.113.10:1017/images/" + rows[i + 1] + ".png");
            photos.add(photo);
        }
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(photos, RuntimeEnvironment.getApplication());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        String all = "Annual Day annual-day-1.png; Sports Day sports-day-1.png; Annual Day annual-day-2.png; "
                + "Annual Day 2 annual-day-3.png; ";
        // Together the cases show that a photo is kept only when its event name equals the text
        // exactly. Other letter case gives none, a prefix gives none, and "Annual Day 2" keeps
        // only its own photo; empty text keeps all.
        String[][] cases = {{"Annual Day", "Annual Day annual-day-1.png; Annual Day annual-day-2.png; "},
                {"annual day", ""}, {"", all}, {"Annual", ""}, {"Annual Day 2", "Annual Day 2 annual-day-3.png; "}};
        for (String[] filter : cases) {
            // Filter.filter works on a background thread and publishes on the main thread, hence
            // waitFor rather than reading at once.
            adapter.getFilter().filter(filter[0]);
            School.waitFor(filter[1], () -> photos(list));
        }
    }

    // ---- helpers

    /** A student signs in; the dashboard's options-menu item opens the screen. */
    private static <T extends Activity> T open(int item, Class<T> type) {
        // Every call signs in again, so a test's own data edits made before the call are what the
        // screen loads.
        DashBord dash = School.studentDashboard();
        shadowOf(dash).clickMenuItem(item);
        return School.next(dash, type);
    }

    /** The texts of those views, trimmed and without the ": " that follows a label. */
    private static String texts(View view, int... ids) {
        StringJoiner out = new StringJoiner("|");
        for (int id : ids) {
            // A leading ": " after a label is removed and the text trimmed, so expected strings
            // hold only the values.
            out.add(((TextView) view.findViewById(id)).getText().toString().replaceFirst("^: ", "").trim());
        }
        return out.toString();
    }

    private static String rows(View list, int... ids) {
        AdapterView<?> rows = (AdapterView<?>) list;
        StringBuilder out = new StringBuilder();
        // Each row comes from getView with a null convert view, so every position is built fresh,
        // on screen or not; a list with no adapter yet gives "".
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            out.append(texts(rows.getAdapter().getView(i, null, rows), ids)).append("; ");
        }
        return out.toString();
    }

    private static String size(Drawable picture) {
        // A missing or non-bitmap drawable gives "none". Width x height is compared with served()
        // to tell that the served picture was loaded.
        Bitmap bitmap = picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap() : null;
        return bitmap == null ? "none" : bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private static String served(String file) {
        // Decodes the file as the server has it, giving the same width x height form as size().
        Bitmap bitmap = BitmapFactory.decodeFile(FILES + file);
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private static long versionAnswers() {
        // Each handled version answer logs a line under "Response of Post " that contains
        // APPVersion.
        return ShadowLog.getLogsForTag("Response of Post ").stream().filter(l -> l.msg.contains("APPVersion"))
                .count();
    }

    /** A day cell's mark: Present, Absent, Leave, Holiday or none. */
    private static String mark(View cell) {
        Drawable icon = ((ImageView) cell.findViewById(R.id.date_icon)).getDrawable();
        // The icon is identified by the drawable resource Robolectric recorded it was created
        // from; no icon gives 0 and so no mark.
        int res = icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
        return res == R.drawable.blue_icon ? "P" : res == R.drawable.abssent_icon ? "A"
                : res == R.drawable.leave_icon ? "L" : res == R.drawable.holyday ? "H" : "";
    }

    /** What the attendance screen should show for a month whose days have these marks (0: none). */
    private static String month(LocalDate first, String marks) {
        StringJoiner cells = new StringJoiner(" ");
        // ISO weekdays run from Monday 1 to Sunday 7, so % 7 gives the blank cells of a
        // Sunday-first grid: 0 for Sunday, 3 for Wednesday.
        for (int i = 0; i < first.getDayOfWeek().getValue() % 7; i++) {
            cells.add("");
        }
        for (int d = 1; d <= marks.length(); d++) {
            // Digit c picks character c of " PALH": '0' gives a space that trim drops, then '1' P,
            // '2' A, '3' L, '4' H. For example, marks "130" give cells "1P 2L 3", present 1 and
            // absent 0.
            cells.add(d + " PALH".substring(marks.charAt(d - 1) - '0', marks.charAt(d - 1) - '0' + 1).trim());
        }
        return first.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + first.getYear()
                + " present " + marks.replaceAll("[^1]", "").length() + " absent "
                + marks.replaceAll("[^2]", "").length() + ": " + cells;
    }

    /**
     * Builds the same form from the screen: title, the two counts, and each grid cell's date text
     * followed by its mark, blank leading cells included.
     */
    private static String shown(StudentAttandance screen) {
        GridView grid = screen.findViewById(R.id.gridview);
        StringJoiner cells = new StringJoiner(" ");
        for (int i = 0; grid.getAdapter() != null && i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            cells.add(texts(cell, R.id.date) + mark(cell));
        }
        return texts(screen.getWindow().getDecorView(), R.id.title) + " present "
                + texts(screen.getWindow().getDecorView(), R.id.tv_num_prabsent) + " absent "
                + texts(screen.getWindow().getDecorView(), R.id.tv_num_absent) + ": " + cells;
    }

    /** The lines that PrintEvenOdd threads printed while the work ran. */
    private static String printed(Callable<Void> work) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // The capturing stream flushes on each line, and the finally block restores the console
        // even when the work throws.
        System.setOut(new PrintStream(out, true));
        try {
            work.call();
        } finally {
            System.setOut(console);
        }
        StringBuilder lines = new StringBuilder();
        for (String line : out.toString().split("\n")) {
            // Only lines of the form "Thread n : k" are kept, so any other console output does not
            // disturb the comparison.
            if (line.matches("Thread [12] : \\d+")) {
                lines.append(line).append('\n');
            }
        }
        return lines.toString();
    }

    private static String oneToTen() {
        StringBuilder lines = new StringBuilder();
        for (int n = 1; n <= 10; n++) {
            // 2 - n % 2 gives Thread 1 for odd n and Thread 2 for even n: n = 3 gives 1, n = 4
            // gives 2.
            lines.append("Thread ").append(2 - n % 2).append(" : ").append(n).append('\n');
        }
        return lines.toString();
    }

    /** Clicks a dashboard tile and lets its turn animation end; returns the screen it opened. */
    private static <T extends Activity> T tile(DashBord dash, int tile, Class<T> type) {
        dash.findViewById(tile).performClick();
        // 1600 ms of looper time covers the turn animation, as the dashboard test shows by seeing
        // nothing start before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return School.next(dash, type);
    }

    /** The texts of those views, each from after its last '/', joined by spaces. */
    private static String spacedTexts(View view, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            String text = ((TextView) view.findViewById(id)).getText().toString();
            // lastIndexOf gives -1 when there is no '/', so the whole text is kept; when there is
            // one, an address shrinks to its file name.
            out.append(out.length() == 0 ? "" : " ").append(text.substring(text.lastIndexOf('/') + 1));
        }
        return out.toString();
    }

    /** The rows of a list (its adapter's views) or of a layout (its children), each the texts of those ids. */
    private static String spacedRows(ViewGroup list, int... ids) {
        StringBuilder out = new StringBuilder();
        // AdapterViews are read through their adapter, and no adapter yet counts as no rows; other
        // layouts are read through their children.
        Adapter adapter = list instanceof AdapterView ? ((AdapterView<?>) list).getAdapter() : null;
        int count = list instanceof AdapterView ? (adapter == null ? 0 : adapter.getCount()) : list.getChildCount();
        for (int i = 0; i < count; i++) {
            View row = adapter != null ? adapter.getView(i, null, list) : list.getChildAt(i);
            out.append(spacedTexts(row, ids)).append("; ");
        }
        return out.toString();
    }

    private static String items(Spinner spinner) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            out.append(spinner.getItemAtPosition(i)).append("; ");
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static String photos(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so items off screen are
            // included. The image view's tag holds the photo's address, of which only the file
            // name is kept.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            String path = (String) row.itemView.findViewById(R.id.imv_gallery_image).getTag();
            out.append(spacedTexts(row.itemView, R.id.tv_gallery_event_name)).append(" ")
                    .append(path.substring(path.lastIndexOf('/') + 1)).append("; ");
        }
        return out.toString();
    }

    private static String photos(GallerySchool screen) {
        return photos((RecyclerView) screen.findViewById(R.id.recyclerview1));
    }
}
