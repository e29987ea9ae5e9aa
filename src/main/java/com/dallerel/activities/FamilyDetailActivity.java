/*
 * Shows one family member's profile: reads a family id and parent name from the launching intent,
 * posts a family-tree request, and fills the header names, pictures and three tabs from the reply.
 * onCreate calls loadFamilyTree, which builds the JSON body and checks connectivity before
 * fetchFamilyDetails runs the POST on an AsyncTask. Its onPostExecute parses the reply with Gson
 * into a FamilyCommonDataModal, fills the views, and calls setupTabs with flags saying whether a
 * spouse and children exist. The empty view stays visible until a successful reply with a data
 * object arrives, and the toolbar's back and home buttons are handled in onClick.
 */
package com.dallerel.activities;

import okhttp3.Response;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.dallerel.R;
import com.dallerel.adapters.FamilyTabsAdapter;
import com.dallerel.fragments.FamilyTabDetailFragment;
import com.dallerel.fragments.FamilyTabSpouseFragment;
import com.dallerel.fragments.FamilyTabTreeFragment;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.CommonUserPojo;
import com.dallerel.pojos.FamilyCommonDataModal;
import com.dallerel.pojos.FamilySonandDaughterPojo;
import com.dallerel.pojos.FamilySpouseDetailPojo;
import com.dallerel.pojos.ImageCommonPojo;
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
 * The fields marked BindView are not private because FamilyDetailActivity_ViewBinding assigns them
 * directly by name.
 */
