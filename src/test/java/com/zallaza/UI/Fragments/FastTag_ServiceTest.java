package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FastTag_ServiceTest extends PaymentScreens {

    @Test
    public void tagLookupAndRechargeShownAsSuccess() {
        Home home = login();
        funds(2000);
        View screen = tile(home, R.id.fasttag_layout);
        later();
        click(row(screen, R.id.rv_operatorsList, 0), R.id.details_layout);
        View tag = dialog(home, "dialog");
        type(tag, R.id.ed_Number, "RJ14CA1234");
        click(tag, R.id.btn_confirm);
        waitFor(() -> !text(tag, R.id.txt_Number).isEmpty());
        assertEquals("RJ14CA1234", text(tag, R.id.txt_Number));
        assertEquals("ICICI Bank FASTag", text(tag, R.id.txt_operator_name));
        type(tag, R.id.ed_amount, "500");
        double before = balance();
        click(tag, R.id.btn_pay);
        waitFor(() -> toast().startsWith("FASTag"));
        assertEquals("FASTag RJ14CA1234 recharged with Rs 500.00", toast());
        assertEquals("Success Message", text(ShadowToast.getLatestToast().getView(), R.id.toaster_title));
        assertEquals(before - 500, balance(), 0.001);
    }
}
