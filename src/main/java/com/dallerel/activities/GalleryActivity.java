/*
 * Shows the photos of one album in a grid and lets the user add more. onCreate binds the views,
 * reads the album id, date and name from the launching intent, and fills the header. It then calls
 * loadAlbumImages, which posts the user id and album id and hands the reply to fetchGalleryPhotos,
 * and onResume repeats that load whenever albumId is non-empty. The add-album button opens a
 * picker for up to imageLimit images under request code 100, and onActivityResult passes the
 * picked items to uploadSelectedImages. A successful upload calls onResume so the grid is fetched
 * again, and both network calls run on AsyncTask and share the context and progressDialog fields
 * set in onCreate.
 */
package com.dallerel.activities;

import okhttp3.Response;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.c.b_2;
import com.google.gson.Gson;
import com.dallerel.R;
import com.dallerel.adapters.GalleryImageAdapter;
import com.dallerel.application.FamilyApplication;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.GalleryImageInfoPojo;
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

public class GalleryActivity extends AppCompatActivity {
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
    @BindView(R.id.imageButton_go_home_direct)
    ImageButton imageButtonGoHomeDirect;
    @BindView(R.id.textView_album_Name)
    TextView textViewAlbumName;
    @BindView(R.id.textView_album_date)
    TextView textViewAlbumDate;
    @BindView(R.id.linear_album_header)
    LinearLayout linearAlbumHeader;
    /**
     * Upper bound on how many images the picker may return, sent as its "limit" extra; being
     * public static, a change applies to every instance of the activity.
     */
    public static int imageLimit = 5;
    /**
     * Returned by uploadImages and fetchGalleryPhotos right after they start their task; nothing
     * shown assigns it, so callers always receive an empty string before the request has finished.
     */
    String resultText = "";

    /**
     * Set to this activity in onCreate; every alert, session lookup and adapter in the class uses
     * it, so no method here may run before onCreate.
     */
    private Context context;
    /**
     * Used only to show and hide the progress dialog around each request; it is built in onCreate
     * from the context.
     */
    AppUtils progressDialog;
    @BindView(R.id.grid_view_album)
    GridView gridViewAlbum;
    @BindView(R.id.empty_group_view)
    FrameLayout emptyGroupView;
    /**
     * albumId starts empty rather than null because onResume and loadAlbumImages call length() on
     * it; albumDate and albumName stay null when no "Id" extra arrives.
     */
    String albumId = "", albumDate, albumName;
    ArrayList<GalleryImageInfoPojo> galleryImages;
    GalleryImageAdapter imageAdapter;

    /**
     * Rebuilt by loadAlbumImages from the base link and the album-images path before each fetch.
     */
    private String albumImagesUrl = "";
    public String className = getClass().getName();


    /**
     * Does nothing for a null or empty selection; otherwise it joins the base link with the upload
     * path and sends the images to the current album for the logged-in user.
     */
    private void uploadSelectedImages(ArrayList<b_2> images){
        if(images!=null && images.size()>0){
            String uploadImageUrl = getResources().getString(R.string.base_link)+getResources().getString(R.string.gallery_image_upload_api);
            uploadImages(uploadImageUrl, SessionManager.getUserId(context),albumId,images,context);
        }
    }


