package com.dallerel.utilities;

import android.content.Context;
import android.util.Log;

import com.dallerel.network.ApiClient;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Uploads a profile photo as a multipart POST. Call setUploadParams first, then upload off the
 * main thread.
 */
public class ProfileUploader {

    /**
     * These are null until setUploadParams. Without it, new File(null) throws, and upload returns
     * null.
     */
    private String name;
    private String userId;
    private String path;
    private String fileName;

    /**
     * @param context the caller's context; nothing here needs it yet
     */
    public ProfileUploader(Context context) {
    }

    /**
     * @param name     a name for the upload (logged only)
     * @param userId   the user whose photo this is, sent as user_self_id
     * @param path     the photo file's path
     * @param fileName the file name the photo part carries
     */
    public void setUploadParams(String name, String userId, String path, String fileName) {
        this.name = name;
        this.userId = userId;
        this.path = path;
        this.fileName = fileName;
    }

    /**
     * Posts the photo set by setUploadParams as the part "profile_photo" and the user id as
     * "user_self_id". The caller's postData holds the same two values and is not read again. It
     * blocks and returns null on any exception.
     */
    public Response upload(String url, JSONObject postData) {
        try {
            File file = new File(path);
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("profile_photo", fileName,
                            RequestBody.create(MediaType.parse(AppUtils.getMimeType(path)), file))
                    .addFormDataPart("user_self_id", userId)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("cache-control", "no-cache")
                    .post(requestBody)
                    .build();

            // This blocks until the reply arrives. HTTP error codes don't throw and are returned
            // like success. The caller owns the returned response and must close it.
            Response res = ApiClient.httpClient.newCall(request).execute();
            // This logs at error level for every response, successful or not.
            Log.e("RESPONSE:", name + " Code:" + res.code() + " Message:" + res.message());
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
