package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A son's or daughter's profile as sons_and_daughters lists it; ProfileActivity also builds one
 * for the spouse.
 */
@Keep
public class SonDaughterProfilePojo {

    /**
     * The key is the upper case "ID", and the field is iD, so the accessors are getID and setID.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("user_firstname")
    @Expose
    private String userFirstname;
    @SerializedName("user_lastname")
    @Expose
    private String userLastname;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    /**
     * A URL string here, unlike the ImageCommonPojo under the same key in FamilyCommonDataModal.
     */
    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;

    /**
     * @return The iD
     */
    public Integer getID() {
        // Null when the key is absent, since the field is an Integer and not an int.
        return iD;
    }

    /**
     * @param iD The ID
     */
    public void setID(Integer iD) {
        // Gson sets fields directly without setters; the setters serve code that builds a profile
        // by hand, such as the spouse entry.
        this.iD = iD;
    }

    /**
     * @return The userFirstname
     */
    public String getUserFirstname() {
        return userFirstname;
    }

    /**
     * @param userFirstname The user_firstname
     */
    public void setUserFirstname(String userFirstname) {
        // A null or blank name part is skipped when names are joined with AppUtils.joinWords.
        this.userFirstname = userFirstname;
    }

    /**
     * @return The userLastname
     */
    public String getUserLastname() {
        return userLastname;
    }

    /**
     * @param userLastname The user_lastname
     */
    public void setUserLastname(String userLastname) {
        this.userLastname = userLastname;
    }

    /**
     * @param userEmail The user_email
     */
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * @return The profilePicture URL
     */
    public String getProfilePicture() {
        return profilePicture;
    }

    /**
     * @param profilePicture The profile_picture URL
     */
    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }
}
