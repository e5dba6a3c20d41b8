package com.zallaza.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

import java.io.IOException;

/**
 * Account opening from its Dashboard tile (Home sent to the background while the link is made), the bank's
 * page in WebView_Dialog, and the AccountOpening report.
 */
public class AccountOpen_DialogTest extends AppTest {

    @Test
    public void currentAccountOpensItsPageAndTheApplicationIsInTheReport() throws IOException {
        Home home = login();
        View choose = tile(home, R.id.account_layout);
        choose.findViewById(R.id.rb_current).performClick();
        // Sent to the background before the link comes: nothing opens then, and continue works on return.
        during("axis-account/generate-url", () -> homeScreen.pause().saveInstanceState(new Bundle()).stop());
        click(choose, R.id.btn_continue);
        homeScreen.restart().start().resume();
        click(choose, R.id.btn_continue);
        View web = dialog(home, WebView_Dialog.class);
        assertEquals("Current Account", text(web, R.id.txt_title));
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("/page/account?ref="));
        assertTrue(post(url, "").contains("Axis Bank Current Account"));
        String page = post(url, "name=Meena+Iyer&mobile=9812345670");
        assertTrue(page, page.contains("Application submitted"));
        click(web, R.id.img_back);
        click(choose, R.id.img_back);

        View row = rowWith(report(home, R.id.account_report), "Meena Iyer (9812345670)");
        assertEquals("Current Account", text(row, R.id.txt_type));
    }
}
