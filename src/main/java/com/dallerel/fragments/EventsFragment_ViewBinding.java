/*
 * Fills the events fragment's calendarView and rvEventList fields from the inflated source view in
 * the constructor; unbind nulls them again. Unbind can run only once per instance.
 */
package com.dallerel.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerel.R;

import io.blackbox_vision.materialcalendarview.view.CalendarView;

/**
 * Fills and clears the events fragment's calendar and event list; one instance serves one bind.
 */
public class EventsFragment_ViewBinding implements Unbinder {
    private EventsFragment target;

    public EventsFragment_ViewBinding(EventsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is missing or the view has
        // another type, so the layout must contain both views.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.rvEventList = Utils.findRequiredViewAsType(source, R.id.rvEventList, "field 'rvEventList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EventsFragment target = this.target;
        // A second unbind finds target already nulled by the line below and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
        target.rvEventList = null;
    }
}
