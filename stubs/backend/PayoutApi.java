/*
 * The backend stand-in's payout paths: the user's own bank accounts (added with an OTP, cleared for
 * payouts once their documents are uploaded), bank and UPI payouts with their OTP step, receipts and the
 * report. Also the helpers DmtApi and WalletApi share: field errors in the models' ErrorData shape,
 * report pages, bank, account and image checks.
 */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PayoutApi {

    static final String PAYOUT = "Payout";
    static final List<String> MODES = Arrays.asList("IMPS", "NEFT", "RTGS");

    /** One of the user's bank accounts, in the shape of the app's BankAccountDetails; status "1" once verified. */
    static class Account {
        String beneid, name, bankname, account, ifsc, status = "0";
        transient String account_type;
    }

    /** A refusal about one form field: answered with error.errorCode 1 and the message under errors.<field>. */
    static class FieldRefused extends Refused {
        final String field;

        FieldRefused(String field, String message) {
            super(message);
            this.field = field;
        }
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
        b.route("payout/bank-list", r -> Backend.ok("Bank list", b.refs().get("transfer_banks")));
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
        JsonObject bank = bank(backend, r.field("bank_id"));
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
        a.account_type = r.field("account_type");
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
        double amount = amount(r, mode.equals("RTGS") ? 200000 : 100, 500000);
        checkPayment(r, amount);
        if (otpStep(r, "payout:" + r.user.user_id + ":" + a.beneid + ":" + amount + ":" + mode)) {
            return otpSent(r.user);
        }
        return paid(pay(r.user, amount, mode, a.name, a.bankname, a.account, a.ifsc));
    }

    private Object upiPayout(Request r) {
        String upi = r.field("upi_id").trim();
        if (!upi.matches("[A-Za-z0-9._-]{2,}@[A-Za-z]{2,}")) {
            throw new Refused("Enter a valid UPI ID");
        }
        double amount = amount(r, 1, 100000);
        checkPayment(r, amount);
        if (otpStep(r, "upi:" + r.user.user_id + ":" + upi + ":" + amount)) {
            return otpSent(r.user);
        }
        return paid(pay(r.user, amount, "UPI", upi, "UPI", upi, ""));
    }

    private void checkPayment(Request r, double amount) {
        state.checkTransactionPassword(r.user, r.field("transaction_password"));
        if (amount > r.user.balance) {
            throw new Refused("Insufficient wallet balance");
        }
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

    private static Map<String, Object> otpSent(State.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("otp_active", true);
        data.put("validity", 120);
        return Backend.ok("OTP sent to your mobile number XXXXXX" + user.mobile.substring(6), data);
    }

    private State.Txn pay(State.User user, double amount, String mode, String holder, String bank, String account, String ifsc) {
        state.debit(user, amount, PAYOUT, mode + " payout to " + holder + " " + account);
        State.Txn t = state.record(user, PAYOUT, amount, "1");
        t.row.put("id", String.valueOf(t.id));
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

    private static Map<String, Object> paid(State.Txn t) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("response_code", 1);
        data.put("id", t.row.get("id"));
        data.put("ackno", t.row.get("ackno"));
        return Backend.ok("Rs. " + t.row.get("txn_amount") + " sent to " + t.row.get("account_holder")
                + " by " + t.row.get("mode") + ", Ref No " + t.row.get("reference_id"), data);
    }

    private Object receipt(Request r) {
        Map<String, Object> row = state.txn(r.user, PAYOUT, r.field("id")).row;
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

    // Helpers shared with DmtApi and WalletApi.

    /** Answers a Refused with the ErrorData the app reads on failure: errorCode 1 and errors.<field> for a FieldRefused, else 0. */
    static Backend.Handler withError(Backend.Handler handler) {
        return r -> {
            try {
                return handler.handle(r);
            } catch (Refused e) {
                Map<String, Object> errors = new LinkedHashMap<>();
                if (e instanceof FieldRefused) {
                    errors.put(((FieldRefused) e).field, e.getMessage());
                }
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("errorCode", errors.isEmpty() ? 0 : 1);
                error.put("errors", errors);
                Map<String, Object> body = Backend.fail(e.getMessage());
                body.put("error", error);
                return body;
            }
        };
    }

    /**
     * A report page (totalPages, list) of the user's transactions of a service, by fromDate/toDate
     * (yyyy-MM-dd), status and page_no. With pendingIsTwo the rows hold 1 success, 2 pending, 0 failed
     * while the app's filter sends pending as "0" and rejected as "2".
     */
    static Map<String, Object> report(State state, Request r, boolean pendingIsTwo, String service) {
        String status = r.field("status");
        if (pendingIsTwo) {
            status = status.equals("0") ? "2" : status.equals("2") ? "0" : status;
        }
        for (String date : new String[]{r.field("fromDate"), r.field("toDate")}) {
            if (!date.isEmpty() && !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new Refused("Enter dates as yyyy-MM-dd");
            }
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.field("page_no")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<State.Txn> found = state.report(r.user, r.field("fromDate"), r.field("toDate"), status, service);
        List<Object> rows = new ArrayList<>();
        for (State.Txn t : State.page(found, page)) {
            rows.add(t.row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPages", State.totalPages(found));
        data.put("list", rows);
        return Backend.ok(rows.isEmpty() ? "No Data Found!" : "Report", data);
    }

    /** A bank of the seed's transfer_banks by its bank_id. */
    static JsonObject bank(Backend b, String bankId) {
        for (JsonElement e : b.refs().getAsJsonArray("transfer_banks")) {
            if (e.getAsJsonObject().get("bank_id").getAsString().equals(bankId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused("Choose bank!");
    }

    static String required(Request r, String name, String message) {
        String value = r.field(name).trim();
        if (value.isEmpty()) {
            throw new Refused(message);
        }
        return value;
    }

    static String accountNo(String number) {
        if (!number.matches("\\d{9,18}")) {
            throw new Refused("Enter a valid account number (9 to 18 digits)");
        }
        return number;
    }

    /** A well-formed IFSC of this bank (its first four letters), in capitals. */
    static String ifsc(String ifsc, JsonObject bank) {
        ifsc = ifsc.trim().toUpperCase(Locale.ROOT);
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            throw new Refused("Enter a valid IFSC code");
        }
        if (!ifsc.startsWith(bank.get("ifsc").getAsString().substring(0, 4))) {
            throw new Refused("The IFSC code is not of " + bank.get("bank_name").getAsString());
        }
        return ifsc;
    }

    /** Whole rupees from min to max, refused as a field error on "amount". */
    static double amount(Request r, int min, int max) {
        double amount;
        try {
            amount = Double.parseDouble(r.field("amount"));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (amount != Math.floor(amount) || amount < min || amount > max) {
            throw new FieldRefused("amount", "Enter an amount in whole rupees from " + min + " to " + max);
        }
        return amount;
    }

    /** A JPEG or PNG file. */
    static boolean isImage(byte[] file) {
        return file != null && file.length > 4 && ((file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8
                || (file[0] & 0xff) == 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G');
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** A 12-digit bank reference (UTR/RRN) of a transaction: its date and id. */
    static String ref(State.Txn t) {
        return t.date.substring(2, 10).replace("-", "") + String.format(Locale.ROOT, "%06d", t.id);
    }
}
