package com.zallaza.Dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.zallaza.UI.Fragments.PaymentScreens;

import org.junit.Test;

public class LIC_Pay_DialogTest extends PaymentScreens {

    @Test
    public void premiumFetchedPaidWithReceipt() {
        Home home = login();
        funds(5000);
        View lic = tile(home, R.id.lic_layout);
        type(lic, R.id.ed_Number, "111111111");
        type(lic, R.id.ed_email, "ravi@example.com");
        click(lic, R.id.btn_confirm);
        waitFor(() -> !text(lic, R.id.txt_name).isEmpty());
        assertEquals("LIC Number: 111111111", text(lic, R.id.txt_Number));
        String premium = text(lic, R.id.txt_monthlyAmount).substring(2);
        type(lic, R.id.ed_amount, premium);
        double before = balance();
        click(lic, R.id.btn_pay);
        View result = alert(R.id.btn_reciept);
        assertEquals("Success", text(result, R.id.txt_status));
        assertEquals("LIC premium of Rs " + premium + " paid", text(result, R.id.txt_msg));
        assertEquals(before - Double.parseDouble(premium), balance(), 0.001);
        click(result, R.id.btn_reciept);
        View receipt = alert(R.id.txt_ackno);
        assertEquals("111111111", text(receipt, R.id.txt_number));
        assertEquals("₹ " + premium + " /-", text(receipt, R.id.txt_amount));
    }
}
