/*
 * Turns each incoming push message that carries data into a notification. onMessageReceived logs
 * the sender and, when the data map is non-empty, passes its "data" entry to handlePayload, which
 * parses it as JSON and hands it to NotificationHelper together with LoginActivity.class.
 */
package com.dallerel.fcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dallerel.activities.LoginActivity;
import com.dallerel.utilities.NotificationHelper;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void handlePayload(String stringPayload) {
        try {
            JSONObject jsonObject = new JSONObject(stringPayload);
            NotificationHelper.showNotification(getApplicationContext(), jsonObject, LoginActivity.class);
        } catch (Exception ex) {
            // Any exception from parsing or from showing the notification is only logged, so a bad
            // payload produces no notification and no crash.
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            handlePayload(remoteMessage.getData().get("data"));
        }
    }
}
