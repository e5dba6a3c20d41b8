/* Backend stand-in: CMS, bus and account-opening pages for the app's WebView, and the wallet passbook. */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import static backend.Shared.date;
import static backend.Shared.listPage;
import static backend.Shared.mobile;
import static backend.Shared.money;
import static backend.Shared.receipt;
import static backend.Shared.report;

public class WebApi {

    static final String CMS = "CMS", BUS = "Bus Booking", ACCOUNT = "Account Opening";
    static final String[] ACCOUNT_TYPES = {"Saving Account", "Current Account", "Current Account for Sole Proprietor"};

    private final State state;
    /** The open page links: the ref or encdata in a link, and whose it is. */
    private final Map<String, State.User> sessions = new HashMap<>();
    /** The account-opening pages' refs and their applications. */
    private final Map<String, State.Txn> applications = new HashMap<>();

    private WebApi(Backend backend) {
        this.state = backend.state;
    }

    static void register(Backend b) {
        WebApi api = new WebApi(b);
        b.route("fino/generate-url", r -> api.link(r, "cms?ref="));
        b.route("bus/generate-url", r -> api.link(r, "bus"));
        b.route("axis-account/generate-url", api::accountLink);
        b.routeOpen("page/cms", api::cmsPage);
        b.routeOpen("page/bus", api::busPage);
        b.routeOpen("page/account", api::accountPage);
        b.route("fino/receipt", r -> receipt(b.state, r, CMS));
        b.route("bus/receipt", api::busReceipt);
        b.route("fino/view-all", r -> report(b.state, r, true, CMS));
        b.route("bus/view-all", r -> report(b.state, r, true, BUS));
        b.route("axis-account/view-all", r -> report(b.state, r, true, ACCOUNT));
        b.route("fund-list/all", api::passbook);
        b.route("fund-list/services", r -> Backend.ok("Services", api.services()));
    }

    /**
     * A page link for the signed-in user; encdata is its token, carried in the link when the page ends in "="
     * (CMS), else posted by the app as the page's form body (bus).
     */
    private Object link(Request r, String page) {
        if (page.startsWith("cms") && r.field("redirect_url").isEmpty()) {
            throw new Refused("redirect_url is required");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, r.user);
        return Backend.ok("URL generated", details(token, r.base + "/page/" + page + (page.endsWith("=") ? token : "")));
    }

