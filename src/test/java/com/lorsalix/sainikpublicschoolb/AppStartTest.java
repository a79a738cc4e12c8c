/*
 * Checks how the app starts and that every activity opens. The first test confirms the Application
 * is Initializer and that the launcher intent resolves to LoginBoard, which shows four role icons
 * and redirects nowhere. The second signs a student in, then builds each activity in the manifest
 * with one shared set of extras, collecting every exception so a single run reports all failing
 * screens.
 */
package com.lorsalix.sainikpublicschoolb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsThroughInitializerIntoLoginBoardWithTheFourRoleIcons() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Initializer);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginBoard.class.getName(), launch.getComponent().getClassName());

        LoginBoard board = Robolectric.buildActivity(LoginBoard.class, launch).setup().get();
        for (int icon : new int[]{R.id.imv_hodlogin, R.id.imv_teacherheadlogin, R.id.imv_teacherlogin,
                R.id.imvstudentlogin}) {
            assertTrue(board.findViewById(icon).isShown());
        }
        // With no saved login, LoginBoard must stay open and not move on to another screen.
        assertEquals(null, shadowOf(board).getNextStartedActivity());
    }

    @Test
    public void everyActivityOfTheManifestOpensWithTheExtrasItsCallerGives() throws Exception {
        School.server();
        // The sign-in comes first so that screens reading the saved login find one.
        School.signIn(R.id.imvstudentlogin, School.SCHOOL_CODE, School.STUDENT, School.STUDENT_PASSWORD);
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // A lower bound so that a short or empty activity list cannot pass without checking
        // anything.
        assertTrue(activities.length >= 27);
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            // These extras cover the keys the callers pass. Each screen reads only the keys it
            // needs and ignores the rest.
            intent.putExtra("RoleID", "4");
            intent.putExtra("eventname", "");
            intent.putExtra("reciptNo", "1");
            intent.putExtra("status", "check_box");
            intent.putExtra("HomeWorkID", "1");
            intent.putExtra("SubclassID", "1");
            intent.putExtra("classId", 1);
            intent.putExtra("message", "Hello");
            intent.putExtra("position", 0);
            try {
                // visible() attaches the window, and idling runs posted work, so crashes in either
                // step are caught here too.
                Robolectric.buildActivity(type, intent).setup().visible().get();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException | Error e) {
                failures.add(info.name + ": " + e);
            }
        }
        // Comparing with an empty list puts every failing activity's name in the assertion
        // message.
        assertEquals(new ArrayList<String>(), failures);
    }
}
