/*
 * Provides full-screen pages of gallery images to a ViewPager, inflating one layout per image and
 * loading its large version into a TouchImageView. instantiateItem returns the page's root view as
 * its key, and isViewFromObject and destroyItem both cast that key back to RelativeLayout.
 */
package com.dallerel.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.dallerel.R;
import com.dallerel.pojos.GalleryImageInfoPojo;
import com.dallerel.utilities.TouchImageView;

import java.util.ArrayList;

/**
 * This class provides pages of full screen gallery images
 */

public class FullscreenImagePagerAdapter extends PagerAdapter
{
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<GalleryImageInfoPojo> images;

    int initialPosition;
    boolean loaded=false;

    public FullscreenImagePagerAdapter(Context context, ArrayList<GalleryImageInfoPojo> images, int initialPosition)
    {
        this.context = context;
        this.initialPosition = initialPosition;
        this.images = images;
    }

    @Override
    public int getCount()
    {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Compares identity. The cast requires the root of layout_fullscreen_image to be a
        // RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    /**
     * Points to the image of the page built most recently. The pager also builds neighbouring
     * pages ahead of time, so this can differ from the page on screen.
     */
    TouchImageView currentImage;


    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewLayout;

        viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container, false);

        currentImage = viewLayout.findViewById(R.id.imgDisplay);

        ((ViewPager) container).addView(viewLayout);
        // Loads the trimmed large-image URL, with the default logo shown while loading and on
        // error.
        Picasso.with(context)
                .load(images.get(position).getLarge()
                        .trim()).placeholder(R.drawable.default_image_logo).error(R.drawable.default_image_logo).into(currentImage);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
