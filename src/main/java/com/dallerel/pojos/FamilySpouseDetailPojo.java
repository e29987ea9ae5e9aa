/*
 * Maps the spouse_details JSON object: the spouse's names, dates, contact, id and profession as
 * strings, plus the photo as a nested ImageCommonPojo. Gson fills the fields by reflection from
 * each @SerializedName key and does not go through the setters, and fields whose keys are missing
 * stay null.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FamilySpouseDetailPojo {

    /**
     * Kept as raw text, and nothing here parses or validates the date.
     */
    @SerializedName("spouse_dob")
    @Expose
    private String spouseDob;
    @SerializedName("spouse_email")
    @Expose
    private String spouseEmail;
    @SerializedName("spouse_first_name")
    @Expose
    private String spouseFirstName;
    /**
     * String-typed, so a numeric spouse_id in the JSON is stored as its text.
     */
    @SerializedName("spouse_id")
    @Expose
    private String spouseId;
    @SerializedName("spouse_last_name")
    @Expose
    private String spouseLastName;
    @SerializedName("spouse_mobile")
    @Expose
    private String spouseMobile;
    /**
     * A nested JSON object, not a URL string, so Gson rejects a plain string under spouse_photo
     * with a syntax error instead of filling this field.
     */
    @SerializedName("spouse_photo")
    @Expose
    private ImageCommonPojo spousePhoto;
    @SerializedName("spouse_profession")
    @Expose
    private String spouseProfession;


    /**
     * @return The spouseDob
     */
    public String getSpouseDob() {
        return spouseDob;
    }

    /**
     * @param spouseDob The spouse_dob
     */
    public void setSpouseDob(String spouseDob) {
        this.spouseDob = spouseDob;
    }

    /**
     * @return The spouseEmail
     */
    public String getSpouseEmail() {
        return spouseEmail;
    }

    /**
     * @param spouseEmail The spouse_email
     */
    public void setSpouseEmail(String spouseEmail) {
        this.spouseEmail = spouseEmail;
    }

    /**
     * @return The spouseFirstName
     */
    public String getSpouseFirstName() {
        return spouseFirstName;
    }

    /**
     * @param spouseFirstName The spouse_first_name
     */
    public void setSpouseFirstName(String spouseFirstName) {
        this.spouseFirstName = spouseFirstName;
    }

    /**
     * @return The spouseId
     */
    public String getSpouseId() {
        return spouseId;
    }

    /**
     * @param spouseId The spouse_id
     */
    public void setSpouseId(String spouseId) {
        this.spouseId = spouseId;
    }

    /**
     * @return The spouseLastName
     */
    public String getSpouseLastName() {
        return spouseLastName;
    }

    /**
     * @param spouseLastName The spouse_last_name
     */
    public void setSpouseLastName(String spouseLastName) {
        this.spouseLastName = spouseLastName;
    }

    /**
     * @return The spouseMobile
     */
    public String getSpouseMobile() {
        return spouseMobile;
    }

    /**
     * @param spouseMobile The spouse_mobile
     */
    public void setSpouseMobile(String spouseMobile) {
        this.spouseMobile = spouseMobile;
    }

    /**
     * @return The spousePhoto
     */
    public ImageCommonPojo getSpousePhoto() {
        // Null when spouse_photo was absent or null, so check for null before reading through it.
        return spousePhoto;
    }

    /**
     * @param spousePhoto The spouse_photo
     */
    public void setSpousePhoto(ImageCommonPojo spousePhoto) {
        // Stores the given reference as it is, so the object is shared with the caller, not
        // copied.
        this.spousePhoto = spousePhoto;
    }

    /**
     * @return The spouseProfession
     */
    public String getSpouseProfession() {
        return spouseProfession;
    }

    /**
     * @param spouseProfession The spouse_profession
     */
    public void setSpouseProfession(String spouseProfession) {
        this.spouseProfession = spouseProfession;
    }

}
