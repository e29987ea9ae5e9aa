package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class CommonUserPojo {


    @SerializedName("about_family")
    @Expose
    private String aboutFamily;
    /**
     * Starts null, not empty. Check for null before iterating.
     */
    @SerializedName("companies")
    @Expose
    private ArrayList<CompanyPojo> companies = null;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    /**
     * The date stays a String here. Nothing in this class parses or checks its format.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("inlawsparents_name_address")
    @Expose
    private String inlawsparentsNameAddress;
    @SerializedName("landline_number")
    @Expose
    private String landlineNumber;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("occupationbusiness_details")
    @Expose
    private String occupationbusinessDetails;
    @SerializedName("office_address")
    @Expose
    private String officeAddress;
    @SerializedName("office_number")
    @Expose
    private String officeNumber;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("qualification")
    @Expose
    private String qualification;
    @SerializedName("residential_address")
    @Expose
    private String residentialAddress;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("ValidUser")
    @Expose
    private String validUser;


    /**
     * @return The aboutFamily
     */
    public String getAboutFamily() {
        return aboutFamily;
    }

    /**
     * @return The companies
     */
    public ArrayList<CompanyPojo> getCompanies() {
        return companies;
    }

    /**
     * @return The deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return The deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * @return The dob
     */
    public String getDob() {
        return dob;
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @return The inlawsparentsNameAddress
     */
    public String getInlawsparentsNameAddress() {
        return inlawsparentsNameAddress;
    }

    /**
     * @return The landlineNumber
     */
    public String getLandlineNumber() {
        return landlineNumber;
    }

    /**
     * @return The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @return The mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * @return The occupationbusinessDetails
     */
    public String getOccupationbusinessDetails() {
        return occupationbusinessDetails;
    }

    /**
     * @return The officeAddress
     */
    public String getOfficeAddress() {
        return officeAddress;
    }

    /**
     * @return The officeNumber
     */
    public String getOfficeNumber() {
        return officeNumber;
    }

    /**
     * @return The profilePhoto
     */
    public String getProfilePhoto() {
        return profilePhoto;
    }

    /**
     * @return The qualification
     */
    public String getQualification() {
        return qualification;
    }

    /**
     * @return The residentialAddress
     */
    public String getResidentialAddress() {
        return residentialAddress;
    }

    /**
     * @return The userEmail
     */
    public String getUserEmail() {
        return userEmail;
    }

    /**
     * @return The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @return The validUser
     */
    public String getValidUser() {
        return validUser;
    }

    /**
     * @param aboutFamily The about_family
     */
    public void setAboutFamily(String aboutFamily) {
        this.aboutFamily = aboutFamily;
    }

    /**
     * @param companies The companies
     */
    public void setCompanies(ArrayList<CompanyPojo> companies) {
        this.companies = companies;
    }

    /**
     * @param deviceId The device_id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param deviceType The device_type
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @param dob The dob
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * @param firstName The first_name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @param inlawsparentsNameAddress The inlawsparents_name_address
     */
    public void setInlawsparentsNameAddress(String inlawsparentsNameAddress) {
        this.inlawsparentsNameAddress = inlawsparentsNameAddress;
    }

    /**
     * @param landlineNumber The landline_number
     */
    public void setLandlineNumber(String landlineNumber) {
        this.landlineNumber = landlineNumber;
    }

    /**
     * @param lastName The last_name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @param mobileNumber The mobile_number
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * @param occupationbusinessDetails The occupationbusiness_details
     */
    public void setOccupationbusinessDetails(String occupationbusinessDetails) {
        this.occupationbusinessDetails = occupationbusinessDetails;
    }

    /**
     * @param officeAddress The office_address
     */
    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    /**
     * @param officeNumber The office_number
     */
    public void setOfficeNumber(String officeNumber) {
        this.officeNumber = officeNumber;
    }

    /**
     * @param profilePhoto The profile_photo
     */
    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    /**
     * @param qualification The qualification
     */
    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    /**
     * @param residentialAddress The residential_address
     */
    public void setResidentialAddress(String residentialAddress) {
        this.residentialAddress = residentialAddress;
    }

    /**
     * @param userEmail The user_email
     */
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @param validUser The ValidUser
     */
    public void setValidUser(String validUser) {
        this.validUser = validUser;
    }
}
