/*
 * Robolectric tests of the fingerprint two-factor dialog that opens from the Dashboard's AEPS
 * tile. Each test logs in, taps the tile, goes through the prompt and then works Two_Factor_AUTH's
 * device spinner and Capture button. The capture leaves the app as a started-for-result intent,
 * and answer(...) returns that intent. The tests then read what the server and the local database
 * stored, or check that nothing more happened.
 */
package com.zallaza.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.DatabaseHandler.Factor_Auth_DB;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.zallaza.UI.Fragments.AEPS;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import rdservice.RDServiceStandIn;

public class Two_Factor_AUTHTest extends AppTest {

    @Test
    public void newUserRegistersAndAuthenticatesWithAFingerprintThenAepsOpens() {
        // With these two-factor values the prompt's button reads Register Now, so this test takes
        // the registration path.
        twoFactor("0", "0", "");
        install(MANTRA);
        Home home = login();
        click(dashboard(home), R.id.Aeps_layout);
        View prompt = shown(R.id.btn_proceed);
        assertEquals("Register Now", text(prompt, R.id.btn_proceed));
        click(prompt, R.id.btn_proceed);
        View auth = dialog(home, Two_Factor_AUTH.class);
        assertEquals("AEPS Two Factor Registration", text(auth, R.id.txt_title));
        // Spinner position 2 is the entry whose capture goes to the MANTRA package, as the
        // assertion after Capture shows.
        pick(auth, R.id.spinner_device, 2);
        click(auth, R.id.btn_capture);
        assertEquals(MANTRA, answer(home, RDServiceStandIn.class).getComponent().getPackageName());
        // The stored values are read only after the fragment tagged "dialog" is gone, so the
        // asynchronous server call has finished.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertEquals("1", retailer().factorAuthToday());
        Factor_Auth_DB db = new Factor_Auth_DB(home);
        // The local database keeps today's date as dd-MM-yyyy with status "1", so the second tap
        // on the same day opens AEPS with no prompt.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), db.Auth_Date());
        assertEquals("1", db.Auth_Status());
        click(dashboard(home), R.id.Aeps_layout);
        assertTrue(frame(home) instanceof AEPS);
    }

    @Test
    public void morphoDeviceAnswersItsInfoCallThenItsCaptureRegisters() {
        twoFactor("0", "0", "");
        install("com.scl.rdservice");
        Home home = login();
        click(dashboard(home), R.id.Aeps_layout);
        click(shown(R.id.btn_proceed), R.id.btn_proceed);
        View auth = dialog(home, Two_Factor_AUTH.class);
        pick(auth, R.id.spinner_device, "Morpho Device");
        click(auth, R.id.btn_capture);
        // The two assertions fix the order for this device: the INFO action is answered before
        // CAPTURE is started.
        assertEquals("in.gov.uidai.rdservice.fp.INFO", answer(home, RDServiceStandIn.class).getAction());
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", answer(home, RDServiceStandIn.class).getAction());
        waitFor(() -> "1".equals(retailer().factorAuthToday()));
    }

    @Test
    public void captureNeedsADeviceAnInstalledRdServiceAndAGoodFingerprint() {
        twoFactor("0", "0", "");
        Home home = login();
        click(dashboard(home), R.id.Aeps_layout);
        click(shown(R.id.btn_proceed), R.id.btn_proceed);
        View auth = dialog(home, Two_Factor_AUTH.class);
        // With no device chosen, Capture shows only a toast and starts no activity.
        click(auth, R.id.btn_capture);
        assertEquals("Please choose device!", toast());
        assertNull(shadowOf(home).peekNextStartedActivityForResult());

        pick(auth, R.id.spinner_device, 2);
        click(auth, R.id.btn_capture);
        // A device whose RD service package is missing gets a download alert instead of a capture.
        assertEquals("Mantra RD Services Not Found.Click OK to Download Now.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(home).peekNextStartedActivityForResult());

        install(MANTRA);
        click(auth, R.id.btn_capture);
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        // The latest dialog is kept so that any dialog opened after the result, such as a loader
        // for a request, would replace it.
        Dialog shown = ShadowDialog.getLatestDialog();
        // This PID data carries an error response, so it is not sent on and the two-factor dialog
        // stays open for another try.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("PID_DATA",
                "<PidData><Resp errCode=\"700\" errInfo=\"Capture timed out\"/></PidData>"));
        assertSame("no request (and its loader) follows", shown, ShadowDialog.getLatestDialog());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
