/*
 * A single Robolectric walk through Home after login. It switches bottom-bar tabs and unwinds the
 * back stack, then opens both drawer lists, the Help, Privacy and About pages and My QR. It then
 * logs out, logs in again and answers the exit dialog twice. Each block expects the Dashboard in
 * front when it starts, so the order of the blocks matters.
 */
package com.zallaza.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.zallaza.Custom.Session_management;
import com.zallaza.AppTest;
import com.zallaza.Dialog.MyQRcode_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Fragments.Dashboard;
import com.zallaza.UI.Fragments.PassbookHistory;
import com.zallaza.UI.Fragments.Profile;
import com.zallaza.UI.Fragments.SecuritySetting;
import com.zallaza.UI.Fragments.TransactionHistory;

import org.junit.Test;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class HomeTest extends AppTest {

    /**
     * The bottom bar's screens and back stack, the drawer (open only on the Dashboard) and its entries,
     * the settings' Help/Privacy/About dialogs, Help's mail and call, My QR, logout, and the exit dialog.
     */
    @Test
    public void homeNavigationDialogsLogoutAndExit() {
        Home home = login();
        DuoDrawerLayout drawer = home.findViewById(R.id.drawer);
        // Tabs 1 and then 2 push two screens; tab 2 is TransactionHistory.
        tab(home, 1);
        tab(home, 2);
        assertTrue(frame(home) instanceof TransactionHistory);
        // Away from the Dashboard, the navigation button opens Profile and leaves the drawer shut.
        navigation(home);
        assertFalse(drawer.isDrawerOpen());
        assertTrue(frame(home) instanceof Profile);
        tab(home, 3);
        assertTrue(frame(home) instanceof PassbookHistory);
        // Two Back presses are enough to reach the Dashboard from here; waitFor covers the
        // fragment transaction that follows them.
        home.onBackPressed();
        home.onBackPressed();
        waitFor(() -> frame(home) instanceof Dashboard);
        dashboard(home);

        // Row 1 of the first drawer list opens SecuritySetting and row 0 opens Profile, and Back
        // after each returns to the Dashboard.
        drawerRow(home, R.id.rv_navigationList, 1);
        assertTrue(frame(home) instanceof SecuritySetting);
        home.onBackPressed();
        drawerRow(home, R.id.rv_navigationList, 0);
        assertTrue(frame(home) instanceof Profile);
        home.onBackPressed();
        dashboard(home);
        // One expected phrase per row of the second list, by index. Row 0 loads into help_webView
        // and the other two rows into page_webView.
        String[] texts = {"Call support from", "We keep your KYC", "Zallaza lets retailers"};
        for (int i = 0; i < 3; i++) {
            drawerRow(home, R.id.rv_navigationList2, i);
            View page = dialog(home, DialogFragment.class);
            WebView web = page.findViewById(i == 0 ? R.id.help_webView : R.id.page_webView);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(texts[i]));
            if (i == 0) {
                // Only the first page has the mail and call icons; each starts an intent carrying
                // a mailto: or tel: address.
                click(page, R.id.img_email);
                assertEquals("mailto:support@example.com", shadowOf(home).getNextStartedActivity().getDataString());
                click(page, R.id.img_call);
                assertEquals("tel:18001234567", shadowOf(home).getNextStartedActivity().getDataString());
            }
            click(page, R.id.img_back);
        }
        shadowOf(home).clickMenuItem(R.id.nav_scan);
        View qr = dialog(home, MyQRcode_Dialog.class);
        // My QR receives the image name as the qrImg argument of the fragment tagged "dialog".
        assertEquals("upi_qr.png", home.getSupportFragmentManager().findFragmentByTag("dialog").getArguments().getString("qrImg"));
        click(qr, R.id.img_back);

        navigation(home);
        // Logout starts Login and removes the token from the session.
        click(home.getWindow().getDecorView(), R.id.logout_layout);
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(new Session_management(home).getUserDetails().get("token"));

        Home again = login();
        View board = dashboard(again);
        // A Back key on the Dashboard asks before leaving. No closes the dialog and keeps Home
        // running, while Yes finishes the activity.
        board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        View exit = shown(R.id.btn_no);
        click(exit, R.id.btn_no);
        assertFalse(exit.isShown() || again.isFinishing());
        board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        click(shown(R.id.btn_yes), R.id.btn_yes);
        assertTrue(again.isFinishing());
    }
}
