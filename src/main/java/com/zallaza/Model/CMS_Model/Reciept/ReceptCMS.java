/*
 * Receipt fields that Gson copies from the "data" object of a CMSRecieptData reply. All values are
 * Strings taken as sent except status, which is an int here, while the other receipt detail
 * classes keep status as text.
 */
package com.zallaza.Model.CMS_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceptCMS {

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * An absent "status" key reads as 0, which cannot be told apart from an explicit 0 in the
     * JSON.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("referenceid")
    private String referenceid;

    @Expose
    @SerializedName("network")
    private String network;

    @Expose
    @SerializedName("finoTransactionID")
    private String finoTransactionID;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("uniqueid")
    private String uniqueid;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    @Expose
    @SerializedName("amount")
    private String amount;

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public String getReferenceid() {
        return referenceid;
    }

    public String getNetwork() {
        return network;
    }

    public String getFinoTransactionID() {
        return finoTransactionID;
    }

    public String getAckno() {
        return ackno;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAmount() {
        return amount;
    }
}
