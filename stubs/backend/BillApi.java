/* Backend stand-in: BBPS, FASTag, LIC and credit card bill paths; a bill follows from the customer number. */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Shared.amount;
import static backend.Shared.customer;
import static backend.Shared.hash;
import static backend.Shared.mobile;
import static backend.Shared.money;
import static backend.Shared.paid;
import static backend.Shared.pay;
import static backend.Shared.receipt;
import static backend.Shared.report;

public class BillApi {

    static final String BBPS = "BBPS", FASTAG = "FASTag", LIC = "LIC", CARD = "Credit Card";
    static final List<String> MODES = List.of("online", "offline");

    /** A card payment waiting for its OTP. */
    private static class CardRequest {
        State.User user;
        String name, mobile, card, network, remarks, amount;
    }

    private final Backend backend;
    private final State state;
    /** Amount paid here against each bill, by biller and customer number. */
    private final Map<String, Double> settled = new HashMap<>();
    /** Each FASTag's balance, by issuer and vehicle number. */
    private final Map<String, Double> tags = new HashMap<>();
    private final Map<String, CardRequest> cardRequests = new HashMap<>();
    private int cardRefs;

    private BillApi(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
    }

    static void register(Backend b) {
        BillApi api = new BillApi(b);
        b.route("bbps/operator-list-by-category", api::bbpsOperators);
        b.route("bbps/additional-fields", r -> Backend.ok("Fields", fields(api.biller(r.field("operator_id")))));
        b.route("bbps/check-bill", api::bbpsCheck);
        b.route("bbps/pay-bill", api::bbpsPay);
        b.route("bbps/receipt", r -> receipt(b.state, r, BBPS, FASTAG));
        b.route("bbps/view-all", r -> report(b.state, r, true, BBPS));
        b.route("fastag/operator-lists", r -> Backend.ok("Operators", b.state.refs.get("fastag_operators")));
        b.route("fastag/check-bill", api::fastagCheck);
        b.route("fastag/pay-bill", api::fastagPay);
        b.route("fastag/view-all", r -> report(b.state, r, true, FASTAG));
        b.route("lic/check-bill", api::licCheck);
        b.route("lic/pay-bill", api::licPay);
        b.route("lic/receipt", r -> receipt(b.state, r, LIC));
        b.route("lic/view-all", r -> report(b.state, r, true, LIC));
        b.route("credit-card/generate-otp", api::cardOtp);
        b.route("credit-card/pay-bill", api::cardPay);
        b.route("credit-card/receipt", r -> receipt(b.state, r, CARD));
        b.route("credit-card/view-all", r -> report(b.state, r, true, CARD));
    }

