/*
 * UI tests of the money-transfer tile, driven through helpers inherited from DmtTest. The first
 * test takes a fresh mobile number through lookup and through registration with the OTP the
 * backend recorded, then checks the remitter details panel. The second checks, in order, the field
 * errors on the screen and in the registration dialog, and ends with a wrong OTP that must leave
 * the dialog open.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zallaza.Dialog.DMT.DmtTest;
import com.zallaza.Dialog.DMT.RemitterRegister_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class MoneyTransfer_ServiceTest extends DmtTest {

    @Test
    public void newMobileIsRegisteredWithItsOtpAndThenShowsItsLimit() {
        Home home = login();
        View screen = tile(home, R.id.moneyTrns_layout);
        // The details panel starts hidden, so its appearing later shows that the second check
        // loaded the remitter.
        assertFalse(screen.findViewById(R.id.details_layout).isShown());
        String mobile = newMobile();
        View registration = lookUp(home, screen, mobile);
        assertTrue(toast().startsWith("Remitter not registered"));
        assertEquals(mobile, text(registration, R.id.txt_number));
        register(registration);
        // No fragment is left under the "dialog" tag, so the registration dialog closed after a
        // successful register.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("dialog"));

        click(screen, R.id.btn_check);
        // The check answers asynchronously, so the panel is polled rather than asserted at once.
        waitFor(() -> screen.findViewById(R.id.details_layout).isShown());
        assertEquals("Asha Verma", text(screen, R.id.txt_name));
        assertEquals(mobile, text(screen, R.id.txt_mobile));
        // Only the ending of the limit text is fixed; whatever comes before the last space is left
        // unchecked.
        assertTrue(text(screen, R.id.txt_limit1).endsWith(" 25000.00"));
        assertEquals("Active", text(screen, R.id.txt_remitter_status));
    }

    @Test
    public void emptyShortOrWrongFieldsAreRefused() {
        Home home = login();
        View screen = tile(home, R.id.moneyTrns_layout);
        click(screen, R.id.btn_check);
        assertEquals("Enter Mobile Number!", error(screen, R.id.ed_mobileNumber));
        type(screen, R.id.ed_mobileNumber, "98765");
        click(screen, R.id.btn_check);
        assertEquals("10 digit mobile number!", error(screen, R.id.ed_mobileNumber));

        String mobile = newMobile();
        View registration = lookUp(home, screen, mobile);
        click(registration, R.id.btn_register);
        assertEquals("Enter Register OTP!", error(registration, R.id.ed_otp));
        // This is read after the lookup, so it is the newest code the backend recorded.
        String otp = backend.lastOtp;
        type(registration, R.id.ed_otp, otp);
        click(registration, R.id.btn_register);
        assertEquals("Enter Remitter First Name!", error(registration, R.id.ed_first_name));
        type(registration, R.id.ed_first_name, "Asha");
        type(registration, R.id.ed_last_name, "Verma");
        // This picks whichever of the two fixed codes differs from the real one, so the OTP is
        // wrong whatever its value. For example, a real "111111" makes the test type "222222".
        type(registration, R.id.ed_otp, otp.equals("111111") ? "222222" : "111111");
        click(registration, R.id.btn_register);
        waitFor(() -> toast().toLowerCase().contains("otp"));
        // The OTP refusal must leave the registration dialog on screen under the "dialog" tag.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof RemitterRegister_Dialog);
    }
}
