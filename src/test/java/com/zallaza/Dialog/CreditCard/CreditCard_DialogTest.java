package com.zallaza.Dialog.CreditCard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.zallaza.UI.Fragments.PaymentScreens;

import org.junit.Test;

public class CreditCard_DialogTest extends PaymentScreens {

    /** Fills the card form (Visa) and submits it. */
    private static void fill(View card, String number) {
        type(card, R.id.ed_mobileNumber, "9876500000");
        type(card, R.id.ed_cardNumber, number);
        type(card, R.id.ed_name, "Anil Sharma");
        ((Spinner) card.findViewById(R.id.spinner_network)).setSelection(1);
        later();
        type(card, R.id.ed_remark, "December bill");
        type(card, R.id.ed_amount, "1000");
        click(card, R.id.btn_submit);
    }

    /** Confirms in the OTP dialog with this password and the OTP sent. */
    private static void confirm(String password) {
        View otp = alert(R.id.btn_yes);
        click(otp, R.id.btn_yes);
        type(otp, R.id.ed_pass, password);
        type(otp, R.id.ed_otp, backend.lastOtp);
        click(otp, R.id.btn_submit);
    }

    @Test
    public void cardBillPaidWithOtpShowsReceipt() {
        Home home = login();
        funds(5000);
        View card = tile(home, R.id.cc_layout);
        fill(card, "4111111111111111");
        assertEquals("Anil Sharma\n4111111111111111\n1000\nDecember bill", text(alert(R.id.btn_yes), R.id.txt_msg));
        double before = balance();
        confirm("123456");
        View receipt = alert(R.id.txt_refID);
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals("VISA", text(receipt, R.id.txt_network));
        assertEquals("Anil Sharma\nXXXX XXXX XXXX 1111", text(receipt, R.id.txt_cardDetails));
        assertEquals("₹ 1000.00", text(receipt, R.id.txt_amount));
        assertEquals(before - 1000, balance(), 0.001);
    }

    @Test
    public void shortCardNumberAndWrongTransactionPasswordAreRefused() {
        Home home = login();
        funds(5000);
        View card = tile(home, R.id.cc_layout);
        fill(card, "411111111111111");
        assertEquals("Check Card Number!", ((TextView) card.findViewById(R.id.ed_cardNumber)).getError().toString());
        type(card, R.id.ed_cardNumber, "4111111111111111");
        click(card, R.id.btn_submit);
        double before = balance();
        confirm("654321");
        waitFor(() -> toast().equals("Wrong transaction password"));
        assertEquals(before, balance(), 0.001);
    }
}
