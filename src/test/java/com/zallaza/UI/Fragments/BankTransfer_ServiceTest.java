/*
 * Tests payouts to saved bank accounts under Robolectric. addAccount fills the add form with a
 * given account number. submit presses a button and answers the OTP dialog, and account waits
 * until the list shows that number's row. The first test takes one account through adding,
 * document upload, validation, an IMPS transfer with receipt, deletion and the report. The second
 * checks a wrong OTP, the amount error, and the refusal to pay an account without documents.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.AppTest;
import com.zallaza.Dialog.OTP_Dialog;
import com.zallaza.Dialog.Payout.AddBankAccount_Dialog;
import com.zallaza.Dialog.Payout.BankTransfer_Dialog;
import com.zallaza.Dialog.Payout.UploadDocument_Dialog;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

public class BankTransfer_ServiceTest extends AppTest {

    /** Fills the add-account form (SBI); returns it. */
    private static View addAccount(Home home, View screen, String number) {
        click(screen, R.id.btn_add);
        View form = dialog(home, AddBankAccount_Dialog.class);
        pick(form, R.id.spinner_bank, "State Bank of India");
        type(form, R.id.ed_holder_name, "Ravi Kumar");
        type(form, R.id.ed_bank_ac, number);
        type(form, R.id.ed_pass, "123456");
        return form;
    }

    /** Submits the form, then the OTP. */
    private static void submit(Home home, View form, int button, String otp) {
        click(form, button);
        View dialog = dialog(home, OTP_Dialog.class);
        // A null otp uses backend.lastOtp, so this must run after the button has asked for a code;
        // a given value such as 000000 tests the refusal.
        type(dialog, R.id.ed_otp, otp == null ? backend.lastOtp : otp);
        click(dialog, R.id.btn_submit);
    }

    /** The row of the saved account with this number, or null. */
    private static View find(View screen, String number) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Only rows the RecyclerView currently holds as children are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.txt_bankAccount).equals(number)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Waits until the row appears, then looks it up again, because the waiting lambda cannot hand
     * it back.
     */
    private static View account(View screen, String number) {
        waitFor(() -> find(screen, number) != null);
        return find(screen, number);
    }

    @Test
    public void addsUploadsValidatesPaysAndDeletesAnAccount() throws Exception {
        Home home = login();
        View screen = tile(home, R.id.bankTrns_layout);
        // Makes the number differ between runs: the nanoTime remainder plus 100000000000 gets the
        // prefix 3, e.g. a remainder of 42 gives 3100000000042.
        String number = "3" + (System.nanoTime() % 100000000000L + 100000000000L);
        submit(home, addAccount(home, screen, number), R.id.btn_submit, null);
        waitForToast("Bank account added, upload its documents to enable payouts");

        // Tapping the row opens the document upload; a passbook and a PAN photo are taken before
        // submit.
        click(account(screen, number), R.id.details_layout);
        View upload = dialog(home, UploadDocument_Dialog.class);
        pick(upload, R.id.spinner_doc, "PAN");
        click(upload, R.id.txt_passbookimage);
        photo(home);
        click(upload, R.id.txt_imagePan);
        photo(home);
        click(upload, R.id.btn_submit);
        waitForToast("Documents accepted, the account is verified for payouts");

        // Validation asks for the password through confirmWith.
        click(account(screen, number), R.id.btn_verify);
        confirmWith("123456");
        waitForToast("Account validated: RAVI KUMAR");

        double before = retailer().balance;
        click(account(screen, number), R.id.btn_transfer);
        View transfer = dialog(home, BankTransfer_Dialog.class);
        type(transfer, R.id.ed_amount, "500");
        type(transfer, R.id.ed_pass, "123456");
        pick(transfer, R.id.spinner_mode, "IMPS");
        click(transfer, R.id.btn_transfer);
        // The transfer first shows a confirm view; its transfer button is the one that asks for
        // the OTP.
        submit(home, shown(R.id.btn_cancel), R.id.btn_transfer, null);
        View done = shown(R.id.btn_reciept);
        // Only the prefix is checked; the full message is passed so a failure shows it.
        assertTrue(text(done, R.id.txt_msg), text(done, R.id.txt_msg).startsWith("Rs. 500.00 sent to Ravi Kumar by IMPS"));
        assertEquals(before - 500, retailer().balance, 0.001);
        click(done, R.id.btn_reciept);
        View receipt = shown(R.id.txt_done);
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertTrue(text(receipt, R.id.txt_bankname).contains(number));
        click(receipt, R.id.txt_done);

        click(account(screen, number), R.id.btn_delete);
        confirmWith("123456");
        waitForToast("Bank account deleted");
        // Passes when the row is gone, or when the whole account layout is hidden once no account
        // is left.
        waitFor(() -> find(screen, number) == null || screen.findViewById(R.id.account_layout).getVisibility() == View.GONE);

        String rows = rows(report(home, R.id.bank_transfer_layout));
        // The report's text must start with the padded Success status and contain both the account
        // number and the amount.
        assertTrue(rows, rows.startsWith("   Success   ") && rows.contains(number) && rows.contains("₹ 500.00"));
    }

    @Test
    public void refusesAWrongOtpAndPayoutsBeforeTheDocuments() {
        Home home = login();
        View screen = tile(home, R.id.bankTrns_layout);
        // The add form closed before it asks for its bank list: nothing comes after.
        assertTrue(screen.findViewById(R.id.btn_add).performClick());
        click(dialog(home, AddBankAccount_Dialog.class), R.id.img_back);
        String number = "4" + (System.nanoTime() % 100000000000L + 100000000000L);
        View form = addAccount(home, screen, number);
        // A wrong OTP leaves the form usable, so the same form is sent again with the real code.
        submit(home, form, R.id.btn_submit, "000000");
        waitForToast("Invalid OTP");
        submit(home, form, R.id.btn_submit, null);

        click(account(screen, number), R.id.btn_transfer);
        View transfer = dialog(home, BankTransfer_Dialog.class);
        click(transfer, R.id.btn_transfer);
        assertEquals("Enter Amount!", error(transfer, R.id.ed_amount));
        type(transfer, R.id.ed_amount, "500");
        type(transfer, R.id.ed_pass, "123456");
        pick(transfer, R.id.spinner_mode, "IMPS");
        click(transfer, R.id.btn_transfer);
        // No OTP step comes here; the refusal arrives because no documents were uploaded.
        click(shown(R.id.btn_cancel), R.id.btn_transfer);
        waitForToast("Upload the account's documents before sending money to it");
    }
}
