/*
 * Tests of the DTH screen and the Back key. A subscriber lookup is followed by a recharge that
 * takes the amount from the retailer's wallet on the server, then the success dialog and the
 * receipt. The second test presses Back on three service screens.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.Dialog.DTH_Info_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class DTH_ServiceTest extends AppTest {

    @Test
    public void subscriberLookupRechargeAndReceipt() {
        Home home = login();
        View screen = tile(home, R.id.dth_layout);
        click(row(screen, R.id.rv_operatorsList, 0), R.id.details_layout);
        View dth = dialog(home, DTH_Info_Dialog.class);
        // The subscriber number is entered into the dialog. The lookup answers asynchronously, so
        // the test waits for the customer name.
        keys(dth, "1234567890");
        click(dth, R.id.fab_active);
        waitFor(() -> !text(dth, R.id.txt_customerName).isEmpty());
        assertEquals("Tata Play", text(dth, R.id.txt_operator_name));
        type(dth, R.id.ed_amount, "300");
        double before = retailer().balance;
        click(dth, R.id.btn_pay);
        View result = shown(R.id.btn_reciept);
        assertEquals("Success", text(result, R.id.txt_status));
        assertEquals("DTH recharge of Rs 300.00 to 1234567890 successful", text(result, R.id.txt_msg));
        // The wallet falls by exactly the recharge amount; 0.001 absorbs double rounding.
        assertEquals(before - 300, retailer().balance, 0.001);
        click(result, R.id.btn_reciept);
        View receipt = shown(R.id.txt_ackno);
        assertEquals("1234567890", text(receipt, R.id.txt_mobile));
        // The receipt formats the amount with two decimals and a trailing "/-".
        assertEquals("₹ 300.00 /-", text(receipt, R.id.txt_amount));
    }

    /** The Back key on the DTH, FASTag and bill screens goes back to the Dashboard. */
    @Test
    public void backKeyLeavesTheServiceScreens() {
        Home home = login();
        for (int tile : new int[]{R.id.dth_layout, R.id.fasttag_layout, R.id.electricty_layout}) {
            tile(home, tile).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // idle() runs the posted fragment change before the frame is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(frame(home) instanceof Dashboard);
        }
    }
}
