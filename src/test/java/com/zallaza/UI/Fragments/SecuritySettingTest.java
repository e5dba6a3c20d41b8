/*
 * Opens the security settings from the drawer's second row and changes the account and transaction
 * passwords in turn, each through PasswordOTP_Dialog. It then checks that both new values were
 * stored on the backend's retailer record.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.Dialog.PasswordOTP_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class SecuritySettingTest extends AppTest {

    /** The login and the transaction password, each changed with the OTP the server sent. */
    @Test
    public void bothPasswordsChangeWithTheirOtp() {
        Home home = login();
        drawerRow(home, R.id.rv_navigationList, 1);
        View screen = frame(home).getView();
        // These three arrays are parallel and indexed by i: the row to tap, the dialog title
        // expected and the new password.
        int[] rows = {R.id.acc_pass_layout, R.id.trnx_pass_layout};
        String[] titles = {"Account Password", "Transaction Password"};
        String[] passwords = {"retail@456", "654321"};
        for (int i = 0; i < 2; i++) {
            click(screen, rows[i]);
            View dialog = dialog(home, PasswordOTP_Dialog.class);
            assertEquals(titles[i], text(dialog, R.id.txt_title));
            type(dialog, R.id.ed_new_pass, passwords[i]);
            type(dialog, R.id.ed_confirm_pass, passwords[i]);
            // This is read after the row is tapped, so each pass uses the newest code the backend
            // recorded.
            type(dialog, R.id.ed_otp, backend.lastOtp);
            click(dialog, R.id.btn_login);
            // Waiting until the dialog is gone lets each change finish before the next row opens
            // another dialog under the same tag.
            waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        }
        assertEquals("retail@456", retailer().password);
        assertEquals("654321", retailer().transaction_password);
    }
}
