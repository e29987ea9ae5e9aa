/*
 * Starts the app's two Firebase services directly with Robolectric, passing intents with the
 * Firebase actions. pushAndList sends one message, with its JSON under the "data" extra, and
 * returns every notification the shadow NotificationManager holds. The tests check the
 * notification's title, text and the LoginActivity it opens, that a non-JSON message posts
 * nothing, and that a refreshed token is stored and later sent to the server with the user's
 * login.
 */
package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dallerel.activities.LoginActivity;
import com.dallerel.fcm.MyFirebaseInstanceIDService;
import com.dallerel.fcm.MyFirebaseMessagingService;
import com.dallerel.utilities.SessionManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FirebaseServicesTest extends AppTestBase {

    private List<Notification> pushAndList(String data) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender").putExtra("data", data);
        // create() then startCommand with flags 0 and start id 1 hands the intent to the service.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void pushShowsNotificationThatOpensLogin() {
        List<Notification> shown = pushAndList("{\"title\":\"Family news\",\"message\":\"Lily turns 18\"}");
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Family news", shadowOf(notification).getContentTitle().toString());
        assertEquals("Lily turns 18", shadowOf(notification).getContentText().toString());
        // The saved intent of the notification's PendingIntent names the activity a tap opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void badPushIsDropped() {
        // The text cannot be parsed as JSON, so no notification is posted.
        assertTrue(pushAndList("not json").isEmpty());
    }

    @Test
    public void refreshedTokenIsStoredAndSentAtSignIn() {
        // No device id is stored before the refresh.
        assertEquals("", SessionManager.getDeviceId(context));
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        Robolectric.buildService(MyFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        String token = SessionManager.getDeviceId(context);
        assertFalse(token.isEmpty());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After 5000 ms of advanced time the login form lin_main is visible.
        advance(5000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_main).getVisibility());
        ((EditText) activity.findViewById(R.id.editText_name)).setText("john");
        ((EditText) activity.findViewById(R.id.editText_password)).setText("secret123");
        activity.findViewById(R.id.button_submit).performClick();
        waitFor("the sign-in", activity::isFinishing);
        String stored = null;
        // Reads device_id from john's member in the server data; stored stays null if no member
        // matches, which fails the assertion.
        for (com.google.gson.JsonElement m : server.data().getAsJsonArray("members")) {
            if ("john".equals(m.getAsJsonObject().get("user_login").getAsString())) {
                stored = m.getAsJsonObject().get("device_id").getAsString();
            }
        }
        assertEquals(token, stored);
    }
}
