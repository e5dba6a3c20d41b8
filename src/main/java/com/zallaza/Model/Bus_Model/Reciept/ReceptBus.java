/*
 * Models a bus booking reply parsed by Gson: a nested UserDetailsBUS object plus blockKey, amount,
 * pnr, doj, destination city, pickup and drop details, issue date, travels, a cancellation
 * timestamp, customer contact, status, date and refid. Every scalar is a String, so the getters
 * hand back exactly the text the reply carried, with no parsing of dates, times or amounts. Each
 * getter and setter pair reads or replaces only its own field, and none depends on another.
 */
package com.zallaza.Model.Bus_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceptBus {

    /**
     * Pre-built so that getUser_details() returns an object even when the reply omits
     * user_details. When the key is present, Gson sets a newly parsed object instead, and an
     * explicit null replaces it with null.
     */
    @Expose
    @SerializedName("user_details")
    private UserDetailsBUS user_details = new UserDetailsBUS();

    @Expose
    @SerializedName("blockKey")
    private String blockKey;

    /**
     * Kept as a String, unlike the int amount in AdharPayDetails, so decimals arrive unchanged.
     * The text must be parsed before any arithmetic.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("pnr")
    private String pnr;

    /**
     * The dates and times here and in the fields below are raw strings in whatever format the
     * reply uses. Comparing them as text orders them by time only if that format happens to sort
     * that way.
     */
    @Expose
    @SerializedName("doj")
    private String doj;

    @Expose
    @SerializedName("destinationCity")
    private String destinationCity;

    @Expose
    @SerializedName("pickupLocation")
    private String pickupLocation;

    @Expose
    @SerializedName("pickupTime")
    private String pickupTime;

    @Expose
    @SerializedName("dropTime")
    private String dropTime;

    @Expose
    @SerializedName("dateOfIssue")
    private String dateOfIssue;

    @Expose
    @SerializedName("travels")
    private String travels;

    /**
     * Like the other timestamps, stored without parsing, so any format or time zone handling is
     * left to the reader.
     */
    @Expose
    @SerializedName("cancellationCalculationTimestamp")
    private String cancellationCalculationTimestamp;

    @Expose
    @SerializedName("customer_mobile")
    private String customer_mobile;

    @Expose
    @SerializedName("customer_email")
    private String customer_email;

    /**
     * Free text rather than a fixed set of values, so any status the reply sends is accepted
     * without checks.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("refid")
    private String refid;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getBlockKey() {
        return blockKey;
    }

    public void setBlockKey(String blockKey) {
        this.blockKey = blockKey;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getDoj() {
        return doj;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getDropTime() {
        return dropTime;
    }

    public void setDropTime(String dropTime) {
        this.dropTime = dropTime;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public void setDateOfIssue(String dateOfIssue) {
        this.dateOfIssue = dateOfIssue;
    }

    public String getTravels() {
        return travels;
    }

    public void setTravels(String travels) {
        this.travels = travels;
    }

    public String getCancellationCalculationTimestamp() {
        return cancellationCalculationTimestamp;
    }

    public void setCancellationCalculationTimestamp(String cancellationCalculationTimestamp) {
        this.cancellationCalculationTimestamp = cancellationCalculationTimestamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the held object itself, so changes made through it show up in this receipt.
     */
    public UserDetailsBUS getUser_details() {
        return user_details;
    }

    public void setUser_details(UserDetailsBUS user_details) {
        this.user_details = user_details;
    }
}
