/*
 * Shows contacts in a RecyclerView, lets a search narrow them, and offers first-letter sections
 * for a fast-scroll index. Three lists hold the data: contacts is what is displayed, baseContacts
 * is the list every query starts from, and allContacts is a copy taken at construction.
 * ContactFilter computes matches off the UI thread, and publishResults swaps contacts and
 * refreshes the view. ContactViewHolder binds each row, loads its picture and, when tapped, opens
 * ContactDetailFragment inside a DashboardActivity.
 */
package com.dallerel.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dallerel.R;
import com.dallerel.activities.DashboardActivity;
import com.dallerel.application.FamilyApplication;
import com.dallerel.fragments.ContactDetailFragment;
import com.dallerel.pojos.ContactCommonListPojo;
import com.dallerel.utilities.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter for the contact list, with filtering and section indexing.
 */
public class ContactListAdapter extends RecyclerView.Adapter implements Filterable, SectionIndexer
{
    /**
     * The list being shown. Each published filter result replaces it, and it may be the very same
     * object as baseContacts.
     */
    private ArrayList<ContactCommonListPojo> contacts;
    private ArrayList<ContactCommonListPojo> allContacts;
    /**
     * Same object as the constructor argument, not a copy, so edits the caller makes to that list
     * change what later searches see.
     */
    private ArrayList<ContactCommonListPojo> baseContacts;
    ContactFilter filter;
    /**
     * Start index in contacts of each section that getSections found, matched by position with its
     * letters.
     */
    private ArrayList<Integer> sectionPositions;
    public ArrayList<String> letterItems;
    /**
     * The context this adapter's holders use for clicks and image loading.
     */
    public Context context = null;

