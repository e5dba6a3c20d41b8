/*
 * Plain holder of three Strings, an ID, a plan name and a plan slug, in package-private fields
 * with no Gson annotations; each stays null until its setter runs.
 */
package com.zallaza.Model.Recharge_Model.Plan_Model;

public class PlanListData {

    String ID,Plan_Name,Plan_slug;


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPlan_Name() {
        return Plan_Name;
    }

    public void setPlan_Name(String plan_Name) {
        Plan_Name = plan_Name;
    }

    public String getPlan_slug() {
        return Plan_slug;
    }

    public void setPlan_slug(String plan_slug) {
        Plan_slug = plan_slug;
    }
}
