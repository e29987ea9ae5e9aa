/*
 * Carries one contact entry from a JSON contact list: names, picture, residence city, user id and
 * a sort letter. Every field is a String that Gson fills from the key named in its
 * @SerializedName, and each getter returns the stored value, or null when the key was absent.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ContactCommonListPojo {

    /**
     * Supplied by the JSON, not computed here from firstName, and nothing in this class keeps the
     * two in step, so changing the name through a setter leaves this letter as it was.
     */
    @Expose
    @SerializedName("first_letter_for_sorting")
    private String firstLetterForSorting;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;
    @Expose
    @SerializedName("residence_city")
    private String residenceCity;
    /**
     * Typed as String, so a JSON number under user_id is read as its text form.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * @return The firstLetterForSorting
     */
    public String getFirstLetterForSorting() {
        return firstLetterForSorting;
    }

    /**
     * @param firstLetterForSorting The first_letter_for_sorting
     */
    public void setFirstLetterForSorting(String firstLetterForSorting) {
        this.firstLetterForSorting = firstLetterForSorting;
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName The first_name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName The last_name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return The profilePicture
     */
    public String getProfilePicture() {
        return profilePicture;
    }

    /**
     * @param profilePicture The profile_picture
     */
    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    /**
     * @return The residenceCity
     */
    public String getResidenceCity() {
        return residenceCity;
    }

    /**
     * @param residenceCity The residence_city
     */
    public void setResidenceCity(String residenceCity) {
        this.residenceCity = residenceCity;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
