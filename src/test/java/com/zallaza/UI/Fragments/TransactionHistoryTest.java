/*
 * One test visits every row of the transaction-history tab (tab index 2). For each row it checks
 * that the matching report dialog opens under the "dialog" tag, waits for loading to end, and
 * dismisses the dialog. Afterwards it scans every toast the app showed and fails on any whose
 * custom title reads "Error Message", using its description as the failure text.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zallaza.AppTest;
import com.zallaza.Dialog.Reports.AEPS_Report;
import com.zallaza.Dialog.Reports.AadharPay_Report;
import com.zallaza.Dialog.Reports.AccountOpening_Report;
import com.zallaza.Dialog.Reports.BBPS_Report;
import com.zallaza.Dialog.Reports.Bus_Report;
import com.zallaza.Dialog.Reports.CMS_Report;
import com.zallaza.Dialog.Reports.CreditCard_Report;
import com.zallaza.Dialog.Reports.DMT_Report;
import com.zallaza.Dialog.Reports.DTH_Report;
import com.zallaza.Dialog.Reports.FundRequest_Report;
import com.zallaza.Dialog.Reports.LIC_Report;
import com.zallaza.Dialog.Reports.MicroATM_Report;
import com.zallaza.Dialog.Reports.Payout_Report;
import com.zallaza.Dialog.Reports.Recharge_Report;
import com.zallaza.Dialog.Reports.Wallet_Report;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Every row of the Transaction-history tab opens its report, and the report's first page loads. */
public class TransactionHistoryTest extends AppTest {

    @Test
    public void everyRowOpensItsReportAndItLoads() {
        Home home = login();
        tab(home, 2);
        // Each entry holds the row id, the expected report class and, optionally, the title. The
        // FASTTag and BBPS rows both open BBPS_Report, so only the title tells them apart.
        Object[][] rows = {{R.id.bank_transfer_layout, Payout_Report.class}, {R.id.fund_request_layout, FundRequest_Report.class},
                {R.id.wallet_layout, Wallet_Report.class}, {R.id.aeps_layout, AEPS_Report.class},
                {R.id.aadhar_pay_layout, AadharPay_Report.class}, {R.id.micro_atm_layout, MicroATM_Report.class},
                {R.id.dmt_layout, DMT_Report.class}, {R.id.cms_layout, CMS_Report.class}, {R.id.recharge_report, Recharge_Report.class},
                {R.id.dth_report, DTH_Report.class}, {R.id.fasttag_report, BBPS_Report.class, "FASTTag Report"}, {R.id.bbps_report, BBPS_Report.class, "BBPS Report"},
                {R.id.lic_layout, LIC_Report.class}, {R.id.bus_report, Bus_Report.class},
                {R.id.account_report, AccountOpening_Report.class}, {R.id.cc_bill_layout, CreditCard_Report.class}};
        for (Object[] row : rows) {
            // The fragment's view is fetched again on each pass rather than reused.
            click(frame(home).getView(), (Integer) row[0]);
            Fragment report = home.getSupportFragmentManager().findFragmentByTag("dialog");
            assertTrue(row[1] + " not " + report, ((Class<?>) row[1]).isInstance(report));
            assertTrue(((DialogFragment) report).getDialog().isShowing());
            if (row.length > 2) {
                assertEquals(row[2], text(report.getView(), R.id.txt_title));
            }
            // Loading counts as finished once no shown ProgressDialog is still showing.
            waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
            ((DialogFragment) report).dismiss();
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts without a custom view have a null title and never fail the check.
            TextView title = toast.getView() == null ? null : toast.getView().findViewById(R.id.toaster_title);
            assertFalse(title == null ? "" : ((TextView) toast.getView().findViewById(R.id.toaster_description)).getText().toString(),
                    title != null && title.getText().toString().equals("Error Message"));
        }
    }
}
