/* Backend stand-in: money transfer (DMT) paths (remitters with an OTP and a monthly limit, beneficiaries, transfers). */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import backend.Shared.FieldRefused;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static backend.Shared.accountNo;
import static backend.Shared.bank;
import static backend.Shared.day;
import static backend.Shared.ifsc;
import static backend.Shared.mobile;
import static backend.Shared.money;
import static backend.Shared.ref;
import static backend.Shared.report;
import static backend.Shared.required;
import static backend.Shared.wholeAmount;
import static backend.Shared.withError;

public class DmtApi {

    static final String DMT = "DMT";
    static final int MONTHLY_LIMIT = 25000;
    /** The first entry of the modes list, the placeholder the app's mode spinner matches. */
    static final String CHOOSE = "Choose Payment Type";

    private static class Remitter {
        String mobile, name, dob, address, pincode, gst_state;
        final List<Beneficiary> beneficiaries = new ArrayList<>();
    }

    /** A remitter's beneficiary, in the shape of the app's BeneficiaryList. */
    private static class Beneficiary {
        String bene_id, bankid, name, bankname, accno, ifsc;
    }

    private final Backend backend;
    private final State state;
    private final Map<String, Remitter> remitters = new HashMap<>();
    /** The stateresp of each lookup of an unregistered mobile, awaiting its registration. */
    private final Map<String, String> pending = new HashMap<>();
    private int nextBeneId = 1;

    private DmtApi(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
    }

    static void register(Backend b) {
        DmtApi api = new DmtApi(b);
        b.route("dmt/state-list", r -> Backend.ok("State list", b.state.refs.get("dmt_states")));
        b.route("dmt/bank-list", r -> Backend.ok("Bank list", b.state.refs.get("transfer_banks")));
        b.route("dmt/query-remitter", api::query);
        b.route("dmt/register-remitter", api::registerRemitter);
        b.route("dmt/fetch-beneficiary", r -> {
            Remitter rem = api.remitter(r.field("mobile"));
            return api.beneficiaries(rem, rem.beneficiaries.isEmpty() ? "No beneficiary added yet" : "Beneficiary list");
        });
        b.route("dmt/fetch-beneficiary-details", api::details);
        b.route("dmt/register-beneficiary", api::registerBeneficiary);
        b.route("dmt/penny-drop", withError(api::pennyDrop));
        b.route("dmt/delete-beneficiary", api::deleteBeneficiary);
        b.route("dmt/transaction", withError(api::transfer));
        b.route("dmt/receipt", api::receipt);
        b.route("dmt/view-all", r -> report(b.state, r, true, DMT));
    }

