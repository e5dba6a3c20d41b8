/*
 * One test renders a UPI payment URI as a QR bitmap and hands it to the scanner view. It then pays
 * through the payment dialog, the confirmation and the OTP dialog, and finally checks the success
 * message and that the wallet went down by exactly the amount.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gpfreetech.awesomescanner.ui.ScannerView;
import com.zallaza.AppTest;
import com.zallaza.Dialog.OTP_Dialog;
import com.zallaza.Dialog.UPIPayment_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class QR_ScannerTest extends AppTest {

    @Test
    public void scansAUpiQrAndPaysWithTheOtp() throws Exception {
        Home home = login();
        View scanner = tile(home, R.id.upi_layout);
        // A 200×200 module matrix is turned into pixels one for one: a set module becomes black
        // and any other becomes white.
        BitMatrix qr = new QRCodeWriter().encode("upi://pay?pa=shop@upi&pn=Shop&am=50", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                frame.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ((ScannerView) scanner.findViewById(R.id.scanner_view)).setImageBitmap(frame);

        View pay = dialog(home, UPIPayment_Dialog.class);
        // The pa parameter of the scanned URI must fill the UPI id field.
        assertEquals("shop@upi", text(pay, R.id.ed_upi_id));
        double before = retailer().balance;
        type(pay, R.id.ed_amount, "50");
        type(pay, R.id.ed_pass, "123456");
        click(pay, R.id.btn_pay);
        // The confirmation dialog is located by its cancel button.
        View confirm = shown(R.id.btn_cancel);
        assertEquals("UPI Details.\nshop@upi", text(confirm, R.id.txt_details));
        click(confirm, R.id.btn_transfer);
        View otp = dialog(home, OTP_Dialog.class);
        // This is read once the OTP dialog is showing, so it is the code recorded for this
        // payment.
        type(otp, R.id.ed_otp, backend.lastOtp);
        click(otp, R.id.btn_submit);

        View done = shown(R.id.btn_ok);
        assertTrue(text(done, R.id.txt_msg), text(done, R.id.txt_msg).startsWith("Rs. 50.00 sent to shop@upi by UPI"));
        // The 0.001 tolerance absorbs double rounding in the balance.
        assertEquals(before - 50, retailer().balance, 0.001);
        click(done, R.id.btn_ok);
    }
}