    private static Map<String, Object> details(String encdata, String url) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("encdata", encdata);
        data.put("redirect_url", url);
        data.put("response_code", 1);
        return data;
    }

    private Object accountLink(Request r) {
        int type = "123".indexOf(r.field("type"));
        if (r.field("type").length() != 1 || type < 0) {
            throw new Refused("Choose account type");
        }
        State.Txn t = state.record(r.user, ACCOUNT, 0, "2");
        t.row.put("id", String.valueOf(t.id));
        t.row.put("type", ACCOUNT_TYPES[type]);
        t.row.put("status", t.status);
        t.row.put("message", "Application started");
        t.row.put("date", t.date);
        String ref = UUID.randomUUID().toString();
        applications.put(ref, t);
        return Backend.ok("URL generated", details(ref, r.base + "/page/account?ref=" + ref));
    }

    /** The CMS page: a collection for a lender, paid from the wallet. */
    private Object cmsPage(Request r) {
        List<String> billers = new ArrayList<>();
        state.refs.getAsJsonArray("cms_billers").forEach(e -> billers.add(e.getAsString()));
        String form = form("Pay", select("Lender", "network", billers), input("Loan / account number", "uniqueid", "text"),
                input("Customer mobile", "mobile", "tel"), input("Amount", "amount", "number"));
        State.User user = sessions.get(r.field("ref"));
        return formPage(r, "Fino CMS", user != null, form, "amount", () -> {
            if (!billers.contains(r.field("network"))) {
                throw new Refused("Choose lender");
            }
            if (!r.field("uniqueid").matches("[A-Za-z0-9]{6,20}")) {
                throw new Refused("Enter the loan / account number");
            }
            mobile(r.field("mobile"));
            double amount = r.amount("amount");
            State.Txn t = state.charge(user, CMS, amount, "CMS " + r.field("network") + " " + r.field("uniqueid"));
            t.row.put("referenceid", "CMS" + (100000 + t.id));
            t.row.put("network", r.field("network"));
            t.row.put("amount", money(amount));
            t.row.put("ackno", String.valueOf(50000000 + t.id));
            t.row.put("mobile", r.field("mobile"));
            t.row.put("uniqueid", r.field("uniqueid"));
            t.row.put("finoTransactionID", "FINO" + t.date.replaceAll("\\D", "") + t.id);
            t.row.put("status", 1);
            t.row.put("message", "Collection successful");
            t.row.put("remarks", "Collection for " + r.field("network"));
            t.row.put("date", t.date);
            sessions.remove(r.field("ref"));
            return "Collection successful. Reference " + t.row.get("referenceid") + ", amount " + t.row.get("amount") + ".";
        });
    }

    /** The bus page: a ticket on one of the seeded buses, paid from the wallet. */
    private Object busPage(Request r) {
        List<String> buses = new ArrayList<>();
        for (JsonElement e : state.refs.getAsJsonArray("bus_services")) {
            JsonObject bus = e.getAsJsonObject();
            buses.add(bus.get("travels").getAsString() + " " + bus.get("pickupTime").getAsString() + ", fare "
                    + bus.get("fare").getAsInt());
        }
        String form = form("Book", "<input type=\"hidden\" name=\"encdata\" value=\"" + esc(r.field("encdata")) + "\">",
                input("From", "pickup", "text"), input("To", "destination", "text"),
                input("Date of journey", "doj", "date"), select("Bus", "bus", buses), input("Mobile", "mobile", "tel"),
                input("Email", "email", "email"));
        State.User user = sessions.get(r.field("encdata"));
        return formPage(r, "Bus Booking", user != null, form, "bus", () -> {
            if (r.field("pickup").isBlank() || r.field("destination").isBlank()
                    || r.field("pickup").equalsIgnoreCase(r.field("destination"))) {
                throw new Refused("Enter two different cities");
            }
            if (journeyDay(r.field("doj")).isBefore(LocalDate.now())) {
                throw new Refused("The date of journey has passed");
            }
            int index = buses.indexOf(r.field("bus"));
            if (index < 0) {
                throw new Refused("Choose a bus");
            }
            mobile(r.field("mobile"));
            if (!r.field("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Refused("Enter a valid email");
            }
            JsonObject bus = state.refs.getAsJsonArray("bus_services").get(index).getAsJsonObject();
            double fare = bus.get("fare").getAsDouble();
            State.Txn t = state.charge(user, BUS, fare, "Bus ticket " + r.field("pickup") + " to " + r.field("destination"));
            t.row.put("refid", "BUS" + (100000 + t.id));
            t.row.put("customer_mobile", r.field("mobile"));
            t.row.put("amount", money(fare));
            t.row.put("customer_email", r.field("email"));
            t.row.put("pnr", "PNR" + (4000000 + t.id));
            t.row.put("pickup", r.field("pickup"));
            t.row.put("destination", r.field("destination"));
            t.row.put("doj", r.field("doj"));
            t.row.put("dateOfIssue", t.date.substring(0, 10));
            t.row.put("message", "Ticket booked");
            t.row.put("status", t.status);
            t.row.put("date", t.date);
            for (String key : new String[]{"travels", "pickupTime", "dropTime"}) {
                t.row.put(key, bus.get(key).getAsString());
            }
            t.row.put("blockKey", "BLK" + t.id);
            t.row.put("cancellationCalculationTimestamp", t.date);
            sessions.remove(r.field("encdata"));
            return "Ticket booked. PNR " + t.row.get("pnr") + ", fare " + t.row.get("amount") + ".";
        });
    }

    private static LocalDate journeyDay(String doj) {
        try {
            return LocalDate.parse(doj);
        } catch (DateTimeParseException e) {
            throw new Refused("Enter the date of journey");
        }
    }

    private Object busReceipt(Request r) {
        Map<String, Object> receipt = new LinkedHashMap<>(state.txn(r.user, r.field("id"), BUS).row);
        receipt.put("user_details", new HashMap<>());
        receipt.put("pickupLocation", receipt.get("pickup"));
        receipt.put("destinationCity", receipt.get("destination"));
        return Backend.ok("Receipt", receipt);
    }

    /** The account-opening page: the customer's application form for the chosen account type. */
    private Object accountPage(Request r) {
        State.Txn t = applications.get(r.field("ref"));
        String form = form("Submit application", input("Customer name", "name", "text"), input("Customer mobile", "mobile", "tel"));
        return formPage(r, t == null ? "Account Opening" : "Axis Bank " + t.row.get("type"), t != null, form, "name", () -> {
            if (!r.field("name").matches("[A-Za-z .]{3,60}")) {
                throw new Refused("Enter the customer's name");
            }
            mobile(r.field("mobile"));
            t.status = "1";
            t.row.put("status", t.status);
            t.row.put("message", "Application submitted for " + r.field("name") + " (" + r.field("mobile") + ")");
            applications.remove(r.field("ref"));
            return "Application submitted. Reference " + t.id + ".";
        });
    }

    /**
     * A page with a form for an open link: the form on first load; once submitted (the form's submitField is
     * sent), the outcome of submit, or its refusal above the form again.
     */
    private static String formPage(Request r, String title, boolean open, String form, String submitField,
                                   Supplier<String> submit) {
        if (!open) {
            return page(title, "<p>This link has expired. Open it again from the app.</p>");
        }
        if (!r.fields.containsKey(submitField)) {
            return page(title, form);
        }
        try {
            return page(title, "<p>" + esc(submit.get()) + "</p>");
        } catch (Refused e) {
            return page(title, "<p><b>" + esc(e.getMessage()) + "</b></p>" + form);
        }
    }

    /** The signed-in user's passbook rows, newest first, filtered by dates, service_id and type (C/D). */
    private Object passbook(Request r) {
        String from = date(r, "fromDate"), to = date(r, "toDate"), type = r.field("type");
        if (!type.matches("[CD]?")) {
            throw new Refused("Invalid type");
        }
        String service = "";
        if (!r.field("service_id").isEmpty()) {
            List<String> names = serviceNames();
            int id = r.field("service_id").matches("\\d{1,4}") ? Integer.parseInt(r.field("service_id")) : 0;
            if (id < 1 || id > names.size()) {
                throw new Refused("Unknown service");
            }
            service = names.get(id - 1);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : state.passbook) {
            String day = ((String) p.get("created_at")).substring(0, 10), code = p.get("type").equals("debit") ? "D" : "C";
            if (p.get("user").equals(r.user.user_id) && (service.isEmpty() || service.equals(p.get("service")))
                    && (type.isEmpty() || type.equals(code)) && (from.isEmpty() || day.compareTo(from) >= 0)
                    && (to.isEmpty() || day.compareTo(to) <= 0)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("service_name", p.get("service"));
                row.put("service_image", "");
                row.put("type", code);
                row.put("narration", p.get("narration"));
                row.put("amount", money((Double) p.get("amount")));
                row.put("before_balance", money((Double) p.get("opening_balance")));
                row.put("updated_balance", money((Double) p.get("closing_balance")));
                row.put("date", p.get("created_at"));
                rows.add(0, row);
            }
        }
        return listPage(rows, r);
    }

    /** The services that have passbook rows; a service's id is its place in the order they first appeared. */
    private List<String> serviceNames() {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> p : state.passbook) {
            if (!names.contains(p.get("service"))) {
                names.add((String) p.get("service"));
            }
        }
        return names;
    }

    private List<Map<String, Object>> services() {
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> names = serviceNames();
        for (int i = 0; i < names.size(); i++) {
            Map<String, Object> service = new LinkedHashMap<>();
            service.put("service_id", String.valueOf(i + 1));
            service.put("service_name", names.get(i));
            list.add(service);
        }
        return list;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String form(String button, String... rows) {
        return "<form method=\"post\">" + String.join("", rows) + "<p><button>" + button + "</button></p></form>";
    }

    private static String input(String label, String name, String type) {
        return "<p><label>" + label + "<br><input name=\"" + name + "\" type=\"" + type + "\"></label></p>";
    }

    private static String select(String label, String name, List<String> options) {
        StringBuilder html = new StringBuilder("<p><label>" + label + "<br><select name=\"" + name + "\">");
        for (String option : options) {
            html.append("<option>").append(esc(option)).append("</option>");
        }
        return html.append("</select></label></p>").toString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
