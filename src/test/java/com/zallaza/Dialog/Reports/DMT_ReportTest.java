/*
 * Makes one NEFT transfer through the DmtTest steps and checks that the DMT report's first row and
 * its receipt show the remitter's mobile, the beneficiary and the amount.
 */
package com.zallaza.Dialog.Reports;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zallaza.Dialog.DMT.DmtTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class DMT_ReportTest extends DmtTest {

    @Test
    public void reportListsTheTransferAndOpensItsReceipt() {
        Home home = login();
        View list = beneficiaries(home);
        // The second line of the list header holds the remitter's mobile.
        String mobile = text(list, R.id.txt_details).split("\n")[1];
        addBeneficiary(home, list, 2, "Ramesh Gupta", "50100012345678");
        transfer(transferDialog(home, beneficiary(list, 1, 0)), 2, "200", "123456");
        // The success popup and the beneficiary list are closed so the report can be opened from
        // Home.
        click(shown(R.id.img_close), R.id.img_close);
        click(list, R.id.img_back);

        View row = row(report(home, R.id.dmt_layout), R.id.rv_list, 0);
        assertEquals(mobile, text(row, R.id.txt_mobile));
        assertEquals("NEFT", text(row, R.id.txt_trnxtype));
        assertEquals("Success", text(row, R.id.txt_tnxStatus).trim());
        assertEquals(home.getString(R.string.currency) + " 200.00", text(row, R.id.txt_amount));

        click(row, R.id.details_layout);
        View receipt = shown(R.id.txt_tahakyou);
        assertEquals("Ramesh Gupta", text(receipt, R.id.txt_name));
        assertEquals(mobile, text(receipt, R.id.txt_mobile));
    }
}
