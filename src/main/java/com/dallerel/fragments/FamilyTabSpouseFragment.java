/*
 * Builds the spouse view from the spouse given to the constructor, or from a new
 * FamilySpouseDetailPojo when there is none. The name is joined from the first and last names. The
 * photo is loaded with Picasso from the thumbnail URL, with default_image as the fallback. The
 * remaining rows go through FamilyTabDetailFragment.showRow, so a blank value hides its row.
 */
package com.dallerel.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.R;
import com.dallerel.pojos.FamilySpouseDetailPojo;
import com.dallerel.utilities.AppUtils;
import com.squareup.picasso.Picasso;

/**
 * The Spouse tab of a family member: name, photo, email, mobile, birth date and profession; a
 * blank field's row is hidden. When there is no spouse, FamilyDetailActivity removes the tab at
 * its index.
 */
@SuppressLint("ValidFragment")
public class FamilyTabSpouseFragment extends Fragment {

    /**
     * Set only by the one-argument constructor; an instance rebuilt with the empty constructor
     * keeps it null.
     */
    FamilySpouseDetailPojo spouse;

    public FamilyTabSpouseFragment() {
    }

    @SuppressLint("ValidFragment")
    public FamilyTabSpouseFragment(FamilySpouseDetailPojo spouse) {
        this.spouse = spouse;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_tab_spouse, container, false);
        // The fallback lets the getters below be called without null checks on the spouse itself.
        FamilySpouseDetailPojo data = spouse != null ? spouse : new FamilySpouseDetailPojo();
        ((TextView) view.findViewById(R.id.textView_spouse_name))
                .setText(AppUtils.joinWords(data.getSpouseFirstName(), data.getSpouseLastName()));
        ImageView photo = view.findViewById(R.id.imageView_spouse);
        // A missing photo object and a null, blank or whitespace thumbnail all give "", which
        // picks the default image; the URL is trimmed before loading.
        String thumbnail = data.getSpousePhoto() != null ? AppUtils.emptyIfBlank(data.getSpousePhoto().getThumbnail()).trim() : "";
        if (!thumbnail.isEmpty()) {
            // The placeholder shows while loading, and the same drawable replaces it if the load
            // fails.
            Picasso.with(getActivity()).load(thumbnail).placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image).into(photo);
        } else {
            // Set explicitly, so the view shows default_image when there is no thumbnail.
            photo.setImageResource(R.drawable.default_image);
        }
        FamilyTabDetailFragment.showRow(view, R.id.ll_spouse_email, R.id.textView_spouse_email, data.getSpouseEmail());
        FamilyTabDetailFragment.showRow(view, R.id.ll_spouse_mobile, R.id.textView_spouse_mobile, data.getSpouseMobile());
        // The birth date comes as yyyyMMdd and is shown as dd MMM yyyy.
        FamilyTabDetailFragment.showRow(view, R.id.ll_spouse_dob, R.id.textView_spouse_dob,
                AppUtils.reformatDate(data.getSpouseDob(), "yyyyMMdd", "dd MMM yyyy"));
        FamilyTabDetailFragment.showRow(view, R.id.ll_spouse_profession, R.id.textView_spouse_profession, data.getSpouseProfession());
        return view;
    }
}
