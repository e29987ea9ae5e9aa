/*
 * Supplies grid cells for event albums, each showing the album title, a photo count and a featured
 * thumbnail. getView inflates a new cell on every call and fills it from the GalleryPojo at that
 * position.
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
import com.dallerel.pojos.GalleryPojo;

import java.util.ArrayList;

/**
 * This class provides views for event albums in grid style
 */

public class GalleryAlbumAdapter extends BaseAdapter
{
    private Context context;
    private final ArrayList<GalleryPojo> albums;

    public GalleryAlbumAdapter(Context context, ArrayList<GalleryPojo> albums)
    {
        this.context = context;
        this.albums = albums;
    }

    public int getCount()
    {
        return albums.size();
    }

    public Object getItem(int position)
    {
        return albums.get(position);
    }

    public long getItemId(int position)
    {
        // Every item reports id 0, so ids cannot tell albums apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView;

        if (convertView == null)
        {
            gridView = new View(context);
        }
        // Inflated on every call whatever convertView holds, so no cell is recycled.
        gridView = inflater.inflate(R.layout.listitem_event_album, null);
        TextView textViewName = gridView.findViewById(R.id.textView_album_name);
        TextView textViewNumber = gridView.findViewById(R.id.textView_number_of_photos);
        ImageView iconView = gridView.findViewById(R.id.imageView_gallery_item);
        GalleryPojo album = albums.get(position);

        if (album != null)
        {
            textViewName.setText(album.getEventTitle());
            // A count of 12 shows as "12 Photos".
            textViewNumber.setText(album.getNoOfPhotos()+" Photos");

            // A non-blank thumbnail URL is loaded, cropped to fill. A null or blank one shows the
            // app logo.
            if (album.getFeaturedPhotoThumb() != null && !album.getFeaturedPhotoThumb().trim().isEmpty())
            {
               Picasso.with(context).load(album.getFeaturedPhotoThumb().
                       trim()).fit().centerCrop().placeholder(R.drawable.logo).error(R.drawable.logo).into(iconView);
            }
            else
            {
                iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.logo));
            }
        }
        return gridView;
    }
}
