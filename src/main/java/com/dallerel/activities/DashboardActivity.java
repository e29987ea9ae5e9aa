/*
 * Hosts the app's main screen: a bottom bar with five tabs, each swapping one fragment into a
 * single container, and a toolbar whose title and buttons follow the screen shown. On creation it
 * reads which tab to open from the "From" extra, builds a login request from the credentials kept
 * by SessionManager and sends it on a background task. When the reply's status is "true", the user
 * data and id are saved; after a 200 reply with a body, the chosen tab opens. Tab changes go
 * through the bar's listener, which calls showFragment and keeps only the current tab's item
 * disabled. Fragments report their title back through onResult, which sets the toolbar buttons.
 */
package com.dallerel.activities;

import com.dallerel.callbacks.ResultCallback;
import com.dallerel.callbacks.StringCallback;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.CommonUserPojo;
import com.dallerel.pojos.Data;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.BottomNavHelper;
import com.dallerel.utilities.SessionManager;

import okhttp3.Response;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallerel.R;
import com.dallerel.application.FamilyApplication;
import com.dallerel.fragments.ContactsFragment;
import com.dallerel.fragments.EventsFragment;
import com.dallerel.fragments.FamilyInfoFragment;
import com.dallerel.fragments.GalleryFragment;
import com.dallerel.fragments.HomeFragment;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements StringCallback so fragments can pass the title of the screen they show; onResult then
 * updates the toolbar to match.
 */
