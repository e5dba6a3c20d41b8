package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import backend.State;

/** F1: the CMS and Bus tiles open their partner pages in WebView_Fragment; a payment there shows in its report. */
@Config(shadows = WebView_FragmentTest.PostingWebView.class)
public class WebView_FragmentTest extends AppTest {

    /** Robolectric's WebView records loadUrl only; this also keeps what postUrl sent. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postUrl;
        byte[] postData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postUrl = url;
            postData = data;
        }
    }

    @Test
    public void cmsTileOpensThePageAndTheCollectionIsInTheCmsReport() throws IOException {
        Home home = login();
        State.User user = backend.state.userByName("retailer");
        double before = user.balance;
        WebView web = openTile(home, R.id.cms_layout);
        String url = ((PostingWebView) Shadow.extract(web)).getLastLoadedUrl();
        assertTrue(url, url.contains("/page/cms?ref="));

        String page = post(url, "network=Muthoot+Finance&uniqueid=LN4711F1&mobile=9876543210&amount=125");
        assertTrue(page, page.contains("Collection successful"));
        assertEquals(before - 125, user.balance, 0.001);

        View row = rowWith(openReport(home, R.id.cms_layout), "LN4711F1");
        assertEquals("Muthoot Finance", text(row, R.id.txt_networkName));
        View receipt = receipt(row);
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals(text(row, R.id.txt_rrno), text(receipt, R.id.txt_refID));
    }

    @Test
    public void busTilePostsTheEncdataAndTheTicketIsInTheBusReport() throws IOException {
        Home home = login();
        State.User user = backend.state.userByName("retailer");
        double before = user.balance;
        PostingWebView web = Shadow.extract(openTile(home, R.id.bus_layout));
        assertTrue(web.postUrl, web.postUrl.endsWith("/page/bus"));
        String encdata = new String(web.postData, StandardCharsets.UTF_8);
        assertTrue(encdata, encdata.matches("encdata=[-0-9a-f]{36}"));
        assertTrue(post(web.postUrl, "").contains("expired"));

        String doj = LocalDate.now().plusDays(3).toString();
        String page = post(web.postUrl, encdata);
        assertTrue(page, page.contains("Date of journey"));
        page = post(web.postUrl, encdata + "&pickup=Pune&destination=Goa&doj=" + doj
                + "&bus=Orange+Tours+08%3A00%2C+fare+640&mobile=9876501234&email=f1%40example.com");
        assertTrue(page, page.contains("Ticket booked"));
        assertEquals(before - 640, user.balance, 0.001);

        String pnr = page.replaceAll("(?s).*PNR (PNR\\d+).*", "$1");
        View row = rowWith(openReport(home, R.id.bus_report), pnr);
        assertTrue(text(row, R.id.txt_bookingDetails).contains("Date of Journey: " + doj));
        View receipt = receipt(row);
        assertEquals("Booked", text(receipt, R.id.txt_status));
        assertEquals("Pune\n08:00", text(receipt, R.id.txt_source));
    }

    /** Clicks a Dashboard tile and returns the WebView of the WebView_Fragment it opens. */
    private static WebView openTile(Home home, int tile) {
        click(home.getWindow().getDecorView(), tile);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof WebView_Fragment);
        return home.findViewById(R.id.webview);
    }

    /** Opens a report from the Transaction-history tab of the bottom bar; returns the report dialog's view. */
    public static View openReport(Home home, int row) {
        ((ViewGroup) home.findViewById(R.id.nav_bottom)).getChildAt(2).performClick();
        waitFor(() -> home.findViewById(R.id.account_report) != null);
        click(home.findViewById(R.id.account_report).getRootView(), row);
        return dialog(home, "dialog");
    }

    /** The row (details_layout) of the report's list that shows this text, once the list has it. */
    public static View rowWith(View report, String text) {
        RecyclerView list = report.findViewById(R.id.rv_list);
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(list, text)) != null);
        while (found[0].getId() != R.id.details_layout) {
            found[0] = (View) found[0].getParent();
        }
        return found[0];
    }

    /** Taps a report row; the receipt dialog's view once it shows. */
    public static View receipt(View row) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(row.performClick());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the WebView sends for a page's form: a form-encoded POST to the page. */
    public static String post(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
