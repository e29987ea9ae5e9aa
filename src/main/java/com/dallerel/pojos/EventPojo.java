package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One calendar event: a family member's birthday or wedding anniversary.
 */
@Keep
public class EventPojo {

    /**
     * Shown as is; a null or blank title shows as empty text.
     */
    @SerializedName("event_title")
    @Expose
    private String eventTitle;
    /**
     * The original birth or wedding date as yyyyMMdd.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * A text that sorts chronologically within the month, e.g. "2026-12-05".
     */
    @SerializedName("event_date")
    @Expose
    private String eventDate;

    /**
     * @return The eventTitle
     */
    public String getEventTitle() {
        return eventTitle;
    }

    /**
     * @return The date
     */
    public String getDate() {
        // EventsAdapter parses this with "yyyyMMdd" and falls back to getEventDate when it does
        // not parse.
        return date;
    }

    /**
     * @return The eventDate
     */
    public String getEventDate() {
        return eventDate;
    }
}