    /** A registered remitter (response_code 1), or for a new mobile response_code 0 with a stateresp and an OTP sent. */
    private Object query(Request r) {
        String mobile = mobile(r.field("mobile"));
        Remitter rem = remitters.get(mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", mobile);
        if (rem == null) {
            String stateresp = UUID.randomUUID().toString().replace("-", "");
            pending.put(mobile, stateresp);
            backend.sendOtp("remitter:" + mobile);
            data.put("response_code", 0);
            data.put("stateresp", stateresp);
            return Backend.ok("Remitter not registered: register with the OTP sent to " + mobile, data);
        }
        data.put("response_code", 1);
        data.put("name", rem.name);
        data.put("bank1_limit", money(limitLeft(rem)));
        data.put("bank2_limit", money(0));
        data.put("bank3_limit", money(0));
        data.put("remitter_status", "1");
        return Backend.ok("Remitter found", data);
    }

    private Object registerRemitter(Request r) {
        String mobile = mobile(r.field("mobile"));
        if (remitters.containsKey(mobile)) {
            throw new Refused("Remitter already registered");
        }
        if (!r.field("stateresp").equals(pending.get(mobile))) {
            throw new Refused("Look up the remitter's mobile first");
        }
        Remitter rem = new Remitter();
        rem.mobile = mobile;
        rem.name = name(r.field("firstname"), "first") + " " + name(r.field("lastname"), "last");
        rem.address = required(r, "address", "Enter the remitter's address");
        rem.pincode = r.field("pincode");
        if (!rem.pincode.matches("[1-9]\\d{5}")) {
            throw new Refused("Enter a valid 6 digit pincode");
        }
        rem.dob = r.field("dob");
        day(rem.dob, "dd/MM/yyyy", "Enter the remitter's date of birth");
        rem.gst_state = gstState(r.field("gst_state"));
        backend.checkOtp("remitter:" + mobile, r.field("otp"));
        pending.remove(mobile);
        remitters.put(mobile, rem);
        return Backend.ok("Remitter registered with a monthly limit of Rs. " + money(MONTHLY_LIMIT), null);
    }

    private Object details(Request r) {
        Remitter rem = remitter(r.field("mobile"));
        Beneficiary b = beneficiary(rem, r.field("bene_id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("modes", modes(b));
        data.put("dob", rem.dob);
        data.put("address", rem.address);
        data.put("pincode", rem.pincode);
        data.put("gst_state", rem.gst_state);
        return Backend.ok("Beneficiary details", data);
    }

    private Object registerBeneficiary(Request r) {
        Remitter rem = remitter(r.field("mobile"));
        JsonObject bank = bank(state, r.field("bankid"));
        String name = required(r, "benename", "Enter Beneficiary Name!");
        String account = accountNo(r.field("accno"));
        String ifsc = ifsc(r.field("ifsc_code"), bank);
        for (Beneficiary b : rem.beneficiaries) {
            if (b.accno.equals(account) && b.ifsc.equals(ifsc)) {
                throw new Refused("This beneficiary is already added");
            }
        }
        Beneficiary b = new Beneficiary();
        b.bene_id = String.valueOf(nextBeneId++);
        b.bankid = bank.get("bank_id").getAsString();
        b.name = name;
        b.bankname = bank.get("bank_name").getAsString();
        b.accno = account;
        b.ifsc = ifsc;
        rem.beneficiaries.add(b);
        return beneficiaries(rem, "Beneficiary " + name + " added");
    }

    /** Verifies a beneficiary's account by its number, IFSC and name; answers the holder's name as the bank holds it. */
    private Object pennyDrop(Request r) {
        Remitter rem = remitter(r.field("penny_mobile"));
        Beneficiary b = beneficiary(rem, r.field("penny_bene_id"));
        if (!b.accno.equals(r.field("penny_account")) || !b.ifsc.equalsIgnoreCase(r.field("penny_ifsc"))
                || !b.name.equals(r.field("penny_bene_name"))) {
            throw new FieldRefused("penny_account", "The account is not the one of beneficiary " + b.name);
        }
        state.checkTransactionPassword(r.user, r.field("penny_transaction_password"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("txn_status", 1);
        data.put("benename", b.name.toUpperCase(Locale.ROOT));
        return Backend.ok("Account verified", data);
    }

    private Object deleteBeneficiary(Request r) {
        Remitter rem = remitter(r.field("mobile"));
        Beneficiary b = beneficiary(rem, r.field("bene_id"));
        state.checkTransactionPassword(r.user, r.field("transaction_password"));
        rem.beneficiaries.remove(b);
        return Backend.ok("Beneficiary deleted", null);
    }

    /** A transfer to a beneficiary, sent with the remitter's registered dob, address, pincode and gst_state. */
    private Object transfer(Request r) {
        Remitter rem = remitter(r.field("mobile"));
        Beneficiary b = beneficiary(rem, r.field("bene_id"));
        if (!b.accno.equals(r.field("account")) || !b.ifsc.equalsIgnoreCase(r.field("ifsc"))
                || !b.bankid.equals(r.field("bank_id"))) {
            throw new Refused("The account details are not the beneficiary's");
        }
        if (!Arrays.asList(rem.dob, rem.address, rem.pincode, rem.gst_state).equals(Arrays.asList(r.field("dob"),
                r.field("address"), r.field("pincode"), r.field("gst_state")))) {
            throw new Refused("The remitter's details are not the registered ones");
        }
        String mode = r.field("txntype");
        if (mode.equals(CHOOSE) || !modes(b).contains(mode)) {
            throw new Refused("Choose Payment Type!");
        }
        double amount = wholeAmount(r, 100, MONTHLY_LIMIT);
        double left = limitLeft(rem);
        if (amount > left) {
            throw new FieldRefused("amount", "The remitter's limit left this month is Rs. " + money(left));
        }
        state.checkTransactionPassword(r.user, r.field("transaction_password"));
        State.Txn t = state.charge(r.user, DMT, amount, mode + " money transfer to " + b.name + " " + b.accno);
        t.row.put("master_ref_id", String.valueOf(t.id));
        t.row.put("account_no", b.accno);
        t.row.put("ifsc", b.ifsc);
        t.row.put("bank_name", b.bankname);
        t.row.put("mobile", rem.mobile);
        t.row.put("txntype", mode);
        t.row.put("txn_amount", money(amount));
        t.row.put("utr", ref(t));
        t.row.put("ackno", String.valueOf(52000000 + t.id));
        t.row.put("referenceid", "DMT" + String.format(Locale.ROOT, "%08d", t.id));
        t.row.put("status", 1);
        t.row.put("refunded", "0");
        t.row.put("response_message", "Transaction Successful");
        t.row.put("date", t.date);
        t.row.put("benename", b.name);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("txn_status", 1);
        data.put("id", t.row.get("id"));
        data.put("remarks", "Transaction Successful");
        data.put("account", b.accno);
        data.put("txn_amount", t.row.get("txn_amount"));
        data.put("utr", t.row.get("utr"));
        return Backend.ok("Transaction Successful", data);
    }

    /** A transfer's receipt by its id (the report's master_ref_id), with one txn_details row. */
    private Object receipt(Request r) {
        Map<String, Object> row = state.txn(r.user, r.field("id"), DMT).row;
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("ackno", row.get("ackno"));
        detail.put("utr", row.get("utr"));
        detail.put("txn_amount", row.get("txn_amount"));
        detail.put("status", row.get("status"));
        detail.put("date", row.get("date"));
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[]{"date", "txntype", "bank_name", "account_no", "ifsc", "benename", "mobile"}) {
            data.put(key, row.get(key));
        }
        data.put("txn_details", Collections.singletonList(detail));
        return Backend.ok("Receipt", data);
    }

    /** The remitter's name and limit left (customer_data) and beneficiaries (beneficiary_data). */
    private Map<String, Object> beneficiaries(Remitter rem, String message) {
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("name", rem.name);
        customer.put("bank1_limit", money(limitLeft(rem)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customer_data", customer);
        data.put("beneficiary_data", rem.beneficiaries);
        return Backend.ok(message, data);
    }

    private Remitter remitter(String mobile) {
        Remitter rem = remitters.get(mobile(mobile));
        if (rem == null) {
            throw new Refused("Remitter not registered");
        }
        return rem;
    }

    private static Beneficiary beneficiary(Remitter rem, String beneId) {
        for (Beneficiary b : rem.beneficiaries) {
            if (b.bene_id.equals(beneId)) {
                return b;
            }
        }
        throw new Refused("No such beneficiary");
    }

    /** The modes the beneficiary's bank takes (IMPS only where its type is IMPS), after the placeholder. */
    private List<String> modes(Beneficiary b) {
        boolean imps = bank(state, b.bankid).get("type").getAsString().equals("IMPS");
        return imps ? Arrays.asList(CHOOSE, "IMPS", "NEFT") : Arrays.asList(CHOOSE, "NEFT");
    }

    /** The remitter's monthly limit less this month's successful transfers. */
    private double limitLeft(Remitter rem) {
        String month = State.now().substring(0, 7);
        double left = MONTHLY_LIMIT;
        for (State.Txn t : state.txns) {
            if (t.service.equals(DMT) && rem.mobile.equals(t.row.get("mobile")) && t.date.startsWith(month)
                    && t.status.equals("1")) {
                left -= t.amount;
            }
        }
        return left;
    }

    /** The gst_code of the seed's dmt_states entry with this code (compared as numbers: "8" is "08"). */
    private String gstState(String code) {
        for (JsonElement e : state.refs.getAsJsonArray("dmt_states")) {
            String gst = e.getAsJsonObject().get("gst_code").getAsString();
            if (code.matches("\\d{1,2}") && Integer.parseInt(gst) == Integer.parseInt(code)) {
                return gst;
            }
        }
        throw new Refused("Choose the remitter's state");
    }

    private static String name(String name, String which) {
        if (!name.trim().matches("[A-Za-z][A-Za-z .]*")) {
            throw new Refused("Enter the remitter's " + which + " name");
        }
        return name.trim();
    }
}
