/*
 * Shows a full-window form for naming a new gallery album and choosing its date, then sends both
 * to the server. Tapping the date field opens a date picker whose listener writes the picked day
 * into the shared calendar and shows it as text. Submit checks that both fields are filled, builds
 * the URL from resources and starts createAlbum, whose background task posts the request and
 * closes the screen on a 200 reply with a status and data. Cancel closes it without sending.
 */
package com.dallerel.activities;

import okhttp3.Response;

import com.dallerel.network.ApiClient;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.SessionManager;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerel.R;
import com.dallerel.application.FamilyApplication;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogAddAlbumActivity extends AppCompatActivity {
    @BindView(R.id.et_album_name)
    EditText etAlbumName;
    @BindView(R.id.et_date)
    EditText etDate;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    Context context;
    AppUtils progressHelper;
    String result = "";
    String createAlbumUrl = "";
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Holds the last picked date; the picker opens at it and the date listener writes into it,
     * starting from the current moment.
     */
    Calendar calendar = Calendar.getInstance();

    @SuppressLint("StaticFieldLeak")
    public String createAlbum(String url, Context context, String userId, String albumName, String date) {
        // The post runs off the main thread; the progress dialog is shown in onPreExecute and
        // hidden on every path of onPostExecute.
        new AsyncTask<String, String, HashMap<String, String>>(){
            @Override
            protected HashMap<String, String> doInBackground(String... params) {
                try {
                    // Only user id, date and album name carry values; the other three arguments
                    // are passed as empty strings.
                    Response response = ApiClient.postGalleryCover(url, "", userId, "", "", date, albumName);
                    HashMap<String, String> map = new HashMap<>();
                    if (response != null) {
                        // Same map shape as the login task: code as text and the body; null stands
                        // for no response or a caught error.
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
                if (map != null) {
                    progressHelper.hideProgressDialog();
                    String stringResponse = null;
                    int status;
                    JSONObject jsObj;
                    status = Integer.parseInt(map.get("code"));
                    switch (status) {
                        case 200:
                            stringResponse = map.get("response");
                            if(stringResponse != null){
                                Log.e("RESPONSE STRING:>", stringResponse);
                                try {
                                    jsObj = new JSONObject(stringResponse);
                                    // getString and getJSONObject throw when a key is missing or
                                    // has the wrong type, so a reply without a data object lands
                                    // in the catch and the screen stays open.
                                    String status_str=jsObj.getString("status");
                                    jsObj.getString("msg");
                                    JSONObject data=jsObj.getJSONObject("data");
                                    // A status of "true" with data sets the application's
                                    // foreground flag and closes; any other status closes without
                                    // setting it.
                                    if (status_str!=null){
                                        if (status_str.equals("true")){
                                            if (data!=null){
                                                FamilyApplication.isInForeground=true;
                                            finish();

                                            }
                                        }else {
                                            finish();
                                        }
                                    }
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }}
                                break;
                        default:
                            // Any code other than 200 only shows this alert, and the form stays
                            // open for another try.
                            AppUtils.showAlertDialog(context, "Error in Authentication", 2);
                            break;
                    }
                }else {
                    AppUtils.showAlertDialog(context,"Something went wrong.Please check your connection once and try again", 2);
                    progressHelper.hideProgressDialog();
                }

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressHelper.showProgressDialog();
            }
        }.execute();
        return result;
    }

    /**
     * Formats the calendar as yyyyMMdd and reformats that to "dd MMM yyyy" for display; the
     * displayed text is what submit sends as the album date.
     */
    public void setDateText(EditText textEditField, Calendar calendar) {
        String date = AppUtils.formatDate(calendar.getTime(), "yyyyMMdd");
        textEditField.setText(AppUtils.reformatDate(date, "yyyyMMdd", "dd MMM yyyy"));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit, R.id.et_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_date:
                AppUtils.hideKeyboard(context,etDate);
                // The picker opens on the calendar's current year, month and day and reports back
                // through dateSetListener.
                final DatePickerDialog datePickerDialog = new DatePickerDialog(DialogAddAlbumActivity.this, dateSetListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                // The empty checks run in order, so only the first empty field gets an error per
                // tap; both errors are cleared only after a request starts.
                createAlbumUrl = getResources().getString(R.string.base_link) + getResources().getString(R.string.create_album_api);
                if (etAlbumName.getText().toString().isEmpty()) {
                    etAlbumName.setError("Cant be empty");
                } else if(etDate.getText().toString().isEmpty()){
                    etDate.setError("Cant be empty");
                }else{
                    if (AppUtils.isNetworkAvailable(context)) {
                        createAlbum(createAlbumUrl, context, SessionManager.getUserId(context), etAlbumName.getText().toString(), etDate.getText().toString());
                        etAlbumName.setError(null);
                        etDate.setError(null);
                    } else {
                        AppUtils.showAlertDialog(context, "No Internet! Please check your connectivity,Try Again.", 1);
                    }
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_album);
        // Stretching the window to full size and dropping its background lets the dialog layout
        // fill the screen.
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        // context and progressHelper must be set before any submit, since createAlbum and its task
        // use both.
        context=DialogAddAlbumActivity.this;
        progressHelper = new AppUtils(context);
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month from the picker is zero-based, the same as Calendar.MONTH, so it is
                // stored unchanged; 0 is January.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                setDateText(etDate, calendar);

            }
        };
    }
}
