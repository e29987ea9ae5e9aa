// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID, not served):
// getInstance(), getToken() and getInstanceId(), as LoginActivity and MyFirebaseInstanceIDService
// call them. The token is a random UUID made on this device the first time and kept in
// SharedPreferences.
package com.google.firebase.iid;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Gives this device's push token.
 */
public class FirebaseInstanceId {

    private static final String PREFS = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Returns the token kept on this device, making and keeping a new one the first time.
     */
    public synchronized String getToken() {
        SharedPreferences prefs = currentApplication().getSharedPreferences(PREFS, 0);
        String token = prefs.getString(KEY_TOKEN, null);
        // Never null here, unlike Firebase, whose getToken() gives null until a token has been
        // fetched.
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /**
     * A task already completed with the token of getToken().
     */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(getToken()));
    }

    /**
     * The running application, which the static getInstance() has no other way to reach.
     */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application to keep the token in", e);
        }
    }
}
