package com.zallaza.Dialog.DMT;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.zallaza.UI.Fragments.MoneyTransfer_Service;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Helpers of the money-transfer tests: the Dashboard tile, a registered remitter, its beneficiaries, popups. */
public abstract class DmtTest extends AppTest {

    private static long next = System.currentTimeMillis() % 100000000L;

    /** A mobile number no test has used yet. */
    protected static String newMobile() {
        return "8" + String.format("%09d", next++ % 1000000000L);
    }

    /** The Dashboard's money-transfer tile, opened; the screen's view. */
    protected static View openMoneyTransfer(Home home) {
        waitFor(() -> home.findViewById(R.id.moneyTrns_layout) != null);
        click(home.getWindow().getDecorView(), R.id.moneyTrns_layout);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MoneyTransfer_Service);
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    /** Looks the mobile up: for a new one, the registration dialog that opens. */
    protected static View lookUp(Home home, View screen, String mobile) {
        type(screen, R.id.ed_mobileNumber, mobile);
        click(screen, R.id.btn_check);
        return dialog(home, "dialog");
    }

    /** Registers the new mobile as Asha Verma with the OTP the backend sent. */
    protected static void register(View registration) {
        type(registration, R.id.ed_otp, backend.lastOtp);
        type(registration, R.id.ed_first_name, "Asha");
        type(registration, R.id.ed_last_name, "Verma");
        click(registration, R.id.btn_register);
        click(popup(R.id.btn_reciept).getWindow().getDecorView(), R.id.btn_reciept);
    }

    /** Registers a new remitter, looks it up and opens its beneficiary list. */
    protected static View beneficiaries(Home home) {
        View screen = openMoneyTransfer(home);
        String mobile = newMobile();
        register(lookUp(home, screen, mobile));
        click(screen, R.id.btn_check);
        waitFor(() -> text(screen, R.id.txt_mobile).equals(mobile));
        click(screen, R.id.btn_view);
        View list = dialog(home, "dialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> !text(list, R.id.txt_details).isEmpty());
        return list;
    }

    /** The add dialog with the bank at this spinner position chosen and the bank list loaded. */
    protected static View addDialog(Home home, View list, int bank) {
        click(list, R.id.btn_add);
        View add = dialog(home, "dialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Spinner banks = add.findViewById(R.id.spinner_bank);
        waitFor(() -> banks.getCount() > 1);
        banks.setSelection(bank);
        shadowOf(Looper.getMainLooper()).idle();
        return add;
    }

    protected static void addBeneficiary(Home home, View list, int bank, String name, String account) {
        View add = addDialog(home, list, bank);
        type(add, R.id.ed_benici_name, name);
        type(add, R.id.ed_benici_ac, account);
        click(add, R.id.btn_register);
        waitFor(() -> toast().equals("Beneficiary " + name + " added"));
    }

    /** Row i of the beneficiary list, once the list holds this many rows. */
    protected static View row(View list, int rows, int i) {
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    /** The transfer dialog opened from a beneficiary row. */
    protected static View transferDialog(Home home, View row) {
        click(row, R.id.btn_transfer);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof Transfer_Dialog);
        return dialog(home, "dialog");
    }

    /** Fills the transfer (mode at this spinner position) and sends it from the confirm popup. */
    protected static void transfer(View transfer, int mode, String amount, String password) {
        ((Spinner) transfer.findViewById(R.id.spinner_mode)).setSelection(mode);
        shadowOf(Looper.getMainLooper()).idle();
        type(transfer, R.id.ed_amount, amount);
        type(transfer, R.id.ed_pass, password);
        click(transfer, R.id.btn_transfer);
        click(popup(R.id.txt_mode).getWindow().getDecorView(), R.id.btn_transfer);
    }

    /** The showing popup (AlertDialog) that holds this view. */
    protected static Dialog popup(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Answers the confirm popup of a verify or delete with the transaction password. */
    protected static void confirmWith(String password) {
        View alert = popup(R.id.btn_yes).getWindow().getDecorView();
        click(alert, R.id.btn_yes);
        type(alert, R.id.ed_pass, password);
        click(alert, R.id.btn_submit);
    }

    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? ""
                : text(ShadowToast.getLatestToast().getView(), R.id.toaster_description);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String error(View root, int id) {
        CharSequence error = ((TextView) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
