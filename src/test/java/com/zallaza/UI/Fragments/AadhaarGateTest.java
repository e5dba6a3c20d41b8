/*
 * Checks the three conditions in front of the AEPS tile in order by changing the server's retailer
 * between logins: the KYC status, then the onboarding status, then the date of the last two-factor
 * authentication. Each refusal leaves the Dashboard in front.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.Dialog.Kyc_Dailog;
import com.zallaza.Dialog.Two_Factor_AUTH;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

import java.time.LocalDate;

/** The Dashboard's gate in front of AEPS, Aadhaar Pay and MicroATM. */
public class AadhaarGateTest extends AppTest {

    private static Home tapAeps() {
        Home home = login();
        click(dashboard(home), R.id.Aeps_layout);
        return home;
    }

    @Test
    public void gateAsksForKycThenOnboardingThenTodaysAuthentication() {
        twoFactor("1", "1", today());
        // KYC status "2" still brings the KYC dialog, even with onboarding and two-factor set for
        // today.
        retailer().kyc_status = "2";
        Home home = tapAeps();
        dialog(home, Kyc_Dailog.class);
        assertTrue(frame(home) instanceof Dashboard);

        retailer().kyc_status = "1";
        retailer().onboarding_status = "0";
        home = tapAeps();
        assertEquals("Update Marchent eKYC from Profile!", toast());
        assertTrue(frame(home) instanceof Dashboard);

        retailer().onboarding_status = "1";
        // Yesterday's date makes the prompt read Auth Now and opens the dialog for authentication,
        // not registration.
        twoFactor("1", "1", LocalDate.now().minusDays(1).toString());
        home = tapAeps();
        View prompt = shown(R.id.btn_proceed);
        assertEquals("Auth Now", text(prompt, R.id.btn_proceed));
        click(prompt, R.id.btn_proceed);
        assertEquals("AEPS Two Factor Authentication", text(dialog(home, Two_Factor_AUTH.class), R.id.txt_title));
        assertTrue(frame(home) instanceof Dashboard);
    }
}
