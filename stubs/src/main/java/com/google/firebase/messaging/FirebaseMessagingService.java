// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Messaging, not
// served): a Service that hands the extras of each starting intent (for instance with the action
// com.google.firebase.MESSAGING_EVENT, as the manifest declares for MyFirebaseMessagingService) to
// onMessageReceived as a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Base of the service that receives pushes.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Runs on the main thread for each push.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Runs on the main thread here; Firebase calls onMessageReceived on a background
            // thread.
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