    private Object bbpsOperators(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.refs.getAsJsonArray("bbps_operators")) {
            if (e.getAsJsonObject().get("category").getAsString().equals(r.field("category"))) {
                JsonObject biller = e.getAsJsonObject().deepCopy();
                biller.remove("fields");
                list.add(biller);
            }
        }
        if (list.isEmpty()) {
            throw new Refused("No billers in this category");
        }
        return Backend.ok("Billers", list);
    }

    private JsonObject biller(String id) {
        JsonObject biller = state.find("bbps_operators", "operator_id", id);
        if (biller == null) {
            throw new Refused("Choose the biller");
        }
        return biller;
    }

    private static JsonArray fields(JsonObject biller) {
        return biller.has("fields") ? biller.getAsJsonArray("fields") : new JsonArray();
    }

    /** The customer number, refused unless it has the form the biller's pattern gives. */
    private static String number(String number, String pattern, String label) {
        if (!number.matches(pattern)) {
            throw new Refused("Enter a valid " + label);
        }
        return number;
    }

    /** What is due on a bill of `total` after the payments made here; refused when nothing is. */
    private double due(String key, double total, String label) {
        double due = Math.round((total - settled.getOrDefault(key, 0.0)) * 100) / 100.0;
        if (due < 1) {
            throw new Refused("No bill due for this " + label);
        }
        return due;
    }

    private double bbpsDue(JsonObject biller, String number) {
        String label = biller.get("display_name").getAsString();
        number(number, biller.get("pattern").getAsString(), label);
        int hash = hash(biller.get("operator_id").getAsString() + number);
        return due(key(biller, number), 150 + hash % 4850 + hash % 100 / 100.0, label);
    }

    private static String key(JsonObject biller, String number) {
        return biller.get("operator_id").getAsString() + ":" + number;
    }

    private Object bbpsCheck(Request r) {
        JsonObject biller = biller(r.field("operator_id"));
        String number = r.field("ca_number");
        double due = bbpsDue(biller, number);
        Map<String, Object> bill = bill(number, due);
        bill.put("minBillAmount", (int) Math.min(100, due));
        bill.put("acceptPartPay", true);
        return Backend.ok("Bill fetched", info(number, due, bill));
    }

    private Object bbpsPay(Request r) {
        JsonObject biller = biller(r.field("operator"));
        if (!biller.get("category").getAsString().equals(r.field("category"))) {
            throw new Refused("This biller is not in the " + r.field("category") + " category");
        }
        String number = r.field("ca_number");
        double due = bbpsDue(biller, number);
        JsonArray fields = fields(biller);
        for (int i = 0; i < fields.size(); i++) {
            JsonObject field = fields.get(i).getAsJsonObject();
            number(r.field("ad" + (i + 1)), field.get("pattern").getAsString(), field.get("display_label").getAsString());
        }
        String mode = mode(r);
        double amount = amount(r, Math.min(100, due), due);
        String name = biller.get("operator_name").getAsString();
        State.Txn t = pay(state, r, BBPS, amount, name + " bill " + number, "Bill paid successfully");
        settled.merge(key(biller, number), amount, Double::sum);
        billRow(t, biller.get("category").getAsString(), name, number, mode);
        return Backend.ok(name + " bill of Rs " + t.row.get("amount") + " paid", paid(t));
    }

    /** The report and receipt keys of a BBPS or FASTag payment. */
    private static void billRow(State.Txn t, String category, String operator, String number, String mode) {
        t.row.put("category", category);
        t.row.put("operator", operator);
        t.row.put("operator_name", operator);
        t.row.put("canumber", number);
        t.row.put("ca_number", number);
        t.row.put("mode", mode);
    }

    private static String mode(Request r) {
        if (!MODES.contains(r.field("mode"))) {
            throw new Refused("Choose online or offline mode");
        }
        return r.field("mode");
    }

    /** The bill_fetch part of a bill lookup, dated this month. */
    private Map<String, Object> bill(String number, double amount) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("billAmount", money(amount));
        bill.put("billnetamount", money(amount));
        bill.put("billdate", LocalDate.now().withDayOfMonth(1).toString());
        bill.put("acceptPayment", true);
        bill.put("cellNumber", "9" + String.format("%09d", hash(number) * 7919L % 1000000000L));
        bill.put("userName", customer(state, number));
        return bill;
    }

    private Map<String, Object> info(String number, double amount, Map<String, Object> bill) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", customer(state, number));
        d.put("duedate", LocalDate.now().withDayOfMonth(1).plusDays(20).toString());
        d.put("amount", money(amount));
        d.put("bill_fetch", bill);
        return d;
    }

    private JsonObject tagIssuer(Request r) {
        JsonObject issuer = state.find("fastag_operators", "operator_id", r.field("operator"));
        if (issuer == null) {
            throw new Refused("Choose the FASTag issuer");
        }
        return issuer;
    }

    private String vehicle(Request r, JsonObject issuer) {
        return number(r.field("ca_number").toUpperCase().replace(" ", ""), issuer.get("regex").getAsString(), "vehicle number");
    }

    private Object fastagCheck(Request r) {
        JsonObject issuer = tagIssuer(r);
        String vehicle = vehicle(r, issuer);
        double balance = tagBalance(key(issuer, vehicle));
        Map<String, Object> bill = bill(vehicle, balance);
        bill.put("minBillAmount", 100);
        bill.put("acceptPartPay", true);
        Map<String, Object> d = info(vehicle, balance, bill);
        d.put("duedate", LocalDate.now().toString());
        return Backend.ok("FASTag found, balance Rs " + money(balance), d);
    }

    private Object fastagPay(Request r) {
        JsonObject issuer = tagIssuer(r);
        String vehicle = vehicle(r, issuer);
        double amount = amount(r, 100, 10000);
        String name = issuer.get("operator_name").getAsString();
        State.Txn t = pay(state, r, FASTAG, amount, name + " recharge " + vehicle, "FASTag recharged");
        tags.put(key(issuer, vehicle), tagBalance(key(issuer, vehicle)) + amount);
        billRow(t, FASTAG, name, vehicle, "online");
        return Backend.ok("FASTag " + vehicle + " recharged with Rs " + t.row.get("amount"), paid(t));
    }

    private double tagBalance(String key) {
        return tags.computeIfAbsent(key, k -> (double) (hash(k) % 500));
    }

    private double premium(Request r) {
        String policy = number(r.field("ca_number"), "\\d{9}", "9 digit LIC policy number");
        if (!r.field("email").matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) {
            throw new Refused("Enter a valid email address");
        }
        return due("LIC:" + policy, 1000 + hash(policy) % 20 * 500, "policy");
    }

    private Object licCheck(Request r) {
        String policy = r.field("ca_number");
        double premium = premium(r);
        Map<String, Object> bill = bill(policy, premium);
        bill.put("billNumber", "LIC" + policy + LocalDate.now().toString().substring(0, 7).replace("-", ""));
        bill.put("acceptPartPay", false);
        bill.put("validationId", "V" + hash(policy + "V"));
        bill.put("billId", "B" + hash(policy + "B"));
        return Backend.ok("Premium due", info(policy, premium, bill));
    }

    private Object licPay(Request r) {
        String policy = r.field("ca_number");
        double premium = premium(r);
        String mode = mode(r);
        if (Math.abs(r.amount("amount") - premium) > 0.005) {
            throw new Refused("Pay the full premium of Rs " + money(premium));
        }
        State.Txn t = pay(state, r, LIC, premium, "LIC premium " + policy, "Premium paid successfully");
        settled.merge("LIC:" + policy, premium, Double::sum);
        t.row.put("canumber", policy);
        t.row.put("billNumber", "LIC" + policy + t.date.substring(0, 7).replace("-", ""));
        t.row.put("ref_id", t.row.get("reference_id"));
        t.row.put("email", r.field("email"));
        t.row.put("billdate", LocalDate.now().withDayOfMonth(1).toString());
        t.row.put("mode", mode);
        t.row.put("message", t.row.get("response_message"));
        return Backend.ok("LIC premium of Rs " + t.row.get("amount") + " paid", paid(t));
    }

    /** First step of a card bill: checks the card and amount, keeps them under a new ref_id and sends an OTP. */
    private Object cardOtp(Request r) {
        CardRequest c = new CardRequest();
        c.user = r.user;
        c.name = r.field("name").trim();
        c.mobile = r.field("mobile");
        c.card = r.field("card_number");
        c.network = r.field("network");
        c.remarks = r.field("remarks").trim();
        c.amount = r.field("amount");
        if (c.name.isEmpty()) {
            throw new Refused("Enter the card holder's name");
        }
        mobile(c.mobile);
        boolean known = false;
        for (JsonElement e : state.refs.getAsJsonArray("card_networks")) {
            known |= e.getAsString().equals(c.network);
        }
        if (!known) {
            throw new Refused("Choose the card network");
        }
        number(c.card, c.network.equals("AMEX") ? "3[47]\\d{13}" : "\\d{16}", "card number");
        state.checkBalance(r.user, amount(r, 100, 200000));
        String ref = "CC" + (1001 + cardRefs++);
        cardRequests.put(ref, c);
        backend.sendOtp("card:" + ref);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ref_id", ref);
        d.put("response_code", 1);
        return Backend.ok("OTP sent to your mobile number XXXXXX" + r.user.mobile.substring(6), d);
    }

    private Object cardPay(Request r) {
        CardRequest c = cardRequests.get(r.field("ref_id"));
        if (c == null || c.user != r.user) {
            throw new Refused("Request a new OTP for this payment");
        }
        if (!c.name.equals(r.field("name").trim()) || !c.mobile.equals(r.field("mobile")) || !c.card.equals(r.field("card_number"))
                || !c.network.equals(r.field("network")) || !c.amount.equals(r.field("amount"))) {
            throw new Refused("The card details changed after the OTP was sent: request a new OTP");
        }
        state.checkTransactionPassword(r.user, r.field("transaction_password"));
        double amount = r.amount("amount");
        state.checkBalance(r.user, amount);
        backend.checkOtp("card:" + r.field("ref_id"), r.field("otp"));
        cardRequests.remove(r.field("ref_id"));
        State.Txn t = pay(state, r, CARD, amount, c.network + " card bill " + c.card.substring(c.card.length() - 4),
                "Card bill paid successfully");
        t.row.put("name", c.name);
        t.row.put("mobile", c.mobile);
        t.row.put("card_number", "XXXX XXXX XXXX " + c.card.substring(c.card.length() - 4));
        t.row.put("network", c.network);
        t.row.put("remarks", c.remarks);
        t.row.put("ref_id", r.field("ref_id"));
        return Backend.ok("Card bill of Rs " + t.row.get("amount") + " paid", paid(t));
    }
}