public class FamilyDetailActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used for the loader, alert dialogs, session lookup and
     * Picasso.
     */
    private Context context;

    /* Xml elements [images]*/
    @BindView(R.id.linear_image_male)
    LinearLayout linearImageMale;
    @BindView(R.id.imageView_heart)
    ImageView imageViewHeart;
    @BindView(R.id.linear_image_female)
    LinearLayout linearImageFemale;

    /* Xml elements [Tabs]*/
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    /* Xml elements [name]*/
    @BindView(R.id.textView_family_parent_name)
    TextView textViewFamilyParentName;
    @BindView(R.id.textView_family_male)
    TextView textViewFamilyMale;
    @BindView(R.id.textView_family_female)
    TextView textViewFamilyFemale;

    /* Xml elements [Toolbar]*/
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
    /* Xml elements [Image View] */
    @BindView(R.id.imageViewMale)
    ImageView imageViewMale;
    @BindView(R.id.imageViewFemale)
    ImageView imageViewFemale;
    /* Xml elements [Empty View] */
    @BindView(R.id.empty_group_view)
    FrameLayout emptyGroupView;
    @BindView(R.id.imageButton_go_home_direct)
    ImageButton imageButtonGoHomeDirect;

    /**
     * Created in onCreate; its progress dialog is shown before the request and hidden in every
     * non-exceptional path of onPostExecute.
     */
    AppUtils loader;
    /* User defined object declaration */
    FamilyTabsAdapter pagerAdapter;
    /**
     * parentName and familyId come from the "parent_Name" and "Id" extras; without an "Id" extra
     * both stay null and loadFamilyTree shows the error alert. responseMessage is what
     * fetchFamilyDetails returns.
     */
    String parentName, familyId, responseMessage = "";
    CommonUserPojo currentUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_detail);
        // Must follow setContentView so the views exist, and precede every use of a bound field
        // below.
        ButterKnife.bind(this);
        context = this;
        loader = new AppUtils(context);
        // Stays visible until a successful reply with a data object hides it in onPostExecute.
        emptyGroupView.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("Id")) {
                parentName = intent.getStringExtra("parent_Name");
                familyId = intent.getStringExtra("Id");

            } else {
                Log.e("FamilyAc", "Something went wrong");
            }
        }
        imageButtonToolbarBack.setVisibility(View.VISIBLE);
        imageButtonGoHomeDirect.setVisibility(View.VISIBLE);
        imageButtonAddAlbum.setVisibility(View.GONE);
        imageButtonAddFilter.setVisibility(View.GONE);
        imageButtonUserProfile.setVisibility(View.GONE);
        textViewToolbarTitle.setText(getResources().getString(R.string.family_detail));
        // familyId may still be null here; loadFamilyTree handles that by alerting instead of
        // sending a request.
        loadFamilyTree(familyId);
        // The request runs in the background, so this name is set right away, before any reply
        // arrives.
        textViewFamilyParentName.setText(parentName);
    }


    @OnClick({R.id.imageButton_toolbar_back, R.id.imageButton_go_home_direct})
    public void onClick(View view) {
        // Only the two ids wired in FamilyDetailActivity_ViewBinding reach this method.
        switch (view.getId()) {
            case R.id.imageButton_toolbar_back:
                onBackPressed();
                break;
            case R.id.imageButton_go_home_direct:
                Intent intent = new Intent(FamilyDetailActivity.this, DashboardActivity.class);
                // With CLEAR_TOP, an existing DashboardActivity in the task has the activities
                // above it removed and comes to the front; finish then also ends this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                 finish();
                break;
        }
    }


    /**
     * Loads the family tree of the given profile.
     *
     * @param profileid id of the profile to load
     */
    public void loadFamilyTree(String profileid) {
        // A null or empty id shows alert type 2 and sends nothing.
        if (profileid != null && profileid.length() > 0) {
            // The URL is base_link followed by family_tree_api and is kept in the static field
            // that fetchFamilyDetails is then given.
            familyTreeUrl = getResources().getString(R.string.base_link) + getResources().getString(R.string.family_tree_api);
            JSONObject jsonObject = new JSONObject();
            try {
                // The body looks like {"user_self_id": <session user id>, "get_profile_of": "42"}
                // for profile id 42; if a put fails, the exception is only printed and the request
                // goes out with the keys added so far.
                jsonObject.put("user_self_id", SessionManager.getUserId(this.context));
                jsonObject.put("get_profile_of", profileid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When offline, alert type 1 is shown and no request is made.
            if (AppUtils.isNetworkAvailable(this.context)) {
                fetchFamilyDetails(familyTreeUrl, jsonObject, this.context);
            } else {
                AppUtils.showAlertDialog(this.context, "No Internet! Please check your connectivity,Try Again.", 1);
            }
        } else {
            AppUtils.showAlertDialog(this.context, "Something went wrong.Please check your connection once and try again", 2);

        }
    }

    /**
     * Builds all three tabs, then swaps the Spouse tab (index 1) for an empty one when there is no
     * spouse, and the Family tab (index 2) when there are no children. Does nothing when
     * familyData is null.
     */
    private void setupTabs(ViewPager viewPager, FamilyCommonDataModal familyData, boolean isSpouse, boolean isSon) {
        if (familyData != null) {
            // A fresh adapter is built on every call, using the framework fragment manager because
            // the tab fragments are android.app.Fragment types.
            pagerAdapter = new FamilyTabsAdapter(getFragmentManager());
            pagerAdapter.addFragment(new FamilyTabDetailFragment(familyData), "Detail", 0);
            pagerAdapter.addFragment(new FamilyTabSpouseFragment(familyData.getSpouseDetails()), "Spouse", 1);
            pagerAdapter.addFragment(new FamilyTabTreeFragment(familyData), "Family", 2);
            // For example, with a spouse but no children only the Family tab at index 2 is
            // swapped. With neither, both calls run: the spouse call passes index 1, and the tree
            // call passes 1 if getCount then reports 2, otherwise 2.
            if (!isSpouse) {
                FamilyTabSpouseFragment spouseFragment = new FamilyTabSpouseFragment();
                replaceTabFragment(spouseFragment, 1);
            }
            if (!isSon) {
                FamilyTabTreeFragment familyTreeFragment = new FamilyTabTreeFragment();
                replaceTabFragment(familyTreeFragment, 2);
            }
            // A limit of 3 keeps up to three pages on each side of the current one alive, so none
            // of the three tabs is destroyed while swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setCurrentItem(0);
            // The adapter must be set before setupWithViewPager, because the TabLayout builds its
            // tabs from the pager's adapter.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Runs last because the tab views it walks are created only by setupWithViewPager.
            applyTabTypeface();
        }

    }

    /**
     * Walks the TabLayout's first child, which holds one view group per tab, and sets Roboto
     * Medium on every TextView directly inside each tab.
     */
    private void applyTabTypeface() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        // The font is loaded from assets on each call; createFromAsset throws if the file is
        // missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }


    /* Replace tabs fragment*/
    public void replaceTabFragment(Fragment fragment, int index) {
        // A spouse fragment always uses the given index. Any other fragment uses index 1 when the
        // adapter reports exactly two pages, and the given index otherwise. notifyDataSetChanged
        // is then called so the pager refreshes its pages.
        if (fragment instanceof FamilyTabSpouseFragment) {
            pagerAdapter.removeFragment(new FamilyTabSpouseFragment(), index);
        } else if (pagerAdapter.getCount() == 2) {
            pagerAdapter.removeFragment(new FamilyTabTreeFragment(), 1);
        } else {
            pagerAdapter.removeFragment(new FamilyTabTreeFragment(), index);
        }
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * Static, so it is shared by every instance; loadFamilyTree sets it just before passing it to
     * fetchFamilyDetails.
     */
    private static String familyTreeUrl = "";

    /* Posts the family tree request and fills the views from the response */
    @SuppressLint("StaticFieldLeak")
    public String fetchFamilyDetails(final String url, final JSONObject json, final Context context) {
        // execute() is called with no arguments; the url, json and context parameters are captured
        // instead.
        new AsyncTask<String, HashMap<String, String>, HashMap<String, String>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before the background work starts.
                loader.showProgressDialog();
            }

            @Override
            protected HashMap<String, String> doInBackground(String... strings) {
                // On success the map holds "code" (the HTTP status as text) and "response" (the
                // whole body). It ends up null when postJson returns null or throws one of the
                // caught exceptions, and onPostExecute then shows the generic alert.
                HashMap<String, String> response = null;
                try {
                    Response httpResponse = ApiClient.postJson(url, json);
                    response = new HashMap<>();
                    if (httpResponse != null) {
                        response.put("code", "" + httpResponse.code());
                        // body().string() reads the entire body into memory, and it can only be
                        // read once.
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
            protected void onPostExecute(HashMap<String, String> response) {
                super.onPostExecute(response);
                if (response != null) {
                    // Hidden before parsing, so the dialog goes away even when the JSON turns out
                    // to be malformed.
                    loader.hideProgressDialog();
                    // Only status 200 is parsed. Any other code, such as "401" or "500", shows the
                    // authentication alert.
                    if (Integer.parseInt(response.get("code")) == 200) {
                        String responseObjectstring = response.get("response");
                        if (responseObjectstring != null) {
                            Log.e("RESPONSE STRING:>", responseObjectstring);
                            try {
                                JSONObject responseObject = new JSONObject(responseObjectstring);
                                // getString throws when a key is missing. The JSONException
                                // handler then only logs it, and no alert is shown. A missing
                                // "data" object is null and gets the msg alert.
                                String status = responseObject.getString("status");
                                String msg = responseObject.getString("msg");
                                JSONObject dataObject = responseObject.optJSONObject("data");
                                // Android's getString turns a JSON boolean true into "true", so
                                // either a string or a boolean status passes this check.
                                if (status != null) {
                                    if (status.equals("true")) {
                                        if (dataObject != null) {
                                            emptyGroupView.setVisibility(View.GONE);
                                            Gson gson = new Gson();
                                            // Gson fills FamilyCommonDataModal from the data
                                            // object's fields; unknown keys are ignored and
                                            // missing ones stay null.
                                            FamilyCommonDataModal familyData = gson.fromJson(dataObject.toString(), FamilyCommonDataModal.class);
                                            if (familyData != null) {
                                                /* Initialise views [UI]*/
                                                textViewFamilyMale.setText(AppUtils.joinWords(familyData.getFirstName(), familyData.getLastName()));
                                                ImageCommonPojo profile = familyData.getProfilePicture();
                                                // A missing picture or a null or blank thumbnail
                                                // shows the default logo.
                                                // Otherwise the trimmed URL is loaded with the
                                                // default logo as placeholder and error image.
                                                if (profile != null && profile.getThumbnail() != null) {
                                                    if (!profile.getThumbnail().trim().isEmpty()) {
                                                        Picasso.with(context).load(profile.getThumbnail().trim())
                                                                .fit().centerCrop().
                                                                placeholder(R.drawable.default_image_logo).
                                                                error(R.drawable.default_image_logo).
                                                                into(imageViewMale);
                                                    } else {
                                                        imageViewMale.setImageDrawable(context.getResources().getDrawable(R.drawable.default_image_logo));
                                                    }
                                                } else {
                                                    imageViewMale.setImageDrawable(context.getResources().getDrawable(R.drawable.default_image_logo));
                                                }
                                                // isSpouse becomes true only when a spouse object
                                                // with a non-null first name exists. isSon becomes
                                                // true only when the children list is non-empty.
                                                // Both choose which tabs setupTabs keeps.
                                                boolean isSpouse = false, isSon = false;
                                                FamilySpouseDetailPojo spouse = familyData.getSpouseDetails();
                                                if (spouse != null) {
                                                    if (spouse.getSpouseFirstName() != null) {
                                                        isSpouse = true;
                                                        // The spouse's first and last name are joined with a
                                                        // space; a missing or blank part is left out.
                                                        textViewFamilyFemale.setText(AppUtils.joinWords(spouse.getSpouseFirstName(), spouse.getSpouseLastName()));
                                                        /* Initialise spouse image */
                                                        if (spouse.getSpousePhoto() != null) {
                                                            ImageCommonPojo spouseImage = spouse.getSpousePhoto();
                                                            if (spouseImage.getThumbnail() != null) {
                                                                if (!spouseImage.getThumbnail().trim().isEmpty()) {
                                                                    Picasso.with(context).load(spouseImage.getThumbnail().trim())
                                                                            .fit().centerCrop().
                                                                            placeholder(R.drawable.default_image_logo).
                                                                            error(R.drawable.default_image_logo).
                                                                            into(imageViewFemale);
                                                                } else {
                                                                    imageViewFemale.setImageDrawable(context.getResources().getDrawable(R.drawable.default_image_logo));
                                                                }
                                                            } else {
                                                                imageViewFemale.setImageDrawable(context.getResources().getDrawable(R.drawable.default_image_logo));
                                                            }
                                                        }
                                                    } else {
                                                        // A spouse object without a first name hides the
                                                        // spouse picture block and the heart, the same as
                                                        // having no spouse at all.
                                                        linearImageFemale.setVisibility(View.GONE);
                                                        imageViewHeart.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    Log.e("SpouseDetail","Null");
                                                    // remove spouse profile by hiding views
                                                    linearImageFemale.setVisibility(View.GONE);
                                                    imageViewHeart.setVisibility(View.GONE);
                                                }
                                                /* Initialise son/daughter Details*/
                                                ArrayList<FamilySonandDaughterPojo> sonsList = familyData.getSonsAndDaughters();
                                                // An empty list, like a null one, leaves isSon
                                                // false, so the Family tab is swapped for an empty
                                                // one.
                                                if (sonsList != null) {
                                                    if (sonsList.size() > 0) {
                                                        isSon = true;
                                                    }
                                                }
                                                // Tabs are built only on this path: a 200 code,
                                                // status "true", a data object, and a non-null Gson
                                                // result.
                                                setupTabs(pager, familyData, isSpouse, isSon);
                                            }
                                        } else {
                                            // Status is "true" but there is no data object; the
                                            // server's msg is shown.
                                            AppUtils.showAlertDialog(context, msg != null ? msg : "Something went wrong.Please check your connection once and try again", 2);
                                        }
                                    } else {
                                        // Any status other than "true" shows the server's msg.
                                        AppUtils.showAlertDialog(context, msg != null ? msg : "Something went wrong.Please check your connection once and try again", 2);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppUtils.showAlertDialog(context, "Error in Authentication", 2);
                    }
                } else {
                    // Reached when doInBackground returned null; the dialog is hidden here too.
                    AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                    loader.hideProgressDialog();
                }
            }
        }.execute();
        // Returns as soon as the task is started, before any reply arrives, so the reply's data is
        // applied only through the views in onPostExecute.
        return responseMessage;
    }


    /**
     * Collects the profiles of the given sons and daughters.
     *
     * @param familySonandDaugters sons and daughters of the family
     * @return their profiles, or null when the list is null
     */
    public static ArrayList<SonDaughterProfilePojo> toSonDaughterProfiles(ArrayList<FamilySonandDaughterPojo> sonsAndDaughters) {

        // Each child's getProfileId is added in list order; an empty list gives an empty list, and
        // a null element throws a NullPointerException.
        if (sonsAndDaughters != null) {
            ArrayList<SonDaughterProfilePojo> profiles = new ArrayList<>();
            for (FamilySonandDaughterPojo child : sonsAndDaughters) {
                profiles.add(child.getProfileId());
            }
            return profiles;
        }

        return null;
    }
}
