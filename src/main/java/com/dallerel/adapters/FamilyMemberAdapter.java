/*
 * Supplies grid cells for a list of SonDaughterProfilePojo members, each showing the member's full
 * name and profile picture. layoutMode is fixed at construction and picks which row layout getView
 * inflates. getView stores the member it binds in the shared current field before filling the
 * cell.
 */
package com.dallerel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dallerel.R;
import com.dallerel.pojos.SonDaughterProfilePojo;

import java.util.ArrayList;

/**
 * This class provides views for family members in grid style
 */

public class FamilyMemberAdapter extends BaseAdapter
{
    private Context context;
    private final ArrayList<SonDaughterProfilePojo> members;
    /**
     * 0 selects the family root grid layout and 1 the gallery tab layout.
     */
    private int layoutMode =0;

    public FamilyMemberAdapter(Context context, ArrayList<SonDaughterProfilePojo> members,int layoutMode)
    {
        this.context = context;
        this.members = members;
        this.layoutMode = layoutMode;
    }

    public int getCount()
    {
        return members.size();
    }

    public Object getItem(int position)
    {
        return members.get(position);
    }

    public long getItemId(int position)
    {
        // Item ids are positions, so they shift when the list changes.
        return position;
    }

    SonDaughterProfilePojo current = null;

    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView = convertView;

        if (convertView == null)
        {
            gridView = new View(context);
        }

        // For modes 0 and 1, a fresh view is inflated on every call, so the convertView checked
        // above is replaced rather than reused.
        if(layoutMode==0)
            gridView = inflater.inflate(R.layout.llistitem_grid_family_root, null);
        else if(layoutMode==1)
            gridView = inflater.inflate(R.layout.listitem_gallery_image_tab_view, null);


        TextView textViewName = gridView.findViewById(R.id.textView_family_parent_name);

        ImageView iconView = gridView.findViewById(R.id.image_family);
       // Overwritten on each getView call, so it holds only the member bound most recently.
       current = members.get(position);

        if (current != null)
        {
            textViewName.setText(current.getUserFirstname() + " " + current.getUserLastname());

            // A non-blank URL is loaded, cropped to fill the icon. A null or blank URL shows the
            // default logo instead.
            if (current.getProfilePicture() != null && !current.getProfilePicture().trim().isEmpty())
            {
                Picasso.with(context).load(current.getProfilePicture().
                        trim()).fit().centerCrop().placeholder(R.drawable.default_image_logo).error(R.drawable.default_image_logo).into(iconView);
            }
            else
            {
                iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_image_logo));
            }
        }
        return gridView;
    }
}
