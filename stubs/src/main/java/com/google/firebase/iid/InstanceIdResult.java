// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase Instance ID, not served): the
// result of FirebaseInstanceId.getInstanceId(), read by LoginActivity.
package com.google.firebase.iid;

/**
 * Holds this device's push token.
 */
public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
