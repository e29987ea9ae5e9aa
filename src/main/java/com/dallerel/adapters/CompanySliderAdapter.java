/*
 * Builds the pages of a company slider for a ViewPager. instantiateItem inflates one page per
 * CompanyPojo, binds it through bindCompanyView and adds it to the container, and destroyItem
 * removes that same view. Logos load through one static Picasso instance that all adapter objects
 * share; it is created lazily from the context, which must be a DashboardActivity. Because
 * getItemPosition answers POSITION_NONE, each notifyDataSetChanged makes the pager destroy every
 * page and rebuild it from the current list. Tapping a logo opens the company website with an
 * ACTION_VIEW intent.
 */
package com.dallerel.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dallerel.R;
import com.dallerel.activities.DashboardActivity;
import com.dallerel.pojos.CompanyPojo;

import java.util.ArrayList;

public class CompanySliderAdapter extends PagerAdapter
{
    /**
     * One loader for every slider page, built on the first page with a logo. It keeps only the
     * application context.
     */
    static Picasso imageLoader = null;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the caller's later changes show up after
     * notifyDataSetChanged; getCount and instantiateItem read it directly.
     */
    private ArrayList<CompanyPojo> companies;

    public CompanySliderAdapter(Context context, ArrayList<CompanyPojo> companies)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.companies=companies;
    }

    @Override
    public int getCount()
    {
        return companies.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Pages are keyed by their root view, since instantiateItem returns the inflated view
        // itself as the page object.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Reports every page as changed, so the pager recreates pages on each data set change
        // instead of keeping their old bindings.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = inflater.inflate(R.layout.listitem_home_imageslider, container, false);
        bindCompanyView(view,companies.get(position));
        container.addView(view);
        return view;
    }
    /**
     * Sets the name, logo and website link only when the logo URL is non-blank. Otherwise only the
     * default image is set, and the name label and click handler stay as inflated.
     */
    public void bindCompanyView(View root,final CompanyPojo company)
    {
        ImageView logoView = root.findViewById(R.id.imageView_gallery_item);
        TextView nameView = root.findViewById(R.id.textView_company_name);

        if(company.getCompanyLogo()!=null&& !company.getCompanyLogo().trim().isEmpty())
        {
            nameView.setText(company.getCompanyName());

            // The cast throws ClassCastException if the adapter was built with any other context.
            DashboardActivity activity = (DashboardActivity) context;
            if (imageLoader == null)
                imageLoader = new Picasso.Builder(activity)
                    // A lambda, so the shared loader does not keep this adapter and its activity.
                    .listener((picasso, uri, exception) -> exception.printStackTrace())
                    .loggingEnabled(true).build();
            // The trimmed URL is scaled to fit within 500 by 500 pixels with its aspect ratio
            // kept, and the default logo shows while loading and on failure.
            imageLoader
                    .load(company.getCompanyLogo().trim()).resize(500, 500).centerInside()
                    .placeholder(context.getResources()
                            .getDrawable(R.drawable.default_image_logo))
                    .error(context.getResources()
                            .getDrawable(R.drawable.default_image_logo))
                    .into(logoView);

            // open the company website when the logo is tapped
            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    String url=company.getCompanyWebsite();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Failures such as a missing website or no app to handle the URL are caught
                    // and logged, not shown to the user.
                    try
                    {
                        intent.setData(Uri.parse(url.trim()));
                        context.startActivity(intent);
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }

                }
            });
        }
        else
            logoView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_image));
    }
}
