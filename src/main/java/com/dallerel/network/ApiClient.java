package com.dallerel.network;

import a.aa;
import a.ab;
import a.u;
import a.v;
import a.w;
import a.z;

import android.util.Log;

import com.darsh.multipleimageselect.c.b_2;
import com.dallerel.utilities.AppUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ApiClient {

    public static w httpClient = new w();
    public static final u jsonMediaType = u.a("application/json; charset=utf-8");

    /**
     * Sends the cover image reference, user id, gallery title and date as multipart text fields.
     * It blocks until the response arrives, so call it off the main thread. It returns null on any
     * exception, and callers must check for null.
     */
    public static ab postGalleryCover(String groupUrl, String groupTitle,
                                      String userId, String groupMessage,
                                      String strGroupImage, String galleryDate,
                                      String galleryTitle) {

        try {
            u MEDIA_TYPE_TEXT = u.a("text/plain");

            v.a_2 requestBodyBuilder = new v.a_2();
            requestBodyBuilder.a(v.e);
            requestBodyBuilder.a("cover_image", strGroupImage);
            requestBodyBuilder.a("user_self_id", userId);
            requestBodyBuilder.a("gallery_title", galleryTitle);
            // The part name has an upper-case G, unlike the other part names; the receiving
            // endpoint expects this exact name.
            requestBodyBuilder.a("Gallery_date", galleryDate);

            v requestBody = requestBodyBuilder.a();

            z request = new z.a_2()
                    .a(groupUrl)
                    .b("cache-control", "no-cache")
                    .a(requestBody).a();

            ab res = httpClient.a(request).a();
            Log.e("RESPONSE:", res.h() + "Code:" + res.c() + "Message:" + res.e());

            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uploads each existing image file as its own numbered part, followed by the user and gallery
     * ids. It blocks and returns null on any exception.
     */
    public static ab uploadGalleryImages(String groupUrl, String userId, String groupId, ArrayList<b_2> images) {

        try {
            v.a_2 requestBodyBuilder = new v.a_2();
            requestBodyBuilder.a(v.e);

            // Part numbers follow the list index, not the count of files actually sent. Example:
            // with three images where the second is missing, the parts are upload_file1 and
            // upload_file3.
            for (int i = 0; i < images.size(); i++) {
                b_2 imageObj = images.get(i);
                File file = new File(imageObj.c);

                if (file.exists()) {
                    // The part's media type comes from the file path, so a file with an unknown
                    // extension gets whatever getMimeType returns for that path.
                    u mediaType = u.a(AppUtils.getMimeType(file.getAbsolutePath()));
                    requestBodyBuilder.a("upload_file" + (i + 1),file.getName(),(aa.a(mediaType,file)));
                } else {
                    Log.d("MultiprtRequest:Gallery", "file not exist");
                }
            }
            requestBodyBuilder.a("user_self_id", userId);
            requestBodyBuilder.a("event_gallery_id", groupId);

            v requestBody = requestBodyBuilder.a();
            z request = new z.a_2()
                    .a(groupUrl)
                    .b("cache-control", "no-cache")
                    .b("content-type", "multipart/form-data")
                    .a(requestBody).a();
            ab res = httpClient.a(request).a();
            Log.e("RESPONSE:", res.h() + "Code:" + res.c() + "Message:" + res.e());
            return  res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Sends the JSON text as the request body, labelled text/plain rather than JSON. It blocks and
     * returns null on any exception, including a null jsonBody.
     */
    public static ab postJson(String url, JSONObject jsonBody) {

        try {
            u MEDIA_TYPE_TEXT = u.a("text/plain");
            aa requestBody = aa.a(MEDIA_TYPE_TEXT, jsonBody.toString());

            z request = new z.a_2()
                    .a(url)
                    .b("cache-control", "no-cache")
                    .a(requestBody).a();

            ab res = httpClient.a(request).a();
            Log.e("RESPONSE:", res.h() + "Code:" + res.c() + "Message:" + res.e());

            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
