/*
 * Gson model of a company's name, logo URL and website URL, read from company_name, company_logo
 * and company_website. It has only getters, so Gson fills the private fields by reflection.
 */
package com.dallerel.pojos;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CompanyPojo {

    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("company_logo")
    @Expose
    private String companyLogo;
    @SerializedName("company_website")
    @Expose
    private String companyWebsite;

    /**
     * @return The companyName
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * @return The companyLogo URL
     */
    public String getCompanyLogo() {
        return companyLogo;
    }

    /**
     * @return The companyWebsite URL
     */
    public String getCompanyWebsite() {
        return companyWebsite;
    }
}
