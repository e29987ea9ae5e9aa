/*
 * Sends blocking multipart and text POST requests through one shared OkHttp client and returns the
 * raw Response. Each method builds the body, adds a no-cache header, executes the call
 * synchronously on the calling thread, logs the status and returns the Response. Any Exception
 * along the way is printed, and null is returned instead of thrown. Callers therefore must run
 * these methods off the Android main thread, check for null, and close the returned Response to
 * release its connection.
 */
package com.dallerel.network;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.util.Log;

import com.darsh.multipleimageselect.c.b_2;
import com.dallerel.utilities.AppUtils;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import org.json.JSONObject;

public class ApiClient {

    /**
     * One client is shared by all three methods, so they reuse its connection pool and settings;
     * because it is public and static, replacing it affects every later call.
     */
    public static OkHttpClient httpClient = new OkHttpClient();
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Sends four text form fields (cover image, user id, gallery title, date) to groupUrl; the
     * cover image goes as a plain string field, not as a file part.
     */
    public static Response postGalleryCover(String groupUrl, String groupTitle,
                                      String userId, String groupMessage,
                                      String strGroupImage, String galleryDate,
                                      String galleryTitle) throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {

        try {
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
            requestBodyBuilder.setType(MultipartBody.FORM);
            requestBodyBuilder.addFormDataPart("cover_image", strGroupImage);
            requestBodyBuilder.addFormDataPart("user_self_id", userId);
            requestBodyBuilder.addFormDataPart("gallery_title", galleryTitle);
            requestBodyBuilder.addFormDataPart("Gallery_date", galleryDate);

            MultipartBody requestBody = requestBodyBuilder.build();

            Request request = new Request.Builder()
                    .url(groupUrl)
                    .addHeader("cache-control", "no-cache")
                    .post(requestBody).build();

            Response res = httpClient.newCall(request).execute();
            Log.e("RESPONSE:", res.body() + "Code:" + res.code() + "Message:" + res.message());

            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one file part per existing image plus the user and gallery id fields; an empty list
     * still posts just those two fields.
     */
    public static Response uploadGalleryImages(String groupUrl, String userId, String groupId, ArrayList<b_2> images) throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {

        try {
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
            requestBodyBuilder.setType(MultipartBody.FORM);

            for (int i = 0; i < images.size(); i++) {
                b_2 imageObj = images.get(i);
                File file = new File(imageObj.c);

                if (file.exists()) {
                    MediaType mediaType = MediaType.parse(AppUtils.getMimeType(file.getAbsolutePath()));
                    // Part names are numbered from the list index, not from the count of files
                    // added, so a skipped entry leaves a gap: with three images where the second
                    // is missing, the parts are upload_file1 and upload_file3.
                    requestBodyBuilder.addFormDataPart("upload_file" + (i + 1),file.getName(),(RequestBody.create(mediaType,file)));
                } else {
                    Log.d("MultiprtRequest:Gallery", "file not exist");
                }
            }
            requestBodyBuilder.addFormDataPart("user_self_id", userId);
            requestBodyBuilder.addFormDataPart("event_gallery_id", groupId);

            MultipartBody requestBody = requestBodyBuilder.build();
            Request request = new Request.Builder()
                    .url(groupUrl)
                    .addHeader("cache-control", "no-cache")
                    .addHeader("content-type", "multipart/form-data")
                    .post(requestBody).build();
            Response res = httpClient.newCall(request).execute();
            Log.e("RESPONSE:", res.body() + "Code:" + res.code() + "Message:" + res.message());
            return  res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Serializes jsonBody with toString and posts it as a text/plain body, not with jsonMediaType,
     * so the server receives the JSON text under that content type.
     */
    public static Response postJson(String url, JSONObject jsonBody) throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {

        try {
            MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE_TEXT, jsonBody.toString());

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("cache-control", "no-cache")
                    .post(requestBody).build();

            Response res = httpClient.newCall(request).execute();
            Log.e("RESPONSE:", res.body() + "Code:" + res.code() + "Message:" + res.message());

            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