    public ContactListAdapter(Context context, ArrayList<ContactCommonListPojo> contacts)
    {
        this.contacts = contacts;
        this.context = context;
        baseContacts=contacts;
        letterItems = new ArrayList<String>();
        allContacts = new ArrayList<>();
        allContacts.addAll(contacts);

        // fill with placeholder entries for each letter
        for (int i = 0; i < 26; i++)
        {
            for (int j = 0; j < 5; j++)
            {
                // 26 letters times 5 entries gives 130 strings, from "A example item" through "Z
                // example item".
                letterItems.add(Character.toString((char)(i+65))+" example item");
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // Returns zero rather than failing when no list is set.
        return (contacts != null) ? contacts.size(): 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Every holder comes from inflateItemView, so this cast holds.
        bindViewHolder((ContactViewHolder)holder, position);
    }

    public void bindViewHolder(ContactViewHolder holder, int position)
    {
        ContactCommonListPojo contact = contacts.get(position);
        holder.bindContact(contact);

    }

    public ContactViewHolder inflateItemView(ViewGroup parent, int viewType)
    {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_contact, parent, false);
        return new ContactViewHolder(row);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder
    {
        private final ImageView profileImage;
        private final TextView nameView;
        private final TextView cityView;
        private final LinearLayout contactLayout;

        public ContactViewHolder(View row)
        {
            super(row);
            profileImage = row.findViewById(R.id.imageView_contact_image);
            nameView = row.findViewById(R.id.textView_contact_name);
            cityView = row.findViewById(R.id.textView_contact_city);
            contactLayout = row.findViewById(R.id.linear_contact);
        }

        /**
         * Each bind sets the text, image and click listener afresh, so a recycled holder keeps
         * nothing from its former contact.
         */
        public void bindContact(final ContactCommonListPojo contact)
        {
            nameView.setText(contact.getFirstName() +" " + contact.getLastName() );

            // A missing or blank residence city gives an empty label.
            if(contact.getResidenceCity()!=null && contact.getResidenceCity().trim().length()>0)
                cityView.setText(contact.getResidenceCity());
            else
                cityView.setText("");
            contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    ContactDetailFragment detailFragment = new ContactDetailFragment();
                    Bundle args = new Bundle();
                    // The detail fragment gets the user id and a caller tag through these
                    // arguments.
                    args.putString("Id",contact.getUserId());
                    args.putString("From","Contacts");
                    detailFragment.setArguments(args);

                    // Needs the context to be a DashboardActivity; any other context throws
                    // here and takes the recovery path below.
                    try
                    {
                        ((DashboardActivity) context).getFragmentManager()
                                .beginTransaction()
                                // Replace whatever is in the fragment_container view with this fragment,
                                // and add the transaction to the backstack
                                .replace(R.id.fragment_container, detailFragment, detailFragment.getClass().getName())
                                .addToBackStack(detailFragment.getClass().getName()).commitAllowingStateLoss();
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                        // The fallback casts the same context again, so for a context that is not
                        // a DashboardActivity this also throws and is only logged.
                        try
                        {
                            // restart the dashboard with cleared cached data
                            Intent intent= ((DashboardActivity)context).getIntent();
                            intent.putExtra("From","1");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Clearing these four shared caches makes the restarted dashboard load
                            // its data anew rather than reuse what it held.
                            FamilyApplication.cachedHomeData=null;
                            FamilyApplication.cachedFamilyData=null;
                            FamilyApplication.cachedContactData=null;
                            FamilyApplication.cachedProfileData=null;

                            ((DashboardActivity)context).finish();
                            ((DashboardActivity)context).startActivity(intent);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();

                        }

                    }
                }
            });

            // A non-blank URL is loaded, cropped to fill the view, with rounded corners. A null or
            // blank URL gets the default image directly.
            if (contact.getProfilePicture() != null && !contact.getProfilePicture().trim().isEmpty())
            {
                RoundedCornersTransform transformation = new RoundedCornersTransform(5, 5);
                Picasso.with(context)
                        .load(contact.getProfilePicture().trim())
                        .transform(transformation).fit().centerCrop()
                .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image).into(profileImage)
                       ;
            }
            else
            {
                profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_image));
            }
        }

    }

    @Override
    public Filter getFilter()
    {
        // Created once and reused for every query on this adapter.
        if (filter == null)
        {
            filter = new ContactFilter();
        }
        return filter;
    }

    @Override
    public int getPositionForSection(int section)
    {
        // sectionPositions is filled only by getSections, so that must run first, and section must
        // index the array it returned.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int i)
    {
        return 0;
    }

    @Override
    public Object[] getSections()
    {
        List<String> sections = new ArrayList<String>();
        sectionPositions = new ArrayList<Integer>();

        if(contacts != null)
        {
            int size = contacts.size();

            for (int i = 0; i < size; i++)
            {
                // Section key is the upper-cased first letter of the first name; a contact with
                // an empty first name starts no section.
                if (contacts.get(i).getFirstName().isEmpty())
                    continue;
                // For first names "Ann", "adam" and "Bob" at positions 0 to 2 this yields sections
                // A and B with start positions 0 and 2. Later contacts with a letter already seen
                // add nothing, so each letter points at its first occurrence.
                String section = String.valueOf(contacts.get(i).getFirstName().charAt(0)).toUpperCase();
                if (!sections.contains(section))
                {
                    sections.add(section);
                    sectionPositions.add(i);
                }
            }
        }


        return sections.toArray(new String[0]);
    }

    private class ContactFilter extends Filter
    {


        /**
         * Runs on a worker thread under Filter's contract, and it reads baseContacts without
         * changing it.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence)
        {

            FilterResults results = new FilterResults();

            // A null or empty query returns the whole base list object itself, which restores the
            // unfiltered view.
            if (charSequence != null && charSequence.length() > 0)
            {
                ArrayList<ContactCommonListPojo> filteredContacts = new ArrayList<>();

                // Searches baseContacts, so each new query starts from every
                // contact, not from the last result.
                for (int i = 0; i < baseContacts.size(); i++)
                {
                    // Matches a case-insensitive substring of the first name or the trimmed
                    // residence city, when there is one.
                    if (baseContacts.get(i).getFirstName().toUpperCase().contains(charSequence.toString().toUpperCase())
                            || baseContacts.get(i).getResidenceCity() != null
                            && baseContacts.get(i).getResidenceCity().trim().toLowerCase().contains(charSequence.toString().toLowerCase()))
                    {
                        // For query "ann", first name "Joanna" matches because "JOANNA" contains
                        // "ANN", and so does city "  Annapolis " after trimming. && binds tighter
                        // than ||, so the null check guards only the city test.
                        filteredContacts.add(baseContacts.get(i));
                    }
                }

                results.count = filteredContacts.size();
                results.values = filteredContacts;
            }
            else
            {
                results.count = baseContacts.size();
                results.values = baseContacts;

            }



            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults)
        {
            // Runs on the UI thread. The displayed list becomes the result list itself, and
            // notifyDataSetChanged rebinds every visible row.
            contacts = (ArrayList<ContactCommonListPojo>)filterResults.values;
            notifyDataSetChanged();
        }
    }


}
