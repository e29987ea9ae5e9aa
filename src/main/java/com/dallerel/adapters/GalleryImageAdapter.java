/*
 * Supplies grid cells of gallery image thumbnails and opens GalleryImageViewerActivity when one is
 * tapped. getView inflates a cell, loads the medium-size image and attaches a
 * GalleryImageClickListener that holds the cell's position. The listener sends the whole image
 * list as JSON, along with the tapped position and image id, so the viewer receives every image
 * together with which one was tapped.
 */
package com.dallerel.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.dallerel.R;
import com.dallerel.activities.GalleryImageViewerActivity;
import com.dallerel.pojos.GalleryImageInfoPojo;

import java.util.ArrayList;

/**
 * This class provides views for gallery images in grid style
 */

public class GalleryImageAdapter extends BaseAdapter
{
    private Context context;
    private final ArrayList<GalleryImageInfoPojo> images;

    public GalleryImageAdapter(Context context, ArrayList<GalleryImageInfoPojo> images)
    {
        this.context = context;
        this.images = images;
    }

    public int getCount()
    {
        return images.size();
    }

    public Object getItem(int position)
    {
        return images.get(position);
    }

    public long getItemId(int position)
    {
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
        gridView = inflater.inflate(R.layout.listitem_gallery_image, null);
        ImageView iconView = gridView.findViewById(R.id.imageView_gallery_item);
        GalleryImageInfoPojo image = images.get(position);

        if (image != null)
        {
            // A non-blank medium URL is loaded, cropped to fill. A null or blank one shows the app
            // logo.
            if (image.getMedium() != null && !image.getMedium().trim().isEmpty())
            {
                Picasso.with(context).load(image.getMedium().
                        trim()).fit().centerCrop().placeholder(R.drawable.logo).error(R.drawable.logo).into(iconView);
            }
            else
            {
                iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.logo));
            }
        }

        // open the full screen viewer when the image is tapped
        GalleryImageClickListener myListener = new GalleryImageClickListener(position);
        // A new listener on each call ties the click to the position bound here, even when a cell
        // is drawn again.
        iconView.setOnClickListener(myListener);

        return gridView;
    }

    /**
     * Captures the position at bind time, while onClick reads the adapter's images list at click
     * time.
     */
    class GalleryImageClickListener implements View.OnClickListener
    {

        int position;
        public GalleryImageClickListener(int position)
        {
            this.position=position;
        }

        @Override
        public void onClick(View v)
        {
            // Guards against a null or empty list. The position must still fall within the list's
            // range.
            if(images!=null && images.size()>0)
            {
                GalleryImageInfoPojo info=images.get(position);
                if(info!=null)
                {
                    Intent imageViewer = new Intent(context, GalleryImageViewerActivity.class);
                    // The entire list is serialized with Gson on each tap, so the extra grows with
                    // the gallery.
                    imageViewer.putExtra("FILES_TO_SEND", new Gson().toJson(images));
                    imageViewer.putExtra("position", position);
                    // The id is sent as a string, so ID 42 becomes "42".
                    imageViewer.putExtra("image_id", "" + info.getID());
                    // Started from the tapped view's context, not the context stored in the
                    // adapter.
                    v.getContext().startActivity(imageViewer);
                }

            }
        }
    }
}
