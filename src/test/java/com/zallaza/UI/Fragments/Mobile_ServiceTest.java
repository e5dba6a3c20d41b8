/*
 * Tests mobile recharge under Robolectric. The first test keys a number and survives a screen
 * recreation during the operator lookup. It then changes the operator and circle in the chooser,
 * picks the first plan, pays, and checks the receipt, the wallet debit and the recent-numbers row.
 * The second test checks the refusals: a short number, a missing amount for an unknown series, an
 * amount cleared after typing, and a wallet set below the amount.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.Dialog.Circle_Operator_Dialog;
import com.zallaza.Dialog.Recharge_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class Mobile_ServiceTest extends AppTest {

    @Test
    public void keypadNumberChosenOperatorAndPlanRechargeWithReceiptAndRecentNumber() {
        Home home = login();
        View screen = tile(home, R.id.mobile_layout);
        keys(screen, "9829123456");
        // The phone turned during the operator lookup: the old screen opens nothing, the new one works.
        during("recharge/hlrcheck", homeScreen::recreate);
        click(screen, R.id.fab_active);
        home = homeScreen.get();
        // screen is re-read from the new Home's frame; the old one belonged to the replaced
        // Activity.
        screen = frame(home).getView();
        click(screen, R.id.fab_active);
        View recharge = dialog(home, Recharge_Dialog.class);
        // The lookup fills the circle text asynchronously.
        waitFor(() -> text(recharge, R.id.txt_circle).equals("Airtel, Rajasthan"));
        click(recharge, R.id.operator_layout);
        View choose = dialog(home, Circle_Operator_Dialog.class);
        // Operator row 1 and circle row 3 give the pair that the circle text then shows.
        click(row(choose, R.id.rv_operatorlist, 1), R.id.details_layout);
        click(row(choose, R.id.rv_circlelist, 3), R.id.details_layout);
        assertEquals("Jio, Gujarat", text(recharge, R.id.txt_circle));
        click(row(recharge, R.id.rv_plandetailslist, 0), R.id.details_layout);
        // The plan price has a trailing space; the receipt shows the same amount with two
        // decimals.
        assertEquals("₹ 249 ", text(recharge, R.id.txt_price));
        double before = retailer().balance;
        click(recharge, R.id.btn_pay);
        View result = shown(R.id.btn_reciept);
        assertEquals("Success", text(result, R.id.txt_status));
        assertEquals(before - 249, retailer().balance, 0.001);
        click(result, R.id.btn_reciept);
        View receipt = shown(R.id.txt_ackno);
        assertEquals("9829123456", text(receipt, R.id.txt_mobile));
        assertEquals("₹ 249.00 /-", text(receipt, R.id.txt_amount));
        click(receipt, R.id.txt_done);
        View again = tile(home, R.id.mobile_layout);
        // Row 0 holds the latest recharge, showing the circle chosen in the dialog rather than the
        // one from the lookup.
        View recent = row(again, R.id.rv_recent, 0);
        assertEquals("9829123456", text(recent, R.id.txt_number));
        assertEquals("Jio, Gujarat", text(recent, R.id.txt_desc));
    }

    @Test
    public void shortNumberUnknownSeriesMissingOrClearedAmountAndShortBalanceAreRefused() {
        Home home = login();
        View screen = tile(home, R.id.mobile_layout);
        keys(screen, "98291");
        // With five digits, fab_disable gives the invalid-number toast and opens no dialog.
        click(screen, R.id.fab_disable);
        assertEquals("Enter Valid mobile Number!", toast());
        click(screen, R.id.t9_key_clear);
        keys(screen, "9000012345");
        click(screen, R.id.fab_active);
        View unknown = dialog(home, Recharge_Dialog.class);
        // The lookup does not know this series, so the dialog asks for an operator and circle.
        waitFor(() -> text(unknown, R.id.txt_circle).equals("Choose Operator and Circle"));
        click(unknown, R.id.btn_pay);
        assertEquals("Enter Recharge Amount!", toast());
        click(unknown, R.id.img_back);

        click(screen, R.id.t9_key_clear);
        keys(screen, "9414123456");
        click(screen, R.id.fab_active);
        View recharge = dialog(home, Recharge_Dialog.class);
        waitFor(() -> text(recharge, R.id.txt_circle).equals("BSNL, Rajasthan"));
        click(recharge, R.id.img_edit);
        // img_edit lets the amount be keyed; clear wipes the 40, so pay sees an empty amount and
        // nothing is debited.
        keys(recharge, "40");
        click(recharge, R.id.t9_key_clear);
        double before = retailer().balance;
        click(recharge, R.id.btn_pay);
        assertEquals("Enter Recharge Amount!", toast());
        assertEquals(before, retailer().balance, 0.001);
        keys(recharge, "50");
        // The wallet is set straight to 20, so the 50 recharge is refused and the balance stays at
        // 20.
        retailer().balance = 20;
        click(recharge, R.id.btn_pay);
        waitForToast("Insufficient wallet balance");
        assertEquals(20, retailer().balance, 0.001);
    }
}
