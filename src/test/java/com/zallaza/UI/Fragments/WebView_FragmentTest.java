/*
 * Tests of the CMS and Bus tiles, whose WebView pages come from the test backend. The tests post
 * form data straight to the page URL with post() instead of using the page. PostingWebView is
 * registered as the WebView shadow through @Config, so the Bus tile's postUrl call can be
 * inspected. Each test then checks the wallet debit, finds the resulting row in the matching
 * report and opens its receipt.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/** The CMS and Bus tiles open their partner pages in WebView_Fragment; a payment there shows in its report. */
@Config(shadows = WebView_FragmentTest.PostingWebView.class)
public class WebView_FragmentTest extends AppTest {

    /** Robolectric's WebView records loadUrl only; this also keeps what postUrl sent. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * These fields are null until postUrl is called, and each call overwrites them, so only
         * the last post is kept.
         */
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
        double before = retailer().balance;
        WebView web = tile(home, R.id.cms_layout).findViewById(R.id.webview);
        // The CMS tile loads its page with loadUrl, so the URL comes from the shadow's last loaded
        // URL and must carry a ref query.
        String url = ((PostingWebView) Shadow.extract(web)).getLastLoadedUrl();
        assertTrue(url, url.contains("/page/cms?ref="));

        // The fields are URL-encoded, so "+" stands for a space, as in "Muthoot Finance".
        String page = post(url, "network=Muthoot+Finance&uniqueid=LN4711F1&mobile=9876543210&amount=125");
        assertTrue(page, page.contains("Collection successful"));
        assertEquals(before - 125, retailer().balance, 0.001);

        View row = rowWith(report(home, R.id.cms_layout), "LN4711F1");
        assertEquals("Muthoot Finance", text(row, R.id.txt_networkName));
        click(row);
        View receipt = shown(R.id.txt_tnxStatus);
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        // The receipt's reference id must equal the RRN shown on the report row.
        assertEquals(text(row, R.id.txt_rrno), text(receipt, R.id.txt_refID));
    }

    @Test
    public void busTilePostsTheEncdataAndTheTicketIsInTheBusReport() throws IOException {
        Home home = login();
        double before = retailer().balance;
        PostingWebView web = Shadow.extract(tile(home, R.id.bus_layout).findViewById(R.id.webview));
        assertTrue(web.postUrl, web.postUrl.endsWith("/page/bus"));
        String encdata = new String(web.postData, StandardCharsets.UTF_8);
        // The body must be exactly "encdata=" followed by 36 hex digits and hyphens, the shape of
        // a UUID string.
        assertTrue(encdata, encdata.matches("encdata=[-0-9a-f]{36}"));
        // Posting without the encdata must bring back a page that reports it as expired.
        assertTrue(post(web.postUrl, "").contains("expired"));

        // The journey date is three days ahead, in ISO form, and the report row must repeat it.
        String doj = LocalDate.now().plusDays(3).toString();
        String page = post(web.postUrl, encdata);
        assertTrue(page, page.contains("Date of journey"));
        // The bus field decodes to "Orange Tours 08:00, fare 640", and that fare is the 640 the
        // wallet must lose.
        page = post(web.postUrl, encdata + "&pickup=Pune&destination=Goa&doj=" + doj
                + "&bus=Orange+Tours+08%3A00%2C+fare+640&mobile=9876501234&email=f1%40example.com");
        assertTrue(page, page.contains("Ticket booked"));
        assertEquals(before - 640, retailer().balance, 0.001);

        // The (?s) flag lets .* span line breaks, so the whole page is replaced by the captured
        // PNR. If there is no match, the page stays whole and the row lookup fails.
        String pnr = page.replaceAll("(?s).*PNR (PNR\\d+).*", "$1");
        View row = rowWith(report(home, R.id.bus_report), pnr);
        assertTrue(text(row, R.id.txt_bookingDetails).contains("Date of Journey: " + doj));
        click(row);
        View receipt = shown(R.id.txt_source);
        assertEquals("Booked", text(receipt, R.id.txt_status));
        // The receipt's source shows the pickup city and the chosen bus's departure time on two
        // lines.
        assertEquals("Pune\n08:00", text(receipt, R.id.txt_source));
    }
}
