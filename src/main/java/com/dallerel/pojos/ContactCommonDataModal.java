package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the form {status, msg, data}; status is the text "true" on success.
 */
@Keep
public class ContactCommonDataModal {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Gson leaves this null when the key is absent, so check status and null before reading it.
     */
    @SerializedName("data")
    @Expose
    private ContactListModal data;

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @return The data
     */
    public ContactListModal getData() {
        return data;
    }
}
