package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.a.a.a_2;
import com.google.a.a.c;

@Keep
public class FamilySonandDaughterPojo {


    /**
     * Despite the name, this holds a SonDaughterProfilePojo, not an id value.
     */
    @a_2
    @c(a = "profile_id")
    private SonDaughterProfilePojo profileId;

    /**
     * @return The profileId
     */
    public SonDaughterProfilePojo getProfileId() {
        return profileId;
    }

    /**
     * @param profileId The profile_id
     */
    public void setProfileId(SonDaughterProfilePojo profileId) {
        this.profileId = profileId;
    }


}
