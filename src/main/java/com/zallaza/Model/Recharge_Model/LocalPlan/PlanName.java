/*
 * Plain holder pairing a plan name String with an int id, without Gson annotations; id is 0 and
 * the name null until set.
 */
package com.zallaza.Model.Recharge_Model.LocalPlan;

public class PlanName {
    String PlanName;
    int id;

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