    /**
     * Uploads the chosen images on a background thread and reports the outcome on the main thread;
     * the value returned is resultText, read before the task has run.
     */
    @SuppressLint("StaticFieldLeak")
    public String uploadImages(final String url,final String user_id,final String album_id,
                               final ArrayList<b_2>images, final Context context)
    {
        new AsyncTask(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown on the main thread before the request; each branch of onPostExecute hides
                // it again.
                progressDialog.showProgressDialog();
            }

            @Override
            protected HashMap<String, String> doInBackground(Object[] params) {
                try {
                    // Runs off the main thread; the status code and body text are copied into a
                    // map here because reading the body does I/O, and a null response or any
                    // caught exception yields null instead.
                    Response response = ApiClient.uploadGalleryImages(url,user_id,album_id,images);
                    HashMap<String,String> hashMap = new HashMap<>();
                    if (response != null) {
                        hashMap.put("code",response.code()+"");
                        hashMap.put("response",response.body().string());
                        return hashMap;
                    }
                }
                catch (IOException e) {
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
            protected void onPostExecute(Object object) {
                super.onPostExecute(object);
                // The map is either the one built in doInBackground or null, which the else branch
                // reports as a connection problem.
                HashMap<String, String> responseMap = (HashMap<String, String>) object;
                if (responseMap != null) {
                    try {
                        // Hidden before any parsing, so a JSONException below cannot leave the
                        // dialog on screen.
                        progressDialog.hideProgressDialog();
                        int response_code = Integer.parseInt(responseMap.get("code"));
                        // Any status other than 200, for instance 401 or 500, stops here with the
                        // same authentication alert and the body is never parsed.
                        if (response_code != 200) {
                            AppUtils.showAlertDialog(context,
                                    "Error in Authentication",2);
                            return;
                        }
                        String responseText = responseMap.get("response");
                        if (responseText != null) {
                            Log.e("RESPONSE STRING:>",responseText);
                            JSONObject jsonObjectMain = new JSONObject(responseText);
                            // getString throws if "status" or "msg" is absent, which lands in the
                            // catch below with nothing shown to the user.
                            String status = jsonObjectMain.getString("status");
                            String message = jsonObjectMain.getString("msg");
                            if(status!=null){
                                // Compared ignoring case, so "TRUE" also counts as success; the
                                // fetch path compares case-sensitively.
                                if(status.equalsIgnoreCase("true")){
                                    //Images Uploaded successfully
                                    GalleryActivity.this.onResume();
                                    FamilyApplication.isInForeground = true;
                                }else{
                                    //error in uploading
                                    AppUtils.showAlertDialog(context,message==null?
                                            "Something went wrong.Please check your connection once and try again"
                                            :message,2);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{

                    // Reached when the request threw or produced no response at all.
                    AppUtils.showAlertDialog(context,"Something went wrong.Please check your connection once and try again",2);
                    progressDialog.hideProgressDialog();
                }

            }
        }.execute();
        return resultText;
    }


    /**
     * Posts the JSON body and turns the reply into the grid contents, with the same status-code
     * and alert handling as uploadImages; it returns resultText before the task runs.
     */
    @SuppressLint("StaticFieldLeak")
    public String fetchGalleryPhotos(final String url, final JSONObject postData, final Context context)
    {
        new AsyncTask(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.showProgressDialog();
            }


            @Override
            protected HashMap<String, String> doInBackground(Object[] params) {
                try {
                    // Same background handling as the upload: code and body text go into a map,
                    // and any failure gives null.
                    Response response = ApiClient.postJson(url,postData);
                    HashMap<String,String> hashMap = new HashMap<>();
                    if (response != null) {
                        hashMap.put("code",response.code()+"");
                        hashMap.put("response",response.body().string());
                        return hashMap;
                    }
                }
                catch (IOException e) {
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
            protected void onPostExecute(Object object) {
                super.onPostExecute(object);
                HashMap<String, String> responseMap = (HashMap<String, String>) object;
                if (responseMap != null) {
                    try {
                        progressDialog.hideProgressDialog();
                        int response_code = Integer.parseInt(responseMap.get("code"));
                        if (response_code != 200) {
                            AppUtils.showAlertDialog(context,
                                    "Error in Authentication",2);
                            return;
                        }
                        String responseText = responseMap.get("response");
                        if (responseText != null) {
                            Log.e("RESPONSE STRING:>",responseText);
                            JSONObject jsonObjectMain = new JSONObject(responseText);
                            String status = jsonObjectMain.getString("status");
                            String message = jsonObjectMain.getString("msg");
                            // optJSONObject gives null when "data" is missing, which leads to the
                            // message alert below instead of an exception.
                            JSONObject data = jsonObjectMain.optJSONObject("data");
                            if(status!=null){
                                // Only the exact text "true" counts; any other value shows msg as
                                // an alert.
                                if(status.equals("true")){
                                    // The empty placeholder is hidden as soon as the server
                                    // reports success, even if the photos array later turns out
                                    // empty.
                                    emptyGroupView.setVisibility(View.GONE);
                                    if(data!=null){
                                        // getJSONObject and getJSONArray throw when
                                        // "gallery_photos" or "photos" is missing, so such a reply
                                        // ends in the catch with the grid left as it was.
                                        JSONObject galleryObject = data.getJSONObject("gallery_photos");
                                        if(galleryObject!=null){
                                            JSONArray photosArray = galleryObject.getJSONArray("photos");
                                            // The list is replaced on every fetch, and an empty
                                            // "photos" clears the images shown before.
                                            galleryImages = new ArrayList<>();
                                            if(photosArray!=null){
                                                for (int i = 0; i < photosArray.length(); i++) {
                                                    GalleryImageInfoPojo singleObj;
                                                    Gson gson = new Gson();
                                                    // Each element is turned back into JSON text and
                                                    // mapped by Gson onto GalleryImageInfoPojo; a
                                                    // three-element array, for example, yields three
                                                    // list entries in the same order.
                                                    singleObj = gson.fromJson(photosArray.get(i).toString(),
                                                            GalleryImageInfoPojo.class);
                                                    galleryImages.add(singleObj);
                                                }

                                                //Show Images Here
                                                showImages(galleryImages);
                                            }
                                        }
                                    }else{
                                        AppUtils.showAlertDialog(context,message==null?
                                                "Something went wrong.Please check your connection once and try again"
                                                :message,2);
                                    }

                                }else{
                                    AppUtils.showAlertDialog(context,message==null?
                                            "Something went wrong.Please check your connection once and try again"
                                            :message,2);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    AppUtils.showAlertDialog(context,"Something went wrong.Please check your connection once and try again",2);
                    progressDialog.hideProgressDialog();
                }

            }
        }.execute();
        return resultText;
    }

    /**
     * Builds the request with user_self_id and event_gallery_id and starts the fetch; an empty id
     * or a missing network only shows an alert and sends nothing. The body reads the field albumId
     * rather than the parameter, and the two match because both callers shown pass the field.
     */
    public void loadAlbumImages(String albumId){
        if(albumId.length()>0){
            albumImagesUrl = getResources().getString(R.string.base_link)+getResources().getString(R.string.event_gallery_album_images);
            JSONObject gallery_data = new JSONObject();
            try {
                // A failed put is only logged, so the request can still go out with a field
                // missing.
                gallery_data.put("user_self_id", SessionManager.getUserId(this.context));
                gallery_data.put("event_gallery_id", this.albumId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(AppUtils.isNetworkAvailable(this.context)){
                fetchGalleryPhotos(albumImagesUrl,gallery_data,this.context);
            }else{
                AppUtils.showAlertDialog(this.context,"No Internet! Please check your connectivity,Try Again.",1);
                return ;
            }
        }else{
            AppUtils.showAlertDialog(this.context,"Something went wrong.Please check your connection once and try again",2);
            return;
        }
    }

    /**
     * A new adapter is created and set on each call, which replaces whatever the grid showed
     * before.
     */
    public void showImages(ArrayList<GalleryImageInfoPojo> galleryImages){
        imageAdapter = new GalleryImageAdapter(this.context,galleryImages);
        gridViewAlbum.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Request code 100 must match the check in onActivityResult, or the picked images are never
     * uploaded.
     */
    public void openImagePicker(){
        Intent intent = new Intent(GalleryActivity.this, AlbumSelectActivity.class);
        //Set the limit on number of images that can be selected.
        intent.putExtra("limit", imageLimit);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful pick from the picker started with code 100 is handled; a cancelled
        // pick or any other request code is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The picker returns its selection under the "images" key; the upload starts before
            // the loop below logs each item.
            ArrayList<b_2> images = data.getParcelableArrayListExtra("images");
            //upload to server the selected images
            uploadSelectedImages(images);
            //log the selected images
            for(b_2 image:images){
                Log.e("image_path: ",image.c+" "+"Image name:"+image.b);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Both buttons are routed here through the binding class; any other id falls to the default
     * case and does nothing.
     */
    @OnClick({R.id.imageButton_toolbar_back,R.id.imageButton_add_album})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imageButton_toolbar_back:
                onBackPressed();
                break;
            case R.id.imageButton_add_album:
                openImagePicker();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Binding must come before any field access below, since every @BindView field is null
        // until then.
        ButterKnife.bind(this);
        context = this;
        // context and progressDialog must both be set before loadAlbumImages runs at the end of
        // this method, because it and the AsyncTask callbacks use them.
        progressDialog = new AppUtils(context);

        // The placeholder starts visible and is hidden only by a successful fetch.
        emptyGroupView.setVisibility(View.VISIBLE);
        //Handle intent messages
        Intent intent = getIntent();
        if(intent!=null){
            // Without "Id", albumId stays empty: loadAlbumImages shows an error alert and
            // onResume loads nothing.
            if(intent.hasExtra("Id")){
                albumId = intent.getStringExtra("Id");
                albumDate = intent.getStringExtra("Date");
                albumName = intent.getStringExtra("AlbumName");
            }else{
                Log.e("FamilyAc","Something went wrong");
            }
        }
        //Adding Header content here

        imageButtonToolbarBack.setVisibility(View.VISIBLE);
        imageButtonGoHomeDirect.setVisibility(View.GONE);

        imageButtonAddAlbum.setVisibility(View.VISIBLE);
        imageButtonAddFilter.setVisibility(View.GONE);
        imageButtonUserProfile.setVisibility(View.GONE);
        textViewToolbarTitle.setText(getResources().getString(R.string.gallery));

        // Skips a missing date and one sent as the text "null"; otherwise asks
        // AppUtils.reformatDate to go from the yyyyMMdd pattern, as in 20190315, to the dd MMM
        // yyyy pattern.
        if(albumDate!=null && !albumDate.equalsIgnoreCase("null")){
            textViewAlbumDate.setText(AppUtils.reformatDate(albumDate,"yyyyMMdd","dd MMM yyyy"));
        }

        // emptyIfBlank is used because the "AlbumName" extra may be absent, leaving albumName
        // null.
        textViewAlbumName.setText(AppUtils.emptyIfBlank(albumName));

        // On first launch onResume runs right after onCreate and also calls loadAlbumImages, so
        // two fetches are started for the same album.
        loadAlbumImages(albumId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard keeps onResume silent when no album id was received, instead of repeating the
        // error alert that loadAlbumImages would show.
        if(albumId.length() > 0){
            loadAlbumImages(albumId);
        }

    }
}
