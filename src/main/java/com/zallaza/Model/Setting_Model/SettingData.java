/*
 * Gson target for the settings reply: the status code and the nested SettingInfo, both read only
 * through getters.
 */
package com.zallaza.Model.Setting_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingData {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("data")
    private SettingInfo data;

    public int getStatus() {
        return status;
    }

    public SettingInfo getData() {
        return data;
    }
}
