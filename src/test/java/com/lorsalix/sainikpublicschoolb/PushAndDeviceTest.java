/*
 * Robolectric tests for push messages and device services. A fake push goes straight into
 * MyFirebaseMessagingService, with the process table set to foreground or background, and the
 * results are read from the message screen, the tray and the media player. Other tests broadcast
 * connectivity changes and check the toast, fill the album folder and page through
 * FullScreenViewActivity, and download the PDF and open it with and without a registered viewer.
 * The rest check provider names from AuthCredentialHelper, and that the app starts through
 * Initializer with LoginActivity showing its layout.
 */
package com.lorsalix.sainikpublicschoolb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.provider.AuthCredentialHelper;
import com.google.firebase.messaging.RemoteMessage;
import com.lorsalix.sainikpublicschoolb.service.MyFirebaseMessagingService;
import com.lorsalix.sainikpublicschoolb.utility.NotificationUtils;

import net.gotev.uploadservice.UploadService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/** Push messages, the connectivity toast, full-screen photos, the PDF, the sign-in credential, LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushAndDeviceTest {

    /**
     * After School.server(), the background push test expects a 160 by 120 picture at this
     * address.
     */
    private static final String IMAGE_URL = "http://203.0.113.10:1017/images/annual-day-1.png";

    private final Application app = RuntimeEnvironment.getApplication();

    /** What NotificationUtils.isAppIsInBackground sees: one running process of the package, at that importance. */
    private void process(String pkg, int importance) {
        // Replaces the process list with this single entry, which is all that isAppIsInBackground
        // inspects.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = pkg;
        info.pkgList = new String[]{pkg};
        info.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    private void inForeground(boolean foreground) {
        // IMPORTANCE_CACHED is any importance other than foreground, so it reads as background.
        process(app.getPackageName(), foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
    }

    /** A data push as FCM hands it to the service: the data map's key "data" holds the JSON, "sender" a name. */
    private static void dataPush(String title, String message, String image) throws Exception {
        // The message's timestamp is in the form that NotificationUtils parses, so it becomes the
        // notification's time.
        Bundle bundle = new Bundle();
        bundle.putString("data", new JSONObject().put("title", title).put("message", message)
                .put("is_background", false).put("image", image).put("timestamp", "2026-12-17 10:30:00")
                .put("payload", new JSONObject().put("team", "school")).toString());
        bundle.putString("sender", "Office, Sainik Public School");
        push(bundle);
    }

    private static void push(Bundle bundle) {
        // Adds the sender and message id fields of an FCM bundle, calls onMessageReceived directly
        // on a created service, then idles the main looper so that posted broadcasts, toasts and
        // sounds run.
        bundle.putString("from", "1234567890");
        bundle.putString("google.message_id", "0:1");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> tray() {
        // Returns all notifications currently posted. The fixed notification id keeps at most one
        // entry from these pushes.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String shown(PushNotificationMain screen) {
        return ((TextView) screen.findViewById(R.id.txt_push_message)).getText().toString();
    }

    /**
     * First confirms that the manifest routes MESSAGING_EVENT to MyFirebaseMessagingService.
     */
    @Test
    public void notificationPushInForegroundShowsInTheOpenMessageScreenAndPlaysTheSound() {
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0)
                .serviceInfo.name);
        inForeground(true);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PushNotificationMain screen = Robolectric.buildActivity(PushNotificationMain.class).setup().get();

        Bundle bundle = new Bundle();
        // The gcm.n.e flag together with the gcm.notification keys gives the RemoteMessage a
        // notification part with this title and body.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "School");
        bundle.putString("gcm.notification.body", "School closed tomorrow");
        push(bundle);

        assertEquals("School closed tomorrow", shown(screen));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        // In the foreground the message goes to the open screen and nothing is posted to the tray.
        assertTrue(tray().isEmpty());
    }

    @Test
    public void dataPushInBackgroundPostsTrayNotificationWithPictureThatOpensTheMessage() throws Exception {
        School.server();
        inForeground(false);
        dataPush("Sports day", "Sports day on Friday", IMAGE_URL);

        // Only one notification is posted under the fixed id, so index 0 is this message.
        Notification notification = tray().get(0);
        assertEquals("Sports day", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sports day on Friday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(160, picture.getWidth());
        assertEquals(120, picture.getHeight());

        // The saved intent is the one the tray notification opens. Building the screen from it
        // shows the same message.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushNotificationMain.class.getName(), opened.getComponent().getClassName());
        PushNotificationMain screen = Robolectric.buildActivity(PushNotificationMain.class, opened).setup().get();
        assertEquals("Sports day on Friday", shown(screen));
    }

    /**
     * Another package's foreground process does not count, a cached own process is background, and
     * only an own foreground process is not. A data push in the foreground then reaches the open
     * screen instead of the tray.
     */
    @Test
    public void onlyThisAppsForegroundProcessCountsAsForegroundAndThereADataPushIsBroadcast() throws Exception {
        process("com.example.other", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertTrue(NotificationUtils.isAppIsInBackground(app));
        inForeground(false);
        assertTrue(NotificationUtils.isAppIsInBackground(app));
        inForeground(true);
        assertFalse(NotificationUtils.isAppIsInBackground(app));

        PushNotificationMain screen = Robolectric.buildActivity(PushNotificationMain.class).setup().get();
        dataPush("Exam", "Exam timetable out", "");
        assertEquals("Exam timetable out", shown(screen));
        assertTrue(tray().isEmpty());
    }

    /**
     * Both an empty address, which skips the download, and an address with no picture, which makes
     * load return null, fall back to text only with no EXTRA_PICTURE. Each push replaces the last,
     * so index 0 is always the latest.
     */
    @Test
    public void backgroundDataPushWithoutOrWithAMissingPictureStillPostsItsText() throws Exception {
        School.server();
        inForeground(false);
        for (String image : new String[]{"", "http://203.0.113.10:1017/images/none.png"}) {
            dataPush("Fees", "Fees due " + image, image);
            Notification notification = tray().get(0);
            assertEquals("Fees due " + image, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        }
    }

    @Test
    public void connectivityChangeToastsWifiMobileDataOrNoConnection() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1};
        String[] toasts = {"Wifi enabled", "Mobile data enabled", "Not connected to Internet"};
        for (int i = 0; i < types.length; i++) {
            shadowOf(cm).setActiveNetworkInfo(types[i] < 0 ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void fullScreenPhotosShowTheAlbumsPicturesFromTheGivenPosition() throws Exception {
        // Three square PNGs 10, 20 and 30 pixels wide go into the album, along with a text file.
        // The count of 3 shows the text file is skipped. Widths are compared as a set because the
        // order of listFiles is not fixed.
        File album = new File(Environment.getExternalStorageDirectory(), "Gallery");
        album.mkdirs();
        for (int size : new int[]{10, 20, 30}) {
            ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", new File(album, size + ".png"));
        }
        Files.write(new File(album, "notes.txt").toPath(), "not a picture".getBytes());

        FullScreenViewActivity screen = Robolectric.buildActivity(FullScreenViewActivity.class,
                new Intent(app, FullScreenViewActivity.class).putExtra("position", 1)).setup().get();
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The "position" extra of 1 opens the pager on the second picture.
        assertEquals(1, pager.getCurrentItem());
        Set<Integer> widths = new HashSet<>();
        for (int item : new int[]{1, 2, 0}) {
            pager.setCurrentItem(item, false);
            shadowOf(Looper.getMainLooper()).idle();
            widths.add(shownPicture(pager).getWidth());
            assertEquals(item, pager.getCurrentItem());
        }
        assertEquals(new HashSet<>(Arrays.asList(10, 20, 30)), widths);
    }

    /** The picture of the page that fills the pager now. */
    private static Bitmap shownPicture(ViewPager pager) {
        // The pager keeps neighbouring pages as children too, so the page in view is found as the
        // one whose left edge equals the scroll offset, not by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((BitmapDrawable) ((ImageView) page.findViewById(R.id.imgDisplay)).getDrawable()).getBitmap();
            }
        }
        throw new AssertionError("no page in view");
    }

    /**
     * The first button downloads the PDF to testthreepdf/maven.pdf. The test waits until the saved
     * length matches the served file read under the school.root property, then compares the bytes.
     */
    @Test
    public void pdfIsDownloadedThenHandedToAPdfViewerOrAToastSaysThereIsNone() throws Exception {
        School.server();
        PdfShow screen = Robolectric.buildActivity(PdfShow.class).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        byte[] served = Files.readAllBytes(Paths.get(System.getProperty("school.root"), "files/maven-1.x/maven.pdf"));
        File saved = new File(Environment.getExternalStorageDirectory(), "testthreepdf/maven.pdf");
        buttons.getChildAt(0).performClick();
        School.waitUntil("the PDF download", () -> saved.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));

        // With activity checking on, starting an intent that nothing handles throws, and the
        // screen answers that with the "no application" toast.
        shadowOf(app).checkActivities(true);
        buttons.getChildAt(1).performClick();
        assertEquals("No Application available to view PDF", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ComponentName viewer = new ComponentName("com.example.pdfviewer", "com.example.pdfviewer.View");
        // A viewer that matches ACTION_VIEW with the default category and the application/pdf type
        // now resolves, so the second button starts it with the saved file's URI.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        buttons.getChildAt(1).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(saved), view.getData());
    }

    @Test
    public void signInCredentialComesFromTheResponsesProviderAndNoneForOthers() {
        // Each of the three providers gets a credential carrying that provider's name.
        for (String provider : new String[]{"google.com", "facebook.com", "twitter.com"}) {
            assertEquals(provider, AuthCredentialHelper.getAuthCredential(
                    new IdpResponse(provider, "token", "secret")).getProvider());
        }
        // Any other provider, here "password", gets no credential.
        assertNull(AuthCredentialHelper.getAuthCredential(new IdpResponse("password", "token", null)));
    }

    @Test
    public void appStartsThroughInitializerAndLoginActivityShowsItsLayout() {
        assertTrue(app instanceof Initializer);
        // After the app starts, UploadService.NAMESPACE must equal the app's package name.
        assertEquals("com.lorsalix.sainikpublicschoolb", UploadService.NAMESPACE);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View layout = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout instanceof LinearLayout && layout.isShown());
    }
}
