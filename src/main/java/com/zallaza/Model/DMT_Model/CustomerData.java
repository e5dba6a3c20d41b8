/*
 * Customer record inside BeneficiaryDetails: a name and bank1_limit. The limit is kept as a String
 * and must be parsed before any comparison.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerData {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("bank1_limit")
    private String bank1_limit;

    public String getName() {
        return name;
    }

    public String getBank1_limit() {
        return bank1_limit;
    }
}
