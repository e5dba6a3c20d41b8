package com.zallaza.Model.Recharge_Model.Plan_Model;

/** One plan of a PlanList category; the app reads no member of it yet. */
public class PlanDetails {
}
