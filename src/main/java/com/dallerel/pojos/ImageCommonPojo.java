package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A picture given as an object, e.g. profile_picture {thumbnail}.
 */
@Keep
public class ImageCommonPojo {

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    /**
     * @return The thumbnail URL
     */
    public String getThumbnail() {
        // Null when the key is absent; callers treat a null or blank URL as no picture.
        return thumbnail;
    }
}
