/*
 * Tests of the wallet-transfer tile. findUser opens the tile and looks up a receiver id. send
 * fills in the amount, the transaction password and the remark, then confirms in the confirmation
 * dialog. The first test sends 150 to user 1002 and checks both backend balances, the dashboard
 * figure and the wallet report. The second test checks the refusals for an unknown id, a missing
 * amount, an empty remark and an amount one rupee over the balance.
 */
package com.zallaza.UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

import org.junit.Test;

import backend.State;

public class WalletTransferTest extends AppTest {

    /** Looks up the receiver by id and shows the transfer form. */
    private static View findUser(Home home, String id) {
        View screen = tile(home, R.id.walletTrns_layout);
        type(screen, R.id.ed_ID, id);
        click(screen, R.id.btn_check);
        // The lookup answers asynchronously, so callers wait for its result themselves.
        return screen;
    }

    private static void send(View screen, String amount, String remark) {
        type(screen, R.id.ed_amount, amount);
        type(screen, R.id.ed_pass, "123456");
        type(screen, R.id.ed_remark, remark);
        click(screen, R.id.btn_transfer);
        // The confirmation dialog is found by its cancel button and confirmed with its own
        // transfer button.
        click(shown(R.id.btn_cancel), R.id.btn_transfer);
    }

    @Test
    public void transfersToTheShopkeeperAndListsItInTheWalletReport() {
        Home home = login();
        State.User me = retailer(), shopkeeper = backend.state.userByName("shopkeeper");
        // Both balances are captured before the transfer so the debit and the credit can be
        // checked exactly.
        double mine = me.balance, theirs = shopkeeper.balance;
        View screen = findUser(home, "1002");
        waitFor(() -> screen.findViewById(R.id.card_details).getVisibility() == View.VISIBLE
                && text(screen, R.id.txt_name).equals("Meena Shah"));

        send(screen, "150", "Stock payment");
        View done = shown(R.id.btn_reciept);
        assertTrue(text(done, R.id.txt_msg), text(done, R.id.txt_msg).contains("Rs. 150.00 transferred to Meena Shah"));
        assertEquals(mine - 150, me.balance, 0.001);
        assertEquals(theirs + 150, shopkeeper.balance, 0.001);
        click(done, R.id.btn_reciept);

        // The dashboard must show the updated balance with two decimals after the rupee sign.
        assertEquals("₹ " + String.format("%.2f", me.balance), text(dashboard(home), R.id.txt_amount));
        String rows = rows(report(home, R.id.wallet_layout));
        assertTrue(rows, rows.startsWith("   Success   "));
        assertTrue(rows, rows.contains("1002\nMeena Shah\nShah Stores") && rows.contains("Stock payment") && rows.contains("₹ 150.00"));
    }

    @Test
    public void refusesAnUnknownUserEmptyFieldsAndMoreThanTheBalance() {
        Home home = login();
        View screen = findUser(home, "9999");
        waitForToast("No user with this ID");

        type(screen, R.id.ed_ID, "1002");
        click(screen, R.id.btn_check);
        waitFor(() -> screen.findViewById(R.id.card_details).getVisibility() == View.VISIBLE);
        click(screen, R.id.btn_transfer);
        // A missing amount is caught as a field error on the screen, before any confirmation
        // dialog.
        assertEquals("Enter Send Amount!", error(screen, R.id.ed_amount));

        double mine = retailer().balance;
        // An empty remark passes the form but comes back as a refusal toast.
        send(screen, "100", "");
        waitForToast("Enter a remark for the transfer");
        // The balance is truncated and then one is added, so the amount always exceeds a
        // non-negative balance. For example, 4850.75 gives "4851".
        send(screen, String.valueOf((long) mine + 1), "Too much");
        waitForToast("Insufficient wallet balance");
        // Neither refused transfer may have changed the balance.
        assertEquals(mine, retailer().balance, 0.001);
    }
}
