/*
 * Holds one FASTag operator entry as Gson maps it from JSON: six String fields, each bound by
 * @SerializedName to a key of the same name, with plain getters and setters and no checks. A key
 * missing from the JSON leaves its field null.
 */
package com.zallaza.Model.Fasttag_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FastTagDetails {


    /**
     * The accessors come before the fields they read; declaration order does not affect Gson,
     * which maps by the field annotations.
     */
    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    @Expose
    @SerializedName("operator_id")
    private String operator_id;

    @Expose
    @SerializedName("operator_name")
    private String operator_name;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("view_bill")
    private String view_bill;

    /**
     * Kept as plain text; nothing in this class compiles or applies it.
     */
    @Expose
    @SerializedName("regex")
    private String regex;

    @Expose
    @SerializedName("display_name")
    private String display_name;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getView_bill() {
        return view_bill;
    }

    public void setView_bill(String view_bill) {
        this.view_bill = view_bill;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
