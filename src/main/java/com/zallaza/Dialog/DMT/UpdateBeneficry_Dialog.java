/*
 * Declares an empty beneficiary-update class with no members.
 */
package com.zallaza.Dialog.DMT;

public class UpdateBeneficry_Dialog {
}
