package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.a.a.a_2;
import com.google.a.a.c;

import java.util.ArrayList;

@Keep
public class ContactListModal {

    /**
     * Starts null, not empty. Check for null before iterating.
     */
    @c(a = "all_contacts")
    @a_2
    private ArrayList<ContactCommonListPojo> allContacts = null;
    @c(a = "user_self_id")
    @a_2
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