public class DashboardActivity extends AppCompatActivity implements StringCallback {
    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate, so none of them may
     * be used before that call.
     */
    @BindView(R.id.fragment_container)
    FrameLayout frameContainer;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.imageButton_toolbar_back)
    ImageButton imageButtonToolbarBack;
    @BindView(R.id.textView_toolbar_Title)
    TextView textViewToolbarTitle;
    @BindView(R.id.imageButton_user_profile)
    ImageButton imageButtonUserProfile;
    @BindView(R.id.imageButton_add_album)
    ImageButton imageButtonAddAlbum;
    @BindView(R.id.imageButton_add_filter)
    ImageButton imageButtonAddFilter;
    Context appContext;
    /**
     * One instance per tab, created in onCreate and reused on every switch, so a tab's fragment
     * object is the same each time that tab is shown again.
     */
    Fragment familyTreeFragment, calendarFragment, homeFragment, galleryFragment, contactsFragment;
    FragmentManager fragmentManager;
    AppUtils progressHelper;
    FirebaseAnalytics analytics;
    DatePickerDialog.OnDateSetListener dateSetListener = null;

    /**
     * Bar items looked up in onCreate; the navigation listener dereferences all five, so it must
     * not run before they are set.
     */
    MenuItem familyTreeItem = null;
    MenuItem homeItem = null;
    MenuItem calendarItem = null;
    MenuItem galleryItem = null;
    MenuItem contactsItem = null;
    /**
     * Built in onCreate from two string resources, the base link followed by the login path.
     */
    private static String loginUrl = "";
    String result = "";
    Data userData;
    CommonUserPojo commonUser = null;
    /**
     * Tab to open once the login reply arrives: 1 for contacts, 2 for family tree, 0 or any other
     * value for home; set from the "From" extra in onCreate.
     */
    public int sourceTab = 0;

    /**
     * Clears the back stack and shows the given fragment.
     */
    private boolean showFragment(final Fragment fragment) {
        // Does nothing and returns false when there is no fragment or the activity is closing;
        // otherwise returns true, even if the transaction threw and was only printed.
        if (fragment != null && !isFinishing()) {
            try {
                // Popping with a null name and the inclusive flag removes every entry, so after
                // the add below the stack holds exactly one, which onBackPressed relies on.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction()
                        .addToBackStack(fragment.getClass().getName())
                        .replace(R.id.fragment_container, fragment);
                // Allowing state loss lets this run from a network callback that may arrive after
                // the activity's state was saved, where a plain commit would throw.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * @param loginUrl - Url for service stating.
     * @param data-    Json object are required parameters to hit the request
     * @param context- Instance of Context
     * @return- return string.
     */
    @SuppressLint("StaticFieldLeak")
    public String loginAndLoad(String loginUrl, JSONObject data, Context context) {
        // The POST runs off the main thread; onPreExecute and onPostExecute run on the main
        // thread, so the dialog, toolbar and fragment work there may touch views.
        new AsyncTask<String, String, HashMap<String, String>>() {
            @Override
            protected HashMap<String, String> doInBackground(String... params) {
                try {
                    Response response = ApiClient.postJson(loginUrl, data);
                    HashMap<String, String> map = new HashMap<>();
                    if (response != null) {
                        // The map carries the HTTP code as text and the whole body; a null from
                        // this method means no response or one of the caught errors, and is shown
                        // as a connection problem.
                        map.put("code", response.code() + "");
                        map.put("response", response.body().string());
                        return map;
                    } else return null;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (CertificateException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyStoreException e) {
                    e.printStackTrace();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
                return null;

            }

            @Override
            protected void onPostExecute(HashMap<String, String> map) {
                super.onPostExecute(map);
                // The progress dialog is hidden on both branches; a non-200 code shows an error
                // and opens no tab.
                if (map != null) {
                    progressHelper.hideProgressDialog();
                    int status;
                    JSONObject jsObj;
                    status = Integer.parseInt(map.get("code"));
                    switch (status) {
                        // Only code 200 is parsed; any other code, such as 401, goes to the
                        // default branch and shows the authentication error without opening a tab.
                        case 200:
                            String stringJson = map.get("response");
                            if (stringJson != null) {
                                Log.e("RESPONSE STRING:>", stringJson);
                                try {
                                    jsObj = new JSONObject(stringJson);
                                    Gson gson = new Gson();
                                    // The body is first parsed as a JSONObject, which throws for
                                    // text that is not a JSON object, and only then handed to Gson
                                    // as a Data.
                                    userData = gson.fromJson(jsObj.toString(), Data.class);
                                    if (userData != null) {
                                        String status_str = userData.getStatus();
                                        // Status is compared as the text "true"; on a match the
                                        // inner data is stored as JSON and its user id as text,
                                        // which openProfile later reads back.
                                        if (status_str.equals("true")) {
                                            SessionManager.saveUserData(DashboardActivity.this, new Gson().toJson(userData.getData()));
                                            SessionManager.saveUserId(context, userData.getData().getUserId() + "");

                                        } else {
                                            // Any other status shows the server message, or a
                                            // fallback, and the dialog's callback clears the
                                            // session, starts the login screen with CLEAR_TOP and
                                            // closes this activity.
                                            AppUtils.showConfirmDialog(context, "Alert", userData.getMsg() != null ? userData.getMsg() : "Something went wrong.Please check your connection once and try again", "Ok! Take me to Login", null, true, new ResultCallback<String>() {
                                                @Override
                                                public void onResult(String result) {
                                                    SessionManager.clearSession(context);
                                                    Intent newIntent = new Intent(DashboardActivity.this, LoginActivity.class);
                                                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(newIntent);
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                                // Open the tab requested through the "From" extra.
                                switch (sourceTab) {
                                    // This switch runs after either status outcome and after a
                                    // parse error, as long as the body was not null; for example
                                    // "From" set to "2" gives sourceTab 2 and opens the family
                                    // tree tab.
                                    case 0:
                                        showFragmentForTab(homeFragment, R.id.navigation_home);
                                        break;
                                    case 1:
                                        showFragmentForTab(contactsFragment, R.id.navigation_contacts);
                                        break;
                                    case 2:
                                        showFragmentForTab(familyTreeFragment, R.id.navigation_family_tree);
                                        break;
                                    default:
                                        showFragmentForTab(homeFragment, R.id.navigation_home);
                                        break;
                                }
                            }
                            break;
                        default:
                            AppUtils.showAlertDialog(context, "Error in Authentication", 2);
                            break;
                    }
                } else {
                    AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                    progressHelper.hideProgressDialog();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressHelper.showProgressDialog();
            }
        }.execute();
        // The task only starts here; the method returns the result field at once, before any reply
        // arrives.
        return result;
    }

    /**
     * Shows the fragment, then selects the matching bar item so the highlighted tab agrees with
     * what is on screen; used for the first tab after login.
     */
    public void showFragmentForTab(Fragment fragment, int itemId) {
        showFragment(fragment);
        navigation.setSelectedItemId(itemId);
    }

    /**
     * Each branch sets the toolbar title, swaps in that tab's fragment and disables only the
     * selected item, so tapping the current tab again does nothing while the other four stay
     * tappable. Returning true marks the item selected; an unknown id returns false and the
     * selection stays as it was.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home: {
                    textViewToolbarTitle.setText(getResources().getString(R.string.home));
                    showFragment(homeFragment);
                    familyTreeItem.setEnabled(true);
                    homeItem.setEnabled(false);
                    calendarItem.setEnabled(true);
                    galleryItem.setEnabled(true);
                    contactsItem.setEnabled(true);
                    return true;
                }
                case R.id.navigation_family_tree: {
                    textViewToolbarTitle.setText(getResources().getString(R.string.family));
                    showFragment(familyTreeFragment);
                    familyTreeItem.setEnabled(false);
                    homeItem.setEnabled(true);
                    calendarItem.setEnabled(true);
                    galleryItem.setEnabled(true);
                    contactsItem.setEnabled(true);
                    return true;
                }
                case R.id.navigation_contacts: {
                    textViewToolbarTitle.setText(getResources().getString(R.string.contacts));
                    showFragment(contactsFragment);
                    familyTreeItem.setEnabled(true);
                    homeItem.setEnabled(true);
                    calendarItem.setEnabled(true);
                    galleryItem.setEnabled(true);
                    contactsItem.setEnabled(false);
                    return true;
                }
                case R.id.navigation_gallery: {
                    textViewToolbarTitle.setText(getResources().getString(R.string.gallery));
                    showFragment(galleryFragment);
                    familyTreeItem.setEnabled(true);
                    homeItem.setEnabled(true);
                    calendarItem.setEnabled(true);
                    galleryItem.setEnabled(false);
                    contactsItem.setEnabled(true);
                    return true;
                }
                case R.id.navigation_calendar: {
                    textViewToolbarTitle.setText(getResources().getString(R.string.calendar));
                    showFragment(calendarFragment);
                    familyTreeItem.setEnabled(true);
                    homeItem.setEnabled(true);
                    calendarItem.setEnabled(false);
                    galleryItem.setEnabled(true);
                    contactsItem.setEnabled(true);
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public void onResult(String selectedTitle) {
        textViewToolbarTitle.setText(selectedTitle);
        switch (selectedTitle) {
            case "Home":
            case "Family":
            case "Ashford's":
            case "Calendar": {
                imageButtonUserProfile.setVisibility(View.VISIBLE);
                imageButtonAddAlbum.setVisibility(View.GONE);
                imageButtonAddFilter.setVisibility(View.GONE);
            }
            break;
            case "Gallery": {
                imageButtonUserProfile.setVisibility(View.GONE);
                imageButtonAddAlbum.setVisibility(View.VISIBLE);
                imageButtonAddFilter.setVisibility(View.GONE);
            }
            break;
            case "Contacts": {
                imageButtonUserProfile.setVisibility(View.GONE);
                imageButtonAddAlbum.setVisibility(View.GONE);
                imageButtonAddFilter.setVisibility(View.VISIBLE);
            }
            break;
            case "Contact Detail":
                imageButtonUserProfile.setVisibility(View.GONE);
                imageButtonAddAlbum.setVisibility(View.GONE);
                imageButtonAddFilter.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Passes the user id that loginAndLoad saved, under the extra key "Id".
     */
    public void openProfile() {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("Id", SessionManager.getUserId(appContext));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // showFragment keeps a single entry, so back from a top-level tab, or with no tab shown
        // yet, closes the activity instead of leaving an empty container.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            finish();
        } else fragmentManager.popBackStack();

    }

    /**
     * Profile button only; the album and filter buttons share the View-taking handler below, which
     * switches on the view id.
     */
    @OnClick(R.id.imageButton_user_profile)
    public void onClick() {
        openProfile();
    }

    @OnClick({R.id.imageButton_add_album, R.id.imageButton_add_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageButton_add_album: {
                startActivity(new Intent(this, DialogAddAlbumActivity.class));
            }
            break;
            case R.id.imageButton_add_filter: {
                // Sends a local broadcast with this action, which reaches only receivers
                // registered through LocalBroadcastManager in this process.
                Intent intent = new Intent("searchLayoutVisiblityStatus");
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before navigation and the toolbar views are used below.
        ButterKnife.bind(this);
        appContext = DashboardActivity.this;
        // progressHelper must exist before loginAndLoad, since execute runs onPreExecute at once
        // on this thread and that shows its dialog.
        progressHelper = new AppUtils(appContext);
        Intent intent = getIntent();
        // An extra of "1" or "2" picks that tab, any other text picks home, and with no extra
        // sourceTab keeps its default of 0.
        if (intent != null && intent.hasExtra("From")) {
            if (intent.getStringExtra("From").equals("1")) {
                sourceTab = 1;
            } else if (intent.getStringExtra("From").equals("2")) {
                sourceTab = 2;
            } else {
                sourceTab = 0;
            }
        }
        BottomNavHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        loginUrl = getResources().getString(R.string.base_link) + getResources().getString(R.string.login);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_login", SessionManager.getUserLogin(appContext));
            jsonObject.put("user_password", SessionManager.getUserPassword(appContext));
            jsonObject.put("device_type", "Android");
            jsonObject.put("device_id", SessionManager.getDeviceId(appContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a network only an alert is shown; no request runs and no tab opens, so the
        // container stays empty and back closes the activity.
        if (AppUtils.isNetworkAvailable(appContext)) {
            loginAndLoad(loginUrl, jsonObject, appContext);
        } else
            AppUtils.showAlertDialog(appContext, "No Internet! Please check your connectivity,Try Again.", 1);
        analytics = FamilyApplication.getFirebaseAnalytics();
        // The fragment manager, fragments and menu items are set after the request starts yet
        // before its reply is handled, because onPostExecute runs on this main thread only after
        // onCreate returns.
        fragmentManager = getFragmentManager();
        familyTreeFragment = new FamilyInfoFragment();
        calendarFragment = new EventsFragment();
        homeFragment = new HomeFragment();
        galleryFragment = new GalleryFragment();
        contactsFragment = new ContactsFragment();
        Menu menu = navigation.getMenu();
        familyTreeItem = menu.findItem(R.id.navigation_family_tree);
        calendarItem = menu.findItem(R.id.navigation_calendar);
        contactsItem = menu.findItem(R.id.navigation_contacts);
        homeItem = menu.findItem(R.id.navigation_home);
        galleryItem = menu.findItem(R.id.navigation_gallery);
        // Home starts disabled, the same state the listener gives the current tab.
        homeItem.setEnabled(false);
    }

}
