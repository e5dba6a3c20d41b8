/*
 * Local ID and Name pair for a bank, set through its two setters.
 */
package com.zallaza.Model.LocalData_Model;

public class Bank_Model {

    private String ID;
    private String Name;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
