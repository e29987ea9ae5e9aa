/*
 * Models a family profile parsed from JSON: a person's names, dates, contact numbers, addresses,
 * and work and education text, plus a nested picture object, a nested spouse object and a list of
 * child entries. Gson writes each private field by reflection from the key in its @SerializedName
 * without calling the setters, so logic added to a setter will not run during parsing. Any key
 * missing from the JSON leaves its field null, and that includes both nested parts and the list.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class FamilyCommonDataModal {

    /**
     * Dates are kept as the raw JSON strings and no format is parsed or checked here, so any
     * conversion happens wherever the getter's value is used.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    /**
     * Read and stored as text with no parsing, like dob.
     */
    @SerializedName("dom")
    @Expose
    private String dom;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("landline_number")
    @Expose
    private String landlineNumber;

    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * String-typed, so the value is kept exactly as the JSON text gives it, and a bare JSON number
     * is taken as its text.
     */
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
    /**
     * Unlike the plain picture strings in the contact types, profile_picture here is a JSON object
     * read through ImageCommonPojo's own mappings, and a plain string under this key makes Gson
     * fail with a syntax error.
     */
    @SerializedName("profile_picture")
    @Expose
    private ImageCommonPojo profilePicture;
    @SerializedName("qualification")
    @Expose
    private String qualification;
    /**
     * Only mapped and passed through; nothing in this class reads queried_profile to change other
     * fields.
     */
    @SerializedName("queried_profile")
    @Expose
    private String queriedProfile;
    @SerializedName("residence_city")
    @Expose
    private String residenceCity;
    @SerializedName("residential_address")
    @Expose
    private String residentialAddress;
    /**
     * Held as a single string, separate from the structured sonsAndDaughters list.
     */
    @SerializedName("sondaughter_of")
    @Expose
    private String sondaughterOf;


    /**
     * Each element wraps a nested profile_id object; the list is null, not empty, when the key is
     * absent, so check it before iterating.
     */
    @Expose
    @SerializedName("sons_and_daughters")
    private ArrayList<FamilySonandDaughterPojo> sonsAndDaughters = null;
    /**
     * A single nested object rather than a list, so each profile holds at most one spouse entry.
     */
    @Expose
    @SerializedName("spouse_details")
    private FamilySpouseDetailPojo spouseDetails;

    @SerializedName("user_email")
    @Expose
    private String userEmail;
    /**
     * Carried beside the profile fields as the JSON gives it, and the class never compares it with
     * any other id.
     */
    @SerializedName("user_self_id")
    @Expose
    private String userSelfId;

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
     * @return The dom
     */
    public String getDom() {
        return dom;
    }

    /**
     * @param dom The dom
     */
    public void setDom(String dom) {
        this.dom = dom;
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
     * @return The occupationbusinessDetails
     */
    public String getOccupationbusinessDetails() {
        return occupationbusinessDetails;
    }

    /**
     * @param occupationbusinessDetails The occupationbusiness_details
     */
    public void setOccupationbusinessDetails(String occupationbusinessDetails) {
        this.occupationbusinessDetails = occupationbusinessDetails;
    }

    /**
     * @return The officeAddress
     */
    public String getOfficeAddress() {
        return officeAddress;
    }

    /**
     * @param officeAddress The office_address
     */
    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    /**
     * @return The officeNumber
     */
    public String getOfficeNumber() {
        return officeNumber;
    }

    /**
     * @param officeNumber The office_number
     */
    public void setOfficeNumber(String officeNumber) {
        this.officeNumber = officeNumber;
    }

    /**
     * @return The profilePicture
     */
    public ImageCommonPojo getProfilePicture() {
        // May be null when profile_picture was missing, so callers should check for null before
        // reading fields through it.
        return profilePicture;
    }

    /**
     * @param profilePicture The profile_picture
     */
    public void setProfilePicture(ImageCommonPojo profilePicture) {
        this.profilePicture = profilePicture;
    }

    /**
     * @return The qualification
     */
    public String getQualification() {
        return qualification;
    }

    /**
     * @param qualification The qualification
     */
    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    /**
     * @return The queriedProfile
     */
    public String getQueriedProfile() {
        return queriedProfile;
    }

    /**
     * @param queriedProfile The queried_profile
     */
    public void setQueriedProfile(String queriedProfile) {
        this.queriedProfile = queriedProfile;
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

    /**
     * @return The sondaughterOf
     */
    public String getSondaughterOf() {
        return sondaughterOf;
    }

    /**
     * @param sondaughterOf The sondaughter_of
     */
    public void setSondaughterOf(String sondaughterOf) {
        this.sondaughterOf = sondaughterOf;
    }

    /**
     * @return The sonsAndDaughters
     */
    public ArrayList<FamilySonandDaughterPojo> getSonsAndDaughters() {
        // Returns the stored list itself, so adding or removing elements through this reference
        // changes this object's data.
        return sonsAndDaughters;
    }

    /**
     * @param sonsAndDaughters The sons_and_daughters
     */
    public void setSonsAndDaughters(ArrayList<FamilySonandDaughterPojo> sonsAndDaughters) {
        // Keeps the caller's list reference as it is, without copying, so later changes to that
        // list show up here.
        this.sonsAndDaughters = sonsAndDaughters;
    }

    /**
     * @return The spouseDetails
     */
    public FamilySpouseDetailPojo getSpouseDetails() {
        // Null when spouse_details was absent or null in the JSON.
        return spouseDetails;
    }

    /**
     * @param spouseDetails The spouse_details
     */
    public void setSpouseDetails(FamilySpouseDetailPojo spouseDetails) {
        this.spouseDetails = spouseDetails;
    }

    /**
     * @return The userEmail
     */
    public String getUserEmail() {
        return userEmail;
    }

    /**
     * @param userEmail The user_email
     */
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * @return The userSelfId
     */
    public String getUserSelfId() {
        return userSelfId;
    }

    /**
     * @param userSelfId The user_self_id
     */
    public void setUserSelfId(String userSelfId) {
        this.userSelfId = userSelfId;
    }

}
