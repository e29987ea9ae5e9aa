/*
 * Holds one gallery image's data as Gson maps it from JSON keys such as "ID", "no_of_likes" and
 * "have_i_liked_this_flag", with a plain getter and setter per field. The only logic is
 * toggleFlagValue, which flips the liked flag between "yes" and "no" in place. The toggle does not
 * change noOfLikes, so any count shown next to the flag has to be updated separately.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GalleryImageInfoPojo
{
	@Expose
	@SerializedName("filesize")
	private Integer filesize;

	/**
	 * Starts as "no", so an instance whose JSON has no such key reads as not liked.
	 */
	@Expose
	@SerializedName("have_i_liked_this_flag")
	private String  haveILikedThisFlag	= "no";

	@Expose
	@SerializedName("ID")
	private Integer iD;

	@Expose
	@SerializedName("large")
	private String  large;

	@Expose
	@SerializedName("medium")
	private String  medium;

	/**
	 * The comment count arrives as a String while noOfLikes is an Integer, so doing arithmetic
	 * with it needs parsing first.
	 */
	@Expose
	@SerializedName("no_of_comments")
	private String  noOfComments;

	@Expose
	@SerializedName("no_of_likes")
	private Integer noOfLikes;

	@Expose
	@SerializedName("thumbnail")
	private String  thumbnail;

	@Expose
	@SerializedName("title")
	private String  title;

	@Expose
	@SerializedName("url")
	private String  url;

	public Integer getFilesize()
	{
		return filesize;
	}

	public String getHaveILikedThisFlag()
	{
		return haveILikedThisFlag;
	}

	public Integer getID()
	{
		return iD;
	}

	public String getLarge()
	{
		return large;
	}

	public String getMedium()
	{
		return medium;
	}

	public String getNoOfComments()
	{
		return noOfComments;
	}

	public Integer getNoOfLikes()
	{
		return noOfLikes;
	}

	public String getThumbnail()
	{
		return thumbnail;
	}

	public String getTitle()
	{
		return title;
	}

	public String getUrl()
	{
		return url;
	}

	public void setFilesize(Integer filesize)
	{
		this.filesize = filesize;
	}

	public void setHaveILikedThisFlag(String haveILikedThisFlag)
	{
		this.haveILikedThisFlag = haveILikedThisFlag;
	}

	public void setID(Integer iD)
	{
		this.iD = iD;
	}

	public void setLarge(String large)
	{
		this.large = large;
	}

	public void setMedium(String medium)
	{
		this.medium = medium;
	}

	public void setNoOfComments(String noOfComments)
	{
		this.noOfComments = noOfComments;
	}

	public void setNoOfLikes(Integer noOfLikes)
	{
		this.noOfLikes = noOfLikes;
	}

	public void setThumbnail(String thumbnail)
	{
		this.thumbnail = thumbnail;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	/**
	 * Compares ignoring case, so "yes" or "YES" becomes "no", and any other value ("no", "",
	 * "maybe") becomes "yes". The flag must not be null here, or equalsIgnoreCase throws
	 * NullPointerException.
	 */
	public void toggleFlagValue()
	{
		String flag = haveILikedThisFlag.equalsIgnoreCase("yes") ? "no" : "yes";
		setHaveILikedThisFlag(flag);
	}
}
