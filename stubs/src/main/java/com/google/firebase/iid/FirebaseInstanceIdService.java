// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase Instance ID, not
// served): a Service that calls onTokenRefresh() each time it is started (for instance with the
// action com.google.firebase.INSTANCE_ID_EVENT, as the manifest declares for
// MyFirebaseInstanceIDService).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the service told when the push token changes.
 */
public class FirebaseInstanceIdService extends Service {

    /**
     * Runs on the main thread for each start; the token is read from FirebaseInstanceId.
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start here; Firebase calls it only when the token changes.
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
