/*
 * Tests the beneficiary list of a newly registered remitter built through DmtTest. Adding,
 * penny-drop verification and deletion are covered, and verify and delete need the transaction
 * password. The row positions asserted follow the order in which beneficiaries were added.
 */
package com.zallaza.Dialog.DMT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class BenificiaryDetails_DialogTest extends DmtTest {

    @Test
    public void addsTwoVerifiesOneByPennyDropAndDeletesOne() {
        Home home = login();
        View list = beneficiaries(home);
        assertEquals("Asha Verma", text(list, R.id.txt_details).split("\n")[0]);
        // A new remitter has no beneficiaries yet, so the layout that holds them is hidden.
        assertFalse(list.findViewById(R.id.benificary_layout).isShown());
        addBeneficiary(home, list, 2, "Ramesh Gupta", "50100012345678");
        addBeneficiary(home, list, 1, "Sita Devi", "30012345678");
        // Rows keep insertion order: Ramesh at 0 and Sita at 1 of 2.
        View sita = beneficiary(list, 2, 1);
        assertEquals("Sita Devi", text(sita, R.id.txt_Name));
        assertEquals("State Bank of India", text(sita, R.id.txt_bankName));
        assertEquals("SBIN0000691", text(sita, R.id.txt_bankIfsc));

        click(sita, R.id.btn_verify);
        confirmWith("123456");
        View verified = shown(R.id.btn_reciept);
        assertEquals("Benificiary Verify \n SITA DEVI", text(verified, R.id.txt_msg));
        click(verified, R.id.btn_reciept);

        // Deleting row 0 of 2 removes Ramesh, so Sita moves up to row 0 of a one-row list.
        click(beneficiary(list, 2, 0), R.id.delete_layout);
        confirmWith("123456");
        assertEquals("Sita Devi", text(beneficiary(list, 1, 0), R.id.txt_Name));
    }

    @Test
    public void emptyFieldsAndAWrongTransactionPasswordAreRefused() {
        Home home = login();
        View list = beneficiaries(home);
        View add = addDialog(home, list, 0);
        // Validation runs bank, then name, then account, and each click stops at the first empty
        // one: the bank as a toast, the two texts as field errors.
        click(add, R.id.btn_register);
        assertEquals("Choose bank!", toast());
        pick(add, R.id.spinner_bank, 3);
        click(add, R.id.btn_register);
        assertEquals("Enter Beneficiary Name!", error(add, R.id.ed_benici_name));
        type(add, R.id.ed_benici_name, "Ramesh Gupta");
        click(add, R.id.btn_register);
        assertEquals("Enter Beneficiary Account Number!", error(add, R.id.ed_benici_ac));
        type(add, R.id.ed_benici_ac, "50100012345678");
        click(add, R.id.btn_register);
        waitForToast("Beneficiary Ramesh Gupta added");

        click(beneficiary(list, 1, 0), R.id.delete_layout);
        // 654321 differs from the 123456 used elsewhere, so the delete is refused and the row
        // stays.
        confirmWith("654321");
        waitForToast("Wrong transaction password");
        assertEquals("Ramesh Gupta", text(beneficiary(list, 1, 0), R.id.txt_Name));
    }
}
