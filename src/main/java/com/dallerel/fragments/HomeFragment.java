/*
 * Shows the family's about text and a looping company slider, both read from the user profile JSON
 * stored by SessionManager, with no network request. The slider's j() and a(true) calls come in
 * pairs. A touch calls j() and schedules a(true) three seconds later, and onPause and onResume
 * make the same two calls. The host activity must implement StringCallback and receives the home
 * title. The created view is published in FamilyApplication.overlayView until onDestroyView.
 */
package com.dallerel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.gson.Gson;
import com.dallerel.R;
import com.dallerel.adapters.CompanySliderAdapter;
import com.dallerel.application.FamilyApplication;
import com.dallerel.callbacks.StringCallback;
import com.dallerel.pojos.CommonUserPojo;
import com.dallerel.pojos.CompanyPojo;
import com.dallerel.pojos.ImageInfoPojo;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.SessionManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomeFragment extends Fragment {

    @BindView(R.id.textView_aboutUs_value)
    TextView textViewAboutUsValue;
    @BindView(R.id.hicvp)
    HorizontalInfiniteCycleViewPager hicvp;
    Unbinder unbinder;
    AppUtils dialogHelper;
    private boolean autoScrolling = false;
    ArrayList<ImageInfoPojo> images = new ArrayList<ImageInfoPojo>();
    private String cachedText = "";
    private String cachedJson = "";
    JSONObject requestParams = null;
    public String className = this.getClass().getName();
    StringCallback utilityListener = null;

    private Context context;

    /**
     * Below API M only this overload runs, so the host check for those versions lives here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (context instanceof StringCallback) {
                utilityListener = (StringCallback) context;
            } else {
                throw new RuntimeException("You must implement UtilityListener");
            }

        }

    }

    /**
     * From M on the platform calls this overload, which throws if the host lacks StringCallback.
     */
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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        dialogHelper = new AppUtils(context);
        if (unbinder != null) {
            if (utilityListener != null) {
                utilityListener.onResult(getResources().getString(R.string.tholias));
            }
            // When no profile JSON is stored, the about text and slider are left unset.
            String responseString = SessionManager.getUserProfileJson(context);
            if (responseString != null) {
                Gson gson = new Gson();
                CommonUserPojo commonProfile = gson.fromJson(responseString, CommonUserPojo.class);
                if (commonProfile != null) {
                    textViewAboutUsValue.setText(commonProfile.getAboutFamily());
                    ArrayList<CompanyPojo> companies = commonProfile.getCompanies();
                    hicvp.setHorizontalScrollBarEnabled(true);
                    hicvp.setScrollContainer(true);
                    // The adapter gets the companies list exactly as parsed.
                    hicvp.setAdapter(new CompanySliderAdapter(context, companies));
                    hicvp.i();
                    hicvp.a(true);
                    // Every touch event calls j() and posts its own delayed a(true). a(true)
                    // therefore runs 3000 ms after each event, so a drag lasting longer than three
                    // seconds gets a(true) calls before it ends.
                    hicvp.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (v != null) {
                                // Unbind nulls hicvp, so these checks keep late touches and
                                // delayed runnables from reaching a destroyed view.
                                if (hicvp != null) {
                                    hicvp.j();
                                }
                                // The Handler is bound to the looper of the thread creating it,
                                // here the main thread, so the runnable runs on the UI thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (hicvp != null) {
                                            hicvp.a(true);
                                        }
                                    }
                                }, 3000);
                            }
                            // Returning false leaves the event to the pager's own touch handling.
                            return false;
                        }
                    });
                }
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Caught because the binding throws IllegalStateException on a second unbind.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
        // Cleared without checking which view it holds, unlike GalleryFragment's headerView.
        FamilyApplication.overlayView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hicvp != null) {
            // Same call as on touch; onResume makes the matching a(true) call.
            hicvp.j();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hicvp != null) {
            hicvp.a(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Published for use elsewhere through FamilyApplication until the view is destroyed.
        FamilyApplication.overlayView = view;

    }
}
