/*
 * Covers the Transfer dialog opened from a beneficiary row: a successful IMPS transfer with its
 * receipt, a transfer whose reply is dropped, and the checks that refuse a transfer. Each test
 * registers a new remitter through DmtTest and adds one beneficiary first.
 */
package com.zallaza.Dialog.DMT;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

import java.text.SimpleDateFormat;

import backend.State;

public class Transfer_DialogTest extends DmtTest {

    @Test
    public void impsTransferDebitsTheWalletAndOpensItsReceipt() throws Exception {
        Home home = login();
        View list = beneficiaries(home);
        addBeneficiary(home, list, 1, "Sita Devi", "30012345678");
        View transfer = transferDialog(home, beneficiary(list, 1, 0));
        // The header lists name, bank, account and IFSC on separate lines.
        assertEquals("Sita Devi\nState Bank of India\n30012345678\nSBIN0000691", text(transfer, R.id.txt_details));
        double before = retailer().balance;
        // Spinner position 1 is the IMPS mode, as the stored txntype confirms.
        transfer(transfer, 1, "1500", "123456");
        View success = shown(R.id.btn_reciept);
        assertEquals("Transaction Successful\nAccount: 30012345678\nAmount: 1500.00\nRef No: ",
                text(success, R.id.txt_msg).replaceAll("\\d+$", ""));
        // Exactly 1500 leaves the wallet, with nothing added on top.
        assertEquals(before - 1500, retailer().balance, 0.001);
        State.Txn txn = backend.state.txns.get(backend.state.txns.size() - 1);
        assertEquals("IMPS", txn.row.get("txntype"));

        click(success, R.id.btn_reciept);
        View receipt = shown(R.id.txt_tahakyou);
        assertEquals("Sita Devi", text(receipt, R.id.txt_name));
        assertEquals("IMPS", text(receipt, R.id.txt_tnxType));
        // The backend stores the date as yyyy-MM-dd HH:mm:ss, and the receipt must show the same
        // instant as dd-MM-yyyy HH:mm:ss.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(txn.date)), text(receipt, R.id.txt_date));
    }

    /** A transfer whose answer never arrives tells the user to check the history before paying again. */
    @Test
    public void aTransferWithItsAnswerLostSaysItsStatusIsUnknown() {
        Home home = login();
        View list = beneficiaries(home);
        addBeneficiary(home, list, 1, "Sita Devi", "30012345678");
        View transfer = transferDialog(home, beneficiary(list, 1, 0));
        // From here the reply to the transaction request never arrives, so the dialog cannot learn
        // the outcome.
        drop("dmt/transaction");
        transfer(transfer, 1, "1500", "123456");
        assertEquals("Transfer status could not be confirmed. Please check your transaction history before trying again.",
                text(shown(R.id.btn_ok), R.id.txt_msg));
    }

    @Test
    public void emptyFieldsNoModeAndAWrongTransactionPasswordAreRefused() {
        Home home = login();
        View list = beneficiaries(home);
        addBeneficiary(home, list, 2, "Ramesh Gupta", "50100012345678");
        View transfer = transferDialog(home, beneficiary(list, 1, 0));
        // Checks run amount, then password, then mode; only the mode error comes as a toast.
        click(transfer, R.id.btn_transfer);
        assertEquals("Enter Amount!", error(transfer, R.id.ed_amount));
        type(transfer, R.id.ed_amount, "1500");
        click(transfer, R.id.btn_transfer);
        assertEquals("Enter Transaction Password!", error(transfer, R.id.ed_pass));
        type(transfer, R.id.ed_pass, "123456");
        click(transfer, R.id.btn_transfer);
        assertEquals("Choose Payment Type!", toast());

        double before = retailer().balance;
        transfer(transfer, 2, "1500", "654321");
        waitForToast("Wrong transaction password");
        assertEquals(before, retailer().balance, 0.001);
    }
}
