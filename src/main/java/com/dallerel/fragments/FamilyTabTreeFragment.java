/*
 * Shows a family's children in a grid and opens a detail screen for the child tapped. The
 * FamilyCommonDataModal passed to the constructor is read in onViewCreated, which collects the
 * children's profiles into the profiles list. That list is the adapter's data and also the list
 * that item clicks index by position. The same list is written to the saved-state bundle as JSON
 * and read back in onActivityCreated, because a fragment rebuilt through the no-argument
 * constructor has a null familyData.
 */
package com.dallerel.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerel.R;
import com.dallerel.activities.FamilyDetailActivity;
import com.dallerel.adapters.FamilyMemberAdapter;
import com.dallerel.pojos.FamilyCommonDataModal;
import com.dallerel.pojos.FamilySonandDaughterPojo;
import com.dallerel.pojos.SonDaughterProfilePojo;
import com.dallerel.utilities.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The lint check for fragments with a non-default constructor is silenced here. The no-argument
 * constructor stays so the platform can still recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class FamilyTabTreeFragment extends Fragment {

    @BindView(R.id.grid_view_family)
    GridView gridViewFamily;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    String pendingText = "";
    AppUtils dialogHelper;
    /**
     * Only read inside onViewCreated's familyData branch, where the model's own list first
     * replaces it.
     */
    ArrayList<FamilySonandDaughterPojo> sonsAndDaughters = new ArrayList<FamilySonandDaughterPojo>();
    /**
     * This same instance goes to the adapter and is indexed by item clicks, so grid position p is
     * profiles.get(p). onActivityCreated may replace it with a decoded copy.
     */
    ArrayList<SonDaughterProfilePojo> profiles = new ArrayList<>();
    FamilyMemberAdapter adapter;
    /**
     * Built as first name, a space and last name, so "A" and "B" give "A B". It stays "" when
     * familyData is null, and the detail screen then gets an empty string.
     */
    String parentName = "";
    FamilyCommonDataModal familyData;
    Gson gson = new Gson();
    /**
     * Gson needs this TypeToken to keep the element type of the generic list. With a plain
     * ArrayList class, the saved entries would come back as maps rather than
     * SonDaughterProfilePojo objects.
     */
    Type listType = new TypeToken<ArrayList<SonDaughterProfilePojo>>() {
    }.getType();
    private Context context;

    public FamilyTabTreeFragment() {
    }

    @SuppressLint("ValidFragment")
    public FamilyTabTreeFragment(FamilyCommonDataModal familyData) {
        this.familyData = familyData;
    }

    /**
     * Does nothing for a null or empty list, which leaves any earlier adapter in place. Otherwise
     * it wraps the given list in a fresh adapter, passing the third argument 1 through unchanged.
     */
    public void showProfiles(ArrayList<SonDaughterProfilePojo> profiles) {
        if (profiles != null && profiles.size() > 0) {
            adapter = new FamilyMemberAdapter(context, profiles, 1);
            gridViewFamily.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            String savedProfiles = savedInstanceState.getString("someVarA");
            if (savedProfiles != null) {
                // This runs after onViewCreated, so the decoded list replaces the field the click
                // listener reads but is not passed to showProfiles here.
                profiles = gson.fromJson(savedProfiles, listType);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_tab_tree, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The context is taken from the host activity here, so showProfiles and the AppUtils
        // helper must only run after onCreateView.
        context = getActivity();
        dialogHelper = new AppUtils(context);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws IllegalStateException when it is unbound a second time; that case is
        // only logged.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (profiles != null) {
            // Serialized with listType so that onActivityCreated can rebuild the same element
            // type.
            savedInstanceState.putString("someVarA", gson.toJson(profiles, listType));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (familyData != null) {
            parentName = familyData.getFirstName() + " " + familyData.getLastName();
            sonsAndDaughters = familyData.getSonsAndDaughters();
            // An empty child list leaves the grid without an adapter.
            if (sonsAndDaughters.size() > 0) {
                // Emptied first, so a rebuilt view does not list each child twice.
                profiles.clear();
                for (FamilySonandDaughterPojo profile : sonsAndDaughters) {
                    // Each child contributes the SonDaughterProfilePojo that getProfileId returns.
                    profiles.add(profile.getProfileId());
                }
                showProfiles(profiles);
            }

        }

        // Registered even when familyData is null; clicks can only come from items that an adapter
        // built from profiles supplied.
        gridViewFamily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FamilyDetailActivity.class);
                // Both extras travel as strings; the id becomes one by concatenation with an empty
                // string.
                intent.putExtra("Id", "" + profiles.get(position).getID());
                intent.putExtra("parent_Name", parentName);
                startActivity(intent);
            }
        });
    }
}
