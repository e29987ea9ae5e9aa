/*
 * Holds one family member's user profile, mapped by Gson from JSON keys such as "display_name",
 * "user_email" and "user_registered". There is a plain getter and setter per field, with no
 * validation and no derived values. Every field starts as null until Gson or a setter fills it.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ImmediateFamilyPojo
{
	@Expose
	@SerializedName("display_name")
	private String  displayName;

	/**
	 * This is an Integer wrapper, so a missing "ID" key leaves null rather than 0, and unboxing
	 * getID() into an int then throws NullPointerException.
	 */
	@Expose
	@SerializedName("ID")
	private Integer iD;

	@Expose
	@SerializedName("nickname")
	private String  nickname;

	/**
	 * Typed as Boolean rather than a string, so the JSON "user_avatar" value is read as a
	 * true/false flag; it is null when the key is absent, which is not the same as false.
	 */
	@Expose
	@SerializedName("user_avatar")
	private Boolean userAvatar;

	@Expose
	@SerializedName("user_description")
	private String  userDescription;

	@Expose
	@SerializedName("user_email")
	private String  userEmail;

	/**
	 * The key here is spelled "user_firstname", while GalleryImageLikePojo uses "user_first_name",
	 * and each class binds only its own spelling.
	 */
	@Expose
	@SerializedName("user_firstname")
	private String  userFirstname;

	@Expose
	@SerializedName("user_lastname")
	private String  userLastname;

	@Expose
	@SerializedName("user_nicename")
	private String  userNicename;

	/**
	 * The registration time is kept as the raw JSON String and is not parsed.
	 */
	@Expose
	@SerializedName("user_registered")
	private String  userRegistered;

	@Expose
	@SerializedName("user_url")
	private String  userUrl;

	public String getDisplayName()
	{
		return displayName;
	}

	public Integer getID()
	{
		return iD;
	}

	public String getNickname()
	{
		return nickname;
	}

	public Boolean getUserAvatar()
	{
		return userAvatar;
	}

	public String getUserDescription()
	{
		return userDescription;
	}

	public String getUserEmail()
	{
		return userEmail;
	}

	public String getUserFirstname()
	{
		return userFirstname;
	}

	public String getUserLastname()
	{
		return userLastname;
	}

	public String getUserNicename()
	{
		return userNicename;
	}

	public String getUserRegistered()
	{
		return userRegistered;
	}

	public String getUserUrl()
	{
		return userUrl;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setID(Integer iD)
	{
		this.iD = iD;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setUserAvatar(Boolean userAvatar)
	{
		this.userAvatar = userAvatar;
	}

	public void setUserDescription(String userDescription)
	{
		this.userDescription = userDescription;
	}

	public void setUserEmail(String userEmail)
	{
		this.userEmail = userEmail;
	}

	public void setUserFirstname(String userFirstname)
	{
		this.userFirstname = userFirstname;
	}

	public void setUserLastname(String userLastname)
	{
		this.userLastname = userLastname;
	}

	public void setUserNicename(String userNicename)
	{
		this.userNicename = userNicename;
	}

	public void setUserRegistered(String userRegistered)
	{
		this.userRegistered = userRegistered;
	}

	public void setUserUrl(String userUrl)
	{
		this.userUrl = userUrl;
	}
}
