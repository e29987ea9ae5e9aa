/*
 * Holds one gallery entry mapped by Gson from JSON keys such as "event_id", "featured_photo_thumb"
 * and "no_of_photos", with a plain getter and setter per field. None of the setters validate
 * anything, and no value is derived from another.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GalleryPojo
{
	/**
	 * Both date and eventDate are raw Strings; nothing here parses them or checks which format
	 * they use.
	 */
	@Expose
	@SerializedName("date")
	private String  date;

	@Expose
	@SerializedName("event_date")
	private String  eventDate;

	/**
	 * These are Integer wrappers rather than int, so eventId and noOfPhotos stay null when the
	 * JSON leaves out the key, instead of silently reading 0.
	 */
	@Expose
	@SerializedName("event_id")
	private Integer eventId;

	@Expose
	@SerializedName("event_title")
	private String  eventTitle;

	/**
	 * The full and thumbnail photo values are stored as given, and the setters accept null without
	 * any check.
	 */
	@Expose
	@SerializedName("featured_photo_full")
	private String  featuredPhotoFull;

	@Expose
	@SerializedName("featured_photo_thumb")
	private String  featuredPhotoThumb;

	@Expose
	@SerializedName("no_of_photos")
	private Integer noOfPhotos;

	public String getDate()
	{
		return date;
	}

	public String getEventDate()
	{
		return eventDate;
	}

	public Integer getEventId()
	{
		return eventId;
	}

	public String getEventTitle()
	{
		return eventTitle;
	}

	public String getFeaturedPhotoFull()
	{
		return featuredPhotoFull;
	}

	public String getFeaturedPhotoThumb()
	{
		return featuredPhotoThumb;
	}

	public Integer getNoOfPhotos()
	{
		return noOfPhotos;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public void setEventDate(String eventDate)
	{
		this.eventDate = eventDate;
	}

	public void setEventId(Integer eventId)
	{
		this.eventId = eventId;
	}

	public void setEventTitle(String eventTitle)
	{
		this.eventTitle = eventTitle;
	}

	public void setFeaturedPhotoFull(String featuredPhotoFull)
	{
		this.featuredPhotoFull = featuredPhotoFull;
	}

	public void setFeaturedPhotoThumb(String featuredPhotoThumb)
	{
		this.featuredPhotoThumb = featuredPhotoThumb;
	}

	public void setNoOfPhotos(Integer noOfPhotos)
	{
		this.noOfPhotos = noOfPhotos;
	}
}
