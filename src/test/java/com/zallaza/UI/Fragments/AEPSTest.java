package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AEPSTest extends AadhaarAppTest {

    /** Fills the form, captures with the Mantra RD service and answers it; the result dialog. */
    private View capture(Home home, View form, int tab) {
        click(form, tab);
        click(form, R.id.btn_capture);
        answerCapture(home);
        return shown(R.id.txt_aepsType);
    }

    private View form(Home home) {
        install(MANTRA);
        View form = screen(home).getView();
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinner_bank)).getCount() > 1);
        select(form, R.id.spinner_bank, 1);
        select(form, R.id.spinner_device, 2);
        type(form, R.id.ed_mobileNumber, "9812345678");
        type(form, R.id.ed_adharNumber, "234567890123");
        return form;
    }

    @Test
    public void balanceMiniStatementAndWithdrawalWithFingerprintReceiptsAndReport() {
        Home home = openTile(R.id.Aeps_layout);
        View form = form(home);
        View result = capture(home, form, R.id.txt_enquiry);
        assertEquals("Balance Enquiry", text(result, R.id.txt_aepsType));
        String balance = text(result, R.id.txt_amount);
        click(result, R.id.btn_ok);
        View receipt = shown(R.id.txt_tnxType);
        assertEquals("Balance Enquiry", text(receipt, R.id.txt_tnxType));
        assertEquals("State Bank of India", text(receipt, R.id.txt_bankname));
        assertTrue(text(receipt, R.id.txt_date).startsWith(new SimpleDateFormat("dd-MM-yyyy").format(new Date())));
        click(receipt, R.id.txt_done);

        result = capture(home, form, R.id.txt_miniStatment);
        assertEquals("Mini Statement", text(result, R.id.txt_aepsType));
        assertEquals(balance, text(result, R.id.txt_amount));
        assertTrue(((RecyclerView) result.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        click(result, R.id.btn_ok);
        assertEquals("Mini Statement", text(shown(R.id.txt_tnxType), R.id.txt_tnxType));

        double wallet = retailer().balance;
        click(form, R.id.txt_withdrawl);
        click(form, R.id.btn_1000);
        result = capture(home, form, R.id.txt_withdrawl);
        assertEquals("Cash Withdrawal", text(result, R.id.txt_aepsType));
        assertEquals("₹ 1000.00 /-", text(result, R.id.txt_amount));
        assertEquals(wallet + 1000, retailer().balance, 0.001);
        click(result, R.id.btn_ok);
        receipt = shown(R.id.txt_tnxType);
        assertEquals("Cash Withdwral", text(receipt, R.id.txt_tnxType));
        assertEquals("₹ 1000.00 /-", text(receipt, R.id.txt_amount));
        click(receipt, R.id.txt_done);

        View report = report(home, R.id.aeps_layout);
        RecyclerView rows = report.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        assertEquals("Cash Withdrawal", text(rows.getChildAt(0), R.id.txt_trnxtype));
        click(rows.getChildAt(0), R.id.details_layout);
        receipt = shown(R.id.txt_tnxType);
        assertEquals("₹ 1000.00 /-", text(receipt, R.id.txt_amount));
    }

    @Test
    public void withdrawalNeedsAnAmountABankAndADeviceAndShowsTheBanksRefusal() {
        Home home = openTile(R.id.Aeps_layout);
        View form = form(home);
        drain(home);
        click(form, R.id.txt_withdrawl);
        click(form, R.id.btn_capture);
        assertEquals("Enter Withdrawal Amount!", ((TextView) form.findViewById(R.id.ed_amount)).getError().toString());
        click(form, R.id.btn_1000);
        click(form, R.id.btn_5000);
        assertEquals("6000", text(form, R.id.ed_amount));
        select(form, R.id.spinner_device, 0);
        click(form, R.id.btn_capture);
        assertEquals("Choose Device!", toast());
        select(form, R.id.spinner_device, 2);
        select(form, R.id.spinner_bank, 0);
        click(form, R.id.btn_capture);
        assertEquals("Choose bank!", toast());
        assertNull(shadowOf(home).peekNextStartedActivityForResult());

        select(form, R.id.spinner_bank, 1);
        type(form, R.id.ed_amount, "99000");
        double wallet = retailer().balance;
        click(form, R.id.btn_capture);
        answerCapture(home);
        waitFor(() -> "Insufficient funds in customer account".equals(toast()));
        assertEquals(wallet, retailer().balance, 0.001);

        click(form, R.id.txt_enquiry);
        assertEquals("", text(form, R.id.ed_amount));
        assertEquals(View.GONE, form.findViewById(R.id.amount_layout).getVisibility());
    }
}
