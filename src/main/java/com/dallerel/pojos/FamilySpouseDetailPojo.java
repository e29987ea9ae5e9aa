package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.a.a.a_2;
import com.google.a.a.c;

@Keep
public class FamilySpouseDetailPojo {

    @c(a = "spouse_dob")
    @a_2
    private String spouseDob;
    @c(a = "spouse_email")
    @a_2
    private String spouseEmail;
    @c(a = "spouse_first_name")
    @a_2
    private String spouseFirstName;
    /**
     * This id is a String. Nothing here links it to any other record.
     */
    @c(a = "spouse_id")
    @a_2
    private String spouseId;
    @c(a = "spouse_last_name")
    @a_2
    private String spouseLastName;
    @c(a = "spouse_mobile")
    @a_2
    private String spouseMobile;
    /**
     * This is an ImageCommonPojo, not a String, and it may be null.
     */
    @c(a = "spouse_photo")
    @a_2
    private ImageCommonPojo spousePhoto;
    @c(a = "spouse_profession")
    @a_2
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
        return spousePhoto;
    }

    /**
     * @param spousePhoto The spouse_photo
     */
    public void setSpousePhoto(ImageCommonPojo spousePhoto) {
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
