/* Backend stand-in: mobile recharge and DTH paths; a number's operator and subscriber details come from the seed. */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Shared.amount;
import static backend.Shared.customer;
import static backend.Shared.hash;
import static backend.Shared.mobile;
import static backend.Shared.paid;
import static backend.Shared.pay;
import static backend.Shared.receipt;
import static backend.Shared.report;

public class RechargeApi {

    static final String RECHARGE = "Recharge", DTH = "DTH";

    private final State state;

    private RechargeApi(Backend backend) {
        this.state = backend.state;
    }

    static void register(Backend b) {
        RechargeApi api = new RechargeApi(b);
        b.route("recharge/operator-list", r -> Backend.ok("Operators", b.state.refs.get("recharge_operators")));
        b.route("recharge/circle-list", r -> Backend.ok("Circles", b.state.refs.get("recharge_circles")));
        b.route("recharge/hlrcheck", api::hlrCheck);
        b.route("recharge/brwose-plans", api::plans);
        b.route("recharge/do-recharge", api::recharge);
        b.route("recharge/receipt", r -> receipt(b.state, r, RECHARGE));
        b.route("recharge/view-all", r -> report(b.state, r, true, RECHARGE));
        b.route("dth/operator-list", r -> Backend.ok("Operators", b.state.refs.get("dth_operators")));
        b.route("dth/dth-info", api::dthInfo);
        b.route("dth/do-recharge", api::dthRecharge);
        b.route("dth/receipt", r -> receipt(b.state, r, DTH));
        b.route("dth/view-all", r -> report(b.state, r, true, DTH));
    }

    /** The operator and circle of a mobile number's series; an unknown series answers an empty message, so the app lets the user choose. */
    private Object hlrCheck(Request r) {
        String mobile = mobile(r.field("mobile"));
        for (JsonElement e : state.refs.getAsJsonArray("mobile_series")) {
            JsonObject series = e.getAsJsonObject();
            if (mobile.startsWith(series.get("prefix").getAsString())) {
                JsonObject operator = state.find("recharge_operators", "operator_id", series.get("operator_id").getAsString());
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
        JsonObject operator = state.find("recharge_operators", "operator_name", r.field("operator"));
        if (operator == null || state.find("recharge_circles", "circle_name", r.field("circle")) == null) {
            throw new Refused("Plan list not found");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("plans", state.refs.getAsJsonObject("recharge_plans").get(operator.get("operator_id").getAsString()));
        return Backend.ok("Plans", d);
    }

    private Object recharge(Request r) {
        JsonObject operator = state.find("recharge_operators", "operator_id", r.field("operator_id"));
        String mobile = r.field("mobile_no"), circle = r.field("circle");
        if (operator == null || state.find("recharge_circles", "circle_name", circle) == null) {
            throw new Refused("Choose the operator and circle");
        }
        State.Txn t = recharge(r, RECHARGE, operator, mobile(mobile), amount(r, 10, 10000));
        t.row.put("mobile_no", mobile);
        t.row.put("mobile_circle", circle);
        return Backend.ok("Recharge of Rs " + t.row.get("amount") + " to " + mobile + " successful", paid(t));
    }

    private Object dthInfo(Request r) {
        JsonObject operator = state.find("dth_operators", "dth_para", r.field("operator"));
        String number = dthNumber(operator, r.field("dth_no"));
        int hash = hash(number);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("customerName", customer(state, number));
        info.put("nextRechargeDate", LocalDate.now().plusDays(1 + hash % 28).toString());
        info.put("monthlyRecharge", 150 + hash % 8 * 25);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("info", new Object[]{info});
        return Backend.ok("Subscriber found", d);
    }

    private Object dthRecharge(Request r) {
        JsonObject operator = state.find("dth_operators", "operator_id", r.field("operator_id"));
        String number = dthNumber(operator, r.field("dth_no"));
        State.Txn t = recharge(r, DTH, operator, number, amount(r, 50, 10000));
        t.row.put("dth_no", number);
        return Backend.ok("DTH recharge of Rs " + t.row.get("amount") + " to " + number + " successful", paid(t));
    }

    /** Pays a recharge of the operator's number, with the row keys both recharge reports read. */
    private State.Txn recharge(Request r, String service, JsonObject operator, String number, double amount) {
        String name = operator.get("operator_name").getAsString();
        State.Txn t = pay(state, r, service, amount, name + " recharge " + number,
                (service.equals(DTH) ? "DTH recharge" : "Recharge") + " successful");
        t.row.put("operator_name", name);
        t.row.put("ca_number", number);
        t.row.put("recharge_status", "1");
        return t;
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
}
