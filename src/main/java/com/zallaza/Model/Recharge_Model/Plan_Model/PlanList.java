/*
 * Groups recharge plans by category, one List of PlanDetails per JSON key, each filled by Gson
 * from the matching array. Every list starts empty, and Gson runs these initializers through the
 * default constructor, so a category missing from the JSON yields an empty list rather than null.
 * Getters return the stored list itself, so a caller that edits it edits this object.
 */
package com.zallaza.Model.Recharge_Model.Plan_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlanList {

    @Expose
    @SerializedName("FULLTT")
    private List<PlanDetails> FULLTT = new ArrayList<>();

    @Expose
    @SerializedName("TOPUP")
    private List<PlanDetails> TOPUP = new ArrayList<>();

    /**
     * The key 3G/4G holds a slash, which a Java name cannot, so it is bound to dataplan; likewise
     * 2G starts with a digit and maps to dataplan2G.
     */
    @Expose
    @SerializedName("3G/4G")
    private List<PlanDetails> dataplan = new ArrayList<>();

    @Expose
    @SerializedName("2G")
    private List<PlanDetails> dataplan2G = new ArrayList<>();

    @Expose
    @SerializedName("SMS")
    private List<PlanDetails> SMS = new ArrayList<>();

    @Expose
    @SerializedName("COMBO")
    private List<PlanDetails> COMBO = new ArrayList<>();

    @Expose
    @SerializedName("Romaing")
    private List<PlanDetails> Romaing = new ArrayList<>();

    public List<PlanDetails> getFULLTT() {
        return FULLTT;
    }

    public void setFULLTT(List<PlanDetails> FULLTT) {
        this.FULLTT = FULLTT;
    }

    public List<PlanDetails> getTOPUP() {
        return TOPUP;
    }

    public void setTOPUP(List<PlanDetails> TOPUP) {
        this.TOPUP = TOPUP;
    }

    public List<PlanDetails> getDataplan() {
        return dataplan;
    }

    public void setDataplan(List<PlanDetails> dataplan) {
        this.dataplan = dataplan;
    }

    public List<PlanDetails> getDataplan2G() {
        return dataplan2G;
    }

    public void setDataplan2G(List<PlanDetails> dataplan2G) {
        this.dataplan2G = dataplan2G;
    }

    public List<PlanDetails> getSMS() {
        return SMS;
    }

    public void setSMS(List<PlanDetails> SMS) {
        this.SMS = SMS;
    }

    public List<PlanDetails> getCOMBO() {
        return COMBO;
    }

    public void setCOMBO(List<PlanDetails> COMBO) {
        this.COMBO = COMBO;
    }

    public List<PlanDetails> getRomaing() {
        return Romaing;
    }

    /**
     * Replaces the list outright; a null argument makes getRomaing return null, dropping the
     * empty-list default.
     */
    public void setRomaing(List<PlanDetails> romaing) {
        Romaing = romaing;
    }
}
