/*
 * Describes one input field taken from a Gson-parsed reply: a label to show, a pattern string, a
 * display key name and a field key name. Each is read and replaced through its own getter and
 * setter, with no validation.
 */
package com.zallaza.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSFieldsListData {

    @Expose
    @SerializedName("display_label")
    private String display_label;

    /**
     * Stored only as text. Nothing here compiles the pattern or applies it to any input.
     */
    @Expose
    @SerializedName("pattern")
    private String pattern;

    @Expose
    @SerializedName("display_key_name")
    private String display_key_name;

    @Expose
    @SerializedName("field_key_name")
    private String field_key_name;

    public String getDisplay_label() {
        return display_label;
    }

    public void setDisplay_label(String display_label) {
        this.display_label = display_label;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getDisplay_key_name() {
        return display_key_name;
    }

    public void setDisplay_key_name(String display_key_name) {
        this.display_key_name = display_key_name;
    }

    public String getField_key_name() {
        return field_key_name;
    }

    public void setField_key_name(String field_key_name) {
        this.field_key_name = field_key_name;
    }
}
