/* Backend stand-in: payout paths (the user's own bank accounts, bank and UPI payouts with an OTP, receipts, report). */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Shared.accountNo;
import static backend.Shared.bank;
import static backend.Shared.ifsc;
import static backend.Shared.isImage;
import static backend.Shared.money;
import static backend.Shared.otpSent;
import static backend.Shared.ref;
import static backend.Shared.report;
import static backend.Shared.required;
import static backend.Shared.wholeAmount;
import static backend.Shared.withError;

public class PayoutApi {

    static final String PAYOUT = "Payout";
    static final List<String> MODES = Arrays.asList("IMPS", "NEFT", "RTGS");

    /** One of the user's bank accounts, in the shape of the app's BankAccountDetails; status "1" once verified. */
    static class Account {
        String beneid, name, bankname, account, ifsc, status = "0";
    }

    private final Backend backend;
    private final State state;
    private final Map<State.User, List<Account>> accounts = new HashMap<>();
    private int nextBeneId = 1;

    private PayoutApi(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
    }

    static void register(Backend b) {
        PayoutApi api = new PayoutApi(b);
        b.route("payout/bank-list", r -> Backend.ok("Bank list", b.state.refs.get("transfer_banks")));
        b.route("payout/my-banks", r -> Backend.ok("Bank accounts", api.accounts(r.user)));
        b.route("payout/add-bank", withError(api::addBank));
        b.route("payout/validate-account", api::validate);
        b.route("payout/delete-bank", api::delete);
        b.route("payout/upload-document", api::upload);
        b.route("payout/payout", withError(api::payout));
        b.route("payout/upi-payout", withError(api::upiPayout));
        b.route("payout/receipt", api::receipt);
        b.route("payout/all-bank-payouts", r -> report(b.state, r, true, PAYOUT));
    }

