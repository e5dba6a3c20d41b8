/*
 * Pays a credit-card bill from its Dashboard tile as a logged-in retailer. The form is filled and
 * submitted, then the Yes prompt is answered with the transaction password and the OTP. The test
 * checks the receipt, the server-side balance and the report row, and a second test checks that a
 * short card number and a wrong password are refused. Each step goes through AppTest's view
 * helpers, which wait until the app is idle.
 */
package com.zallaza.Dialog.CreditCard;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class CreditCard_DialogTest extends AppTest {

    /** Fills the card form (Visa) and submits it. */
    private static void fill(View card, String number) {
        type(card, R.id.ed_mobileNumber, "9876500000");
        type(card, R.id.ed_cardNumber, number);
        type(card, R.id.ed_name, "Anil Sharma");
        // Position 1 is the entry the receipt later shows as VISA.
        pick(card, R.id.spinner_network, 1);
        type(card, R.id.ed_remark, "December bill");
        type(card, R.id.ed_amount, "1000");
        click(card, R.id.btn_submit);
    }

    /** Confirms in the OTP dialog with this password and the OTP sent. */
    private static void confirm(String password) {
        View otp = shown(R.id.btn_yes);
        click(otp, R.id.btn_yes);
        type(otp, R.id.ed_pass, password);
        // The OTP is read only after the Yes tap and its pause, so it is the newest one the server
        // has sent by then.
        type(otp, R.id.ed_otp, backend.lastOtp);
        click(otp, R.id.btn_submit);
    }

    @Test
    public void cardBillPaidWithOtpShowsReceipt() {
        Home home = login();
        View card = tile(home, R.id.cc_layout);
        fill(card, "4111111111111111");
        // The prompt lists name, card number, amount and remark, one per line.
        assertEquals("Anil Sharma\n4111111111111111\n1000\nDecember bill", text(shown(R.id.btn_yes), R.id.txt_msg));
        // Read before confirming, so a 1000 payment must leave the balance exactly 1000 lower.
        double before = retailer().balance;
        confirm("123456");
        View receipt = shown(R.id.txt_refID);
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals("VISA", text(receipt, R.id.txt_network));
        assertEquals("Anil Sharma\nXXXX XXXX XXXX 1111", text(receipt, R.id.txt_cardDetails));
        assertEquals("₹ 1000.00", text(receipt, R.id.txt_amount));
        assertEquals(before - 1000, retailer().balance, 0.001);
        click(receipt, R.id.txt_done);

        // A bill the card network leaves pending: neither its receipt nor its report row says Success.
        before("credit-card/receipt", () -> backend.state.txns.get(backend.state.txns.size() - 1).row.put("status", "2"));
        // The form still holds the first bill's values; only the amount changes, to 700.
        type(card, R.id.ed_amount, "700");
        click(card, R.id.btn_submit);
        confirm("123456");
        assertEquals("", text(shown(R.id.txt_refID), R.id.txt_tnxStatus));
        click(shown(R.id.txt_refID), R.id.txt_done);
        View row = rowWith(report(home, R.id.cc_bill_layout), "700.00");
        assertEquals("", text(row, R.id.txt_tnxStatus));
        click(row, R.id.details_layout);
        assertEquals("", text(shown(R.id.txt_refID), R.id.txt_tnxStatus));
    }

    @Test
    public void shortCardNumberAndWrongTransactionPasswordAreRefused() {
        Home home = login();
        View card = tile(home, R.id.cc_layout);
        // Fifteen digits, one short of sixteen, sets the error on the card field.
        fill(card, "411111111111111");
        assertEquals("Check Card Number!", error(card, R.id.ed_cardNumber));
        type(card, R.id.ed_cardNumber, "4111111111111111");
        click(card, R.id.btn_submit);
        double before = retailer().balance;
        // The accepted password is 123456, so 654321 must leave the balance unchanged.
        confirm("654321");
        waitForToast("Wrong transaction password");
        assertEquals(before, retailer().balance, 0.001);
    }
}
