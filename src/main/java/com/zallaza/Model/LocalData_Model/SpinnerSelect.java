/*
 * Serializable record of public String fields for spinner choices, with no accessors, so callers
 * read and write the fields directly; any field never set stays null.
 */
package com.zallaza.Model.LocalData_Model;

import java.io.Serializable;

public class SpinnerSelect implements Serializable  {
   public String Name, ID,Bank_Name;
  public  String Bank_IINNO, Company_Account, Company_Holder, Company_IFSC, Company_ID;
   public String Company_Name, Card_Name, Card_ID,State_Name,State_ID;

   public String DMTBank_Name, DMTBank_ID, DMTBank_IFSC;
   public String Payout_Bank_ID,Payout_Bank_Name,Payout_Bank_IFSC;
}