    private List<Account> accounts(State.User user) {
        return accounts.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private Account account(Request r) {
        for (Account a : accounts(r.user)) {
            if (a.beneid.equals(r.field("bene_id"))) {
                return a;
            }
        }
        throw new Refused("No such bank account");
    }

    /** Both steps of adding an account: without an otp field it sends the OTP, with one it adds the account. */
    private Object addBank(Request r) {
        JsonObject bank = bank(state, r.field("bank_id"));
        String name = required(r, "holder_name", "Enter Account Holder Name!");
        String number = accountNo(r.field("account_no"));
        String ifsc = ifsc(r.field("ifsc_code"), bank);
        if (!Arrays.asList("PRIMARY", "RELATIVE").contains(r.field("account_type"))) {
            throw new Refused("Choose the account type");
        }
        for (Account a : accounts(r.user)) {
            if (a.account.equals(number) && a.ifsc.equals(ifsc)) {
                throw new Refused("This bank account is already added");
            }
        }
        state.checkTransactionPassword(r.user, r.field("transaction_password"));
        if (otpStep(r, "add-bank:" + r.user.user_id + ":" + number)) {
            return otpSent(r.user);
        }
        Account a = new Account();
        a.beneid = String.valueOf(nextBeneId++);
        a.name = name;
        a.bankname = bank.get("bank_name").getAsString();
        a.account = number;
        a.ifsc = ifsc;
        accounts(r.user).add(a);
        return Backend.ok("Bank account added, upload its documents to enable payouts", null);
    }

    private Object validate(Request r) {
        Account a = account(r);
        state.checkTransactionPassword(r.user, r.field("transaction_password"));
        return Backend.ok("Account validated: " + a.name.toUpperCase(Locale.ROOT), null);
    }

    private Object delete(Request r) {
        Account a = account(r);
        state.checkTransactionPassword(r.user, r.field("transaction_password"));
        accounts(r.user).remove(a);
        return Backend.ok("Bank account deleted", null);
    }

    /** PAN sends passbook and panimage, AADHAAR passbook, front_image and back_image; all must be pictures. */
    private Object upload(Request r) {
        Account a = account(r);
        String doctype = r.field("doctype");
        List<String> parts = doctype.equals("PAN") ? Arrays.asList("passbook", "panimage")
                : doctype.equals("AADHAAR") ? Arrays.asList("passbook", "front_image", "back_image") : null;
        if (parts == null) {
            throw new Refused("Choose Document Type!");
        }
        for (String part : parts) {
            if (!isImage(r.files.get(part))) {
                throw new Refused("Upload the " + part.replace('_', ' ') + " as a JPEG or PNG picture");
            }
        }
        a.status = "1";
        return Backend.ok("Documents accepted, the account is verified for payouts", null);
    }

    private Object payout(Request r) {
        Account a = account(r);
        if (!"1".equals(a.status)) {
            throw new Refused("Upload the account's documents before sending money to it");
        }
        String mode = r.field("mode");
        if (!MODES.contains(mode)) {
            throw new Refused("Choose Payment Type!");
        }
        double amount = wholeAmount(r, mode.equals("RTGS") ? 200000 : 100, 500000);
        checkPayment(r, amount);
        if (otpStep(r, "payout:" + r.user.user_id + ":" + a.beneid + ":" + amount + ":" + mode)) {
            return otpSent(r.user);
        }
        return sent(send(r.user, amount, mode, a.name, a.bankname, a.account, a.ifsc));
    }

    private Object upiPayout(Request r) {
        String upi = r.field("upi_id").trim();
        if (!upi.matches("[A-Za-z0-9._-]{2,}@[A-Za-z]{2,}")) {
            throw new Refused("Enter a valid UPI ID");
        }
        double amount = wholeAmount(r, 1, 100000);
        checkPayment(r, amount);
        if (otpStep(r, "upi:" + r.user.user_id + ":" + upi + ":" + amount)) {
            return otpSent(r.user);
        }
        return sent(send(r.user, amount, "UPI", upi, "UPI", upi, ""));
    }

    private void checkPayment(Request r, double amount) {
        state.checkTransactionPassword(r.user, r.field("transaction_password"));
        state.checkBalance(r.user, amount);
    }

    /** True for the first step of a two-step call (no otp field): the OTP for this purpose is sent. */
    private boolean otpStep(Request r, String purpose) {
        if (!r.fields.containsKey("otp")) {
            backend.sendOtp(purpose);
            return true;
        }
        backend.checkOtp(purpose, r.field("otp"));
        return false;
    }

    private State.Txn send(State.User user, double amount, String mode, String holder, String bank, String account, String ifsc) {
        State.Txn t = state.charge(user, PAYOUT, amount, mode + " payout to " + holder + " " + account);
        t.row.put("account_no", account);
        t.row.put("account_holder", holder);
        t.row.put("ifsc_code", ifsc);
        t.row.put("bank_name", bank);
        t.row.put("reference_id", ref(t));
        t.row.put("ackno", String.valueOf(61000000 + t.id));
        t.row.put("mode", mode);
        t.row.put("txn_amount", money(amount));
        t.row.put("status", 1);
        t.row.put("message", "Transaction Successful");
        t.row.put("date", t.date);
        return t;
    }

    private static Map<String, Object> sent(State.Txn t) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("response_code", 1);
        data.put("id", t.row.get("id"));
        data.put("ackno", t.row.get("ackno"));
        return Backend.ok("Rs. " + t.row.get("txn_amount") + " sent to " + t.row.get("account_holder")
                + " by " + t.row.get("mode") + ", Ref No " + t.row.get("reference_id"), data);
    }

    private Object receipt(Request r) {
        Map<String, Object> row = state.txn(r.user, r.field("id"), PAYOUT).row;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("date", row.get("date"));
        data.put("mode", row.get("mode"));
        data.put("status", String.valueOf(row.get("status")));
        data.put("refid", row.get("reference_id"));
        data.put("ackno", row.get("ackno"));
        data.put("amount", row.get("txn_amount"));
        data.put("ac_holder", row.get("account_holder"));
        data.put("bank_name", row.get("bank_name"));
        data.put("account_no", row.get("account_no"));
        data.put("ifsc", row.get("ifsc_code"));
        data.put("message", row.get("message"));
        return Backend.ok("Receipt", data);
    }
}
