/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.zallaza.Model.Profile_Model;

public class OnboardingInfo {

}
