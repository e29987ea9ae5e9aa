/*
 * Carries one like record on a gallery image, mapped by Gson from JSON keys such as "like_ID",
 * "like_user_IP" and "user_first_name", through plain getters and setters. Every field, including
 * the IDs and the date, is kept as an unparsed String, so callers compare or convert the values
 * themselves.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GalleryImageLikePojo
{
	/**
	 * The date is stored exactly as received, and nothing here checks or parses its format.
	 */
	@Expose
	@SerializedName("like_date")
	private String likeDate;

	@Expose
	@SerializedName("like_ID")
	private String likeID;

	@Expose
	@SerializedName("like_user_ID")
	private String likeUserID;

	@Expose
	@SerializedName("like_user_IP")
	private String likeUserIP;

	@Expose
	@SerializedName("user_first_name")
	private String userFirstName;

	@Expose
	@SerializedName("user_last_name")
	private String userLastName;

	public String getLikeDate()
	{
		return likeDate;
	}

	public String getLikeID()
	{
		return likeID;
	}

	public String getLikeUserID()
	{
		return likeUserID;
	}

	public String getLikeUserIP()
	{
		return likeUserIP;
	}

	public String getUserFirstName()
	{
		return userFirstName;
	}

	public String getUserLastName()
	{
		return userLastName;
	}

	public void setLikeDate(String likeDate)
	{
		this.likeDate = likeDate;
	}

	public void setLikeID(String likeID)
	{
		this.likeID = likeID;
	}

	public void setLikeUserID(String likeUserID)
	{
		this.likeUserID = likeUserID;
	}

	public void setLikeUserIP(String likeUserIP)
	{
		this.likeUserIP = likeUserIP;
	}

	public void setUserFirstName(String userFirstName)
	{
		this.userFirstName = userFirstName;
	}

	public void setUserLastName(String userLastName)
	{
		this.userLastName = userLastName;
	}
}
