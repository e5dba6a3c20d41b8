/*
 * Exercises the Aadhaar Pay tile under Robolectric. First the empty report is opened while the
 * screen is recreated; then a 250 payment is captured from the device at spinner index 6. The test
 * checks the implicit capture intent, the result dialog, the wallet credit, the masked receipt and
 * the report's detail view.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.zallaza.AppTest;
import com.zallaza.Dialog.Reports.AadharPay_Report;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

import rdservice.RDServiceStandIn;

public class AadharPayTest extends AppTest {

    @Test
    public void aadhaarPayWithAFingerprintFromAnotherDeviceReceiptAndReport() {
        twoFactor("1", "1", today());
        Home home = login();
        // The phone turned while the empty report loads: the closed report shows nothing.
        tab(home, 2);
        during("aadhar_pay/view-all", homeScreen::recreate);
        click(frame(home).getView(), R.id.aadhar_pay_layout);
        // The Activity was replaced, so home is re-read from homeScreen; the report dialog and
        // later steps belong to the new one.
        home = homeScreen.get();
        click(dialog(home, AadharPay_Report.class), R.id.img_back);

        View form = tile(home, R.id.AadharPay_layout);
        // The bank list loads asynchronously; the test waits until the spinner has entries.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinner_bank)).getCount() > 0);
        pick(form, R.id.spinner_device, 6);
        type(form, R.id.ed_mobileNumber, "9812345678");
        type(form, R.id.ed_adharNumber, "345678901234");
        type(form, R.id.ed_amount, "250");
        double wallet = retailer().balance;
        click(form, R.id.btn_capture);
        Intent capture = answer(home, RDServiceStandIn.class);
        // A null component means the capture intent is implicit, matched only by its action.
        assertNull(capture.getComponent());
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.getAction());
        View result = shown(R.id.txt_aepsType);
        assertEquals("Aadhar Pay", text(result, R.id.txt_aepsType));
        // The result shows the amount as typed, while the report detail below shows two decimals.
        assertEquals("₹ 250 /-", text(result, R.id.txt_amount));
        assertEquals(wallet + 250, retailer().balance, 0.001);
        click(result, R.id.btn_ok);
        View receipt = shown(R.id.txt_tnxType);
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals("State Bank of India", text(receipt, R.id.txt_bankname));
        // Only the last four Aadhaar digits stay readable on the receipt.
        assertEquals("XXXXXXXX1234", text(receipt, R.id.txt_aadhar_no));
        click(receipt, R.id.txt_done);

        click(row(report(home, R.id.aadhar_pay_layout), R.id.rv_list, 0), R.id.details_layout);
        assertEquals("₹ 250.00 /-", text(shown(R.id.txt_tnxType), R.id.txt_amount));
    }
}
