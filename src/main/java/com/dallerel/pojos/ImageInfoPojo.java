/*
 * A plain holder for an image's id, URL, album, info text, like count and comment list, with
 * public fields plus matching getters and setters. Unlike the Gson-annotated classes around it, it
 * has no JSON key mapping.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ImageInfoPojo
{
	/**
	 * The list is held by reference: setArrayComment stores the caller's list and getArrayComment
	 * returns that same list, so changes made through either one are shared.
	 */
	public ArrayList<String>	arrayComment;
	public String				imageAlbum;
	public String				imageId;
	public String				imageInfo;
	/**
	 * This is a primitive int, so it reads 0 until set, while the other fields start as null.
	 */
	public int					imageLikedCounter;
	public String				imageUrl;

	public ArrayList<String> getArrayComment()
	{
		return arrayComment;
	}

	public String getImageAlbum()
	{
		return imageAlbum;
	}

	public String getImageId()
	{
		return imageId;
	}

	public String getImageInfo()
	{
		return imageInfo;
	}

	public int getImageLikedCounter()
	{
		return imageLikedCounter;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setArrayComment(ArrayList<String> arrayComment)
	{
		this.arrayComment = arrayComment;
	}

	public void setImageAlbum(String imageAlbum)
	{
		this.imageAlbum = imageAlbum;
	}

	public void setImageId(String imageId)
	{
		this.imageId = imageId;
	}

	public void setImageInfo(String imageInfo)
	{
		this.imageInfo = imageInfo;
	}

	public void setImageLikedCounter(int imageLikedCounter)
	{
		this.imageLikedCounter = imageLikedCounter;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}
}
