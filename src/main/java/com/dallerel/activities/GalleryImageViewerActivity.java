/*
 * Shows a swipeable fullscreen gallery built from a JSON list passed in the launching Intent, with
 * the like state, like count and comment count of the page in view, and a panel that lists that
 * image's comments or likes. Taps and the keyboard send action all go through performAction, which
 * builds a JSON body and hands it to one of two AsyncTask helpers. fetchCommentsAndLikes loads
 * both lists and then calls showComments or showLikes. submitAndUpdate posts a like or comment,
 * then refreshes the counters and the cached entry in imageInfoList. The helpers share state
 * through currentImageId, currentPosition, notLikedFlag, the comments and likes lists, and static
 * counters that every instance of the class shares.
 */
package com.dallerel.activities;

import okhttp3.Response;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerel.R;
import com.dallerel.adapters.CommentsAdapter;
import com.dallerel.adapters.FullscreenImagePagerAdapter;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.CommentDataModal;
import com.dallerel.pojos.GalleryImageCommentPojo;
import com.dallerel.pojos.GalleryImageInfoPojo;
import com.dallerel.pojos.GalleryImageLikePojo;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.SessionManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreate after the layout is set, so the bound fields are
 * usable only from then on.
 */
public class GalleryImageViewerActivity extends AppCompatActivity {
    @BindView(R.id.imageButton_toolbar_back)
    ImageButton imageButtonToolbarBack;
    @BindView(R.id.textView_toolbar_Title)
    TextView textViewToolbarTitle;
    @BindView(R.id.imageButton_go_home_direct)
    ImageButton imageButtonGoHomeDirect;
    @BindView(R.id.imageButton_add_album)
    ImageButton imageButtonAddAlbum;
    @BindView(R.id.imageButton_user_profile)
    ImageButton imageButtonUserProfile;
    @BindView(R.id.imageButton_add_filter)
    ImageButton imageButtonAddFilter;
    @BindView(R.id.textView_like_lable)
    TextView textViewLikeLable;
    @BindView(R.id.textView_comment)
    TextView textViewComment;
    @BindView(R.id.imageButton_like)
    ImageButton imageButtonLike;
    @BindView(R.id.tvCommentsCounter)
    TextView tvCommentsCounter;
    @BindView(R.id.llCommentView)
    LinearLayout llCommentView;
    @BindView(R.id.ivCommentArrow)
    ImageView ivCommentArrow;
    @BindView(R.id.rvComments)
    RecyclerView rvComments;
    @BindView(R.id.button_close)
    ImageButton buttonClose;
    @BindView(R.id.textViewDialogLable)
    TextView textViewDialogLable;
    @BindView(R.id.etCommentText)
    EditText etCommentText;
    @BindView(R.id.empty_no_data_view)
    FrameLayout emptyNoDataView;
    @BindView(R.id.empty_group_view)
    FrameLayout emptyGroupView;
    /**
     * Like value for the next like request: onClick sets it to 1 to like or 0 to unlike before the
     * request is built, and submitAndUpdate reads it again to undo the button on failure.
     */
    public static int likePhoto = 0;
    /**
     * Comment count of the page in view. onPageSelected resets it to zero, showImageInfo sets it
     * from the page's info, and a successful comment post sets it from the returned list.
     */
    public static int commentCount = 0;
    /**
     * Like count of the page in view, kept the same way as commentCount; onClick opens the likes
     * panel only while it is above zero.
     */
    public static int likeCount = 0;
    /**
     * Shows the progress dialog before each request and hides it when the response arrives.
     */
    AppUtils loadingDialogUtil;
    public String className = this.getClass().getName();
    /**
     * Found by id rather than bound. Its visibility is how onClick and onBackPressed tell whether
     * the comment or like panel is open.
     */
    View commentSectionView;
    @BindView(R.id.pager)
    ViewPager pager;

