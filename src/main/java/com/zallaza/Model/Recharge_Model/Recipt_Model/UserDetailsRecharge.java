package com.zallaza.Model.Recharge_Model.Recipt_Model;

/** No member of user_details is read by the app yet. */
public class UserDetailsRecharge {
}
