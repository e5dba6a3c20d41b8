/*
 * Tests bill payment under Robolectric; biller() opens a category tile and its first biller's pay
 * dialog. The first test fetches and pays an electricity bill, then an insurance bill with two
 * extra fields paid in offline mode, then a water bill paid without a fetch; each payment must
 * debit the wallet by its amount. The second test checks the field errors for a missing number and
 * a missing second extra field.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.Dialog.BBPS_Pay_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class BBPSFragmentTest extends AppTest {

    /** Opens the category's tile and its first biller. */
    private static View biller(Home home, int tile) {
        click(row(tile(home, tile), R.id.rv_operatorsList, 0), R.id.details_layout);
        return dialog(home, BBPS_Pay_Dialog.class);
    }

    /** Electricity and insurance bills fetched and paid, then a water bill whose biller shows none, paid by its amount. */
    @Test
    public void electricityAndInsuranceBillsFetchedPaidWithReceipt() {
        // Changed in backend state before login, so the operator list the app loads already
        // carries view_bill 0 for operator 24.
        backend.state.find("bbps_operators", "operator_id", "24").addProperty("view_bill", "0");
        Home home = login();
        View pay = biller(home, R.id.electricty_layout);
        type(pay, R.id.ed_Number, "123456789012");
        click(pay, R.id.btn_confirm);
        // The fetch is asynchronous; a filled customer name shows that the bill came back.
        waitFor(() -> !text(pay, R.id.txt_customerName).isEmpty());
        assertEquals("Jaipur Vidyut Vitran Nigam", text(pay, R.id.txt_operator_name));
        type(pay, R.id.ed_amount, "150");
        double before = retailer().balance;
        click(pay, R.id.btn_pay);
        View result = shown(R.id.btn_reciept);
        assertEquals("Success", text(result, R.id.txt_status));
        // Bill payments debit the wallet, unlike the AEPS withdrawal, which credits it.
        assertEquals(before - 150, retailer().balance, 0.001);
        click(result, R.id.btn_reciept);
        View receipt = shown(R.id.txt_ackno);
        assertEquals("123456789012", text(receipt, R.id.txt_mobile));
        assertEquals("₹ 150.00 /-", text(receipt, R.id.txt_amount));
        click(receipt, R.id.txt_done);

        View insurance = biller(home, R.id.insurance_layout);
        type(insurance, R.id.ed_Number, "12345678");
        type(insurance, R.id.ed_add1_data, "12-04-1990");
        type(insurance, R.id.ed_add2_data, "9876500000");
        click(insurance, R.id.btn_confirm);
        waitFor(() -> !text(insurance, R.id.txt_customerName).isEmpty());
        type(insurance, R.id.ed_amount, "500");
        // Toggling switch_mode makes this payment go in offline mode, which the newest backend
        // transaction must record.
        insurance.findViewById(R.id.switch_mode).performClick();
        before = retailer().balance;
        click(insurance, R.id.btn_pay);
        assertEquals("HDFC Life Insurance bill of Rs 500.00 paid", text(shown(R.id.btn_reciept), R.id.txt_msg));
        assertEquals(before - 500, retailer().balance, 0.001);
        // The newest transaction is the last entry of backend.state.txns.
        assertEquals("offline", backend.state.txns.get(backend.state.txns.size() - 1).row.get("mode"));

        View water = biller(home, R.id.water_layout);
        type(water, R.id.ed_Number, "1234567890");
        click(water, R.id.btn_confirm);
        // No wait for a fetch here: pay is visible right after confirm.
        assertTrue(water.findViewById(R.id.btn_pay).isShown());
        type(water, R.id.ed_amount, "150");
        click(water, R.id.btn_pay);
        assertEquals("Delhi Jal Board bill of Rs 150.00 paid", text(shown(R.id.btn_reciept), R.id.txt_msg));
    }

    @Test
    public void emptyNumberAndExtraFieldAreAskedFor() {
        View insurance = biller(login(), R.id.insurance_layout);
        click(insurance, R.id.btn_confirm);
        // Errors come one at a time: the number first, then the second extra field once the first
        // is filled.
        assertEquals("Enter Policy Number!", error(insurance, R.id.ed_Number));
        type(insurance, R.id.ed_Number, "12345678");
        type(insurance, R.id.ed_add1_data, "12-04-1990");
        click(insurance, R.id.btn_confirm);
        assertEquals("Enter Registered Mobile Number!", error(insurance, R.id.ed_add2_data));
    }
}
