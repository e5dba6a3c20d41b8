/*
 * Pays an LIC premium from its Dashboard tile. The policy number and email fetch the premium, and
 * that exact amount is paid. Both the result popup and the receipt are checked against the wallet
 * debit.
 */
package com.zallaza.Dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class LIC_Pay_DialogTest extends AppTest {

    @Test
    public void premiumFetchedPaidWithReceipt() {
        Home home = login();
        View lic = tile(home, R.id.lic_layout);
        type(lic, R.id.ed_Number, "111111111");
        type(lic, R.id.ed_email, "ravi@example.com");
        click(lic, R.id.btn_confirm);
        // The fetch is asynchronous, and the name filling in marks that its answer has arrived.
        waitFor(() -> !text(lic, R.id.txt_name).isEmpty());
        assertEquals("LIC Number: 111111111", text(lic, R.id.txt_Number));
        // The premium text has a two-character prefix before the number, which is dropped so the
        // value can be typed back as the amount.
        String premium = text(lic, R.id.txt_monthlyAmount).substring(2);
        type(lic, R.id.ed_amount, premium);
        double before = retailer().balance;
        click(lic, R.id.btn_pay);
        View result = shown(R.id.btn_reciept);
        assertEquals("Success", text(result, R.id.txt_status));
        assertEquals("LIC premium of Rs " + premium + " paid", text(result, R.id.txt_msg));
        assertEquals(before - Double.parseDouble(premium), retailer().balance, 0.001);
        click(result, R.id.btn_reciept);
        View receipt = shown(R.id.txt_ackno);
        assertEquals("111111111", text(receipt, R.id.txt_number));
        assertEquals("₹ " + premium + " /-", text(receipt, R.id.txt_amount));
    }
}
