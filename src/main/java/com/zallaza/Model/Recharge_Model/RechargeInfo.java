/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.zallaza.Model.Recharge_Model;

public class RechargeInfo {

}
