/*
 * Posts a push message to the tray. The notification's time comes from the message's timestamp,
 * and it opens the given intent when tapped. A picture at imageUrl is downloaded synchronously
 * through LoadImageTask.load. The class also plays the default notification sound.
 * isAppIsInBackground tells callers whether this package's process is in the foreground, so they
 * can choose between the tray and in-app display.
 */
package com.lorsalix.sainikpublicschoolb.utility;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Push messages in the notification tray, and the sound played for them while the app is in front.
 */
public class NotificationUtils {

    /**
     * The same channel id is used when creating the Android 8+ channel and when building each
     * notification.
     */
    private static final String CHANNEL_ID = "school_messages";
    /**
     * Every notification is posted under this one id, so each new message replaces the previous
     * one in the tray.
     */
    private static final int NOTIFICATION_ID = 100;

    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Posts the message with no picture.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    // Called on the messaging service's worker thread, so the picture is downloaded here.
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // With request code 0 and FLAG_UPDATE_CURRENT the same PendingIntent is reused, and its
        // extras are replaced by this newest intent. The mutability flag is required from Android
        // 12.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels only exist from Android 8. Creating an existing id again does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "School messages",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The small icon is the app's own icon. From Android 8 the channel, not setSound, decides
        // the sound.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(getTimeMilliSec(timeStamp))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(resultPendingIntent);

        // isEmpty covers both null and "". A failed download also returns null, so both cases fall
        // back to BigTextStyle with the text only.
        Bitmap bitmap = TextUtils.isEmpty(imageUrl) ? null : LoadImageTask.load(imageUrl);
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(title)
                    .setSummaryText(message)
                    .bigPicture(bitmap));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(message));
        }

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * getRingtone can return null, for example when the URI cannot be played, which is why the
     * result is checked before play.
     */
    public void playNotificationSound() {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(mContext, alarmSound);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * The result stays true unless some process at IMPORTANCE_FOREGROUND lists this package in its
     * pkgList. A null process list counts as background, and another package in the foreground
     * does not count.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        }
        return isInBackground;
    }

    // The push message's timestamp, e.g. "2019-03-14 10:30:00"; now when it is not in that form.
    private static long getTimeMilliSec(String timeStamp) {
        // A new instance is made on each call because SimpleDateFormat is not thread-safe. The
        // text is read in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // parse reads only from the start of the string, so extra text after the seconds still
            // parses.
            return format.parse(timeStamp).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
