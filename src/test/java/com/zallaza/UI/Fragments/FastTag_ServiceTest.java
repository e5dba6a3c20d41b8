package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.Dialog.Fasttag_Info_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FastTag_ServiceTest extends AppTest {

    @Test
    public void tagLookupAndRechargeShownAsSuccess() {
        Home home = login();
        View screen = tile(home, R.id.fasttag_layout);
        click(row(screen, R.id.rv_operatorsList, 0), R.id.details_layout);
        View tag = dialog(home, Fasttag_Info_Dialog.class);
        type(tag, R.id.ed_Number, "RJ14CA1234");
        click(tag, R.id.btn_confirm);
        // The tag lookup is asynchronous; the number shown back marks it done.
        waitFor(() -> !text(tag, R.id.txt_Number).isEmpty());
        assertEquals("RJ14CA1234", text(tag, R.id.txt_Number));
        assertEquals("ICICI Bank FASTag", text(tag, R.id.txt_operator_name));
        type(tag, R.id.ed_amount, "500");
        double before = retailer().balance;
        click(tag, R.id.btn_pay);
        // No result screen follows; success shows only as a custom toast, whose title is checked
        // next.
        waitForToast("FASTag RJ14CA1234 recharged with Rs 500.00");
        assertEquals("Success Message", text(ShadowToast.getLatestToast().getView(), R.id.toaster_title));
        assertEquals(before - 500, retailer().balance, 0.001);
    }
}
