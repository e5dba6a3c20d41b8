package com.zallaza.Model.Bus_Model.Reciept;

/** No member of user_details is read by the app yet. */
public class UserDetailsBUS {
}
