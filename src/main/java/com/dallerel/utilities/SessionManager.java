package com.dallerel.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session and the device's push token, kept in one SharedPreferences file.
 * Each save method has a getter reading the same key.
 */
public class SessionManager {

    /**
     * Renaming the file or any key loses the values stored under the old name.
     */
    private static final String PREFS_NAME = "FamilySession";
    private static final String KEY_LOGGED_IN = "is_logged_in";
    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_USER_NAME = "user_login";
    private static final String KEY_PASSWORD = "user_password";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_FCM_TOKEN = "fcm_token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background; reads right after it already see the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setLoggedIn(boolean loggedIn, Context context) {
        prefs(context).edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public static boolean isLoggedIn(Context context) {
        // This is false until setLoggedIn(true) is called and again after clearSession.
        return prefs(context).getBoolean(KEY_LOGGED_IN, false);
    }

    /**
     * @param userJson the signed-in user's data (CommonUserPojo) as JSON
     */
    public static void saveUserData(Context context, String userJson) {
        putString(context, KEY_USER_DATA, userJson);
    }

    /**
     * @return the JSON stored by saveUserData, or null
     */
    public static String getUserProfileJson(Context context) {
        return prefs(context).getString(KEY_USER_DATA, null);
    }

    public static void saveUserName(Context context, String userName) {
        putString(context, KEY_USER_NAME, userName);
    }

    /**
     * @return the name stored by saveUserName, or null
     */
    public static String getUserLogin(Context context) {
        return prefs(context).getString(KEY_USER_NAME, null);
    }

    public static void savePassword(Context context, String password) {
        putString(context, KEY_PASSWORD, password);
    }

    /**
     * @return the password stored by savePassword, or null
     */
    public static String getUserPassword(Context context) {
        return prefs(context).getString(KEY_PASSWORD, null);
    }

    public static void saveUserId(Context context, String userId) {
        putString(context, KEY_USER_ID, userId);
    }

    /**
     * @return the id stored by saveUserId, or null
     */
    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, null);
    }

    public static void saveFcmToken(Context context, String token) {
        putString(context, KEY_FCM_TOKEN, token);
    }

    /**
     * @return the push token stored by saveFcmToken, or "" when there is none yet
     */
    public static String getDeviceId(Context context) {
        // Unlike the other getters, a missing token reads as "" rather than null.
        return prefs(context).getString(KEY_FCM_TOKEN, "");
    }

    /**
     * Forgets the signed-in user; the device's push token stays.
     */
    public static void clearSession(Context context) {
        // All removals go through one editor and are applied together. KEY_FCM_TOKEN is left out
        // on purpose. A new session key must also be removed here.
        prefs(context).edit()
                .remove(KEY_LOGGED_IN)
                .remove(KEY_USER_DATA)
                .remove(KEY_USER_NAME)
                .remove(KEY_PASSWORD)
                .remove(KEY_USER_ID)
                .apply();
    }
}
