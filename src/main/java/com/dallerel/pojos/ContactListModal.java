/*
 * Maps a JSON object holding an all_contacts array and a user_self_id string, and Gson turns each
 * array element into a ContactCommonListPojo.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class ContactListModal {

    /**
     * Stays null, not empty, when all_contacts is absent, so callers that loop over
     * getAllContacts() must check for null first; the setter stores the list reference it is
     * given.
     */
    @SerializedName("all_contacts")
    @Expose
    private ArrayList<ContactCommonListPojo> allContacts = null;
    @SerializedName("user_self_id")
    @Expose
    private String userSelfId;


    /**
     * @return The allContacts
     */
    public ArrayList<ContactCommonListPojo> getAllContacts() {
        return allContacts;
    }

    /**
     * @param allContacts The all_contacts
     */
    public void setAllContacts(ArrayList<ContactCommonListPojo> allContacts) {
        this.allContacts = allContacts;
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
