/*
 * Tests FASTag recharge under Robolectric. The first issuer's dialog is confirmed while the screen
 * is recreated during the bill check, then confirmed again on the new Home's dialog, paid with 500
 * and checked by toast and wallet. The second issuer row then offers pay straight after confirm
 * and takes 300, so the wallet ends 800 below the first reading.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.Dialog.Fasttag_Info_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FastTag_ServiceTest extends AppTest {

    /**
     * A lookup and recharge (first with the phone turned during the lookup), then an issuer whose bill is
     * not shown, paid by the amount alone.
     */
    @Test
    public void tagLookupAndRechargeShownAsSuccess() {
        // Set before login so the issuer list the app loads already carries view_bill 0 for
        // operator 52.
        backend.state.find("fastag_operators", "operator_id", "52").addProperty("view_bill", "0");
        Home home = login();
        View screen = tile(home, R.id.fasttag_layout);
        click(row(screen, R.id.rv_operatorsList, 0), R.id.details_layout);
        View tag = dialog(home, Fasttag_Info_Dialog.class);
        type(tag, R.id.ed_Number, "RJ14CA1234");
        during("fastag/check-bill", homeScreen::recreate);
        click(tag, R.id.btn_confirm);
        // The Activity was replaced, so the dialog is found again on the new Home; the number
        // typed earlier is still there, since confirm works without retyping.
        home = homeScreen.get();
        View again = dialog(home, Fasttag_Info_Dialog.class);
        click(again, R.id.btn_confirm);
        waitFor(() -> !text(again, R.id.txt_Number).isEmpty());
        assertEquals("RJ14CA1234", text(again, R.id.txt_Number));
        assertEquals("ICICI Bank FASTag", text(again, R.id.txt_operator_name));
        type(again, R.id.ed_amount, "500");
        double before = retailer().balance;
        click(again, R.id.btn_pay);
        waitForToast("FASTag RJ14CA1234 recharged with Rs 500.00");
        // The success toast uses a custom view, whose title is checked here.
        assertEquals("Success Message", text(ShadowToast.getLatestToast().getView(), R.id.toaster_title));
        assertEquals(before - 500, retailer().balance, 0.001);

        click(again, R.id.img_back);
        click(row(frame(home).getView(), R.id.rv_operatorsList, 1), R.id.details_layout);
        View other = dialog(home, Fasttag_Info_Dialog.class);
        type(other, R.id.ed_Number, "DL3CAB4321");
        click(other, R.id.btn_confirm);
        assertTrue(other.findViewById(R.id.btn_pay).isShown());
        type(other, R.id.ed_amount, "300");
        click(other, R.id.btn_pay);
        waitForToast("FASTag DL3CAB4321 recharged with Rs 300.00");
        // before was read ahead of the 500 recharge, so the two payments total 800.
        assertEquals(before - 800, retailer().balance, 0.001);
    }
}
