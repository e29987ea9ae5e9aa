// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, not served):
// only getInstance(Context), which FamilyApplication calls; the app logs no events.
package com.google.firebase.analytics;

import android.content.Context;

/**
 * The app's one analytics object.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
