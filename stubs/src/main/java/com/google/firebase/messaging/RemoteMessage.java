// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Messaging, not served): one
// push, made from the extras of the intent that started the FirebaseMessagingService, with the
// getFrom() and getData() that MyFirebaseMessagingService reads.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push: the "from" extra is its sender; every other extra is a data entry, as text.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        from = extras.getString("from");
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Unlike Firebase, keeps reserved google. and gcm. keys.
            if (!"from".equals(key) && value != null) {
                data.put(key, value.toString());
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
