package com.zallaza.Dialog.Reports;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.Dialog.DMT.DmtTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class DMT_ReportTest extends DmtTest {

    @Test
    public void reportListsTheTransferAndOpensItsReceipt() {
        Home home = login();
        View list = beneficiaries(home);
        String mobile = text(list, R.id.txt_details).split("\n")[1];
        addBeneficiary(home, list, 2, "Ramesh Gupta", "50100012345678");
        transfer(transferDialog(home, row(list, 1, 0)), 2, "200", "123456");
        View success = popup(R.id.img_close).getWindow().getDecorView();
        click(success, R.id.img_close);
        click(list, R.id.img_back);
        home.onBackPressed();

        // Transaction history is the bottom bar's third cell.
        waitFor(() -> ((ViewGroup) home.findViewById(R.id.nav_bottom)).getChildAt(2).performClick());
        waitFor(() -> home.findViewById(R.id.dmt_layout) != null);
        click(home.getWindow().getDecorView(), R.id.dmt_layout);
        RecyclerView rows = dialog(home, "dialog").findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals(mobile, text(row, R.id.txt_mobile));
        assertEquals("NEFT", text(row, R.id.txt_trnxtype));
        assertEquals("Success", text(row, R.id.txt_tnxStatus).trim());
        assertEquals(home.getString(R.string.currency) + " 200.00", text(row, R.id.txt_amount));

        click(row, R.id.details_layout);
        View receipt = popup(R.id.txt_tahakyou).getWindow().getDecorView();
        assertEquals("Ramesh Gupta", text(receipt, R.id.txt_name));
        assertEquals(mobile, text(receipt, R.id.txt_mobile));
    }
}
