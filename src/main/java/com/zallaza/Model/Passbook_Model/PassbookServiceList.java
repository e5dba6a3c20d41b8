/*
 * Gson model of one passbook service entry, pairing a service_id with a service_name. Both are
 * strings and are null if absent.
 */
package com.zallaza.Model.Passbook_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassbookServiceList {

    @Expose
    @SerializedName("service_id")
    private String service_id;

    @Expose
    @SerializedName("service_name")
    private String service_name;

    public String getService_id() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }
}
