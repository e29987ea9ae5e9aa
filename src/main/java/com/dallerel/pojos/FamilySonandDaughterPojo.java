/*
 * Wraps one element of the sons_and_daughters array and holds only its nested profile_id object,
 * which Gson maps into SonDaughterProfilePojo and leaves null when absent.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FamilySonandDaughterPojo {


    @Expose
    @SerializedName("profile_id")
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