    FullscreenImagePagerAdapter pagerAdapter;
    private Context context;
    /**
     * Returned at once by both async helpers, before their request has finished, so results arrive
     * only through the views and fields the tasks update.
     */
    String emptyResult = "";
    /**
     * Rebuilt from string resources on each performAction call.
     */
    private String commentAndLikeUrl = "";
    Dialog dialog = null;
    private boolean isFirstLoad = true;
    public CommentsAdapter commentsAdapter;
    /**
     * Comments from the last fetch. A fetch replaces the whole list; a comment post clears and
     * refills it in place.
     */
    ArrayList<GalleryImageCommentPojo> comments = new ArrayList<GalleryImageCommentPojo>();
    ArrayList<GalleryImageLikePojo> likes = new ArrayList<GalleryImageLikePojo>();
    /**
     * Index into imageInfoList of the page in view; submitAndUpdate writes new counts back to this
     * entry.
     */
    public static int currentPosition = 0;
    /**
     * Image ID sent with every request. It stays empty until a page's info is read, and an empty
     * ID makes performAction show an error instead of sending.
     */
    public String currentImageId = "";
    /**
     * Replaced in onCreate by the list parsed from the Intent extra, which onCreate checks for
     * null before using it.
     */
    ArrayList<GalleryImageInfoPojo> imageInfoList = new ArrayList<>();
    /**
     * True while the current user's like is off for this image; a tap on the like button flips it
     * and picks the value of likePhoto.
     */
    public boolean notLikedFlag = true;

