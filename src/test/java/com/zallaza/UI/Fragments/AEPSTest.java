/*
 * Drives the AEPS tile of the logged-in Home screen from start to finish under Robolectric. form()
 * installs the capture app and fills the bank, device, mobile and Aadhaar fields. capture() picks
 * a transaction tab, presses capture, answers the started capture with RDServiceStandIn and
 * returns the result dialog. The first test chains a balance enquiry, a mini statement and a 1000
 * withdrawal on one form, checking each result, receipt, the retailer wallet and the report row.
 * The second checks the form's refusals, a bank refusal that leaves the wallet alone, and a
 * withdrawal answered after the screen is recreated.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import rdservice.RDServiceStandIn;

public class AEPSTest extends AppTest {

    /** Captures with the Mantra RD service on this tab of the form and answers it; the result dialog. */
    private static View capture(Home home, View form, int tab) {
        click(form, tab);
        click(form, R.id.btn_capture);
        // answer replies to the capture the click started, so it has to come after the click;
        // shown then waits for the dialog holding txt_aepsType.
        answer(home, RDServiceStandIn.class);
        return shown(R.id.txt_aepsType);
    }

    /** With the Mantra RD service on the phone, opens the AEPS tile and fills its form. */
    private static View form(Home home) {
        install(MANTRA);
        View form = tile(home, R.id.Aeps_layout);
        // Index 1 and 2 select a real bank and device; index 0 in either spinner is refused by the
        // second test with a toast.
        pick(form, R.id.spinner_bank, 1);
        pick(form, R.id.spinner_device, 2);
        type(form, R.id.ed_mobileNumber, "9812345678");
        type(form, R.id.ed_adharNumber, "234567890123");
        return form;
    }

    @Test
    public void balanceMiniStatementAndWithdrawalWithFingerprintReceiptsAndReport() {
        // Called before login(), as in both tests of this class.
        twoFactor("1", "1", today());
        Home home = login();
        View form = form(home);
        View result = capture(home, form, R.id.txt_enquiry);
        assertEquals("Balance Enquiry", text(result, R.id.txt_aepsType));
        // The enquiry's balance is kept so the mini statement can be checked against the same
        // amount.
        String balance = text(result, R.id.txt_amount);
        click(result, R.id.btn_ok);
        View receipt = shown(R.id.txt_tnxType);
        assertEquals("Balance Enquiry", text(receipt, R.id.txt_tnxType));
        assertEquals("State Bank of India", text(receipt, R.id.txt_bankname));
        // Only the prefix is compared, in the same day-month-year format as today's date.
        assertTrue(text(receipt, R.id.txt_date).startsWith(new SimpleDateFormat("dd-MM-yyyy").format(new Date())));
        click(receipt, R.id.txt_done);

        result = capture(home, form, R.id.txt_miniStatment);
        assertEquals("Mini Statement", text(result, R.id.txt_aepsType));
        assertEquals(balance, text(result, R.id.txt_amount));
        assertTrue(count(result, R.id.rv_list) > 0);
        click(result, R.id.btn_ok);
        receipt = shown(R.id.txt_tnxType);
        assertEquals("Mini Statement", text(receipt, R.id.txt_tnxType));
        click(receipt, R.id.txt_done);

        // A cash withdrawal credits the retailer's wallet, so it must rise by exactly the 1000
        // taken.
        double wallet = retailer().balance;
        // The withdrawal tab is opened first so the amount buttons can be pressed; capture clicks
        // the tab again and the 1000 stays, as the result shows.
        click(form, R.id.txt_withdrawl);
        click(form, R.id.btn_1000);
        result = capture(home, form, R.id.txt_withdrawl);
        assertEquals("Cash Withdrawal", text(result, R.id.txt_aepsType));
        assertEquals("₹ 1000.00 /-", text(result, R.id.txt_amount));
        assertEquals(wallet + 1000, retailer().balance, 0.001);
        click(result, R.id.btn_ok);
        receipt = shown(R.id.txt_tnxType);
        // The receipt labels the type with its own text, not the result dialog's "Cash
        // Withdrawal".
        assertEquals("Cash Withdwral", text(receipt, R.id.txt_tnxType));
        assertEquals("₹ 1000.00 /-", text(receipt, R.id.txt_amount));
        click(receipt, R.id.txt_done);

        // The newest report entry is row 0, so the withdrawal just made comes first.
        View row = row(report(home, R.id.aeps_layout), R.id.rv_list, 0);
        assertEquals("Cash Withdrawal", text(row, R.id.txt_trnxtype));
        click(row, R.id.details_layout);
        assertEquals("₹ 1000.00 /-", text(shown(R.id.txt_tnxType), R.id.txt_amount));
    }

    /** The withdrawal's checks and the bank's refusal, then a withdrawal answered after the phone turned. */
    @Test
    public void withdrawalNeedsAnAmountABankAndADeviceAndShowsTheBanksRefusal() {
        twoFactor("1", "1", today());
        Home home = login();
        View form = form(home);
        click(form, R.id.txt_withdrawl);
        click(form, R.id.btn_capture);
        // With no amount, capture is refused with a field error before the device or bank is
        // checked.
        assertEquals("Enter Withdrawal Amount!", error(form, R.id.ed_amount));
        click(form, R.id.btn_1000);
        click(form, R.id.btn_5000);
        // Amount buttons add to the field rather than replace it: 1000 then 5000 gives 6000.
        assertEquals("6000", text(form, R.id.ed_amount));
        pick(form, R.id.spinner_device, 0);
        click(form, R.id.btn_capture);
        assertEquals("Choose Device!", toast());
        pick(form, R.id.spinner_device, 2);
        pick(form, R.id.spinner_bank, 0);
        click(form, R.id.btn_capture);
        assertEquals("Choose bank!", toast());
        // None of the refused presses started a capture activity.
        assertNull(shadowOf(home).peekNextStartedActivityForResult());

        pick(form, R.id.spinner_bank, 1);
        // The bank refuses this amount, so no wallet credit follows.
        type(form, R.id.ed_amount, "99000");
        double wallet = retailer().balance;
        click(form, R.id.btn_capture);
        answer(home, RDServiceStandIn.class);
        waitForToast("Insufficient funds in customer account");
        assertEquals(wallet, retailer().balance, 0.001);

        click(form, R.id.txt_enquiry);
        // Switching to enquiry clears the amount and hides its layout.
        assertEquals("", text(form, R.id.ed_amount));
        assertEquals(View.GONE, form.findViewById(R.id.amount_layout).getVisibility());

        // The phone turned while a withdrawal is answered: the old screen shows nothing, the money is in.
        click(form, R.id.txt_withdrawl);
        click(form, R.id.btn_1000);
        // The recreation runs while the cash-withdrawal request is in flight; the old form is
        // still clicked, and the wallet rises by 1000 from the reading taken before the refusal,
        // which changed nothing.
        during("aeps/cash-withdrawal", homeScreen::recreate);
        click(form, R.id.btn_capture);
        answer(home, RDServiceStandIn.class);
        assertEquals(wallet + 1000, retailer().balance, 0.001);
    }
}
