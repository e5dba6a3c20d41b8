package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import com.zallaza.Dialog.Kyc_Dailog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The Dashboard's gate in front of AEPS, Aadhaar Pay and MicroATM. */
public class AadhaarGateTest extends AadhaarAppTest {

    private Home tapAeps() {
        Home home = loggedIn();
        click(home.getWindow().getDecorView(), R.id.Aeps_layout);
        return home;
    }

    @Test
    public void gateAsksForKycThenOnboardingThenTodaysAuthentication() {
        twoFactor("1", "1", today());
        retailer().kyc_status = "2";
        Home home = tapAeps();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof Kyc_Dailog);
        assertTrue(screen(home) instanceof Dashboard);

        retailer().kyc_status = "1";
        retailer().onboarding_status = "0";
        home = tapAeps();
        assertEquals("Update Marchent eKYC from Profile!", toast());
        assertTrue(screen(home) instanceof Dashboard);

        retailer().onboarding_status = "1";
        twoFactor("1", "1", LocalDate.now().minusDays(1).toString());
        home = tapAeps();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Auth Now", ((Button) prompt.findViewById(R.id.btn_proceed)).getText().toString());
        click(prompt.getWindow().getDecorView(), R.id.btn_proceed);
        assertEquals("AEPS Two Factor Authentication", text(dialog(home, "dialog"), R.id.txt_title));
        assertTrue(screen(home) instanceof Dashboard);
    }
}
