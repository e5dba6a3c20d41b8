/*
 * Body of a penny-drop reply: an integer txn_status, which reads as 0 when the key is absent, and
 * the returned benename text.
 */
package com.zallaza.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The data of a penny-drop reply. */
public class PennyDropDetails {

    @Expose
    @SerializedName("txn_status")
    private int txn_status;

    @Expose
    @SerializedName("benename")
    private String benename;

    public int getTxn_status() {
        return txn_status;
    }

    public String getBenename() {
        return benename;
    }
}