    /**
     * The like label, comment count and like button act only while the panel is closed. The close
     * button and the send arrow act at any time.
     */
    @OnClick({R.id.imageButton_toolbar_back, R.id.textView_like_lable, R.id.textView_comment, R.id.imageButton_like, R.id.button_close, R.id.ivCommentArrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageButton_toolbar_back: {
                onBackPressed();
                break;
            }
            case R.id.textView_like_lable: {
                if (commentSectionView.getVisibility() != View.VISIBLE) {
                    // The likes panel opens only when the cached count is above zero; otherwise
                    // the user gets a toast and no request is made.
                    if (GalleryImageViewerActivity.likeCount > 0) {
                        if (rvComments != null) {
                            // Dropping the old adapter keeps the previous list from showing while
                            // the new fetch runs.
                            rvComments.setAdapter(null);
                        }
                        performAction(currentImageId, 2, 1);//Show likes
                        commentSectionView.setVisibility(View.VISIBLE);
                        buttonClose.setVisibility(View.VISIBLE);
                        // The comment input row is hidden because the likes panel takes no input.
                        llCommentView.setVisibility(View.GONE);
                    } else {
                        AppUtils.showToast(context, "No likes yet");
                    }
                }

                break;
            }
            case R.id.textView_comment: {
                if (commentSectionView.getVisibility() != View.VISIBLE) {
                    if (rvComments != null) {
                        rvComments.setAdapter(null);
                    }
                    // Unlike likes, the comments panel opens even when the count is zero, so the
                    // first comment can be written; showComments shows the empty view then.
                    performAction(currentImageId, 2, 0);//Show comments
                    commentSectionView.setVisibility(View.VISIBLE);
                    buttonClose.setVisibility(View.VISIBLE);
                    llCommentView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.imageButton_like: {
                if (commentSectionView.getVisibility() != View.VISIBLE) {
                    // The icon and flag are switched before the request is sent, so the button
                    // changes at once. An error status from the server switches them back.
                    if (notLikedFlag) {
                        likePhoto = 1;
                        notLikedFlag = false;
                        imageButtonLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_thumb_up));
                    } else {
                        likePhoto = 0;
                        notLikedFlag = true;
                        imageButtonLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_like));
                    }
                    // Example: with notLikedFlag true, the branch above sets likePhoto to 1 and
                    // that 1 is sent as like_photo.
                    performAction(currentImageId, 1, 0);//Hit likes
                }
                break;
            }
            case R.id.button_close: {
                // Only the visibility changes; the lists and adapter stay as they are until the
                // panel is opened again.
                commentSectionView.setVisibility(View.GONE);
                buttonClose.setVisibility(View.GONE);
                break;
            }
            case R.id.ivCommentArrow: {
                // Posts the text in etCommentText, the same as the keyboard's send action.
                performAction(currentImageId, 0, 0);//Hit comment
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_image_fullview_comment_view);
        // Must follow setContentView, since ButterKnife looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        context = this;
        loadingDialogUtil = new AppUtils(context);
        commentSectionView = findViewById(R.id.layoutCommentSection);
        if (getIntent() != null) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // GalleryImageInfoPojo objects rather than plain maps.
            Type listType = new TypeToken<ArrayList<GalleryImageInfoPojo>>() {
            }.getType();
            imageInfoList = new Gson().fromJson(getIntent().getStringExtra("FILES_TO_SEND"), listType);
            // Defaults to 0 when the extra is absent. It must be a valid index, because
            // get(selectedPosition) below throws otherwise.
            int selectedPosition = getIntent().getIntExtra("position", 0);
            currentPosition = selectedPosition;
            if (imageInfoList != null) {
                pagerAdapter = new FullscreenImagePagerAdapter(context, imageInfoList, selectedPosition);
                pager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
                pager.setCurrentItem(selectedPosition);
                Log.e("currentPage", selectedPosition + "");
                // The listener is added only after setCurrentItem, so it never sees the first
                // page; that page's ID and info are set here directly.
                GalleryImageInfoPojo infoPojo = imageInfoList.get(selectedPosition);
                if (infoPojo != null) {
                    currentImageId = infoPojo.getID() + "";
                    showImageInfo(infoPojo);
                }
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.e("onPageScrolled", position + "");
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Counters are reset first, so a page whose info lacks a count shows 0
                        // rather than the previous page's number.
                        commentCount = 0;
                        likeCount = 0;
                        Log.e("onPageSelected", position + "");
                        GalleryImageInfoPojo infoPojo = imageInfoList.get(position);
                        showImageInfo(infoPojo);
                        currentPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // The ID is read from the pager's current item on every scroll state
                        // change, so it follows whichever page the pager holds when a swipe
                        // starts, settles or goes idle.
                        currentImageId = imageInfoList.get(pager.getCurrentItem()).getID() + "";
                        Log.e("ID", currentImageId);
                    }
                });
            }
        }
        imageButtonToolbarBack.setVisibility(View.VISIBLE);
        imageButtonGoHomeDirect.setVisibility(View.GONE);
        imageButtonAddAlbum.setVisibility(View.GONE);
        imageButtonAddFilter.setVisibility(View.GONE);
        imageButtonUserProfile.setVisibility(View.GONE);
        textViewToolbarTitle.setText(getResources().getString(R.string.gallery));
        // Rows are laid out in a vertical list; a fresh adapter is set each time the panel content
        // changes.
        rvComments.setHasFixedSize(true);
        rvComments.setLayoutManager(new LinearLayoutManager(context));

        etCommentText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed by returning true; any other action returns
                // false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //Hit comment
                    performAction(currentImageId, 0, 0);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Copies counts and the liked flag from one image's info into the views and fields. Example:
     * noOfComments "3" and noOfLikes 5 show "3" and "5 Likes"; an empty comment string gives 0.
     */
    public void showImageInfo(GalleryImageInfoPojo pojo) {
        if (pojo != null) {
            if (pojo.getNoOfComments() != null) {
                // Integer.parseInt throws NumberFormatException for text that is not a whole
                // number, so the count must be numeric or empty.
                GalleryImageViewerActivity.commentCount = pojo.getNoOfComments().length() > 0 ? Integer.parseInt(pojo.getNoOfComments()) : 0;
            }
            if (pojo.getNoOfLikes() != null) {
                // Zero or a negative like count both show as 0; a null count leaves likeCount at
                // whatever it held, which is zero after a page change.
                if (pojo.getNoOfLikes() > 0) {
                    GalleryImageViewerActivity.likeCount = pojo.getNoOfLikes() > 0 ? pojo.getNoOfLikes() : 0;
                } else {
                    likeCount = 0;
                }
            }
            textViewLikeLable.setText(likeCount + " Likes");
            textViewComment.setText(commentCount + "");
            if (pojo.getHaveILikedThisFlag() != null) {
                // Any case of "yes" means liked, and any other value means not liked. A null flag
                // leaves the icon and notLikedFlag from the previous page.
                if (pojo.getHaveILikedThisFlag().equalsIgnoreCase("yes")) {
                    imageButtonLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_thumb_up));
                    notLikedFlag = false;
                } else {
                    imageButtonLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_like));
                    notLikedFlag = true;
                }
            }
        }
    }

    // tag: 0 = post a comment, 1 = hit like, 2 = fetch comments and likes (customTag 0 shows comments, 1 shows likes)
    public void performAction(String imageId, int tag, int customTag) {
        // imageId must not be null, because its length is read before anything else. An empty ID
        // sends no request and shows the error dialog.
        if (imageId.length() > 0) {
            // Each URL is the base link resource joined with an endpoint path resource; all three
            // are built on each call, though only one is used.
            commentAndLikeUrl = getResources().getString(R.string.base_link) + getResources().getString(R.string.get_comment_and_like_api);
            String hitLikeAPI = getResources().getString(R.string.base_link) + getResources().getString(R.string.hit_like_api);
            String hitCommentAPI = getResources().getString(R.string.base_link) + getResources().getString(R.string.hit_comment_api);
            JSONObject params = new JSONObject();
            // Connectivity is checked before any request; with no network the alert is shown and
            // nothing is sent.
            boolean internetAvailable = AppUtils.isNetworkAvailable(context);
            if (internetAvailable) {
                switch (tag) {
                    case 1: {
                        try {
                            params.put("user_self_id", SessionManager.getUserId(context));
                            params.put("image_id", imageId);
                            // likePhoto was already set by onClick, so it carries the new like
                            // state, not the old one.
                            params.put("like_photo", likePhoto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("PARAM", params.toString());
                        Log.e("URL", hitLikeAPI);
                        submitAndUpdate(hitLikeAPI, params, context, 1);
                        break;
                    }
                    case 2: {
                        try {
                            params.put("user_self_id", SessionManager.getUserId(context));
                            params.put("image_id", imageId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // customTag travels on as comingAsTag, choosing which list the panel shows
                        // once the fetch returns.
                        fetchCommentsAndLikes(commentAndLikeUrl, params, context, customTag);
                        break;
                    }
                    case 0: {
                        try {
                            // The empty check uses the trimmed text, so input made only of
                            // spaces counts as empty.
                            if (etCommentText.getText().toString().trim().isEmpty()) {
                                AppUtils.shakeView(context, etCommentText);
                                AppUtils.showToast(context, "Comment can't be empty");
                                return;
                            } else if (etCommentText.getText().toString().trim().length() > 260) {
                                AppUtils.shakeView(context, etCommentText);
                                AppUtils.showToast(context, "Sorry! For better performance we decide limit of 250 characters");
                                return;
                            } else {
                                // The trimmed text is what is sent, so leading and trailing spaces
                                // never reach the server.
                                String comment = etCommentText.getText().toString().trim();
                                params.put("user_self_id", SessionManager.getUserId(context));
                                params.put("image_id", imageId);
                                params.put("comment_content", comment);
                                Log.e("PARAM", params.toString());
                                Log.e("URL", hitCommentAPI);
                                submitAndUpdate(hitCommentAPI, params, context, 0);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    }
                }

            } else {
                AppUtils.showAlertDialog(context, "No Internet! Please check your connectivity,Try Again.", 1);
            }
        } else {
            AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public String fetchCommentsAndLikes(final String url, final JSONObject params, final Context ctx, final int comingAsTag) {
        AsyncTask<String, Void, HashMap<String, String>> task = new AsyncTask<String, Void, HashMap<String, String>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialogUtil.showProgressDialog();
            }

            @Override
            protected HashMap<String, String> doInBackground(String... args) {
                try {
                    // A null response yields a null map, which onPostExecute treats the same as a
                    // failure.
                    Response httpResponse = ApiClient.postJson(url, params);
                    HashMap<String, String> data = new HashMap<String, String>();
                    if (httpResponse != null) {
                        data.put("code", httpResponse.code() + "");
                        // The whole body is read here on the background thread, since reading it
                        // may do network I/O.
                        data.put("response", httpResponse.body().string());
                        return data;
                    } else
                        return null;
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
            protected void onPostExecute(HashMap<String, String> response) {
                super.onPostExecute(response);
                if (response != null) {
                    // The dialog is hidden in both branches, so it closes whether or not data came
                    // back.
                    loadingDialogUtil.hideProgressDialog();
                    int code = Integer.parseInt(response.get("code"));
                    // Only HTTP 200 goes on to parse the body; any other code shows the
                    // authentication alert.
                    if (code == 200) {
                        String res = response.get("response");
                        if (res != null) {
                            Log.e("RESPONSE STRING:>", res);
                            try {
                                String status, msg;
                                JSONObject resObj = new JSONObject(res);
                                // getString throws if status or msg is missing. The catch below
                                // ignores that, so the panel stays empty with no message. A
                                // missing data object gets the server's msg.
                                status = resObj.getString("status");
                                msg = resObj.getString("msg");
                                JSONObject dataObj = resObj.optJSONObject("data");
                                if (status != null) {
                                    // Android's JSONObject.getString coerces values, so a JSON
                                    // true and the string "true" both pass this check.
                                    if (status.equals("true")) {
                                        if (dataObj != null) {
                                            // Gson maps the data object onto CommentDataModal,
                                            // which supplies both lists at once.
                                            CommentDataModal dataModal = new Gson().fromJson(dataObj.toString(), CommentDataModal.class);
                                            if (dataModal != null) {
                                                // These replace the field lists with Gson's lists. A
                                                // missing comments or likes array counts as an empty
                                                // list, so the fields are never null.
                                                comments = dataModal.getComments() != null ? dataModal.getComments() : new ArrayList<GalleryImageCommentPojo>();
                                                likes = dataModal.getLikes() != null ? dataModal.getLikes() : new ArrayList<GalleryImageLikePojo>();
                                                // Example: 3 comments and no likes show "3" and "0
                                                // Likes".
                                                textViewComment.setText(comments.size() > 0 ? "" + comments.size() : "0");
                                                textViewLikeLable.setText(likes.size() > 0 ? likes.size() + " Likes" : "0 Likes");
                                                // A comingAsTag of 0 shows comments; any other value
                                                // shows likes.
                                                if (comingAsTag == 0) {
                                                    showComments();
                                                } else {
                                                    showLikes();
                                                }
                                            }
                                        } else {
                                            // A success status without a data object still shows
                                            // an alert, using the server's message.
                                            AppUtils.showAlertDialog(ctx, msg != null ? msg : "Something went wrong.Please check your connection once and try again", 2);
                                        }
                                    } else {
                                        AppUtils.showAlertDialog(ctx, msg != null ? msg : "Something went wrong.Please check your connection once and try again", 2);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppUtils.showAlertDialog(ctx, "Error in Authentication", 2);
                    }
                } else {

                    // A null result means the request failed or threw in doInBackground.
                    AppUtils.showAlertDialog(ctx, "Something went wrong.Please check your connection once and try again", 2);
                    loadingDialogUtil.hideProgressDialog();
                }
            }
        };
        task.execute();
        return emptyResult;
    }

    /**
     * Builds a new adapter over both lists in comment mode and scrolls to the last item. An empty
     * list shows the empty view and leaves the adapter that onClick cleared, so no rows appear.
     */
    public void showComments() {
        if (comments.size() > 0) {
            emptyNoDataView.setVisibility(View.GONE);
            commentsAdapter = new CommentsAdapter(comments, likes, 0, context);
            rvComments.setAdapter(commentsAdapter);
            commentsAdapter.notifyDataSetChanged();
            rvComments.scrollToPosition(comments.size() - 1);
        } else {
            Log.e("List", "List Empty");
            emptyNoDataView.setVisibility(View.VISIBLE);

        }
        // The title and counter are set in both branches, so an empty list still reads "0".
        textViewDialogLable.setText(getResources().getString(R.string.comment));
        tvCommentsCounter.setText(comments.size() > 0 ? "" + comments.size() : "0");
    }

    /**
     * Like showComments but in like mode and with no scrolling. The title is also set inside the
     * non-empty branch, which repeats the setting below.
     */
    public void showLikes() {
        if (likes.size() > 0) {
            emptyNoDataView.setVisibility(View.GONE);
            textViewDialogLable.setText(getResources().getString(R.string.like));
            commentsAdapter = new CommentsAdapter(comments, likes, 1, context);
            rvComments.setAdapter(commentsAdapter);
            commentsAdapter.notifyDataSetChanged();
        } else {
            Log.e("List", "List Empty");
            emptyNoDataView.setVisibility(View.VISIBLE);
        }
        textViewDialogLable.setText(getResources().getString(R.string.like));
        tvCommentsCounter.setText(likes.size() > 0 ? "" + likes.size() : "0");

    }

    @SuppressLint("StaticFieldLeak")
    public String submitAndUpdate(final String url, final JSONObject params, final Context ctx, final int comingTag) {
        AsyncTask<String, Void, HashMap<String, String>> task = new AsyncTask<String, Void, HashMap<String, String>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialogUtil.showProgressDialog();
            }

            @Override
            protected HashMap<String, String> doInBackground(String... args) {
                try {
                    Response httpResponse = ApiClient.postJson(url, params);
                    HashMap<String, String> data = new HashMap<String, String>();
                    if (httpResponse != null) {
                        data.put("code", httpResponse.code() + "");
                        data.put("response", httpResponse.body().string());
                        return data;
                    } else
                        return null;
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
            protected void onPostExecute(HashMap<String, String> response) {
                super.onPostExecute(response);
                if (response != null) {
                    loadingDialogUtil.hideProgressDialog();
                    int code = Integer.parseInt(response.get("code"));
                    if (code == 200) {
                        String res = response.get("response");
                        if (res != null) {
                            Log.e("RESPONSE STRING:>", res);
                            try {
                                String status, msg;
                                JSONObject resObj = new JSONObject(res);
                                status = resObj.getString("status");
                                msg = resObj.getString("msg");
                                JSONObject dataObj = resObj.optJSONObject("data");
                                if (status != null) {
                                    if (status.equals("true")) {
                                        if (dataObj != null) {
                                            switch (comingTag) {
                                                case 1: {
                                                    // getJSONArray throws JSONException when the likes
                                                    // array is missing. The catch below swallows it,
                                                    // leaving counts and the button as they were.
                                                    ArrayList<GalleryImageLikePojo> likesFromHit = new Gson().fromJson(dataObj.getJSONArray("likes").toString(), new TypeToken<ArrayList<GalleryImageLikePojo>>() {
                                                    }.getType());
                                                    if (likesFromHit != null) {
                                                        if (likesFromHit.size() > 0) {
                                                            // Cleared and refilled in place rather than
                                                            // replaced, so an adapter holding this list sees the
                                                            // new contents.
                                                            likes.clear();
                                                            likes.addAll(likesFromHit);
                                                            textViewLikeLable.setText(likesFromHit.size() + " Likes");
                                                            tvCommentsCounter.setText(likesFromHit.size() + "");
                                                            // likeCount becomes the server's count; the next tap
                                                            // on the like label uses it.
                                                            likeCount = likesFromHit.size();
                                                        } else {
                                                            Log.e("Hit like", "List size 0");
                                                            textViewLikeLable.setText("0 Likes");
                                                            tvCommentsCounter.setText("0");
                                                            likeCount = likesFromHit.size();

                                                        }
                                                        // The new count and flipped liked flag go into the
                                                        // cached entry, so showImageInfo shows them if the
                                                        // user swipes away and back to this page.
                                                        imageInfoList.get(currentPosition).setNoOfLikes(likesFromHit.size());
                                                        imageInfoList.get(currentPosition).toggleFlagValue();
                                                    } else {
                                                        Log.e("Gallery image Hit like", "List got null");
                                                    }
                                                    break;
                                                }
                                                case 0: {
                                                    // Throws JSONException and is swallowed below when
                                                    // the comments array is missing, the same as for
                                                    // likes.
                                                    ArrayList<GalleryImageCommentPojo> commentFromHit = new Gson().fromJson(dataObj.getJSONArray("comments").toString(), new TypeToken<ArrayList<GalleryImageCommentPojo>>() {
                                                    }.getType());
                                                    if (commentFromHit != null) {
                                                        if (commentFromHit.size() > 0) {
                                                            comments.clear();
                                                            comments.addAll(commentFromHit);
                                                            textViewComment.setText(commentFromHit.size() + "");
                                                            tvCommentsCounter.setText(commentFromHit.size() + "");
                                                            commentCount = commentFromHit.size();
                                                            // The input is cleared only once the server returns
                                                            // a non-empty list, so the text stays if the post
                                                            // produced no list.
                                                            etCommentText.setText("");
                                                            // showComments builds a new adapter over the
                                                            // refilled list and scrolls to its last row.
                                                            showComments();

                                                        } else {
                                                            // An empty list zeroes the counters but does not
                                                            // clear the input or redraw the panel.
                                                            Log.e("Hit comment", "List size 0");
                                                            textViewComment.setText("0");
                                                            tvCommentsCounter.setText("0");
                                                            commentCount = commentFromHit.size();
                                                        }
                                                        // Stored as a string because showImageInfo reads the
                                                        // comment count as text and parses it.
                                                        imageInfoList.get(currentPosition).setNoOfComments(commentFromHit.size() + "");
                                                    } else {
                                                        Log.e("Gallery Hit comment", "List got null");
                                                    }
                                                    break;
                                                }
                                            }
                                        } else {
                                            // Failures here use a toast, while the fetch path uses
                                            // an alert dialog.
                                            AppUtils.showToast(ctx, msg != null ? msg : "Something went wrong.Please check your connection once and try again");
                                        }
                                    } else {
                                        AppUtils.showToast(ctx, msg != null ? msg : "Something went wrong.Please check your connection once and try again");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Any status other than 200 lands here, whether it is a like or a comment
                        // request.
                        AppUtils.showToast(ctx, "Error in Authentication");
                        if (comingTag == 1) {
                            // The server did not apply the like: the button goes back.
                            notLikedFlag = likePhoto == 1;
                            imageButtonLike.setImageDrawable(getResources().getDrawable(notLikedFlag ? R.drawable.ic_default_like : R.drawable.ic_thumb_up));
                        }
                    }
                } else {
                    // The progress dialog is hidden here as well, since the request produced no
                    // result.
                    AppUtils.showToast(ctx, "Something went wrong.Please check your connection once and try again");
                    loadingDialogUtil.hideProgressDialog();
                }
            }
        };
        task.execute();
        return emptyResult;
    }

    @Override
    public void onBackPressed() {
        if (commentSectionView.getVisibility() == View.VISIBLE && buttonClose.getVisibility() == View.VISIBLE) {
            commentSectionView.setVisibility(View.GONE);
            buttonClose.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
