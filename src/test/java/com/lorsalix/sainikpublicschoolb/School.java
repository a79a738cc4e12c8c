package com.lorsalix.sainikpublicschoolb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import schoolserver.SchoolServer;

/**
 * Test helpers: the stand-in school server (started once, on the http.proxyPort that surefire gives the app),
 * waiting for Volley's answers on the main looper, following the intents the app starts, and signing in
 * through LoginBoard and Login as a person does. All tests share one Robolectric configuration, so one sandbox
 * and one server.
 */
public final class School {
    /** Sign-ins that stubs/server/school.json holds. */
    public static final String SCHOOL_CODE = "HPS1017";
    public static final String STUDENT = "aarav";
    public static final String STUDENT_PASSWORD = "aarav123";
    public static final String STUDENT_ID = "101";
    public static final String HOD = "meera";
    public static final String HOD_PASSWORD = "meera123";
    public static final String TEACHER = "vikram";
    public static final String TEACHER_PASSWORD = "vikram123";

    private static SchoolServer server;

    private School() {
    }

    /** The running stand-in, with its data as the data file has it. */
    public static SchoolServer server() {
        try {
            if (server == null) {
                server = SchoolServer.start(Integer.getInteger("http.proxyPort"),
                        Paths.get(System.getProperty("school.root")));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the screen shows what is expected; else fails showing what it shows. */
    public static void waitFor(String expected, Supplier<String> shown) {
        try {
            waitUntil(expected, () -> expected.equals(shown.get()));
        } catch (AssertionError e) {
            assertEquals(expected, shown.get());
            throw e;
        }
    }

    /** The next activity that {@code from} started, which must be {@code type}, built from that intent and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The student signs in through LoginBoard and Login; the dashboard that opens. */
    public static DashBord studentDashboard() {
        return next(signIn(R.id.imvstudentlogin, SCHOOL_CODE, STUDENT, STUDENT_PASSWORD), DashBord.class);
    }

    /** LoginBoard's icon for the role, then Login filled in and sent; returns Login once the answer came. */
    public static Login signIn(int roleIcon, String schoolCode, String user, String password) {
        LoginBoard board = Robolectric.buildActivity(LoginBoard.class).setup().get();
        board.findViewById(roleIcon).performClick();
        Login login = next(board, Login.class);
        ((EditText) login.findViewById(R.id.EditText_SchoolCode)).setText(schoolCode);
        ((EditText) login.findViewById(R.id.EditTextUserName)).setText(user);
        ((EditText) login.findViewById(R.id.EditTextPassword)).setText(password);
        login.findViewById(R.id.signInButton).performClick();
        waitUntil("the sign-in answer", () -> shadowOf(login).peekNextStartedActivity() != null
                || ((EditText) login.findViewById(R.id.EditTextPassword)).getError() != null);
        return login;
    }
}
