/*
 * Mutable holder for one locally built plan row: a title, a price string rs, a description and a
 * validity. It has no Gson annotations, so values go in through setters. Every field reads null
 * until it is set, and rs must be parsed before any arithmetic.
 */
package com.zallaza.Model.Recharge_Model.LocalPlan;

public class DetailsData {

    private String plan_title;
    private String rs;
    private String desc;
    private String validity;

    public String getPlan_title() {
        return plan_title;
    }

    public void setPlan_title(String plan_title) {
        this.plan_title = plan_title;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
