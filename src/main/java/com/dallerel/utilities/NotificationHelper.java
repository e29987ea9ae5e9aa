/*
 * Builds and posts one notification per push payload. Title and message come from the JSON, with
 * the app label as the fallback title. On Android 8 and later the channel is registered before
 * posting. A pending intent that relaunches the given activity becomes the notification's tap
 * action, and the notification clears itself once tapped.
 */
package com.dallerel.utilities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import org.json.JSONObject;

/**
 * Shows push messages as notifications.
 */
public class NotificationHelper {

    /**
     * The same id is used to create the channel and to build the notification; on Android 8 and
     * later a notification posted to a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "family_updates";

    /**
     * Shows the payload's "title" (the app's name when absent) and "message" in a notification
     * that opens the given activity when tapped.
     */
    public static void showNotification(Context context, JSONObject payload, Class<?> activityClass) {
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String title = payload.optString("title", appName);
        String message = payload.optString("message", "");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a second one, so this runs
            // on every call; the channel's user-visible name is the app label.
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with an identical intent gives every notification the same PendingIntent;
        // FLAG_UPDATE_CURRENT keeps that one current instead of failing.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 12 and later reject pending intents that declare no mutability, and the flag
            // exists from API 23.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The clock truncated to an int gives each call a new id, so notifications stack instead
        // of replacing one another; two posted in the same millisecond would share an id.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
