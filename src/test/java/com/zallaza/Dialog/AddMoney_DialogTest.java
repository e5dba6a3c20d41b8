/*
 * Walks the Add Money form from its Dashboard tile through two fund requests, one with a typed UTR
 * and one with a receipt photo. It then checks the backend's stored requests and the Fund Request
 * report. Requests stay pending, so the wallet balance must not move.
 */
package com.zallaza.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import backend.State;

public class AddMoney_DialogTest extends AppTest {

    @Test
    public void requestsFundsWithAndWithoutAReceiptPhotoListedAsPending() throws Exception {
        Home home = login();
        double balance = retailer().balance;
        View form = tile(home, R.id.addMoney_layout);
        pick(form, R.id.spinner_bank, "HDFC Bank");
        // Choosing a bank fills in that bank's account number.
        assertEquals("50200041234567", text(form, R.id.txt_accnumber));
        pick(form, R.id.spinner_payment, "NEFT");
        // The amount is still empty here, yet the date toast appears, so the date is checked
        // before the amount.
        click(form, R.id.btn_submit);
        waitForToast("Choose Date!");
        click(form, R.id.date_layout);
        pickDate(LocalDate.now());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(form, R.id.txt_date));
        type(form, R.id.ed_amount, "2500");
        type(form, R.id.ed_receipt, "UTR2500");
        click(form, R.id.btn_submit);
        waitForToast("Fund request of Rs. 2500.00 submitted, pending approval");

        click(form, R.id.txt_image);
        photo(home);
        type(form, R.id.ed_amount, "1200");
        click(form, R.id.btn_submit);
        waitForToast("Fund request of Rs. 1200.00 submitted, pending approval");
        assertEquals(balance, retailer().balance, 0.001);
        List<State.Txn> requests = backend.state.report(retailer(), "", "", "0", "Fund Request");
        // The query returns newest first: index 0 is the 1200 request with the photo, and index 1
        // is the 2500 one, whose image is stored as an empty string.
        assertTrue(((String) requests.get(0).row.get("receipt_image")).endsWith(".jpg"));
        assertEquals("", requests.get(1).row.get("receipt_image"));

        click(form, R.id.img_back);
        String rows = rows(report(home, R.id.fund_request_layout));
        assertTrue(rows, rows.startsWith("   Pending   \n") && rows.contains("HDFC Bank") && rows.contains("₹ 1200.00"));
    }
}
