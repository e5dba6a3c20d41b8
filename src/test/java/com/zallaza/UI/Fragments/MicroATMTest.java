/*
 * Tests of the MicroATM form. A submit goes to the server, and once it answers the app starts
 * Hostnew for a result. answer() completes that activity, and the summary, receipt and report
 * follow. The card balance and the retailer's wallet are compared before and after. A refused
 * withdrawal must leave the wallet unchanged and be listed as Failed.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.service.finopayment.Hostnew;
import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MicroATMTest extends AppTest {

    /** Submits the form; once the server has answered, the SDK screen is opened with this intent. */
    private static Intent submit(Home home, View form) {
        click(form, R.id.btn_submit);
        // The wait ends only when the next started-for-result activity is Hostnew; peek leaves it
        // in place for answer().
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null && Hostnew.class.getName()
                .equals(shadowOf(home).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        return shadowOf(home).peekNextStartedActivityForResult().intent;
    }

    /** Submits the form and lets the SDK screen do the card part; the result summary. */
    private static View transact(Home home, View form) {
        submit(home, form);
        answer(home, Hostnew.class);
        return shown(R.id.trnx_type);
    }

    private static double rupees(String text) {
        // Removes the rupee sign and the spaces before parsing, so "₹ 1500.00" gives 1500.0.
        return Double.parseDouble(text.replace("₹", "").trim());
    }

    /** The MicroATM tile's form with the customer's mobile typed. */
    private static View form(Home home) {
        View form = tile(home, R.id.micro_atm_layout);
        type(form, R.id.ed_mobileNumber, "9812345678");
        return form;
    }

    @Test
    public void enquiryAndWithdrawalThroughTheSdkSummaryReceiptAndReport() {
        twoFactor("1", "1", today());
        Home home = login();
        View form = form(home);
        View summary = transact(home, form);
        assertEquals("Balance Enquiry Successful", text(summary, R.id.trnx_type));
        // The enquiry's card balance is the reference for the withdrawal below.
        double card = rupees(text(summary, R.id.txt_amount));
        click(summary, R.id.btn_ok);
        View receipt = shown(R.id.txt_tnxType);
        assertEquals("Balance Enquiry", text(receipt, R.id.txt_tnxType));
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        click(receipt, R.id.txt_done);

        double wallet = retailer().balance;
        click(form, R.id.txt_withdrawl);
        type(form, R.id.ed_amount, "500");
        summary = transact(home, form);
        assertEquals("Cash Withdrawal Successful", text(summary, R.id.trnx_type));
        assertEquals("₹ 500", text(summary, R.id.txt_request_amount));
        // The card balance falls by 500 while the retailer's wallet rises by 500.
        assertEquals(card - 500, rupees(text(summary, R.id.txt_amount)), 0.001);
        assertEquals(wallet + 500, retailer().balance, 0.001);
        String rrn = text(summary, R.id.txt_rrn);
        click(summary, R.id.btn_ok);
        receipt = shown(R.id.txt_tnxType);
        assertEquals("Cash Withdwral", text(receipt, R.id.txt_tnxType));
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals("₹ 500.00", text(receipt, R.id.txt_amount));
        // The receipt repeats the RRN and the card number from the summary.
        assertEquals(rrn, text(receipt, R.id.txt_rrno));
        assertEquals(text(summary, R.id.txt_card_no), text(receipt, R.id.txt_card_no));
        click(receipt, R.id.txt_done);

        View report = report(home, R.id.micro_atm_layout);
        // Reading row 1 shows the report holds both transactions. Row 0, the withdrawal, opens its
        // receipt.
        row(report, R.id.rv_list, 1);
        click(row(report, R.id.rv_list, 0), R.id.details_layout);
        assertEquals("Cash Withdwral", text(shown(R.id.txt_tnxType), R.id.txt_tnxType));
    }

    @Test
    public void withdrawalNeedsAnAmountAndOneTheCardRefusesIsListedFailedWithNoCredit() {
        twoFactor("1", "1", today());
        Home home = login();
        View form = form(home);
        click(form, R.id.txt_withdrawl);
        // The transaction count is taken before the submit, so an unchanged count shows the empty
        // amount sent nothing.
        int txns = backend.state.txns.size();
        click(form, R.id.btn_submit);
        assertEquals("Enter Amount!", error(form, R.id.ed_amount));
        assertEquals(txns, backend.state.txns.size());

        double wallet = retailer().balance;
        // Two taps on the 10000 button add up to 20000, as the amount extra passed to Hostnew
        // shows.
        click(form, R.id.btn_10000);
        click(form, R.id.btn_10000);
        assertEquals("20000", submit(home, form).getStringExtra("amount"));
        answer(home, Hostnew.class);
        // After the card refuses, no summary dialog appears, the wallet is unchanged and the
        // report lists the row as Failed.
        assertEquals("Insufficient balance", toast());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.trnx_type));
        assertEquals(wallet, retailer().balance, 0.001);
        View report = report(home, R.id.micro_atm_layout);
        assertEquals("Failed", text(row(report, R.id.rv_list, 0), R.id.txt_tnxStatus).trim());
    }
}
