/*
 * Pairs one nested contact-detail object with a user_self_id string, the two keys of one JSON
 * object that Gson parses into this type.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ContactDetailListPojo {


    /**
     * A nested object that Gson builds through ContactDetailPojo's own mappings; it stays null if
     * contact_details is missing or null.
     */
    @Expose
    @SerializedName("contact_details")
    private ContactDetailPojo contactDetails;
    @Expose
    @SerializedName("user_self_id")
    private String userSelfId;

    /**
     * @return The contactDetails
     */
    public ContactDetailPojo getContactDetails() {
        return contactDetails;
    }

    /**
     * @param contactDetails The contactDetails
     */
    public void setContactDetails(ContactDetailPojo contactDetails) {
        this.contactDetails = contactDetails;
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
