package com.dallerel.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dallerel.utilities.SessionManager;

/**
 * Receives Firebase instance-ID token refreshes and keeps the newest token in the session so later
 * calls can read it.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        storeToken(refreshedToken);
    }

    /**
     * Keeps the refreshed token in the session.
     *
     * @param token The new token.
     */
    private void storeToken(String token) {
        SessionManager.saveFcmToken(getApplicationContext(), token);
    }
}
