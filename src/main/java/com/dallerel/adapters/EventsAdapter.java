package com.dallerel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.R;
import com.dallerel.pojos.EventPojo;
import com.dallerel.utilities.AppUtils;

import java.util.ArrayList;

/**
 * Recycler adapter listing a month's events, each with its title and day.
 */

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventHolder>
{
    private Context context;
    /**
     * Must not be null; the count and binding read it directly.
     */
    private ArrayList<EventPojo> events;

    public EventsAdapter(Context context, ArrayList<EventPojo> events)
    {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getItemCount()
    {
        return events.size();
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated against the parent without attaching, as RecyclerView attaches the row itself.
        View root = LayoutInflater.from(context).inflate(R.layout.listitem_event, parent, false);
        return new EventHolder(root);
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position)
    {
        EventPojo event = events.get(position);
        // A null or blank title shows as empty text.
        holder.title.setText(AppUtils.emptyIfBlank(event.getEventTitle()));
        // The yyyyMMdd date is the original birth or wedding date, so only its day and month are
        // shown, e.g. "19850412" becomes "12 Apr". An unreadable date falls back to event_date.
        String day = AppUtils.reformatDate(event.getDate(), "yyyyMMdd", "dd MMM");
        // When both dates are unreadable or blank, the date view shows empty text.
        holder.date.setText(day.isEmpty() ? AppUtils.emptyIfBlank(event.getEventDate()) : day);
    }

    public static class EventHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public TextView date;

        public EventHolder(View root)
        {
            super(root);
            title = root.findViewById(R.id.textView_event_title);
            date = root.findViewById(R.id.textView_event_date);
        }
    }
}
