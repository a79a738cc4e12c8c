/*
 * Robolectric tests that drive the student dashboard's menu. The password change is checked for
 * its field errors, for a wrong birth date that changes nothing, and for the right date that
 * returns to Login, where only the new password works. The log out dialog is checked on both
 * buttons, against the saved preferences and the intent it starts. The helpers open the date
 * picker as a user does, sign in on a fresh Login, and read the saved preferences.
 */
package com.lorsalix.sainikpublicschoolb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The change of password and the log out, from the student's dashboard menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Each step below depends on the one before: the empty click, then the wrong date, then the
     * right date.
     */
    @Test
    public void passwordChangeMarksEmptyFieldsRefusesAWrongBirthDateAndWithTheRightOneSignsInAnew() {
        School.server();
        DashBord dash = School.studentDashboard();
        shadowOf(dash).clickMenuItem(R.id.item2Setting);
        SettingProfile setting = School.next(dash, SettingProfile.class);
        EditText password = setting.findViewById(R.id.new_password_edit);
        EditText dob = setting.findViewById(R.id.new_dob_edit);
        setting.findViewById(R.id.bt_changePassword).performClick();
        // Both errors are joined with one space, so a null error on either field would show up as
        // "null".
        assertEquals("Please Enter New PassWord Please Enter Date of Birthday", password.getError() + " "
                + dob.getError());

        password.setText("aarav456");
        // The month is zero-based, as DatePicker expects, so 4 means May and the field shows
        // "2014-5-15" with no zero padding.
        pickDate(setting, 2014, 4, 15);
        assertEquals("2014-5-15", dob.getText().toString());
        setting.findViewById(R.id.bt_changePassword).performClick();
        // Waits for the refusal toast from the server round trip before anything else is asserted.
        School.waitFor("\"Date of Birth does not match\"", () -> String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount()); // the empty fields sent nothing
        assertNull(shadowOf(setting).getNextStartedActivity());
        // RoleID "4" is the student role used across these tests. Signing in with the old password
        // still reaching DashBord shows that the refused change left it untouched.
        Intent studentLogin = new Intent(setting, Login.class).putExtra("RoleID", "4");
        assertEquals(DashBord.class.getName(), signIn(studentLogin, School.STUDENT_PASSWORD));

        pickDate(setting, 2014, 4, 14);
        setting.findViewById(R.id.bt_changePassword).performClick();
        // Polls until the accepted change starts Login.
        School.waitUntil("the change", () -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // The same Login intent is reused. The old password is now refused, so signIn returns
        // null.
        assertNull(signIn(login, School.STUDENT_PASSWORD));
        assertEquals(DashBord.class.getName(), signIn(login, "aarav456"));
    }

    /**
     * No must close the dialog, start nothing, and keep the student id, LoginStay "1" and ROLE_ID
     * "4". Yes must clear all four keys and start LoginBoard with the two task flags.
     */
    @Test
    public void logOutNoKeepsTheLoginYesForgetsItAndLoginBoardShowsTheRoleIcons() {
        School.server();
        DashBord dash = School.studentDashboard();
        shadowOf(dash).clickMenuItem(R.id.item1LogOut);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CustomDialogClass && ask.isShowing());
        ask.findViewById(R.id.btn_logout_no).performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(dash).getNextStartedActivity());
        assertEquals(School.STUDENT_ID + " 1 4", saved(dash, "userID", "LoginStay", "ROLE_ID"));

        shadowOf(dash).clickMenuItem(R.id.item1LogOut);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout_yes).performClick();
        // Four empty values joined by single spaces give exactly three spaces, which shows every
        // key reads back empty.
        assertEquals("   ", saved(dash, "userID", "ConnectionString", "LoginStay", "ROLE_ID"));
        int flags = shadowOf(dash).peekNextStartedActivity().getFlags();
        // The flags are masked first so that any other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        LoginBoard board = School.next(dash, LoginBoard.class);
        assertNull(shadowOf(board).getNextStartedActivity());
        // LoginBoard starts nothing by itself and shows the student sign-in icon.
        assertTrue(board.findViewById(R.id.imvstudentlogin).isShown());
    }

    /** Opens the date field's picker as a person does, sets the date and presses OK. */
    private static void pickDate(SettingProfile setting, int year, int month, int day) {
        // Clicking the field opens the picker. Idling the main looper lets the dialog show, and
        // idling again after OK lets the date reach the field.
        setting.findViewById(R.id.new_dob_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the student in on Login built from the intent; the screen it then opened, or null if refused. */
    private static String signIn(Intent intent, String password) {
        Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
        shadowOf(login).getNextStartedActivity(); // with a saved login Login opens the dashboard at once
        ((EditText) login.findViewById(R.id.EditText_SchoolCode)).setText(School.SCHOOL_CODE);
        ((EditText) login.findViewById(R.id.EditTextUserName)).setText(School.STUDENT);
        EditText field = login.findViewById(R.id.EditTextPassword);
        field.setText(password);
        login.findViewById(R.id.signInButton).performClick();
        // Stops either when a screen is started, meaning accepted, or when the password field gets
        // an error, meaning refused. The refused case makes next null.
        School.waitUntil("the sign-in", () -> shadowOf(login).peekNextStartedActivity() != null
                || field.getError() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Reads each key through GeneralUtility.getPreferences and joins the values in the order
     * given, with single spaces.
     */
    private static String saved(DashBord dash, String... keys) {
        return Arrays.stream(keys).map(key -> GeneralUtility.getPreferences(dash, key))
                .collect(Collectors.joining(" "));
    }
}
