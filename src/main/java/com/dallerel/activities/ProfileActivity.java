/*
 * Shows one user's profile, fetched from the server by the id in the launching intent, and lets
 * the viewer edit the contact fields, change their password and replace the profile photo.
 * onCreate binds the views, reads the "Id" and "From" extras, wires the two date pickers and calls
 * loadProfile, whose fetchProfileAsync fills each field, hides blank rows, loads the photo with a
 * blurred copy and builds the family slider. The toolbar text toggles edit mode: the second tap
 * locks the fields and calls saveProfile, and the reply to sendRequestAsync calls exitEditMode.
 * Tapping the photo button runs a storage-and-camera permission flow that ends in the image
 * picker, then onImagePicked saves the bitmap and uploadProfilePhoto posts it. State shared beyond
 * this activity is the static editMode and apiUrl plus FamilyApplication.isSyncing and
 * currentDataString, and onResume reloads the profile when that sync flag is set for the session
 * user.
 */
package com.dallerel.activities;

import okhttp3.Response;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.dallerel.R;
import com.dallerel.adapters.ProfileImageSliderAdapter;
import com.dallerel.application.FamilyApplication;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.FamilyCommonDataModal;
import com.dallerel.pojos.FamilySonandDaughterPojo;
import com.dallerel.pojos.FamilySpouseDetailPojo;
import com.dallerel.pojos.ImageCommonPojo;
import com.dallerel.pojos.SonDaughterProfilePojo;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.BlurUtils;
import com.dallerel.utilities.ImagePicker;
import com.dallerel.utilities.ProfileUploader;
import com.dallerel.utilities.SessionManager;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import static com.dallerel.utilities.AppUtils.emptyIfBlank;
import static com.dallerel.utilities.AppUtils.hideKeyboard;
import static com.dallerel.utilities.AppUtils.isNetworkAvailable;
import static com.dallerel.utilities.AppUtils.reformatDate;
import static com.dallerel.utilities.AppUtils.showAlertDialog;
import static com.dallerel.utilities.AppUtils.toggleKeyboard;

/**
 * Implements the picker's listener so a chosen photo is delivered to onImagePicked;
 * onActivityResult forwards every request code except the settings one to the picker, which is how
 * that callback gets reached.
 */
public class ProfileActivity extends AppCompatActivity implements ImagePicker.ImagePickerListener {

