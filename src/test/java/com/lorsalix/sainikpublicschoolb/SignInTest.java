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
        assertEquals(Uri.encode(School.server().data().optString("connectionString")),
                GeneralUtility.getPreferences(login, "ConnectionString"));

        LoginBoard board = Robolectric.buildActivity(LoginBoard.class).setup().get();
        assertEquals(DashBord.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());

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
    }
}
