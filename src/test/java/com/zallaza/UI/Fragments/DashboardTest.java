/*
 * Robolectric tests of the Dashboard after login: its balance, earnings, banners and news, and the
 * profile flags saved in the session. They also cover the KYC gate on the wallet-transfer tile,
 * offline retry and logout on a refused token. Expected values come from the server's record of
 * the retailer, so each test changes that record before tapping and compares the screen with it
 * after.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.daimajia.slider.library.SliderLayout;
import com.zallaza.AppTest;
import com.zallaza.Custom.Session_management;
import com.zallaza.Dialog.KycPending_Dailog;
import com.zallaza.Dialog.Kyc_Dailog;
import com.zallaza.Dialog.No_Connection_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.zallaza.UI.Activity.Login;

import org.junit.Test;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class DashboardTest extends AppTest {

    private static String balance(Home home) {
        // The expected balance text is the currency string, a space and the server balance to two
        // decimals; a balance of 1234.5 gives "1234.50" after the currency.
        return home.getString(R.string.currency) + " " + String.format("%.2f", retailer().balance);
    }

    /** The KYC check, balance and earnings, banners and news, and the profile's flags in the session. */
    @Test
    public void dashboardShowsBalanceBannersNewsAndStoresTheProfileFlags() {
        Home home = login();
        View board = dashboard(home);
        assertEquals(balance(home), text(board, R.id.txt_amount));
        assertEquals(home.getString(R.string.currency) + " 0.00", text(board, R.id.txt_earning_amount));
        assertEquals("Electricity, gas and water bills now settle instantly through BBPS.", text(board, R.id.txt_news));
        String banner = ((SliderLayout) board.findViewById(R.id.slider_banner)).getCurrentSlider().getDescription();
        // The slider can be on any banner when it is read, so the test checks only that the
        // description is one of the three.
        assertTrue(Set.of("ImageRecharge", "ImageAePS", "ImageBBPS").contains(banner));
        Map<String, String> session = new Session_management(home).getUserDetails();
        // The three session values are joined with spaces so that one assertion covers them all;
        // the Aadhaar number is stored masked down to its last four digits.
        assertEquals("1 XXXXXXXX4821 0", session.get("kyc_onboarding") + " " + session.get("aadhar") + " " + session.get("factor_reg"));
    }

    /** Rule: the server's KYC status gates a tile: "1" opens it, "2" the pending notice, else the KYC form. */
    @Test
    public void kycGateFollowsTheServersKycStatus() {
        Home home = login();
        // Statuses and expected screens line up by index. The last status opens the WalletTransfer
        // fragment, not a dialog, so it is read from the frame.
        String[] statuses = {"2", "0", "1"};
        Class<?>[] shown = {KycPending_Dailog.class, Kyc_Dailog.class, WalletTransfer.class};
        for (int i = 0; i < 3; i++) {
            retailer().kyc_status = statuses[i];
            // Reselecting tab 0 each round lets the Dashboard pick up the status just set on the
            // server.
            tab(home, 0);
            click(dashboard(home), R.id.walletTrns_layout);
            Fragment opened = i < 2 ? home.getSupportFragmentManager().findFragmentByTag("dialog") : frame(home);
            assertEquals(shown[i], opened.getClass());
            if (i < 2) {
                ((DialogFragment) opened).dismiss();
            }
        }
    }

    /** Offline, the Dashboard shows the no-connection dialog; a retry online loads it. */
    @Test
    public void offlineDashboardWaitsForARetryOnline() {
        Home home = login();
        NetworkInfo network = ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With the active network DISCONNECTED, the Dashboard shows the no-connection dialog
        // instead of loading.
        shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        tab(home, 0);
        View offline = dialog(home, No_Connection_Dialog.class);
        View board = frame(home).getView();
        // A retry while still offline shows only a toast, and the balance stays empty.
        click(offline, R.id.btn_retry);
        assertEquals(home.getString(R.string.current_alternative), toast());
        assertEquals("", text(board, R.id.txt_amount));
        shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        click(offline, R.id.btn_retry);
        // Once online, Retry closes the dialog and the balance fills the same view that was kept
        // from before.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("dialog"));
        dashboard(home);
        assertEquals(balance(home), text(board, R.id.txt_amount));
    }

    /** Rule: a balance call the server refuses (an unknown token) ends the session and shows Login. */
    @Test
    public void refusedBalanceLogsOut() {
        Home home = login();
        SharedPreferences prefs = home.getSharedPreferences("ZallaZaPrefs", 0);
        // commit() writes the unknown token synchronously, so the balance call made by the next
        // tab switch uses it.
        prefs.edit().putString("token", "expired-token").commit();
        tab(home, 0);
        // The refusal is handled asynchronously, so the test waits until Home is finishing.
        waitFor(home::isFinishing);
        assertEquals("Unauthenticated: please log in again", toast());
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(prefs.getString("token", null));
    }

    /** Aadhaar, PAN and five camera photos go for review; the gate then shows the pending notice. */
    @Test
    public void kycUploadWithFivePhotosThenThePendingNotice() throws IOException {
        // KYC status "0" makes the wallet-transfer tile open the KYC form.
        retailer().kyc_status = "0";
        Home home = login();
        View form = tile(home, R.id.walletTrns_layout);
        type(form, R.id.ed_aadhar_no, "234567894821");
        type(form, R.id.ed_pan_no, "ABCPK1234F");
        // Each of the five photo areas is tapped and photo(home) supplies its picture before the
        // form is submitted.
        for (int photo : new int[]{R.id.aadharFront_layout, R.id.aadharBack_layout, R.id.pan_layout, R.id.selfie_layout, R.id.passbook_layout}) {
            click(form, photo);
            photo(home);
        }
        click(form, R.id.btn_submit);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        // After the upload, the server holds the retailer at status "2", which the gate shows as
        // pending.
        assertEquals("2", retailer().kyc_status);
        tile(home, R.id.walletTrns_layout);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof KycPending_Dailog);
    }
}
