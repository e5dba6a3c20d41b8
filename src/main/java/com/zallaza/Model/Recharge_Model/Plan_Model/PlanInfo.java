/*
 * Wraps the plans object of a plan lookup reply in a single PlanList.
 */
package com.zallaza.Model.Recharge_Model.Plan_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanInfo {

    /**
     * Starts as an empty PlanList, so getPlan returns non-null unless the JSON holds an explicit
     * null or setPlan(null) is called.
     */
    @Expose
    @SerializedName("plans")
    private PlanList plans = new PlanList();

    public PlanList getPlan() {
        return plans;
    }

    public void setPlan(PlanList plans) {
        this.plans = plans;
    }
}
