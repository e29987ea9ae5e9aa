/*
 * Holds process-wide state in static fields of the Application subclass, so any screen can read or
 * replace it without passing it around. onCreate, which Android runs before any activity starts,
 * records the instance and creates the Firebase Analytics object. Before that, instance is null
 * and getFirebaseAnalytics returns null. The other static fields start as null or false, except
 * contactCommonList, which starts as an empty list.
 */
package com.dallerel.application;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallerel.pojos.ContactCommonListPojo;
import com.dallerel.pojos.ContactListModal;
import com.dallerel.pojos.FamilyCommonDataModal;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Application class holding state shared across screens.
 */
public class FamilyApplication extends Application {

    public static final String TAG = "FamilyApplication";
    private Context appContext;
    public static FamilyApplication instance;


    public static boolean isInForeground;

    /**
     * Created eagerly so that readers can iterate it without a null check, unlike the other static
     * fields, which start null.
     */
    public static ArrayList<ContactCommonListPojo> contactCommonList = new ArrayList<>();
    public static View contentView;

    public static FamilyCommonDataModal commonData;

    public static View headerView;
    public static View footerView;
    public static View toolbarView;
    public static ContactListModal contactListData;

    public static boolean isSyncing;

    private static FirebaseAnalytics firebaseAnalytics;

    public static FirebaseAnalytics getFirebaseAnalytics(){
        return firebaseAnalytics;
    }

    public static View overlayView;

    public static String currentDataString;
    public static JSONObject jsonData;

    /**
     * Per-tab caches that ContactListAdapter clears before restarting the dashboard.
     */
    public static Object cachedHomeData;
    public static Object cachedFamilyData;
    public static Object cachedContactData;
    public static Object cachedProfileData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
}
