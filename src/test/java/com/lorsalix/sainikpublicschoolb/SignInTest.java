/*
 * Signs in through LoginBoard and Login against the SchoolServer, then checks what the app keeps
 * afterwards. It checks the saved user, role and connection string, and which screen a later
 * LoginBoard or Login starts on its own. It also checks the errors a wrong password leaves and
 * that Login's timer thread ends once the activity is destroyed. Each test calls School.server()
 * first, so the server's data is back to its file before signing in.
 */
package com.lorsalix.sainikpublicschoolb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.EditText;

import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void studentSignsInToTheDashboardAndStaysSignedInOnlyWithTheSwitchOn() throws Exception {
        School.server();
        Login login = School.signIn(R.id.imvstudentlogin, School.SCHOOL_CODE, School.STUDENT, School.STUDENT_PASSWORD);
        School.next(login, DashBord.class);
        assertEquals(School.STUDENT_ID, GeneralUtility.getPreferences(login, "userID"));
        assertEquals("4", GeneralUtility.getPreferences(login, "ROLE_ID"));
        // Calling School.server() again only resets data this test has not changed. The expected
        // value is therefore the connection string the sign-in received, in its URI-encoded form.
        assertEquals(Uri.encode(School.server().data().optString("connectionString")),
                GeneralUtility.getPreferences(login, "ConnectionString"));

        // With the sign-in saved, a new LoginBoard starts DashBord by itself, before any icon is
        // tapped.
        LoginBoard board = Robolectric.buildActivity(LoginBoard.class).setup().get();
        assertEquals(DashBord.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());

        // Once the switch on the signed-in Login is clicked, neither a new LoginBoard nor the
        // Login it opens starts anything; both wait with their fields shown.
        login.findViewById(R.id.mySwitch).performClick();
        board = Robolectric.buildActivity(LoginBoard.class).setup().get();
        assertNull(shadowOf(board).getNextStartedActivity());
        assertTrue(board.findViewById(R.id.imvstudentlogin).isShown());
        board.findViewById(R.id.imvstudentlogin).performClick();
        Login again = School.next(board, Login.class);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.findViewById(R.id.EditTextUserName).isShown());
    }

    @Test
    public void aWrongPasswordMarksTheThreeFieldsAndStaysOnLogin() {
        School.server();
        Login login = School.signIn(R.id.imvstudentlogin, School.SCHOOL_CODE, School.STUDENT, "wrong");
        // signIn returned because the password field got an error, not because an activity
        // started.
        assertNull(shadowOf(login).getNextStartedActivity());
        for (int field : new int[]{R.id.EditText_SchoolCode, R.id.EditTextUserName, R.id.EditTextPassword}) {
            assertNotNull(((EditText) login.findViewById(field)).getError());
        }
    }

    @Test
    public void staffSignInOpensTheTeacherDashBoard() {
        School.server();
        Login login = School.signIn(R.id.imv_hodlogin, School.SCHOOL_CODE, School.HOD, School.HOD_PASSWORD);
        School.next(login, TeacherDashBoard.class);
        assertEquals("2", GeneralUtility.getPreferences(login, "ROLE_ID"));

        // the saved staff login opens the staff dashboard; the role picked on Login is sent, also with none given
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        School.next(again, TeacherDashBoard.class);
        // After the imv_single and teacher views are clicked, the teacher's sign-in saves role id
        // "5" in place of the HOD's saved "2".
        again.findViewById(R.id.imv_single).performClick();
        again.findViewById(R.id.teacher).performClick();
        ((EditText) again.findViewById(R.id.EditText_SchoolCode)).setText(School.SCHOOL_CODE);
        ((EditText) again.findViewById(R.id.EditTextUserName)).setText(School.TEACHER);
        ((EditText) again.findViewById(R.id.EditTextPassword)).setText(School.TEACHER_PASSWORD);
        again.findViewById(R.id.signInButton).performClick();
        // Unlike School.signIn, only a started activity ends this wait, since the password is
        // correct.
        School.waitUntil("the teacher's sign-in", () -> shadowOf(again).peekNextStartedActivity() != null);
        School.next(again, TeacherDashBoard.class);
        assertEquals("5", GeneralUtility.getPreferences(again, "ROLE_ID"));

        // leaving Login stops its slider's timer
        long timers = timers();
        Robolectric.buildActivity(Login.class).setup().destroy();
        School.waitUntil("the slider's timer to stop", () -> timers() == timers);
    }

    /**
     * Counts live threads whose names start with "Timer-", the prefix java.util.Timer gives its
     * unnamed threads. The test waits for the count to fall back to its value from before the
     * Login was built and destroyed.
     */
    private static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
