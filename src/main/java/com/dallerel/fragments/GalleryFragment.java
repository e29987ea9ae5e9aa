/*
 * Lists the user's event galleries in a grid and opens GalleryActivity for the album tapped. When
 * FamilyApplication.jsonData holds cached JSON, the albums come from it. When that field is null,
 * a POST runs on an AsyncTask, and its reply is parsed, cached in the same static field and handed
 * to showGalleries. onResume repeats the request while a gallery view is published in
 * FamilyApplication.headerView and the app's foreground flag is set. The host activity must
 * implement StringCallback, and it receives the tab title when the view is created.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dallerel.R;
import com.dallerel.adapters.GalleryAlbumAdapter;
import com.dallerel.activities.GalleryActivity;
import com.dallerel.application.FamilyApplication;
import com.dallerel.callbacks.StringCallback;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.GalleryPojo;
import com.dallerel.pojos.ImageInfoPojo;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.SessionManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends Fragment {

    @BindView(R.id.recyclerview_album)
    GridView recyclerviewAlbum;
    Unbinder unbinder;
    /**
     * Replaced by each showGalleries call that gets a non-null list.
     */
    GalleryAlbumAdapter galleryAdapter = null;
    AppUtils dialogHelper;
    ArrayList<ImageInfoPojo> images = new ArrayList<>();
    private String url = "";
    private String resultText = "";
    JSONObject requestParams = null;

    public String className = this.getClass().getName();
    /**
     * Set in onAttach from the host. onCreateView calls it without a null check, so attach must
     * come first.
     */
    StringCallback utilityListener = null;
    private Context context;
    /**
     * Null until the first load. The adapter and the click listener share this same list, so grid
     * position p maps to galleries.get(p).
     */
    ArrayList<GalleryPojo> galleries = null;
    boolean initialized = false;

    /**
     * Starts the request on an AsyncTask and returns before it finishes; results reach the grid
     * only through handleResponse on the main thread. A progress dialog is shown from onPreExecute
     * and hidden on both the null and non-null paths of handleResponse.
     */
    @SuppressLint("StaticFieldLeak")
    public String fetchGalleries(final String url, final JSONObject requestParams, final Context context) {
        AsyncTask<String, Void, HashMap<String, String>> task = new AsyncTask<String, Void, HashMap<String, String>>() {

            // Runs on the background thread. It packs the HTTP status and the whole body text into
            // a map under "code" and "response". A null response, or any of the caught I/O,
            // certificate, algorithm, key-store or key-management exceptions, yields null instead,
            // which handleResponse treats as a connection failure.
            protected HashMap<String, String> performRequest(String... params) {
                try {
                    Response httpResponse = ApiClient.postJson(url, requestParams);
                    HashMap<String, String> response = new HashMap<>();
                    if (httpResponse != null) {
                        response.put("code", "" + httpResponse.code());
                        // Reads the full body into memory. A failure while reading throws
                        // IOException, which also ends in null.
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

            // Branches in this order. A null map gives the connection alert, and a status other
            // than 200 gives the authentication alert. A 200 body whose "status" is "true" and
            // that has a "data" object is cached and shown. Any other reply shows its "msg" or the
            // connection text. A JSONException, for example from a missing "status" or
            // "all_galleries", is only logged, so the user sees no alert.
            protected void handleResponse(HashMap<String, String> result) {
                super.onPostExecute(result);
                if (result != null) {
                    dialogHelper.hideProgressDialog();
                    // When the map is non-null, performRequest has filled both keys, so "code" is
                    // present.
                    int httpCode = Integer.parseInt(result.get("code"));
                    if (httpCode == 200) {
                        String jsonResponse = result.get("response");
                        if (jsonResponse != null) {
                            Log.e("RESPONSE STRING:>", jsonResponse);
                            try {
                                JSONObject responseJson = new JSONObject(jsonResponse);
                                String status = responseJson.getString("status");
                                // A reply without "msg" or "data" gives null, so its alert still shows.
                                String message = responseJson.optString("msg", null);
                                JSONObject jsonData = responseJson.optJSONObject("data");
                                if (status != null) {
                                    if (status.equals("true")) {
                                        if (jsonData != null) {
                                            // Cached before the array is read, so a later
                                            // instance's onCreateView skips the network and parses
                                            // this object instead.
                                            FamilyApplication.jsonData = jsonData;

                                            JSONArray array = jsonData.getJSONArray("all_galleries");

                                            // A new list is made each time, so the field and the
                                            // adapter built next refer to the same instance.
                                            galleries = new ArrayList<>();
                                            if (array != null && array.length() > 0) {
                                                for (int i = 0; i < array.length(); i++) {
                                                    Gson gson = new Gson();
                                                    // Each element goes back through its string form
                                                    // because Gson parses text here, not org.json
                                                    // objects.
                                                    GalleryPojo gallery = gson.fromJson(array.get(i).toString(), GalleryPojo.class);
                                                    galleries.add(gallery);
                                                }
                                            }
                                            // An empty array shows an empty grid.
                                            showGalleries(galleries);

                                        } else {
                                            if (message != null) {
                                                AppUtils.showAlertDialog(context, message, 2);
                                            } else {
                                                AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                                            }
                                        }
                                    } else {

                                        if (message != null) {
                                            AppUtils.showAlertDialog(context, message, 2);
                                        } else {
                                            AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        }
                    } else {
                        // Any status besides 200, such as 401 or 500, ends up here with the same
                        // message.
                        AppUtils.showAlertDialog(context, "Error in Authentication", 2);
                    }

                } else {
                    AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                    dialogHelper.hideProgressDialog();
                }
            }

            @Override
            protected HashMap<String, String> doInBackground(String... params) {
                return performRequest(params);
            }

            @Override
            protected void onPostExecute(HashMap<String, String> result) {
                handleResponse(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialogHelper.showProgressDialog();
            }
        };
        // An AsyncTask instance can run only once, which is why each call builds a new task.
        task.execute();
        return resultText;
    }

    /**
     * A null list is ignored. When the grid is already unbound, as with a reply arriving after
     * onDestroyView, the adapter is built but never attached.
     */
    public void showGalleries(ArrayList<GalleryPojo> galleries) {
        if (galleries != null) {
            galleryAdapter = new GalleryAlbumAdapter(context, galleries);
            if (recyclerviewAlbum != null) {
                recyclerviewAlbum.setAdapter(galleryAdapter);
                galleryAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Below API M the platform calls only this overload, so the StringCallback check happens here
     * for those versions. On M and later, the Context overload does the check and this one only
     * records the context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (context instanceof StringCallback) {
                utilityListener = (StringCallback) context;
            } else {
                // A host without StringCallback fails at attach time rather than at the first
                // onResult call.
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
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.e("Gallery Fragment", "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        dialogHelper = new AppUtils(context);
        // Tells the host which title to show; this needs utilityListener to have been set by
        // onAttach.
        utilityListener.onResult(getResources().getString(R.string.gallery));
        // A cache from an earlier successful fetch avoids the request. An empty array leaves the
        // grid without an adapter.
        if (FamilyApplication.jsonData != null) {
            try {
                JSONArray array = FamilyApplication.jsonData.getJSONArray("all_galleries");

                galleries = new ArrayList<>();
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        Gson gson = new Gson();
                        GalleryPojo gallery = gson.fromJson(array.get(i).toString(), GalleryPojo.class);
                        galleries.add(gallery);
                    }
                    showGalleries(galleries);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
            // The endpoint is the base link resource followed by the gallery path resource.
            url = getResources().getString(R.string.base_link) + getResources().getString(R.string.event_gallery);
            JSONObject params = new JSONObject();

            try {
                // If adding the user id fails, that is only logged, and the request goes out
                // without user_self_id.
                params.put("user_self_id", SessionManager.getUserId(context));
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Without a network only an alert is shown; no retry is scheduled.
            if (AppUtils.isNetworkAvailable(context)) {
                fetchGalleries(url, params, context);


            } else {
                AppUtils.showAlertDialog(context, "No Internet! Please check your connectivity,Try Again.", 1);
            }
        }

        // Clicks can only happen once showGalleries has attached an adapter wrapping galleries, so
        // the position is a valid index into that list.
        recyclerviewAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                // Id is sent as a string; AlbumName and Date are passed as the pojo returns them.
                intent.putExtra("Id", "" + galleries.get(position).getEventId());
                intent.putExtra("AlbumName", galleries.get(position).getEventTitle());
                intent.putExtra("Date", galleries.get(position).getDate());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerviewAlbum, which is the case showGalleries checks for.
        unbinder.unbind();
        // Another dashboard's gallery may have published its view since.
        if (FamilyApplication.headerView == getView()) {
            FamilyApplication.headerView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.e("Gallery Fragment", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume:Gallery", "onResume");
        // On a freshly created view, onViewCreated has just published headerView, so whether this
        // refetch runs depends on isInForeground. When it runs, the reply replaces both the
        // adapter and the cached jsonData, even if onCreateView already started a request.
        if (FamilyApplication.headerView != null && FamilyApplication.isInForeground) {
            url = getResources().getString(R.string.base_link) + getResources().getString(R.string.event_gallery);
            JSONObject params = new JSONObject();
            try {
                params.put("user_self_id", SessionManager.getUserId(context));

            } catch (Exception e) {
                e.printStackTrace();

            }

            if (AppUtils.isNetworkAvailable(context)) {
                Log.e("URL", url);
                Log.e("PARAMS", params.toString());
                fetchGalleries(url, params, context);

            } else {
                AppUtils.showAlertDialog(context, "No Internet! Please check your connectivity,Try Again.", 1);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Publishes this view in a static field; onDestroyView clears the field only if it still
        // points to this view.
        FamilyApplication.headerView = view;

    }


}
