/* Backend stand-in: wallet paths (transfers between the seeded users, fund requests stored as pending, their reports). */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import backend.Shared.FieldRefused;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Shared.day;
import static backend.Shared.isImage;
import static backend.Shared.money;
import static backend.Shared.ref;
import static backend.Shared.report;
import static backend.Shared.withError;

public class WalletApi {

    static final String TRANSFER = "Wallet Transfer", FUND_REQUEST = "Fund Request";
    static final List<String> PAYMENT_MODES = Arrays.asList("Cash", "NEFT", "IMPS", "RTGS", "Demand Draft", "Cheque",
            "CDM Deposit");

    static void register(Backend b) {
        b.route("fund-transfer/search-user", r -> Backend.ok("User found", user(payee(b.state, r))));
        b.route("fund-transfer/transfer", withError(r -> transfer(b.state, r)));
        b.route("fund-transfer/all-transfers", r -> report(b.state, r, false, TRANSFER));
        b.route("fund-request/company-banks", r -> Backend.ok("Company banks", b.state.refs.get("company_banks")));
        b.route("fund-request/submit-request", withError(r -> fundRequest(b, r)));
        b.route("fund-request/all-requests", r -> report(b.state, r, false, FUND_REQUEST));
    }

    /** The other user, by user id or mobile. */
    private static State.User payee(State state, Request r) {
        String id = r.field("user_id").trim();
        for (State.User user : state.users) {
            if (user.user_id.equals(id) || user.mobile.equals(id)) {
                if (user == r.user) {
                    throw new Refused("You cannot transfer to your own wallet");
                }
                return user;
            }
        }
        throw new Refused("No user with this ID");
    }

    private static Map<String, Object> user(State.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.user_id);
        data.put("name", user.name);
        data.put("firm_name", user.firm_name);
        return data;
    }

    private static Object transfer(State state, Request r) {
        State.User to = payee(state, r);
        double amount = r.amount("amount");
        String remark = r.field("remark").trim();
        if (remark.isEmpty()) {
            throw new FieldRefused("remark", "Enter a remark for the transfer");
        }
        state.checkTransactionPassword(r.user, r.field("transaction_password"));
        state.debit(r.user, amount, TRANSFER, "Wallet transfer to " + to.name + " (" + to.user_id + ")");
        state.credit(to, amount, TRANSFER, "Wallet transfer from " + r.user.name + " (" + r.user.user_id + ")");
        State.Txn sent = record(state, r.user, to, amount, "Debit", remark, null);
        record(state, to, r.user, amount, "Credit", remark, (String) sent.row.get("txn_id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reference_id", sent.row.get("txn_id"));
        data.put("amount", sent.row.get("amount"));
        data.put("status", "1");
        data.put("date", sent.date);
        return Backend.ok("Rs. " + sent.row.get("amount") + " transferred to " + to.name, data);
    }

    /** One side's report row of a transfer; to_user is the other side. */
    private static State.Txn record(State state, State.User user, State.User other, double amount, String type, String remark,
                                    String txnId) {
        State.Txn t = state.record(user, TRANSFER, amount, "1");
        Map<String, Object> toUser = new LinkedHashMap<>();
        toUser.put("user_id", other.user_id);
        toUser.put("name", other.name);
        toUser.put("shop_name", other.firm_name);
        t.row.put("to_user", toUser);
        t.row.put("amount", money(amount));
        t.row.put("type", type);
        t.row.put("remark", remark);
        t.row.put("txn_id", txnId != null ? txnId : "WT" + ref(t));
        t.row.put("status", "1");
        t.row.put("date", t.date);
        return t;
    }

    /** A fund request, with receipt_image either a (multipart) picture or an empty text field. */
    private static Object fundRequest(Backend b, Request r) {
        JsonObject bank = b.state.find("company_banks", "id", r.field("bank_id"));
        if (bank == null) {
            throw new Refused("Choose Bank!");
        }
        if (day(r.field("deposit_date"), "dd-MM-yyyy", "Choose Date!").after(new Date())) {
            throw new Refused("The deposit date cannot be in the future");
        }
        if (!PAYMENT_MODES.contains(r.field("payment_mode"))) {
            throw new Refused("Choose Payment!");
        }
        double amount = r.amount("amount");
        if (amount <= 0) {
            throw new Refused("Enter a valid amount");
        }
        byte[] image = r.files.get("receipt_image");
        if (image != null && !isImage(image)) {
            throw new FieldRefused("receipt_image", "The receipt image must be a JPEG or PNG picture");
        }
        State.Txn t = b.state.record(r.user, FUND_REQUEST, amount, "0");
        t.row.put("bank_name", bank.get("bank_name").getAsString());
        t.row.put("account_no", bank.get("acc_no").getAsString());
        t.row.put("account_holder", bank.get("holder_name").getAsString());
        t.row.put("ifsc_code", bank.get("ifsc_code").getAsString());
        t.row.put("deposit_date", r.field("deposit_date"));
        t.row.put("payment_mode", r.field("payment_mode"));
        t.row.put("amount", money(amount));
        t.row.put("receipt_image", image == null ? "" : "fund-request/" + t.id + (image[0] == (byte) 0x89 ? ".png" : ".jpg"));
        t.row.put("status", 0);
        t.row.put("receipt_no", r.field("receipt_no").trim());
        t.row.put("remark", "");
        t.row.put("date", t.date);
        return Backend.ok("Fund request of Rs. " + money(amount) + " submitted, pending approval", null);
    }
}
