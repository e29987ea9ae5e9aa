/*
 * Shows the user's contacts in an alphabet-indexed list sorted by first name, with a search bar
 * that filters the adapter. When FamilyApplication.contactCommonList is non-empty, view creation
 * reuses that list. Otherwise it posts the user id to the contacts endpoint in an AsyncTask,
 * parses the reply with Gson, stores the data and list in FamilyApplication and passes the list to
 * showContacts. The search bar starts hidden. It becomes visible when a local broadcast with
 * action searchLayoutVisiblityStatus arrives while the fragment is resumed, and the close button
 * clears or hides it. The host activity must implement StringCallback, which receives the screen
 * title from onCreateView.
 */
package com.dallerel.fragments;

import okhttp3.Response;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dallerel.R;
import com.dallerel.adapters.ContactListAdapter;
import com.dallerel.application.FamilyApplication;
import com.dallerel.callbacks.StringCallback;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.ContactCommonDataModal;
import com.dallerel.pojos.ContactCommonListPojo;
import com.dallerel.pojos.ContactListModal;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.SessionManager;

import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ButterKnife-bound view fields are valid only between onCreateView and onDestroyView; after
 * unbind they are null, which is why showContacts checks the list view before using it.
 */
public class ContactsFragment extends Fragment {

    /**
     * Holds the last reply parsed by fetchContacts; it is null before the first parse and replaced
     * on each later one.
     */
    ContactCommonDataModal contactsResponse;
    @BindView(R.id.etSearchText)
    EditText etSearchText;
    @BindView(R.id.ibSearchClose)
    ImageButton ibSearchClose;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.recyclerView)
    AlphabetIndexFastScrollRecyclerView recyclerViewContactList;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView autoCompleteTextView;
    /**
     * Replaced by a new ContactListAdapter in onCreateView and on every non-empty showContacts
     * call; the search watcher filters whichever adapter is current at the time.
     */
    ContactListAdapter adapter = null;
    StringCallback listener;
    JSONObject requestParams = null;
    AppUtils progressHelper;
    Unbinder unbinder;
    private Context context;
    public String tag = getClass().getName();

    /**
     * Static, so all instances share it and it keeps the last built endpoint URL across fragment
     * recreations.
     */
    private static String contactsUrl = "";
    String resultText = "";
    BroadcastReceiver searchReceiver = null;

    /**
     * Starts empty so onCreateView can attach an adapter before any data arrives. After a fetch
     * with at least one contact, it is the same list object stored in
     * FamilyApplication.contactCommonList, so sorting one sorts both.
     */
    ArrayList<ContactCommonListPojo> contacts = new ArrayList<>();


    /**
     * Starts the request on an AsyncTask and returns resultText at once, before the reply arrives.
     * resultText is not assigned anywhere in this class, so results reach the screen only through
     * showContacts and the FamilyApplication fields. The progress dialog is shown in onPreExecute
     * and hidden in handleResult on both the reply path and the no-reply path.
     */
    @SuppressLint("StaticFieldLeak")
    public String fetchContacts( final String url, final JSONObject params, final Context context) {

        new AsyncTask<String, Void, HashMap<String, String>>() {

            // Runs on the worker thread. It posts params as JSON to url and packs the HTTP status
            // code and body text into a map under the keys "code" and "response". A null response,
            // or any of the caught I/O or TLS setup exceptions, yields null, which handleResult
            // treats as a connection failure.
            protected HashMap<String, String> requestInBackground(String... userParams) {
                try {
                Response okHttpResponse = ApiClient.postJson(url, params);
                HashMap<String, String> result = new HashMap<>();
                if (okHttpResponse != null) {
                        result.put("code", "" + okHttpResponse.code());
                        result.put("response", okHttpResponse.body().string());
                        return result;

                } else {
                    return null;
                }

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

            // Runs on the main thread with the map from doInBackground. Example: code "401" ends
            // at the authentication alert. Code "200" with status "true" and three contacts
            // stores, sorts and shows them. Status "true" with no data, or with an empty list,
            // shows nothing and raises no alert.
            protected void handleResult(HashMap<String, String> response) {
                // This calls AsyncTask's own onPostExecute, not the override below, so
                // handleResult is not entered a second time.
                super.onPostExecute(response);
                String responseString;
                if (response != null) {
                    progressHelper.hideProgressDialog();
                    // Any non-200 code stops here.
                    if (Integer.parseInt(response.get("code")) != 200) {
                        AppUtils.showAlertDialog(context, "Error in Authentication", 2);
                        return;
                    }
                    responseString = response.get("response");
                    if (responseString != null) {
                        Log.e("RESPONSE STRING:>", responseString);
                        try {
                            // Parsing into a JSONObject first makes malformed text fail with
                            // JSONException and get the generic alert; Gson then maps the same
                            // text onto ContactCommonDataModal.
                            JSONObject jsonObject = new JSONObject(responseString);
                            Gson gson = new Gson();
                            contactsResponse = gson.fromJson(jsonObject.toString(), ContactCommonDataModal.class);
                            if (contactsResponse != null) {
                                // Status is compared as the string "true"; any other value shows
                                // the server's msg when one is present.
                                if (contactsResponse.getStatus().equals("true")) {
                                    ContactListModal data = contactsResponse.getData();
                                    // Stored even when data is null, so a reply without data
                                    // replaces any earlier contact data held there.
                                    FamilyApplication.contactListData=data;
                                    if (data != null) {

                                        contacts = data.getAllContacts();
                                        // An empty list leaves FamilyApplication.contactCommonList
                                        // as it was; if that was empty, the next onCreateView
                                        // fetches again.
                                        if (contacts.size() > 0) {
                                            FamilyApplication.contactCommonList = contacts;
                                            showContacts(contacts);
                                        }
                                    }
                                } else {
                                    AppUtils.showAlertDialog(context, contactsResponse.getMsg() != null ? contactsResponse.getMsg() : "Something went wrong.Please check your connection once and try again", 2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                        }
                    }
                    // A null body returns silently once the dialog is hidden.
                    return;
                }
                // Reached only when the task returned null, meaning there was no response object
                // or one of the caught exceptions occurred.
                AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                progressHelper.hideProgressDialog();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressHelper.showProgressDialog();
            }

            protected HashMap<String, String> doInBackground(String... params) {
                return requestInBackground(params);
            }

            protected void onPostExecute(HashMap<String, String> result) {
                handleResult(result);
            }
        }.execute(new String[0]);


        return resultText;
    }


    /**
     * Called on every onCreateView after the data step. It turns on the letter index bar with
     * highlighted index text in the gold color and turns the preview off.
     */
    public void setupIndexBar() {
        recyclerViewContactList.setIndexBarVisibility(true);
        recyclerViewContactList.setPreviewVisibility(false);
        recyclerViewContactList.setIndexBarHighLateTextVisibility(true);
        recyclerViewContactList.setIndexbarHighLateTextColor(R.color.color_gold);

    }

    /**
     * Sorts the given list in place by trimmed first name and installs a new adapter over it. A
     * null or empty list does nothing and leaves the current adapter in place. The list view is
     * checked because a fetch can finish after onDestroyView has unbound it; the adapter is still
     * built in that case.
     */
    public void showContacts(ArrayList<ContactCommonListPojo> contacts) {
        if (contacts != null && contacts.size() > 0) {
            Collections.sort(contacts, new Comparator() {
                @Override
                public int compare(Object first, Object second) {
                    return compareNames((ContactCommonListPojo) first, (ContactCommonListPojo) second);
                }

                public int compareNames(ContactCommonListPojo obj1, ContactCommonListPojo obj2) {
                    // Uses case-sensitive String.compareTo on trimmed names. For " Bob" against
                    // "Amy", 'B' (66) is compared with 'A' (65), giving 1, so Amy comes first.
                    // Every upper-case initial sorts before every lower-case one, so "Zed" comes
                    // before "amy".
                    return obj1.getFirstName().trim().compareTo(obj2.getFirstName().trim());
                }
            });
            adapter = new ContactListAdapter(context, contacts);
            if(recyclerViewContactList!=null) {
                recyclerViewContactList.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_list_animation_fall_down);
                recyclerViewContactList.setLayoutAnimation(animationController);

            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A host that is not a StringCallback fails here at attach time rather than later in
            // onCreateView, where listener is used.
            if (!(this.context instanceof StringCallback)) {
                throw new RuntimeException("You must implement UtilityListener");
            }
            listener = (StringCallback) context;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof StringCallback)) {
            throw new RuntimeException("You must implement UtilityListener");
        }
        listener = (StringCallback) context;
    }


    @OnClick(R.id.ibSearchClose)
    public void onClick() {
        if (etSearchText.getText().toString().trim().isEmpty()) {
            llSearch.setVisibility(View.GONE);
        }
        etSearchText.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_contacts, container, false);

        // Must come before every use of the bound view fields below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        // Replaces the context set in onAttach with the current activity; the progress helper and
        // both adapters are built from it.
        context = getActivity();
        progressHelper = new AppUtils(context);

        recyclerViewContactList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerViewContactList.setLayoutManager(layoutManager);
        // An adapter over the still-empty field list is attached at once, so the list and the
        // search filter have an adapter before any fetch completes.
        adapter = new ContactListAdapter(context, contacts);
        recyclerViewContactList.setAdapter(adapter);


        // Created only here. It is registered in onResume and unregistered in onPause, both of
        // which run after onCreateView, so it is non-null by then.
        searchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent paramIntent) {
                llSearch.setVisibility(View.VISIBLE);
            }
        };

        // Hands the contacts title string to the host through the callback checked in onAttach.
        listener.onResult(getResources().getString(R.string.contacts));

        // A non-empty shared list means an earlier fetch succeeded, so no request is sent;
        // showContacts then sorts that shared list in place.
        if (FamilyApplication.contactCommonList.size() > 0) {
            etSearchText.setText("");
            showContacts(FamilyApplication.contactCommonList);
        } else {
            contactsUrl = getResources().getString(R.string.base_link) + getResources().getString(R.string.contacts_api);
            JSONObject params = new JSONObject();
            try {
                // If SessionManager or put throws, the error is only printed and the request still
                // goes out with whatever params holds.
                params.put("user_self_id", SessionManager.getUserId(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AppUtils.isNetworkAvailable(context)) {
                fetchContacts(contactsUrl, params, context);
            } else {
                AppUtils.showAlertDialog(context, "No Internet! Please check your connectivity,Try Again.", 1);
            }
        }

        setupIndexBar();

        // The search bar starts hidden on every creation; only the broadcast receiver shows it
        // again.
        llSearch.setVisibility(View.GONE);
        etSearchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable query) {

                String text = etSearchText.getText().toString().trim();

                if (adapter != null && text != null) {
                    adapter.getFilter().filter(query);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("tah", s.toString());
            }
        });




        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the generated binding; any fetch that completes
        // afterwards relies on the null check in showContacts.
        unbinder.unbind();
        // Pairs with onViewCreated, which publishes this fragment's root view in
        // FamilyApplication.contentView.
        FamilyApplication.contentView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the framework's private child fragment manager through reflection
        try {
            // The lookup is by a private field name in the platform Fragment class. Where no such
            // field exists, NoSuchFieldException is rethrown unchecked from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while the fragment is resumed, so broadcasts sent while
        // it is paused do not show the bar.
        android.support.v4.content.LocalBroadcastManager.getInstance(context).registerReceiver(searchReceiver, new IntentFilter("searchLayoutVisiblityStatus"));
        // Clearing the field on each resume refilters the adapter with an empty query, so the
        // whole list shows after returning.
        etSearchText.setText("");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must mirror the registration in onResume; the same receiver instance is removed.
        android.support.v4.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(searchReceiver);
    }

    /**
     * Writes nothing into outState; across recreation the contact list survives only through
     * FamilyApplication.contactCommonList.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Publishes the root view in a static application field; onDestroyView sets it back to
        // null.
        FamilyApplication.contentView = view;
    }


}
