package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ContactDetailPojo {

    @Expose
    @SerializedName("immidiate_family")
    private ImmediateFamilyPojo immidiateFamily;

    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("email_id")
    private String emailId;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    /**
     * The key is the upper case "ID", and the field is iD, so the accessors are getID and setID.
     */
    @Expose
    @SerializedName("ID")
    private String iD;

    @Expose
    @SerializedName("landline_number")
    private String landlineNumber;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;
    /**
     * The key and the field are both spelled "perofession". Renaming the string changes which key
     * this maps to.
     */
    @Expose
    @SerializedName("perofession")
    private String perofession;
    /**
     * This is a String here, while FamilyCommonDataModal uses ImageCommonPojo for a key with the
     * same name.
     */
    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;
    @Expose
    @SerializedName("residential_address")
    private String residentialAddress;

    /**
     * @return The dob
     */
    public String getDob() {
        return dob;
    }

    /**
     * @param dob The dob
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * @return The emailId
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * @param emailId The email_id
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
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
     * @return The iD
     */
    public String getID() {
        return iD;
    }

    /**
     * @param iD The ID
     */
    public void setID(String iD) {
        this.iD = iD;
    }

    /**
     * @return The immidiateFamily
     */
    public ImmediateFamilyPojo getImmidiateFamily() {
        return immidiateFamily;
    }

    /**
     * @param immidiateFamily The immidiate_family
     */
    public void setImmidiateFamily(ImmediateFamilyPojo immidiateFamily) {
        this.immidiateFamily = immidiateFamily;
    }

    /**
     * @return The landlineNumber
     */
    public String getLandlineNumber() {
        return landlineNumber;
    }

    /**
     * @param landlineNumber The landline_number
     */
    public void setLandlineNumber(String landlineNumber) {
        this.landlineNumber = landlineNumber;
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
     * @return The mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * @param mobileNumber The mobile_number
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * @return The perofession
     */
    public String getPerofession() {
        return perofession;
    }

    /**
     * @param perofession The perofession
     */
    public void setPerofession(String perofession) {
        this.perofession = perofession;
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
     * @return The residentialAddress
     */
    public String getResidentialAddress() {
        return residentialAddress;
    }

    /**
     * @param residentialAddress The residential_address
     */
    public void setResidentialAddress(String residentialAddress) {
        this.residentialAddress = residentialAddress;
    }
}
