/*
 * The host must implement StringCallback, which both onAttach overloads check. onCreateView
 * inflates the grid, creates the dialog helper, reports the family title to the host and, when
 * online, starts fetchFamily with the signed-in user's id. The AsyncTask shows the progress
 * dialog, makes the request on a worker thread and packs the status code and body into a map.
 * onPostExecute then routes that map to an alert or to showProfiles. showProfiles replaces
 * profiles and the grid adapter together. The tap listener reads profiles and parentName, so it
 * opens detail only for children and a name from the last successful reply.
 */
package com.dallerel.fragments;

import okhttp3.Response;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.dallerel.R;
import com.dallerel.activities.FamilyDetailActivity;
import com.dallerel.adapters.FamilyMemberAdapter;
import com.dallerel.callbacks.StringCallback;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.FamilyCommonDataModal;
import com.dallerel.pojos.SonDaughterProfilePojo;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.SessionManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Family tab: the signed-in member's sons and daughters in a grid, fetched with the family
 * tree request for that member; a tap opens the child's family detail.
 */
public class FamilyInfoFragment extends Fragment {

    /**
     * Null until onCreateView; showProfiles checks for that before setting an adapter.
     */
    GridView gridViewFamily;
    /**
     * Created in onCreateView before fetchFamily is started; onPreExecute uses it, so calling
     * fetchFamily earlier would fail.
     */
    AppUtils dialogHelper;
    /**
     * Set in onAttach; onCreateView calls it without a null check.
     */
    StringCallback utilityListener = null;
    /**
     * Starts empty and is replaced by showProfiles; the tap listener indexes it by grid position.
     */
    ArrayList<SonDaughterProfilePojo> profiles = new ArrayList<>();
    /**
     * The signed-in member's name, passed to the detail screen as the parent's name.
     */
    String parentName = "";
    private Context context;

    /**
     * Posts the family tree request off the main thread and fills the grid from the reply.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchFamily(final String url, final JSONObject requestParams, final Context context) {
        // The task reads the captured url and requestParams, so execute is called with no
        // arguments.
        new AsyncTask<String, Void, HashMap<String, String>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialogHelper.showProgressDialog();
            }

            // Returns null when the request failed, which onPostExecute reports as a connection
            // problem.
            @Override
            protected HashMap<String, String> doInBackground(String... params) {
                try {
                    // A null response, or any of the exceptions caught below, leads to the null
                    // return.
                    Response httpResponse = ApiClient.postJson(url, requestParams);
                    if (httpResponse != null) {
                        HashMap<String, String> response = new HashMap<>();
                        // Stored as text and parsed back with Integer.parseInt in onPostExecute.
                        response.put("code", "" + httpResponse.code());
                        // The body is read on the worker thread, so onPostExecute only handles a
                        // string.
                        response.put("response", httpResponse.body().string());
                        return response;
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

            @Override
            protected void onPostExecute(HashMap<String, String> result) {
                super.onPostExecute(result);
                // Hidden before any branch, so every outcome, including a JSON error, closes the
                // dialog.
                dialogHelper.hideProgressDialog();
                if (result == null) {
                    AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                    return;
                }
                // Any code but 200, for example 500, shows the authentication error rather than
                // the server's message.
                if (Integer.parseInt(result.get("code")) != 200) {
                    AppUtils.showAlertDialog(context, "Error in Authentication", 2);
                    return;
                }
                String jsonResponse = result.get("response");
                Log.e("RESPONSE STRING:>", "" + jsonResponse);
                try {
                    JSONObject responseJson = new JSONObject(jsonResponse);
                    // A reply without status throws here and lands in the catch below, so no alert
                    // is shown.
                    String status = responseJson.getString("status");
                    String message = responseJson.optString("msg", "Something went wrong.Please check your connection once and try again");
                    JSONObject jsonData = responseJson.optJSONObject("data");
                    // A status of "true" without a data object falls to the else branch and shows
                    // msg.
                    if (status.equals("true") && jsonData != null) {
                        FamilyCommonDataModal familyData = new Gson().fromJson(jsonData.toString(), FamilyCommonDataModal.class);
                        // joinWords drops blank parts, so a first name " x " and a null last name
                        // give "x".
                        parentName = AppUtils.joinWords(familyData.getFirstName(), familyData.getLastName());
                        ArrayList<SonDaughterProfilePojo> children = FamilyDetailActivity.toSonDaughterProfiles(familyData.getSonsAndDaughters());
                        // A null list is replaced by an empty one, which clears the grid and
                        // leaves nothing to tap.
                        showProfiles(children != null ? children : new ArrayList<SonDaughterProfilePojo>());
                    } else {
                        AppUtils.showAlertDialog(context, message, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Shows the given children; the click listener indexes this same list.
     */
    public void showProfiles(ArrayList<SonDaughterProfilePojo> children) {
        // Adapter and field share this list, so a tap position matches the row it came from.
        profiles = children;
        if (gridViewFamily != null) {
            gridViewFamily.setAdapter(new FamilyMemberAdapter(context, profiles, 0));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // Before API 23 the framework calls only this overload, so the listener is set here. From
        // API 23 onAttach(Context) sets it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (context instanceof StringCallback) {
                utilityListener = (StringCallback) context;
            } else {
                // Attaching to a host without StringCallback fails at once, before onCreateView
                // could use the listener.
                throw new RuntimeException("You must implement UtilityListener");
            }
        }
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        context = mContext;
        if (context instanceof StringCallback) {
            utilityListener = (StringCallback) context;
        } else {
            throw new RuntimeException("You must implement UtilityListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_info, container, false);
        gridViewFamily = view.findViewById(R.id.grid_view_family_info);
        // Replaces the attach-time context with the activity that now hosts the view.
        context = getActivity();
        dialogHelper = new AppUtils(context);
        // Tells the host to show the family title.
        utilityListener.onResult(getResources().getString(R.string.family));

        String userId = SessionManager.getUserId(context);
        JSONObject params = new JSONObject();
        try {
            // The same id is sent as requester and as subject, so the reply describes the
            // signed-in member.
            params.put("user_self_id", userId);
            params.put("get_profile_of", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When offline no request starts, no adapter is set and the grid stays empty.
        if (AppUtils.isNetworkAvailable(context)) {
            // The URL is base_link directly followed by family_tree_api, with no separator added.
            fetchFamily(getResources().getString(R.string.base_link) + getResources().getString(R.string.family_tree_api), params, context);
        } else {
            AppUtils.showAlertDialog(context, "No Internet! Please check your connectivity,Try Again.", 1);
        }

        gridViewFamily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FamilyDetailActivity.class);
                // The ID is passed as a string, as FamilyDetailActivity reads it.
                intent.putExtra("Id", "" + profiles.get(position).getID());
                // Stays "" until a reply with status "true" has set it.
                intent.putExtra("parent_Name", parentName);
                startActivity(intent);
            }
        });
        return view;
    }
}
