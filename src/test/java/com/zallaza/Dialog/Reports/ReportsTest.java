/*
 * Checks the payment reports behind the Dashboard. Payments are made directly against the local
 * backend's API with the retailer's token. Each report is then opened, and its first row and
 * receipt are compared with the payment. The recharge report is also paged by dragging and
 * filtered by status and date.
 */
package com.zallaza.Dialog.Reports;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;

import backend.Backend;

public class ReportsTest extends AppTest {

    /** Pays as the signed-in retailer from the shop's other device; the form is URL-encoded. */
    private static String api(String path, String form) throws IOException {
        // Posts to the local backend on Backend.PORT and returns the response body as text.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + retailer().token);
        c.getOutputStream().write(form.getBytes());
        return new String(c.getInputStream().readAllBytes());
    }

    @Test
    public void eachReportListsThePaymentAndOpensItsReceipt() throws IOException {
        Home home = login();
        api("recharge/do-recharge", "operator_id=1&mobile_no=9829000001&amount=111&circle=Rajasthan");
        api("dth/do-recharge", "operator_id=11&dth_no=1000000001&amount=222");
        api("bbps/pay-bill", "operator=21&category=Electricity&ca_number=100000000001&mode=online&amount=133");
        api("fastag/pay-bill", "operator=51&ca_number=RJ14AB0001&amount=144");
        api("lic/pay-bill", "ca_number=246813579&email=a@b.co&mode=online&amount=2000");
        String card = "name=X+Y&mobile=9876500000&card_number=4111111111115555&network=VISA&remarks=r&amount=155";
        // The card payment takes two calls: the OTP request's JSON answer carries ref_id, which
        // the regex extracts, and the payment sends it back with the OTP the backend last issued.
        String ref = api("credit-card/generate-otp", card).replaceAll(".*\"ref_id\":\"(\\w+)\".*", "$1");
        api("credit-card/pay-bill", card + "&transaction_password=123456&ref_id=" + ref + "&otp=" + backend.lastOtp);
        // the report, the number in its row and in its receipt, the amount
        Object[][] reports = {{R.id.recharge_report, R.id.txt_dthNumber, R.id.txt_mobile, "9829000001", "111"},
                {R.id.dth_report, R.id.txt_dthNumber, R.id.txt_mobile, "1000000001", "222"},
                {R.id.bbps_report, R.id.txt_number, R.id.txt_mobile, "100000000001", "133"},
                {R.id.fasttag_report, R.id.txt_number, R.id.txt_mobile, "RJ14AB0001", "144"},
                {R.id.lic_layout, R.id.txt_Number, R.id.txt_number, "246813579", "2000"},
                {R.id.cc_bill_layout, R.id.txt_cc_details, R.id.txt_cardDetails, "X Y\nXXXX XXXX XXXX 5555", "155"}};
        // Each report holds just the one payment made above, so row 0 is that payment; the card
        // row shows the name and the number masked to its last four digits.
        for (Object[] report : reports) {
            View list = report(home, (int) report[0]);
            View row = row(list, R.id.rv_list, 0);
            assertEquals(report[3], text(row, (int) report[1]));
            assertEquals("₹ " + report[4] + ".00", text(row, R.id.txt_amount));
            click(row, R.id.details_layout);
            View receipt = shown(R.id.txt_done);
            assertEquals(report[3], text(receipt, (int) report[2]));
            // The acknowledgement number ties the receipt to the row it was opened from.
            assertEquals(text(row, R.id.txt_ackno), text(receipt, R.id.txt_ackno));
            // Closing the receipt and then the list returns to Home before the next report opens.
            click(receipt, R.id.txt_done);
            click(list, R.id.img_back);
        }
    }

    /** Filters by the status and, when asked, up to yesterday. */
    private static void filter(View report, int status, boolean toYesterday) {
        click(report, R.id.img_filter);
        View filter = shown(R.id.btn_proceed);
        // status is the view id of the option to select, such as pending_layout or
        // approved_layout.
        click(filter, status);
        if (toYesterday) {
            click(filter, R.id.to_layout);
            pickDate(LocalDate.now().minusDays(1));
        }
        click(filter, R.id.btn_proceed);
    }

    /** From the top of the list, 400 px high. */
    private static void dragToTheEnd(RecyclerView list) {
        list.scrollToPosition(0);
        // The list is measured and laid out at 1000 by 400 by hand so it has a size to scroll in.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        // One down event at y 390, then moves of 200 px up while y stays above -20000, which gives
        // 101 moves ending at -19810, far past the end of a page.
        for (int y = 390, action = MotionEvent.ACTION_DOWN; y > -20000; y -= 200, action = MotionEvent.ACTION_MOVE) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 500, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, -20000, 0));
    }

    @Test
    public void rechargeReportPagesAndFiltersByStatusAndDate() throws IOException {
        Home home = login();
        for (int i = 10; i < 21; i++) {
            // Eleven recharges, 9123000010 to 9123000020, all made today.
            api("recharge/do-recharge", "operator_id=2&amount=10&circle=Gujarat&mobile_no=91230000" + i);
        }
        View report = report(home, R.id.recharge_report);
        RecyclerView list = report.findViewById(R.id.rv_list);
        assertEquals("9123000020", text(row(report, R.id.rv_list, 0), R.id.txt_dthNumber));
        // The list is newest first and the first page holds 10 of the 11, so 9123000010 is not
        // loaded yet.
        assertEquals(10, count(report, R.id.rv_list));
        // a finger drags the list up to its end: the next page is added; a page whose answer is lost is asked
        // for again on the next drag
        boolean[] lost = drop("recharge/view-all");
        dragToTheEnd(list);
        waitFor(() -> count(report, R.id.rv_list) == 10);
        // With the flag cleared, replies come through again, so the second drag loads the rest.
        lost[0] = false;
        dragToTheEnd(list);
        waitFor(() -> count(report, R.id.rv_list) > 10);
        assertEquals("9123000010", text(row(report, R.id.rv_list, 10), R.id.txt_dthNumber));

        filter(report, R.id.pending_layout, false);
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals("No Data Found!", toast());
        filter(report, R.id.approved_layout, false);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("9123000020", text(row(report, R.id.rv_list, 0), R.id.txt_dthNumber));
        // Every recharge was made today, so ending the range at yesterday leaves nothing.
        filter(report, R.id.approved_layout, true);
        waitFor(() -> list.getVisibility() == View.GONE);
    }
}