    /**
     * Created in onCreate and used only to show and hide the progress dialog. Every onPreExecute
     * below shows it, so every branch of the matching onPostExecute hides it again.
     */
    AppUtils loader;
    final String tag = this.getClass().getName();
    /**
     * Returned as is by the three request methods. Those methods finish on a background thread and
     * report through onPostExecute, so callers get this value back before any reply exists.
     */
    String result = "";
    /**
     * Starts true in onCreate and turns false only when the "From" extra is "HomeImageAdapter";
     * onCreate then hides the change-password button.
     */
    boolean canChangePassword = true;
    /**
     * One calendar shared by both date pickers. Each picker opens at the last date set by either,
     * so after choosing 5 March 1990 for the birth date, the anniversary picker also opens on 5
     * March 1990.
     */
    Calendar dateCalendar = Calendar.getInstance();

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.imageView_blur)
    ImageView imageViewBlur;

    @BindView(R.id.scroll)
    NestedScrollView scroll;

    @BindView(R.id.textView_name)
    TextView textViewName;

    @BindView(R.id.textView_toolbar_Title)
    TextView textViewToolbarTitle;

    @BindView(R.id.textView_toolbar)
    TextView textViewToolbar;

    /**
     * The contact fields are EditTexts that stay disabled outside edit mode; enableEditing and
     * disableEditing switch them together.
     */
    @BindView(R.id.tvProfileEmail)
    EditText tvProfileEmail;

    @BindView(R.id.tvProfileAddHome)
    EditText tvProfileAddHome;

    @BindView(R.id.tvProfileAddOffice)
    EditText tvProfileAddOffice;

    @BindView(R.id.tvProfileLandlineNumber)
    EditText tvProfileLandlineNumber;

    @BindView(R.id.tvProfileMobileNumber)
    EditText tvProfileMobileNumber;

    @BindView(R.id.tvProfileOfficeNumber)
    EditText tvProfileOfficeNumber;

    @BindView(R.id.tvProfileProfession)
    EditText tvProfileProfession;

    @BindView(R.id.tvProfileQualification)
    EditText tvProfileQualification;

    @BindView(R.id.tvProfileDOB)
    EditText tvProfileDOB;

    @BindView(R.id.tvProfileAnniversary)
    EditText tvProfileAnniversary;

    /**
     * Each of these rows wraps one field and is hidden by fetchProfileAsync when that field
     * arrives blank. No code here makes a row visible again.
     */
    @BindView(R.id.ll_landline)
    LinearLayout llLandline;

    @BindView(R.id.ll_mob_number)
    LinearLayout llMobNumber;

    @BindView(R.id.ll_dob)
    LinearLayout llDob;

    @BindView(R.id.ll_anniversary)
    LinearLayout llAnniversary;

    @BindView(R.id.ll_add_home)
    LinearLayout llAddHome;

    @BindView(R.id.ll_add_office)
    LinearLayout llAddOffice;

    @BindView(R.id.ll_email)
    LinearLayout llEmail;

    @BindView(R.id.ll_qualification)
    LinearLayout llQualification;

    @BindView(R.id.ll_profession)
    LinearLayout llProfession;

    @BindView(R.id.llMainProfile)
    LinearLayout llMainProfile;

    @BindView(R.id.ll_office_number)
    LinearLayout llOfficeNumber;

    @BindView(R.id.imageButton_toolbar_back)
    ImageButton imageButtonToolbarBack;

    @BindView(R.id.button_edit_image)
    AppCompatImageButton buttonEditImage;

    @BindView(R.id.image_slider_recycler)
    RecyclerView imageSliderRecycler;

    /**
     * Set visible in onCreate and hidden only after a fetch returns status "true" with a data
     * object.
     */
    @BindView(R.id.empty_group_view)
    FrameLayout emptyGroupView;

    @BindView(R.id.upperRelative)
    LinearLayout upperRelative;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.button_change_password)
    AppCompatButton buttonChangePassword;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    ImagePicker imagePicker;
    String fromScreen;
    /**
     * Id of the profile being shown, from the "Id" extra; it stays null when the extra is absent,
     * and loadProfile and onResume call methods on it.
     */
    String userId;
    /**
     * Session user id captured once in onCreate; uploadProfilePhoto only checks that it is
     * non-null before refreshing.
     */
    String loggedInUserId;

    private Context context;
    private String pickedFileName;
    private Bitmap pickedBitmap;
    GridLayoutManager layoutManager;
    /**
     * Static, so one value is shared by all instances of this activity; each request builder
     * overwrites it just before posting.
     */
    private static String apiUrl = "";
    /**
     * Static like apiUrl, so the flag outlives a single instance; onResume calls exitEditMode each
     * time, which clears it on every resume.
     */
    private static boolean editMode;
    /**
     * Backed by the "permissionStatus" preference file; onClick writes a flag there after its
     * first non-granted pass, and that flag is how it tells a first request from a permanent
     * refusal.
     */
    private SharedPreferences permissionPrefs;
    ProfileUploader profileUploader;
    /**
     * Reused for each fetch: fetchProfileAsync clears it before adding the spouse and then the
     * children, so repeated loads don't pile up entries.
     */
    ArrayList<SonDaughterProfilePojo> familyMembers=new ArrayList<SonDaughterProfilePojo>();
    /**
     * Order matters: index 0 is the key in permissionPrefs.
     */
    String[] permissions= new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private boolean openedSettings=false;
    /**
     * Request code matched in onRequestPermissionsResult; the settings screen uses 101 instead,
     * handled in onActivityResult.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Stays null until showFamilyMembers receives a non-empty list; each later non-empty list gets
     * a fresh adapter.
     */
    ProfileImageSliderAdapter sliderAdapter=null;

    /**
     * Single way into the picker, reached from the photo button, the return from app settings and
     * a full grant in onRequestPermissionsResult.
     */
    private void onPermissionsGranted() {
        Log.e(tag,"We've got all permissions");
        imagePicker.pickImage(1);
    }

    /**
     * Posts the edited profile. The background step stores the HTTP status as text under "code"
     * and the body under "response", or returns null when postJson gives no response or throws one
     * of the listed exceptions. After the reply, a non-200 code shows an alert and returns before
     * exitEditMode, and status "true" without a data object returns quietly.
     */
    @SuppressLint("StaticFieldLeak")
    public String sendRequestAsync(final String url, final JSONObject body, final Context ctx) {
        AsyncTask<String, Void, HashMap<String, String>> asyncJsonPost = new AsyncTask<String, Void, HashMap<String, String>>() {

            @Override
            protected HashMap<String, String> doInBackground(String... params) {
                try {
                    Response response = ApiClient.postJson(url, body);
                    HashMap<String, String> map = new HashMap<>();
                    if (response != null) {
                        map.put("code", response.code() + "");
                        // Reading the body pulls it off the network, so it has to happen here in
                        // doInBackground rather than on the UI thread.
                        map.put("response", response.body().string());
                        return map;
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
                // Null tells onPostExecute the request failed, which takes the connection-error
                // alert path.
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loader.showProgressDialog();
            }

            @Override
            protected void onPostExecute(HashMap<String, String> s) {
                super.onPostExecute(s);

                if (s != null) {
                    loader.hideProgressDialog();
                    // "code" is always filled when the map exists, so parseInt sees the decimal
                    // status, for example "401", which is not 200 and raises the alert.
                    if (Integer.parseInt(s.get("code")) != 200) {
                        showAlertDialog(ctx, "Error in Authentication", 2);
                        return;
                    }

                    String strResponse = s.get("response");
                    if (strResponse != null) {
                        Log.e("RESPONSE STRING:>",strResponse);

                        JSONObject jsonObject =null;
                        try {
                            jsonObject = new JSONObject(strResponse);

                            String message=null;
                            // getString throws JSONException when a key is missing, so a
                            // reply without status or msg skips exitEditMode as well.
                            String status = jsonObject.getString("status");
                            message = jsonObject.getString("msg");
                            JSONObject data = jsonObject.optJSONObject("data");

                            if (status!=null) {
                                if (status.equals("true")) {
                                    // Success without a data object ends here, with no toast and
                                    // no change to edit mode.
                                    if (data == null) {
                                        return;
                                    }
                                }

                                // Reached for any parsed status, true or not, so the server's
                                // message shows and the fields are locked again even when it
                                // rejects the edit.
                                AppUtils.showToast(ctx, message);
                                exitEditMode();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String message="Something went wrong.Please check your connection once and try again";
                        showAlertDialog(ctx,message,2);
                        loader.hideProgressDialog();
                    }

                } else {
                    String message="Something went wrong.Please check your connection once and try again";
                    showAlertDialog(ctx,message,2);
                    loader.hideProgressDialog();
                    // A failed request still locks the fields and restores the "Edit" label.
                    exitEditMode();
                }
            }
        };
        asyncJsonPost.execute();
        return result;
    }

    /**
     * Shows the picked bitmap and a blurred copy straight away, then writes the bitmap under the
     * picker's file name into an "ImageAttach" folder on external storage and uploads that saved
     * file. The preview changes even when the upload does not happen.
     */
    @Override
    public void onImagePicked(int imageSource, String imageFile, Bitmap bitmap,Uri uri) {

        pickedBitmap = bitmap;
        pickedFileName = imageFile;
        imageView.setImageBitmap(bitmap);

        final Bitmap blurred = BlurUtils.blurBitmap(context, bitmap);
        imageViewBlur.setImageBitmap(blurred);

        // Built by concatenation, so it always ends with a separator and the saved file is
        // resolved inside it by name.
        String folder = Environment.getExternalStorageDirectory() + File.separator + "ImageAttach" + File.separator;

        imagePicker.saveBitmap(bitmap, imageFile, folder, false);

        if (folder.length() > 0) {
            File file = new File(folder, pickedFileName);

            // Upload runs only if the saved file is found on disk; if saveBitmap wrote nothing, no
            // request is made.
            if (file.exists()) {
                String url = getResources().getString(R.string.base_link) + getResources().getString(R.string.change_profile_pic);
                uploadProfilePhoto(context, url, file.getAbsolutePath(), imageFile);
            }
        }
    }

    /**
     * Uploads the saved photo through a ProfileUploader created for this call and set up with the
     * file name, userId and path. The background step keeps only the HTTP status. A non-200 code
     * returns with no message. On 200, a toast confirms, and then the shared
     * FamilyApplication.currentDataString is parsed instead of the upload reply to decide whether
     * to refresh.
     */
    @SuppressLint("StaticFieldLeak")
    public void uploadProfilePhoto(final Context ctx, final String url, final String strPathToFile, String strFileName){

        profileUploader = new ProfileUploader(ctx);
        profileUploader.setUploadParams(strFileName,userId,strPathToFile, strFileName);

        final JSONObject postData = new JSONObject();
        try {
            // postData carries the File object itself next to the user id, and is handed unchanged
            // to profileUploader.upload.
            postData.put("profile_photo", new File(strPathToFile));
            postData.put("user_self_id",userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncTask<String, Void, HashMap<String, String>> asyncJsonPost = new AsyncTask<String, Void, HashMap<String, String>>() {

            @Override
            protected HashMap<String, String> doInBackground(String... params) {
                try {
                    Response response = profileUploader.upload(url, postData);
                    HashMap<String, String> map = new HashMap<>();
                    if (response != null) {
                        map.put("code", response.code() + "");
                        return map;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loader.showProgressDialog();
            }

            @Override
            protected void onPostExecute(HashMap<String, String> s) {
                super.onPostExecute(s);

                if (s != null) {
                    loader.hideProgressDialog();
                    if (Integer.parseInt(s.get("code")) != 200) {
                        return;
                    }

                    AppUtils.showToast(ctx, "Profile photo uploaded successfully");

                    // The map holds no body, so the refresh decision rests on whatever profile
                    // text the application last stored here.
                    String strResponse = FamilyApplication.currentDataString;
                    // Marks the shared sync flag when the photo belongs to someone other than the
                    // session user; fetchProfileAsync clears it whenever a reply arrives.
                    if (!userId.equalsIgnoreCase(SessionManager.getUserId(ctx))){
                        FamilyApplication.isSyncing=true;
                    }
                    if (strResponse != null) {
                        Log.e("RESPONSE STRING:>", strResponse);
                        try {
                            JSONObject jsonObject ;

                            jsonObject = new JSONObject(strResponse);

                            String message;
                            String status = jsonObject.getString("status");
                            message = jsonObject.getString("msg");
                            // getJSONObject throws when "data" is missing, and the catch below
                            // swallows it, so no refresh happens in that case.
                            JSONObject data = jsonObject.getJSONObject("data");

                            if (status!=null) {
                                if (status.equals("true")) {
                                    if (data == null) {
                                        return;
                                    }

                                    // Clears the stored text and calls onResume directly, which
                                    // exits edit mode and reloads only when isSyncing is set and
                                    // userId is the session user. For the session user's own photo
                                    // this method never sets the flag, so that reload happens only
                                    // if it was already set.
                                    if (loggedInUserId != null && data.getString("profile_photo").length() > 0) {
                                        FamilyApplication.currentDataString = null;
                                        onResume();
                                    }
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }else{
                    String message="Something went wrong.Please check your connection once and try again";
                    showAlertDialog(ctx,message,2);
                    loader.hideProgressDialog();
                }
            }
        };
        asyncJsonPost.execute();
    }

    /**
     * Permission flow for the photo button. With all three granted it opens the picker and
     * returns. If none needs a rationale, the stored flag tells them apart: false means the app
     * has never asked, so it requests; true means the user chose never to ask again, so a dialog
     * offers the app settings page with request code 101. If any permission needs a rationale, a
     * dialog explains the need and asks again.
     */
    @OnClick(R.id.button_edit_image)
    public void onClick() {
        hideKeyboard(context, buttonEditImage);

        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, permissions[1])== PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,permissions[2])==PackageManager.PERMISSION_GRANTED)
        {
            //Already granted
            onPermissionsGranted();
            // Returning here skips the preference write below, so the flag is only set on taps
            // that had to ask.
            return;
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[0]) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[1]) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[2])) {
            //First time
            if (!permissionPrefs.getBoolean(permissions[0],false)) {
                // Go Ahead and get Permission
                ActivityCompat.requestPermissions(this,permissions,REQUEST_PERMISSIONS);
            } else {
                // Never Ask again selected so display an alert box and send the user to the manage permissions page of your app
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Camera and Gallery permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        // Marks that settings were opened; onActivityResult with code 101 rechecks
                        // the permissions.
                        openedSettings=true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent,101);
                        Toast.makeText(getBaseContext(),"Go to Permissions to Grant  Camera and Gallery", Toast.LENGTH_LONG).show();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.show();
            }
        } else {
            //Raise Alert Regarding multiple permissions
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Need Multiple Permissions");
            builder.setMessage("This app needs Camera and Gallery permissions.");
            builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    ActivityCompat.requestPermissions(ProfileActivity.this,permissions,REQUEST_PERMISSIONS);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            builder.show();
        }

        Log.e(tag,"Permissions Required");

        //Update the preference for this permission to know when your app has asked for permission for the first time

        SharedPreferences.Editor editor = permissionPrefs.edit();
        editor.putBoolean(permissions[0],true);
        editor.commit();

    }

    /**
     * Formats the calendar into the compact yyyyMMdd pattern, then passes it to reformatDate to
     * get the dd MMM yyyy display pattern. saveProfile converts the display text back the other
     * way, so both sides must keep these two patterns.
     */
    public void setDateText(EditText editText, Calendar calendar) {
        String compactDate = AppUtils.formatDate(calendar.getTime(), "yyyyMMdd");
        editText.setText(reformatDate(compactDate,"yyyyMMdd","dd MMM yyyy"));
    }

    /**
     * userId must be non-null, since length() is called on it; an empty id gets the generic alert
     * and no request. The request body holds only user_self_id.
     */
    public void loadProfile(String userId) {
        if (userId.length() <= 0) {
            String message = "Something went wrong.Please check your connection once and try again";
            showAlertDialog(context, message, 2);
            return;
        }

        apiUrl = getResources().getString(R.string.base_link) + getResources().getString(R.string.getProfile);
        Log.e("url", apiUrl);
        JSONObject jsonPost=new JSONObject();
        try{
            jsonPost.put("user_self_id",userId);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Network availability is checked only here, before the request; failures after that
        // arrive as a null map in fetchProfileAsync.
        if (isNetworkAvailable(context)) {
            fetchProfileAsync(apiUrl, jsonPost, context);
        } else {
            String message = "No Internet! Please check your connectivity,Try Again.";
            showAlertDialog(context, message, 1);
        }
    }

    /**
     * An empty list does nothing, so any earlier adapter and its members stay on screen.
     */
    public void showFamilyMembers(ArrayList<SonDaughterProfilePojo> familyMembers){
        if (familyMembers.size()>0){
            sliderAdapter=new ProfileImageSliderAdapter(context,familyMembers);
            imageSliderRecycler.setAdapter(sliderAdapter);
            sliderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches and shows one profile. Any reply clears FamilyApplication.isSyncing before the
     * status code is checked. A 200 reply with status "true" and a data object is mapped by Gson
     * into FamilyCommonDataModal and drives every field, the photo, the blurred backdrop and the
     * family slider. Any other status shows the server's msg in an alert.
     */
    @SuppressLint("StaticFieldLeak")
    public String fetchProfileAsync(final String url, final JSONObject body, final Context ctx)
    {
        AsyncTask<String, Void, HashMap<String, String>> asyncJsonPost = new AsyncTask<String, Void, HashMap<String, String>>() {

            @Override
            protected HashMap<String, String> doInBackground(String... params) {
                try {
                    Response response = ApiClient.postJson(url, body);
                    HashMap<String, String> map = new HashMap<>();
                    if (response != null) {
                        map.put("code", response.code() + "");
                        map.put("response", response.body().string());
                        return map;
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
            protected void onPreExecute() {
                super.onPreExecute();
                loader.showProgressDialog();
            }

            @Override
            protected void onPostExecute(HashMap<String, String> s) {
                super.onPostExecute(s);

                if (s != null) {
                    // Cleared as soon as a reply arrives, even a non-200 one, so an onResume that
                    // runs after this will not reload again.
                    FamilyApplication.isSyncing=false;
                    loader.hideProgressDialog();
                    if (Integer.parseInt(s.get("code")) != 200) {
                        showAlertDialog(ctx, "Error in Authentication", 2);
                        return;
                    }

                    String strResponse = s.get("response");
                    if (strResponse != null) {
                        Log.e("RESPONSE STRING:>",strResponse);

                        JSONObject jsonObject =null;
                        try {
                            jsonObject = new JSONObject(strResponse);

                            String message=null;
                            String status = jsonObject.getString("status");
                            message = jsonObject.getString("msg");
                            JSONObject data = jsonObject.optJSONObject("data");

                            if (status!=null) {
                                if (status.equals("true")) {
                                    // A reply without a data object gets the alert.
                                    if (data == null) {
                                        if (message==null){
                                            message="Something went wrong.Please check your connection once and try again";
                                        }
                                        showAlertDialog(ctx, message, 2);
                                        return;
                                    }

                                    emptyGroupView.setVisibility(View.GONE);
                                    Gson gson=new Gson();
                                    // Gson maps the data object's JSON keys onto
                                    // FamilyCommonDataModal fields; keys that don't match a field
                                    // are skipped and leave the getter null.
                                    FamilyCommonDataModal profile= gson.fromJson(data.toString(), FamilyCommonDataModal.class);
                                    if (profile!=null){
                                        textViewName.setText(emptyIfBlank(profile.getFirstName()+" "+profile.getLastName()));
                                        // Same pattern for each row: a non-blank value is copied
                                        // into the field and a blank value hides the row. A row
                                        // hidden by one fetch stays hidden on later ones even if
                                        // the value arrives.
                                        if (emptyIfBlank(profile.getUserEmail()).length()>0){
                                            tvProfileEmail.setText(emptyIfBlank(profile.getUserEmail()));
                                        }else {
                                            llEmail.setVisibility(View.GONE);
                                        }
                                        if (emptyIfBlank(profile.getResidentialAddress()).length()>0){
                                            tvProfileAddHome.setText(emptyIfBlank(profile.getResidentialAddress()));
                                        }else {
                                            llAddHome.setVisibility(View.GONE);
                                        }
                                        if (emptyIfBlank(profile.getOfficeAddress()).length()>0){
                                            tvProfileAddOffice.setText(emptyIfBlank(profile.getOfficeAddress()));
                                        }else {
                                            llAddOffice.setVisibility(View.GONE);
                                        }
                                        if (emptyIfBlank(profile.getLandlineNumber()).length()>0){
                                            tvProfileLandlineNumber.setText(emptyIfBlank(profile.getLandlineNumber()));
                                        }else {
                                            llLandline.setVisibility(View.GONE);
                                        }
                                        if (emptyIfBlank(profile.getMobileNumber()).length()>0){
                                            tvProfileMobileNumber.setText(emptyIfBlank(profile.getMobileNumber()));
                                        }else {
                                            llMobNumber.setVisibility(View.GONE);
                                        }
                                        if (emptyIfBlank(profile.getOfficeNumber()).length()>0){
                                            tvProfileOfficeNumber.setText(emptyIfBlank(profile.getOfficeNumber()));
                                        }else {
                                            llOfficeNumber.setVisibility(View.GONE);
                                        }
                                        if (emptyIfBlank(profile.getQualification()).length()>0){
                                            tvProfileQualification.setText(emptyIfBlank(profile.getQualification()));
                                        }else {
                                            llQualification.setVisibility(View.GONE);
                                        }
                                        if (emptyIfBlank(profile.getOccupationbusinessDetails()).length()>0){
                                            tvProfileProfession.setText(emptyIfBlank(profile.getOccupationbusinessDetails()));
                                        }else {
                                            llProfession.setVisibility(View.GONE);
                                        }
                                        // A missing date hides its row; any other value is
                                        // parsed as yyyyMMdd.
                                        if (emptyIfBlank(profile.getDob()).length()>0){
                                            tvProfileDOB.setText(reformatDate(profile.getDob(),"yyyyMMdd","dd MMM yyyy"));
                                        }else {
                                            llDob.setVisibility(View.GONE);
                                        }
                                        if (emptyIfBlank(profile.getDom()).length()>0){
                                            tvProfileAnniversary.setText(reformatDate(profile.getDom(),"yyyyMMdd","dd MMM yyyy"));
                                        }else {
                                            llAnniversary.setVisibility(View.GONE);
                                        }

                                        ImageCommonPojo imageCommonPojo =profile.getProfilePicture();
                                        // A missing picture or blank thumbnail shows the default
                                        // logo but leaves the blur view unchanged.
                                        if (imageCommonPojo!=null && imageCommonPojo.getThumbnail()!=null){
                                            if (!imageCommonPojo.getThumbnail().trim().isEmpty()) {

                                                // The trimmed thumbnail goes into the main image
                                                // with the default logo as placeholder and error
                                                // image.
                                                Picasso.with(ctx)
                                                        .load(imageCommonPojo.getThumbnail().trim())
                                                        .placeholder(R.drawable.default_image_logo)
                                                        .error(R.drawable.default_image_logo)
                                                        .into(imageView);

                                                // A second load of the same picture into a Target so
                                                // the bitmap can be blurred for the backdrop;
                                                // failures leave the backdrop as it was.
                                                Target target = new Target() {
                                                    @Override
                                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                                        imageViewBlur.setImageBitmap(BlurUtils.blurBitmap(ctx,bitmap));
                                                    }

                                                    @Override
                                                    public void onBitmapFailed(Drawable e) {

                                                    }

                                                    @Override
                                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                                    }
                                                };

                                                // Picasso holds Targets only weakly, so the view tag
                                                // keeps this one reachable until the bitmap arrives.
                                                imageViewBlur.setTag(target);

                                                Picasso.with(ctx)
                                                        .load(imageCommonPojo.getThumbnail())
                                                        .into(target);

                                            }else{
                                                imageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.default_image_logo));
                                            }

                                        }else{
                                            imageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.default_image_logo));
                                        }
                                        //Fill Groups Here
                                        FamilySpouseDetailPojo spouseDetailPojo = profile.getSpouseDetails();
                                        familyMembers.clear();

                                        if (spouseDetailPojo == null) {
                                            Log.e("SpouseDetail", "Null");
                                        } else {
                                            // A spouse without a numeric id has no profile to
                                            // open, so is left out of the slider.
                                            if (spouseDetailPojo.getSpouseFirstName()!=null
                                                    && emptyIfBlank(spouseDetailPojo.getSpouseId()).matches("\\d+")) {
                                                SonDaughterProfilePojo spouse=new SonDaughterProfilePojo();
                                                // The regex admits only digits, so parseInt sees no
                                                // sign or spaces; the id must still fit in an int.
                                                spouse.setID(Integer.parseInt(spouseDetailPojo.getSpouseId()));
                                                spouse.setUserFirstname(spouseDetailPojo.getSpouseFirstName());
                                                spouse.setUserLastname(spouseDetailPojo.getSpouseLastName());
                                                // A spouse with no photo object gets an empty
                                                // picture string instead of null.
                                                spouse.setProfilePicture(spouseDetailPojo.getSpousePhoto() == null
                                                        ? "" : spouseDetailPojo.getSpousePhoto().getThumbnail());
                                                spouse.setUserEmail(spouseDetailPojo.getSpouseEmail());
                                                familyMembers.add(spouse);
                                            }
                                        }

                                        // Children come after the spouse, so the slider always
                                        // shows the spouse first when one qualifies.
                                        ArrayList<FamilySonandDaughterPojo> sonsAndDaughter = profile.getSonsAndDaughters();
                                        if (sonsAndDaughter != null && sonsAndDaughter.size() > 0) {
                                            for (FamilySonandDaughterPojo sonandDaughter : sonsAndDaughter) {
                                                // An entry without a profile has nothing to show,
                                                // so is left out.
                                                if (sonandDaughter !=null && sonandDaughter.getProfileId() != null) {
                                                    SonDaughterProfilePojo sonData =sonandDaughter.getProfileId();
                                                    familyMembers.add(sonData);
                                                }
                                            }

                                        }
                                        showFamilyMembers(familyMembers);

                                    }

                                }else {
                                    // Status other than "true" shows the server's msg; getString
                                    // would have thrown before this if msg were missing, so the
                                    // fallback text covers only a null value.
                                    if (message==null){
                                        message="Something went wrong.Please check your connection once and try again";
                                    }
                                    showAlertDialog(ctx, message, 2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    String message="Something went wrong.Please check your connection once and try again";
                    showAlertDialog(ctx,message,2);
                    loader.hideProgressDialog();
                }
            }
        };
        asyncJsonPost.execute();
        return result;
    }

    /**
     * Posts the change-password request and shows the server's message as a toast. A non-200 code
     * returns silently, and a missing reply shows the connection message as a toast rather than an
     * alert. status "true" without data returns without a toast, and any other parsed status
     * toasts msg.
     */
    @SuppressLint("StaticFieldLeak")
    public String postAndShowMessage(final String url, final JSONObject body, final Context ctx) {
        AsyncTask<String, Void, HashMap<String, String>> asyncJsonPost = new AsyncTask<String, Void, HashMap<String, String>>() {

            @Override
            protected HashMap<String, String> doInBackground(String... params) {
                try {
                    Response response = ApiClient.postJson(url, body);
                    HashMap<String, String> map = new HashMap<>();
                    if (response != null) {
                        map.put("code", response.code() + "");
                        map.put("response", response.body().string());
                        return map;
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
            protected void onPreExecute() {
                super.onPreExecute();
                loader.showProgressDialog();
            }

            @Override
            protected void onPostExecute(HashMap<String, String> s) {
                super.onPostExecute(s);

                if (s != null) {
                    loader.hideProgressDialog();
                    if (Integer.parseInt(s.get("code")) != 200) {
                        return;
                    }

                    String strResponse = s.get("response");
                    if (strResponse != null) {
                        Log.e("RESPONSE STRING:>",strResponse);

                        JSONObject jsonObject =null;
                        try {
                            jsonObject = new JSONObject(strResponse);

                            String message=null;
                            String status = jsonObject.getString("status");
                            message = jsonObject.getString("msg");
                            JSONObject data = jsonObject.optJSONObject("data");

                            if (status!=null) {
                                if (status.equals("true")) {
                                    if (data == null) {
                                        return;
                                    }
                                }
                                AppUtils.showToast(ctx, message);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String message="Something went wrong.Please check your connection once and try again";
                        AppUtils.showToast(ctx,message);
                        loader.hideProgressDialog();
                    }

                } else {
                    String message="Something went wrong.Please check your connection once and try again";
                    AppUtils.showToast(ctx,message);
                    loader.hideProgressDialog();
                }
            }
        };
        asyncJsonPost.execute();
        return result;
    }

    /**
     * Builds the edit-profile body from the trimmed field texts and sends it through
     * sendRequestAsync. The id sent comes from the session, not userId, so the record updated is
     * always the logged-in user's. Dates go back from dd MMM yyyy to yyyyMMdd, and an empty date
     * field sends "". residence_city and inlawsparents_name_address are always sent empty.
     */
    public void saveProfile(){
        apiUrl=getResources().getString(R.string.base_link)+getResources().getString(R.string.edit_profile_api);
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("user_self_id",SessionManager.getUserId(context));
            // Email is sent from its field even though enableEditing never opens it, so the shown
            // value goes back unchanged.
            jsonObject.put("email",tvProfileEmail.getText().toString().trim());

            String dob="";
            String dom="";

            if (tvProfileDOB.getText().toString().trim().length()>0) {
                dob = AppUtils.reformatDate(tvProfileDOB.getText().toString().trim(), "dd MMM yyyy", "yyyyMMdd");
            }
            jsonObject.put("dob",dob.length()<=0?"":dob);

            if(tvProfileAnniversary.getText().toString().trim().length()>0){
                dom = AppUtils.reformatDate(tvProfileAnniversary.getText().toString().trim(), "dd MMM yyyy", "yyyyMMdd");
            }

            jsonObject.put("dom", dom.length()<=0?"":dom);

            jsonObject.put("mobile_number",tvProfileMobileNumber.getText().toString().trim());
            jsonObject.put("landline_number",tvProfileLandlineNumber.getText().toString().trim());
            jsonObject.put("residential_address",tvProfileAddHome.getText().toString().trim());
            jsonObject.put("office_address",tvProfileAddOffice.getText().toString().trim());
            jsonObject.put("office_number",tvProfileOfficeNumber.getText().toString().trim());
            jsonObject.put("residence_city","");
            jsonObject.put("inlawsparents_name_address","");
            jsonObject.put("qualification",tvProfileQualification.getText().toString().trim());
            jsonObject.put("occupationbusiness_details",tvProfileProfession.getText().toString().trim());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Without a network only the alert shows; editMode stays true and the label keeps "Save",
        // so the next toolbar tap runs saveProfile again.
        if (AppUtils.isNetworkAvailable(context)) {
            //Proceed to hit
            sendRequestAsync(apiUrl, jsonObject, context);

        } else {
            String message = "No Internet! Please check your connectivity,Try Again.";
            AppUtils.showAlertDialog(context, message, 1);
        }
    }

    /**
     * Opens nine fields; email is left out and stays read-only. Enabling the two date fields also
     * lets their click listeners open the pickers, since disabled views get no clicks.
     */
    public void enableEditing() {
        tvProfileAddOffice.setEnabled(true);
        tvProfileProfession.setEnabled(true);
        tvProfileQualification.setEnabled(true);
        tvProfileMobileNumber.setEnabled(true);
        tvProfileLandlineNumber.setEnabled(true);
        tvProfileDOB.setEnabled(true);
        tvProfileAnniversary.setEnabled(true);
        tvProfileAddHome.setEnabled(true);
        tvProfileOfficeNumber.setEnabled(true);
        //Moving cursor towards last
        tvProfileMobileNumber.setSelection(tvProfileMobileNumber.getText().toString().length());
        tvProfileMobileNumber.requestFocus();
    }

    /**
     * Locks the same nine fields that enableEditing opens; email stays as it was.
     */
    public void disableEditing() {
        tvProfileAddOffice.setEnabled(false);
        tvProfileProfession.setEnabled(false);
        tvProfileQualification.setEnabled(false);
        tvProfileMobileNumber.setEnabled(false);
        tvProfileLandlineNumber.setEnabled(false);
        tvProfileOfficeNumber.setEnabled(false);
        tvProfileDOB.setEnabled(false);
        tvProfileAnniversary.setEnabled(false);
        tvProfileAddHome.setEnabled(false);
    }

    /**
     * Restores the idle state: static flag false, label "Edit", fields locked. Called after save
     * replies, on failed saves and on every resume.
     */
    public void exitEditMode() {
        editMode = false;
        textViewToolbar.setText("Edit");
        disableEditing();
    }

    /**
     * Code 101 is the return from app settings: if all three permissions are now granted the
     * picker opens, otherwise nothing happens. Every other code belongs to the picker, which needs
     * it to deliver the photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back from the app-settings screen; all three permissions are rechecked before opening
        // the picker.
        if (requestCode == 101){
            if (ContextCompat.checkSelfPermission(this,permissions[0])==PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,permissions[1])==PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,permissions[2])==PackageManager.PERMISSION_GRANTED){
                onPermissionsGranted();
            }
        } else {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * One handler for the back arrow, the toolbar edit/save text and the change-password button,
     * split by view id.
     */
    @OnClick({R.id.imageButton_toolbar_back, R.id.textView_toolbar, R.id.button_change_password})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imageButton_toolbar_back:
                onBackPressed();
                break;

            case R.id.textView_toolbar:
                // First tap: label becomes "Save", fields open, the flag is set and the keyboard
                // is toggled.
                if (!editMode) {
                    textViewToolbar.setText("Save");
                    enableEditing();
                    editMode = true;
                    toggleKeyboard(context, view);
                } else {
                    // Second tap: fields are locked before the request starts; the label goes back
                    // to "Edit" only when exitEditMode runs after the reply.
                    disableEditing();
                    saveProfile();
                    hideKeyboard(context, view);
                }
                break;

            case R.id.button_change_password:
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_reset_password);
                // Widens the dialog to full width by editing its window attributes.
                dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;                                                    //Updating the Width
                dialog.setTitle("Change Password");
                // Not cancelable, so only the Cancel and Submit buttons close it.
                dialog.setCancelable(false);

                final EditText edOldPassword = dialog.findViewById(R.id.et_old_password);
                final EditText edNewPassword = dialog.findViewById(R.id.et_new_password);
                final EditText edConfirmNewPassword = dialog.findViewById(R.id.et_confirm_password);

                // Shown before the buttons are looked up; both listeners below attach to the
                // dialog's own views.
                dialog.show();

                Button declineButton = dialog.findViewById(R.id.btn_cancel);
                Button submitButton = dialog.findViewById(R.id.btn_submit);

                // if button is clicked, close the custom dialog
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isNetworkAvailable(context)) {
                            //Internet Available
                            // Validating Fields
                                if (edOldPassword.getText().toString().trim().isEmpty()) {
                                    edOldPassword.setError("Can't be Empty");
                                    AppUtils.shakeView(context, edOldPassword);
                                } else if (edNewPassword.getText().toString().trim().isEmpty()) {
                                    edNewPassword.setError("Can't be Empty");
                                    AppUtils.shakeView(context, edNewPassword);
                                } else if (edNewPassword.getText().toString().trim().length() >= 6 && edNewPassword.getText().toString().trim().length() <= 14) {
                                    if (edConfirmNewPassword.getText().toString().trim().isEmpty()) {
                                        edConfirmNewPassword.setError("Can't be Empty");
                                        AppUtils.shakeView(context, edConfirmNewPassword);
                                    } else if (edConfirmNewPassword.getText().toString().trim().length() >= 6 && edConfirmNewPassword.getText().toString().trim().length() <= 14) {
                                        //Password Validated
                                        if (edNewPassword.getText().toString().trim().equals(edConfirmNewPassword.getText().toString().trim())) {
                                            try {
                                                apiUrl = getResources().getString(R.string.base_link) + getResources().getString(R.string.change_password_api);
                                                Log.e("url", apiUrl);
                                                JSONObject jsonObject = new JSONObject();

                                                // The login comes from the session and the passwords
                                                // are sent trimmed, so " pass123 " goes as
                                                // "pass123".
                                                jsonObject.put("user_login", SessionManager.getUserLogin(context));
                                                jsonObject.put("user_password", edOldPassword.getText().toString().trim());
                                                jsonObject.put("new_password", edNewPassword.getText().toString().trim());

                                                // The dialog closes right after the request starts;
                                                // the result comes only as the toast from
                                                // postAndShowMessage.
                                                postAndShowMessage(apiUrl, jsonObject, context);

                                                //Proceed to hit
                                                dialog.dismiss();

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            AppUtils.showToast(context, "New Password and Confirm Password not matched.");
                                            AppUtils.shakeView(context, edNewPassword);
                                            AppUtils.shakeView(context, edConfirmNewPassword);
                                        }
                                    } else {
                                        edConfirmNewPassword.setError("Password should be of min. 6 and max 14 characters long");
                                        AppUtils.shakeView(context, edConfirmNewPassword);
                                    }

                                } else {
                                    edNewPassword.setError("Password should be of min. 6 and max 14 characters long");
                                    AppUtils.shakeView(context, edNewPassword);
                                }

                        } else {
                            AppUtils.showToast(context, "No Internet! Please check your connectivity,Try Again.");
                        }
                    }
                });
                break;

            default:
                break;
        }

    }

    /**
     * Views are bound first, then context, loader and imagePicker are set up, because loadProfile
     * and the callbacks rely on them. The intent extras are read before loadProfile is called with
     * userId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile);
        ButterKnife.bind(this);
        context = this;
        canChangePassword = true;
        loader = new AppUtils(context);
        imagePicker=new ImagePicker(this);

        textViewToolbarTitle.setText("Profile");
        imageSliderRecycler.setHasFixedSize(true);
        imageSliderRecycler.setNestedScrollingEnabled(false);
        // A grid with one span laid out horizontally, so the family members form a single
        // sideways-scrolling row.
        layoutManager=new GridLayoutManager(ProfileActivity.this,1,LinearLayoutManager.HORIZONTAL,false);
        imageSliderRecycler.setLayoutManager(layoutManager);

        emptyGroupView.setVisibility(View.VISIBLE);
        // Preference file that holds the "already asked" flag written by the photo button.
        permissionPrefs=getSharedPreferences("permissionStatus",MODE_PRIVATE);

        Intent intent = getIntent();

        if (intent != null) {

            if (intent.hasExtra("Id")) {
                userId = intent.getStringExtra("Id");
            } else {
                Log.e("FamilyAc", "Something went wrong");
            }

            if (intent.hasExtra("From")) {
                fromScreen = intent.getStringExtra("From");

                // Matching is trimmed and case-insensitive, so " homeimageadapter" also hides the
                // change-password button.
                if (fromScreen != null && fromScreen.trim().equalsIgnoreCase("HomeImageAdapter")) {
                    canChangePassword = false;
                }
            } else {
                Log.e("FamilyAc", "Its From Dashboard Activity");
            }
        }


        // Both listeners write the picked date into the shared dateCalendar and then format it
        // into their own field.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                dateCalendar.set(Calendar.YEAR, year);
                dateCalendar.set(Calendar.MONTH, monthOfYear);
                dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                setDateText(tvProfileDOB, dateCalendar);
            }

        };

        DatePickerDialog.OnDateSetListener anniversaryDateSetListener=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateCalendar.set(Calendar.YEAR, year);
                dateCalendar.set(Calendar.MONTH, monthOfYear);
                dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                setDateText(tvProfileAnniversary, dateCalendar);
            }
        };

        tvProfileDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the shared calendar's date, which is today until either picker has been
                // used.
                new DatePickerDialog(ProfileActivity.this, date, dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        tvProfileAnniversary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(ProfileActivity.this, anniversaryDateSetListener, dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Read once here; a later change of session user is not seen by this instance.
        loggedInUserId=SessionManager.getUserId(context);
        loadProfile(userId);

        if (!canChangePassword) {
            buttonChangePassword.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the answer to REQUEST_PERMISSIONS. allowed starts as grantResults.length > 0, so an
     * empty result from an interrupted request counts as refused; otherwise each result must be
     * granted. For example, granted, denied, granted gives false. On refusal, no rationale for any
     * of the three means a permanent denial and only a log line; otherwise a dialog asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        if (requestCode== REQUEST_PERMISSIONS){
            boolean allowed=grantResults.length>0;
            for (int res :grantResults){
                allowed=allowed &&(res==PackageManager.PERMISSION_GRANTED);
            }
            if (allowed){
                //Permission Granted
                onPermissionsGranted();
            } else {
                //Permission Not Granted
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[0]) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[1]) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[2]) ){

                    Log.e(tag,"Unable to get Permission");
                } else {
                    Log.e(tag,"Permissions Required");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Multiple Permissions");
                    builder.setMessage("This app needs Camera and Gallery permissions.");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            ActivityCompat.requestPermissions(ProfileActivity.this,permissions,REQUEST_PERMISSIONS);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any resume, including return from the image picker or settings, cancels edit mode and
        // resets the label and fields with it.
        exitEditMode();
        Log.e("RESUME:PRO", "onResume");
        // Also runs right after onCreate, and isSyncing is cleared only when a fetch completes, so
        // opening one's own profile while the flag is set starts a second fetch. userId must be
        // non-null here too, and the reload uses the session id.
        if (FamilyApplication.isSyncing && userId.equalsIgnoreCase(SessionManager.getUserId(context))){
            loadProfile(SessionManager.getUserId(context));
        }
    }
}
