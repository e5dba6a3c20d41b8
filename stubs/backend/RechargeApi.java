/*
 * The backend stand-in's mobile recharge and DTH paths, with the payment, receipt and seed-list helpers that
 * BillApi shares. Operators are not rebuilt: a number's operator and circle come from its series in the seed,
 * subscriber details are a fixed function of the number, and a paid recharge succeeds.
 */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class RechargeApi {

    static final String RECHARGE = "Recharge", DTH = "DTH";

    private final Backend backend;
    private final State state;

    private RechargeApi(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
    }

    static void register(Backend b) {
        RechargeApi api = new RechargeApi(b);
        b.route("recharge/operator-list", r -> Backend.ok("Operators", b.refs().get("recharge_operators")));
        b.route("recharge/circle-list", r -> Backend.ok("Circles", b.refs().get("recharge_circles")));
        b.route("recharge/hlrcheck", api::hlrCheck);
        b.route("recharge/brwose-plans", api::plans);
        b.route("recharge/do-recharge", api::recharge);
        b.route("recharge/receipt", r -> receipt(b, r, RECHARGE));
        b.route("recharge/view-all", r -> AepsApi.report(b, r, RECHARGE));
        b.route("dth/operator-list", r -> Backend.ok("Operators", b.refs().get("dth_operators")));
        b.route("dth/dth-info", api::dthInfo);
        b.route("dth/do-recharge", api::dthRecharge);
        b.route("dth/receipt", r -> receipt(b, r, DTH));
        b.route("dth/view-all", r -> AepsApi.report(b, r, DTH));
    }

    /** The operator and circle of a mobile number's series; an unknown series answers an empty message, so the app lets the user choose. */
    private Object hlrCheck(Request r) {
        String mobile = r.field("mobile");
        AepsApi.checkMobile(mobile);
        for (JsonElement e : backend.refs().getAsJsonArray("mobile_series")) {
            JsonObject series = e.getAsJsonObject();
            if (mobile.startsWith(series.get("prefix").getAsString())) {
                JsonObject operator = find(backend, "recharge_operators", "operator_id", series.get("operator_id").getAsString());
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("operator", operator.get("operator_name").getAsString());
                d.put("circle", series.get("circle").getAsString());
                d.put("operator_id", operator.get("operator_id").getAsString());
                return Backend.ok("Operator found", d);
            }
        }
        return Backend.fail("");
    }

    /** The operator's plans by category, as data.plans; the app reads this body as a raw string. */
    private Object plans(Request r) {
        JsonObject operator = find(backend, "recharge_operators", "operator_name", r.field("operator"));
        if (operator == null || find(backend, "recharge_circles", "circle_name", r.field("circle")) == null) {
            throw new Refused("Plan list not found");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("plans", backend.refs().getAsJsonObject("recharge_plans").get(operator.get("operator_id").getAsString()));
        return Backend.ok("Plans", d);
    }

    private Object recharge(Request r) {
        JsonObject operator = find(backend, "recharge_operators", "operator_id", r.field("operator_id"));
        String mobile = r.field("mobile_no"), circle = r.field("circle");
        if (operator == null || find(backend, "recharge_circles", "circle_name", circle) == null) {
            throw new Refused("Choose the operator and circle");
        }
        AepsApi.checkMobile(mobile);
        double amount = amount(r, 10, 10000);
        String name = operator.get("operator_name").getAsString();
        State.Txn t = pay(state, r, RECHARGE, amount, name + " recharge " + mobile, "Recharge successful");
        t.row.put("operator_name", name);
        t.row.put("mobile_no", mobile);
        t.row.put("ca_number", mobile);
        t.row.put("mobile_circle", circle);
        t.row.put("recharge_status", "1");
        return Backend.ok("Recharge of Rs " + t.row.get("amount") + " to " + mobile + " successful", paid(t));
    }

    private Object dthInfo(Request r) {
        JsonObject operator = find(backend, "dth_operators", "dth_para", r.field("operator"));
        String number = dthNumber(operator, r.field("dth_no"));
        int hash = hash(number);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("customerName", customer(backend, number));
        info.put("nextRechargeDate", LocalDate.now().plusDays(1 + hash % 28).toString());
        info.put("monthlyRecharge", 150 + hash % 8 * 25);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("info", new Object[]{info});
        return Backend.ok("Subscriber found", d);
    }

    private Object dthRecharge(Request r) {
        JsonObject operator = find(backend, "dth_operators", "operator_id", r.field("operator_id"));
        String number = dthNumber(operator, r.field("dth_no"));
        double amount = amount(r, 50, 10000);
        String name = operator.get("operator_name").getAsString();
        State.Txn t = pay(state, r, DTH, amount, name + " recharge " + number, "DTH recharge successful");
        t.row.put("operator_name", name);
        t.row.put("dth_no", number);
        t.row.put("ca_number", number);
        t.row.put("recharge_status", "1");
        return Backend.ok("DTH recharge of Rs " + t.row.get("amount") + " to " + number + " successful", paid(t));
    }

    private static String dthNumber(JsonObject operator, String number) {
        if (operator == null) {
            throw new Refused("Choose the DTH operator");
        }
        if (!number.matches(operator.get("pattern").getAsString())) {
            throw new Refused("Enter a valid " + operator.get("operator_name").getAsString() + " subscriber number");
        }
        return number;
    }

    /** The entry of the seed list whose key has this value, or null. */
    static JsonObject find(Backend b, String list, String key, String value) {
        for (JsonElement e : b.refs().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The amount field, refused outside min..max. */
    static double amount(Request r, double min, double max) {
        double amount = r.amount("amount");
        if (!(amount >= min && amount <= max)) {
            throw new Refused("Enter an amount from Rs " + AepsApi.money(min) + " to Rs " + AepsApi.money(max));
        }
        return amount;
    }

    /** A fixed number from 0 to 99999 for a customer or account number. */
    static int hash(String number) {
        return Math.floorMod(number.hashCode() * 31 + 7, 100000);
    }

    /** The name the biller or operator holds for a customer number. */
    static String customer(Backend b, String number) {
        JsonArray names = b.refs().getAsJsonArray("customer_names");
        return names.get(hash(number) % names.size()).getAsString();
    }

    /** Debits the wallet and records the payment as a success; its row gets the keys the reports and receipts share. */
    static State.Txn pay(State state, Request r, String service, double amount, String narration, String message) {
        state.debit(r.user, amount, service, narration);
        State.Txn t = state.record(r.user, service, amount, "1");
        t.row.put("id", String.valueOf(t.id));
        t.row.put("amount", AepsApi.money(amount));
        t.row.put("ackno", String.valueOf(ackno(t)));
        t.row.put("reference_id", String.valueOf(reference(t)));
        t.row.put("status", "1");
        t.row.put("refunded", "0");
        t.row.put("response_message", message);
        t.row.put("date", t.date);
        return t;
    }

    static int ackno(State.Txn t) {
        return 41000000 + t.id;
    }

    static int reference(State.Txn t) {
        return 73000000 + t.id;
    }

    /** A payment's answer data, in the keys the recharge, BBPS, LIC and card models read. */
    static Map<String, Object> paid(State.Txn t) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("response_code", 1);
        d.put("id", String.valueOf(t.id));
        d.put("ackno", ackno(t));
        d.put("Reference Id", reference(t));
        d.put("ref_id", String.valueOf(reference(t)));
        return d;
    }

    /** The receipt of the user's transaction `id` of one of these services: its row. */
    static Object receipt(Backend b, Request r, String... services) {
        for (State.Txn t : b.state.txns) {
            if (t.user == r.user && String.valueOf(t.id).equals(r.field("id")) && Arrays.asList(services).contains(t.service)) {
                return Backend.ok("Receipt", t.row);
            }
        }
        throw new Refused("No such transaction");
    }
}
