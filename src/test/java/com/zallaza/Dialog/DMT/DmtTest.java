package com.zallaza.Dialog.DMT;

import android.view.View;
import android.widget.Spinner;

import com.zallaza.AppTest;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

/** The money-transfer steps the DMT tests share: a registered remitter, its beneficiaries, a transfer. */
public abstract class DmtTest extends AppTest {

    /**
     * Seeded from the clock so separate runs start at different numbers. The static counter keeps
     * numbers distinct within one run.
     */
    private static long nextMobile = System.currentTimeMillis() % 100000000L;

    /** A mobile number no test has used yet. */
    protected static String newMobile() {
        // "8" plus nine zero-padded digits, ten in all. For example, 12345678 gives "8012345678".
        // The modulo keeps it at nine digits if the counter passes 999999999.
        return "8" + String.format("%09d", nextMobile++ % 1000000000L);
    }

    /** Looks the mobile up: for a new one, the registration dialog that opens. */
    protected static View lookUp(Home home, View screen, String mobile) {
        type(screen, R.id.ed_mobileNumber, mobile);
        click(screen, R.id.btn_check);
        return dialog(home, RemitterRegister_Dialog.class);
    }

    /** Registers the new mobile as Asha Verma with the OTP the backend sent. */
    protected static void register(View registration) {
        // The OTP used is the last one the backend sent, so this must run right after the lookup
        // that sent it.
        type(registration, R.id.ed_otp, backend.lastOtp);
        type(registration, R.id.ed_first_name, "Asha");
        type(registration, R.id.ed_last_name, "Verma");
        click(registration, R.id.btn_register);
        click(shown(R.id.btn_reciept), R.id.btn_reciept);
    }

    /** Registers a new remitter from the Dashboard's money-transfer tile, looks it up and opens its beneficiary list. */
    protected static View beneficiaries(Home home) {
        View screen = tile(home, R.id.moneyTrns_layout);
        String mobile = newMobile();
        register(lookUp(home, screen, mobile));
        // A second check loads the now-registered remitter. The wait on its mobile makes sure this
        // remitter, not an earlier one, is shown before the list opens.
        click(screen, R.id.btn_check);
        waitFor(() -> text(screen, R.id.txt_mobile).equals(mobile));
        click(screen, R.id.btn_view);
        View list = dialog(home, BenificiaryDetails_Dialog.class);
        // The list loads asynchronously, and the details text stays empty until it does.
        waitFor(() -> !text(list, R.id.txt_details).isEmpty());
        return list;
    }

    /** The add dialog with the bank list loaded and the bank at this spinner position chosen. */
    protected static View addDialog(Home home, View list, int bank) {
        click(list, R.id.btn_add);
        View add = dialog(home, AddBeneficry_Dialog.class);
        // Position 0 is a placeholder, so a count above 1 means the banks have arrived.
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinner_bank)).getCount() > 1);
        pick(add, R.id.spinner_bank, bank);
        return add;
    }

    protected static void addBeneficiary(Home home, View list, int bank, String name, String account) {
        View add = addDialog(home, list, bank);
        type(add, R.id.ed_benici_name, name);
        type(add, R.id.ed_benici_ac, account);
        click(add, R.id.btn_register);
        waitForToast("Beneficiary " + name + " added");
    }

    /** Row i of the beneficiary list, once the list holds this many rows. */
    protected static View beneficiary(View list, int rows, int i) {
        // The row count lags behind adds and deletes, so wait for the exact count before taking a
        // row.
        waitFor(() -> count(list, R.id.rv_list) == rows);
        return row(list, R.id.rv_list, i);
    }

    /** The transfer dialog opened from a beneficiary row. */
    protected static View transferDialog(Home home, View row) {
        click(row, R.id.btn_transfer);
        return dialog(home, Transfer_Dialog.class);
    }

    /** Fills the transfer (mode at this spinner position) and sends it from the confirm popup. */
    protected static void transfer(View transfer, int mode, String amount, String password) {
        pick(transfer, R.id.spinner_mode, mode);
        type(transfer, R.id.ed_amount, amount);
        type(transfer, R.id.ed_pass, password);
        click(transfer, R.id.btn_transfer);
        // The first click opens a confirm popup, found by its txt_mode. The money moves only on
        // that popup's button.
        click(shown(R.id.txt_mode), R.id.btn_transfer);
    }
}
