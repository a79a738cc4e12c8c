package com.lorsalix.sainikpublicschoolb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.adapter.RecyclerViewAdapter;
import com.lorsalix.sainikpublicschoolb.modal.ModalGallery;
import com.lorsalix.sainikpublicschoolb.utility.EnglishNumberToWords;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

/** The student's screens J9..J13 against the stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StudentScreens2Test {

    @Test
    public void syllabusListsTheClassSubjectsAndTheChosenSubjectsRows() {
        SchoolServer server = School.server();
        DashBord dash = School.studentDashboard();
        synchronized (server) { // the subjects come after the screen was left
            Robolectric.buildActivity(SyllabusAllStudent.class).setup().destroy();
        }
        School.waitUntil("the subjects", () -> ShadowLog.getLogsForTag("Response of Post ").stream()
                .anyMatch(l -> l.msg.contains("SubjectName")));
        SyllabusAllStudent screen = tile(dash, R.id.relativesyllabus, SyllabusAllStudent.class);
        Spinner subjects = screen.findViewById(R.id.dynamic_spinnersubject);
        ListView rows = screen.findViewById(R.id.listSyllabusListBySubject);
        School.waitFor("English Class 6 2026-2027 syllabus-class6-term1.png; "
                + "English Class 6 2026-2027 syllabus-class6-term2.png; ", () -> rows(rows, R.id.texdiscription,
                R.id.textdate, R.id.texAcademicYear, R.id.texSyllabuspathURL));
        assertEquals("English; Hindi; Mathematics; Science; ", items(subjects));
        subjects.setSelection(2, false);
        School.waitFor("Mathematics Class 6 2026-2027 syllabus-class6-term1.png; "
                + "Mathematics Class 6 2026-2027 syllabus-class6-term2.png; ", () -> rows(rows, R.id.texdiscription,
                R.id.textdate, R.id.texAcademicYear, R.id.texSyllabuspathURL));
        TextView address = rows.getAdapter().getView(1, null, rows).findViewById(R.id.texSyllabuspathURL);
        assertEquals("http://203.0.113.10:1017/docs/syllabus-class6-term2.png", address.getUrls()[0].getURL());
    }

    @Test
    public void galleryHomeListsEachEventOnceAnEventOpensItsPhotosAndTheMenuAll() {
        School.server();
        DashBord dash = School.studentDashboard();
        GalleryHome home = tile(dash, R.id.relativephotogallery, GalleryHome.class);
        LinearLayout events = home.findViewById(R.id.ll_image);
        School.waitUntil("the events", () -> events.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < events.getChildCount(); i++) {
            names.add(((TextView) events.getChildAt(i)).getText().toString());
        }
        names.sort(null);
        assertEquals("[Annual Day, Sports Day]", names.toString());
        for (int i = 0; i < events.getChildCount(); i++) {
            if (((TextView) events.getChildAt(i)).getText().toString().equals("Sports Day")) {
                events.getChildAt(i).performClick();
            }
        }
        GallerySchool sports = School.next(home, GallerySchool.class);
        School.waitFor("Sports Day sports-day-1.png; Sports Day sports-day-2.png; ", () -> photos(sports));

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
        School.waitFor("82 of 100", () -> obtained.getText() + " of " + max.getText());
        assertEquals("Unit Test 1; Half Yearly Examination; Unit Test 2; ", items(exams));
        exams.setSelection(1, false);
        School.waitFor("325 of 400", () -> obtained.getText() + " of " + max.getText());
        assertEquals("English 84 100 A2; Hindi 72 100 B1; Mathematics 91 100 A1; Science 78 100 B1; ",
                rows(screen.findViewById(R.id.mainLinearLayout), R.id.tv_sirial_subject, R.id.tv_marks,
                        R.id.tv_marksTotal, R.id.tv_grade));
        exams.setSelection(2, false);
        School.waitFor(" of ", () -> obtained.getText() + " of " + max.getText());
    }

    @Test
    public void feeListShowsTheReceiptsAndOneOpensItsHeadsTotalAndPaidAmountInWords() {
        School.server();
        FeeListStudent list = tile(School.studentDashboard(), R.id.relativefees, FeeListStudent.class);
        ListView receipts = list.findViewById(R.id.listfee);
        School.waitFor("Aarav Sharma RC-5001 Apr 10,2026 ; Aarav Sharma RC-5002 Jul 08,2026 ; "
                + "Aarav Sharma RC-5003 Oct 05,2026 ; ", () -> rows(receipts, R.id.textdate, R.id.texdiscription,
                R.id.texpaydate));
        receipts.performItemClick(receipts.getAdapter().getView(2, null, receipts), 2, 2);
        FeeDetailStudent detail = School.next(list, FeeDetailStudent.class);
        School.waitFor("1 Tuition Fee 7500; 2 Transport Fee 2700; 3 Exam Fee 500; ", () -> rows(detail
                .findViewById(R.id.mainLinearLayout), R.id.tv_sirial_number, R.id.tv_day, R.id.tv_attendance));
        assertEquals("RC-5003 Class 6 A October,November,December 700 11400 11400 0 "
                        + "eleven thousand four hundred  Ruppes (Only)",
                texts(detail.getWindow().getDecorView(), R.id.tv_Receipt, R.id.tv_Class, R.id.tv_Section,
                        R.id.tv_months, R.id.tv_PreviousDueBalance, R.id.tv_total_amaunt, R.id.tv_paidamount,
                        R.id.tv_paiddueAmount, R.id.tv_amount_in_words));
    }

    @Test
    public void examTimeTableShowsTheChosenExamsDaysAfterASavedLogin() {
        School.server();
        School.signIn(R.id.imvstudentlogin, School.SCHOOL_CODE, School.STUDENT, School.STUDENT_PASSWORD);
        Login.connectStringUrl = null; // a new process: only the saved prefs remain
        Login.userid = null;
        LoginBoard board = Robolectric.buildActivity(LoginBoard.class).setup().get();
        ExamTimeTable screen = tile(School.next(board, DashBord.class), R.id.relativeexamtimetable,
                ExamTimeTable.class);
        Spinner exams = screen.findViewById(R.id.dynamic_spinner_result);
        LinearLayout days = screen.findViewById(R.id.mainLinearLayoutexamdate);
        School.waitUntil("the first exam's days", () -> days.getChildCount() > 0);
        assertEquals("Unit Test 1; Half Yearly Examination; Unit Test 2; ", items(exams));
        exams.setSelection(2, false);
        School.waitFor("Day1 Mon,14 Dec 09:00 AM 10:30 AM English; Day2 Tue,15 Dec 09:00 AM 10:30 AM Hindi; "
                + "Day3 Wed,16 Dec 09:00 AM 10:30 AM Mathematics; Day4 Thu,17 Dec 09:00 AM 10:30 AM Science; ",
                () -> rows(days, R.id.tv_DayNumber, R.id.tv_day_date, R.id.tv_from_time, R.id.tv_to_time,
                        R.id.tv_subjectName));
    }

    @Test
    public void feeTotalCountsTheTuitionFeeOnceAMonthWhereverItStandsAndTheOtherHeadsOnce() throws Exception {
        JSONObject fee = School.server().data().getJSONArray("students").getJSONObject(0)
                .getJSONArray("fees").getJSONObject(0);
        fee.put("PaidMonth", "April,May,June,July").put("PreviousBalance", 0).put("PaidAmount", 13500)
                .put("heads", new JSONArray("[{MonthlyFeeName: 'Annual Charges', MonthlyFeeAmount: 3000},"
                        + "{MonthlyFeeName: 'Tuition Fee', MonthlyFeeAmount: 2500},"
                        + "{MonthlyFeeName: 'Exam Fee', MonthlyFeeAmount: 500}]"));
        School.signIn(R.id.imvstudentlogin, School.SCHOOL_CODE, School.STUDENT, School.STUDENT_PASSWORD);
        FeeDetailStudent detail = Robolectric.buildActivity(FeeDetailStudent.class,
                new Intent().putExtra("reciptNo", "5001")).setup().get();
        School.waitFor("1 Annual Charges 3000; 2 Tuition Fee 10000; 3 Exam Fee 500; ", () -> rows(detail
                .findViewById(R.id.mainLinearLayout), R.id.tv_sirial_number, R.id.tv_day, R.id.tv_attendance));
        assertEquals("13500 13500 thirteen thousand five hundred  Ruppes (Only)",
                texts(detail.getWindow().getDecorView(), R.id.tv_total_amaunt, R.id.tv_paidamount,
                        R.id.tv_amount_in_words));
    }

    @Test
    public void numbersInWords() {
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
        String[][] cases = {{"Annual Day", "Annual Day annual-day-1.png; Annual Day annual-day-2.png; "},
                {"annual day", ""}, {"", all}, {"Annual", ""}, {"Annual Day 2", "Annual Day 2 annual-day-3.png; "}};
        for (String[] filter : cases) {
            adapter.getFilter().filter(filter[0]);
            School.waitFor(filter[1], () -> photos(list));
        }
    }

    // ---- helpers

    /** Clicks a dashboard tile and lets its turn animation end; returns the screen it opened. */
    static <T extends Activity> T tile(DashBord dash, int tile, Class<T> type) {
        dash.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return School.next(dash, type);
    }

    static String texts(View view, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            String text = ((TextView) view.findViewById(id)).getText().toString();
            out.append(out.length() == 0 ? "" : " ").append(text.substring(text.lastIndexOf('/') + 1));
        }
        return out.toString();
    }

    /** The rows of a list (its adapter's views) or of a layout (its children), each the texts of those ids. */
    static String rows(ViewGroup list, int... ids) {
        StringBuilder out = new StringBuilder();
        Adapter adapter = list instanceof AdapterView ? ((AdapterView<?>) list).getAdapter() : null;
        int count = list instanceof AdapterView ? (adapter == null ? 0 : adapter.getCount()) : list.getChildCount();
        for (int i = 0; i < count; i++) {
            View row = adapter != null ? adapter.getView(i, null, list) : list.getChildAt(i);
            out.append(texts(row, ids)).append("; ");
        }
        return out.toString();
    }

    static String items(Spinner spinner) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            out.append(spinner.getItemAtPosition(i)).append("; ");
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    static String photos(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            String path = (String) row.itemView.findViewById(R.id.imv_gallery_image).getTag();
            out.append(texts(row.itemView, R.id.tv_gallery_event_name)).append(" ")
                    .append(path.substring(path.lastIndexOf('/') + 1)).append("; ");
        }
        return out.toString();
    }

    static String photos(GallerySchool screen) {
        return photos((RecyclerView) screen.findViewById(R.id.recyclerview1));
    }
}
