package com.dallerel.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.R;
import com.dallerel.pojos.FamilyCommonDataModal;
import com.dallerel.utilities.AppUtils;

/**
 * The Detail tab of a family member: contact fields, addresses, qualification, occupation and the
 * birth and wedding dates; a blank field's row is hidden.
 */
@SuppressLint("ValidFragment")
public class FamilyTabDetailFragment extends Fragment {

    FamilyCommonDataModal familyData;

    /**
     * The system re-creates fragments through this public no-argument constructor.
     */
    public FamilyTabDetailFragment() {
    }

    /**
     * Only this constructor sets familyData; an instance the system rebuilds with the empty
     * constructor shows no rows.
     */
    @SuppressLint("ValidFragment")
    public FamilyTabDetailFragment(FamilyCommonDataModal familyData) {
        this.familyData = familyData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_tab_detail, container, false);
        // With no data the getters are read from an empty model, so no null checks are needed per
        // field.
        FamilyCommonDataModal data = familyData != null ? familyData : new FamilyCommonDataModal();
        showRow(view, R.id.ll_detail_email, R.id.textView_detail_email, data.getUserEmail());
        showRow(view, R.id.ll_detail_mobile, R.id.textView_detail_mobile, data.getMobileNumber());
        showRow(view, R.id.ll_detail_landline, R.id.textView_detail_landline, data.getLandlineNumber());
        showRow(view, R.id.ll_detail_office_number, R.id.textView_detail_office_number, data.getOfficeNumber());
        showRow(view, R.id.ll_detail_home_address, R.id.textView_detail_home_address, data.getResidentialAddress());
        showRow(view, R.id.ll_detail_office_address, R.id.textView_detail_office_address, data.getOfficeAddress());
        showRow(view, R.id.ll_detail_qualification, R.id.textView_detail_qualification, data.getQualification());
        showRow(view, R.id.ll_detail_occupation, R.id.textView_detail_occupation, data.getOccupationbusinessDetails());
        // Dates come as yyyyMMdd, e.g. "19850412" is shown as "12 Apr 1985".
        showRow(view, R.id.ll_detail_dob, R.id.textView_detail_dob,
                AppUtils.reformatDate(data.getDob(), "yyyyMMdd", "dd MMM yyyy"));
        // A missing or unparsable date makes reformatDate return "", so its row is hidden like a
        // blank field.
        showRow(view, R.id.ll_detail_dom, R.id.textView_detail_dom,
                AppUtils.reformatDate(data.getDom(), "yyyyMMdd", "dd MMM yyyy"));
        return view;
    }

    /**
     * Puts the value in its text view, or hides the whole row when the value is null or blank.
     */
    static void showRow(View root, int rowId, int valueId, String value) {
        String text = AppUtils.emptyIfBlank(value);
        // The whole row goes, label included; visibility is set both ways on every call.
        root.findViewById(rowId).setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) root.findViewById(valueId)).setText(text);
    }
}
