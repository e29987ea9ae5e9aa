/*
 * Fills a RecyclerView of member profile cards, each with a picture and full name, from
 * SonDaughterProfilePojo items. onCreateViewHolder and onBindViewHolder hand off to inflateHolder
 * and bindViewHolder, and ProfileImageHolder keeps the image and title views. Pictures load
 * through one static Picasso instance that all adapter objects share; it is built lazily from the
 * context, which must then be a ProfileActivity. Tapping a picture starts ProfileActivity for the
 * tapped member.
 */
package com.dallerel.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dallerel.R;
import com.dallerel.activities.ProfileActivity;
import com.dallerel.pojos.SonDaughterProfilePojo;
import com.dallerel.utilities.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Recycler adapter showing profile images with names.
 */

public class ProfileImageSliderAdapter extends RecyclerView.Adapter
{
    private String tag = getClass().getSimpleName();

    /**
     * Held by reference; getItemCount and bindViewHolder read it directly.
     */
    private ArrayList<SonDaughterProfilePojo> profiles;
    private LayoutInflater inflater = null;
    public Context context = null;
    JSONObject json = null;
    AppUtils imageHelper = null;
    /**
     * One loader for every row, built on the first bind with a picture. It keeps only the
     * application context.
     */
    static Picasso imageLoader = null;

    public ProfileImageSliderAdapter(Context context, ArrayList<SonDaughterProfilePojo> members)
    {
        this.profiles = members;
        this.context = context;
        imageHelper = new AppUtils(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount()
    {
        return profiles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Every holder comes from inflateHolder, so this cast holds.
        bindViewHolder((ProfileImageHolder)holder, position);
    }

    public void bindViewHolder(ProfileImageHolder holder, int position)
    {
        final SonDaughterProfilePojo profile = this.profiles.get(position);

        // The name label is filled on every bind, with or without a picture URL.
        holder.title.setText(AppUtils.emptyIfBlank(profile
                .getUserFirstname()) +" "+AppUtils.emptyIfBlank(profile
                .getUserLastname()));
        // A null URL and a blank one both end at default_image. It is set directly, so a recycled
        // holder does not keep an earlier member's picture.
        if (profile.getProfilePicture() != null) {
            if (!profile.getProfilePicture().trim()
                    .isEmpty())
            {
                // Reached only for a non-blank picture URL. The cast throws if the context is not
                // a ProfileActivity.
                ProfileActivity activity = (ProfileActivity) context;
                // The loader is built once, with a listener that logs load failures.
                if (imageLoader == null)
                    imageLoader = new Picasso.Builder(activity)
                        // A lambda, so the shared loader does not keep this adapter and its activity.
                        .listener((picasso, uri, exception) -> exception.printStackTrace())
                        .loggingEnabled(true).build();
                // Scaled to fit within 500 by 500 pixels with its aspect ratio kept, and the
                // default logo shows while loading and on error.
                imageLoader
                        .load(profile.getProfilePicture()
                                .trim()).resize(500, 500).centerInside()
                        .placeholder(context.getResources()
                                .getDrawable(R.drawable.default_image_logo))
                        .error(context.getResources()
                                .getDrawable(R.drawable.default_image_logo))
                        .into(holder.image);
            } else {
                holder.image.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.default_image));
            }
        } else {

            holder.image.setImageDrawable(context
                    .getResources()
                    .getDrawable(
                            R.drawable.default_image));
        }

        // The listener captures this bind's profile. Replacing the listener on each bind keeps
        // taps matched to the member now shown.
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The member's id, sent as a string extra.
                int profileId = profile
                        .getID();

                Intent intent = new Intent(context, ProfileActivity.class);
                // An ID of 7 goes out as "7", and the From extra carries the tag
                // "HomeImageAdapter".
                intent.putExtra("Id", "" + profileId);
                intent.putExtra("From", "HomeImageAdapter");

                context.startActivity(intent);

            }
        });

    }

    public ProfileImageHolder inflateHolder(ViewGroup parent, int viewType)
    {
        View root = inflater.inflate(R.layout.listitem_profile_imageslider, parent, false);
        return new ProfileImageHolder(root);
    }

    public static class ProfileImageHolder extends RecyclerView.ViewHolder
    {
       /**
        * Set once in the constructor and read by bindViewHolder on every bind.
        */
       public ImageView image;
        public TextView title;

        public ProfileImageHolder(View root)
        {
            super(root);
            image = root.findViewById(R.id.imageView_gallery_item);
            title = root.findViewById(R.id.textView_company_name);
        }
    }

}
