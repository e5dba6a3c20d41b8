/*
 * Holds a state's name, GST code and short code as plain strings; with no Gson annotations, any
 * JSON mapping depends on the exact capitalised field names.
 */
package com.zallaza.Model.State_Model;

public class StateListInfo {

    String SName;
    String GST_Code;
    String Short_Code;

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public String getGST_Code() {
        return GST_Code;
    }

    public void setGST_Code(String GST_Code) {
        this.GST_Code = GST_Code;
    }

    public String getShort_Code() {
        return Short_Code;
    }

    public void setShort_Code(String short_Code) {
        Short_Code = short_Code;
    }
}
