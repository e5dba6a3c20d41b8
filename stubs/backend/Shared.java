/* Backend stand-in: the helpers its areas share (answers, report pages, payments, money, field checks). */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Shared {

    /** Rows per report page. */
    static final int PAGE_SIZE = 10;

    /** A refusal about one form field: answered with error.errorCode 1 and the message under errors.<field>. */
    static class FieldRefused extends Refused {
        final String field;

        FieldRefused(String field, String message) {
            super(message);
            this.field = field;
        }
    }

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

    /** An OTP's answer; it lives for two minutes, as the app's resend countdown shows. */
    static Map<String, Object> otpSent(State.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("otp_active", true);
        data.put("validity", 120);
        return Backend.ok("OTP sent to your mobile number XXXXXX" + user.mobile.substring(6), data);
    }

    /** A report page by fromDate, toDate, status, page_no; pendingIsTwo: rows hold 2 for pending, the filter sends "0". */
    static Map<String, Object> report(State state, Request r, boolean pendingIsTwo, String service) {
        String status = r.field("status");
        if (pendingIsTwo) {
            status = status.equals("0") ? "2" : status.equals("2") ? "0" : status;
        }
        List<Object> rows = new ArrayList<>();
        for (State.Txn t : state.report(r.user, date(r, "fromDate"), date(r, "toDate"), status, service)) {
            rows.add(t.row);
        }
        return listPage(rows, r);
    }

    /** Page page_no (from 1) of the rows, with totalPages. */
    static Map<String, Object> listPage(List<?> rows, Request r) {
        int from = (pageNo(r) - 1) * PAGE_SIZE;
        List<?> page = from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPages", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.put("list", page);
        return Backend.ok(page.isEmpty() ? "No Data Found!" : "Report", data);
    }

    /** A date field as yyyy-MM-dd, or empty. */
    static String date(Request r, String name) {
        String date = r.field(name);
        if (!date.isEmpty() && !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Refused("Enter dates as yyyy-MM-dd");
        }
        return date;
    }

    private static int pageNo(Request r) {
        try {
            return Math.max(1, Integer.parseInt(r.field("page_no")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** A day in this pattern, refused with the message when the text is not one. */
    static Date day(String text, String pattern, String message) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            throw new Refused(message);
        }
    }

    /** Pays a recharge or bill from the wallet; its row gets the keys their reports and receipts share. */
    static State.Txn pay(State state, Request r, String service, double amount, String narration, String message) {
        State.Txn t = state.charge(r.user, service, amount, narration);
        t.row.put("amount", money(amount));
        t.row.put("ackno", String.valueOf(ackno(t)));
        t.row.put("reference_id", String.valueOf(reference(t)));
        t.row.put("status", "1");
        t.row.put("refunded", "0");
        t.row.put("response_message", message);
        t.row.put("date", t.date);
        return t;
    }

    /** The receipt of the user's transaction `id` of one of these services: its row. */
    static Map<String, Object> receipt(State state, Request r, String... services) {
        return Backend.ok("Receipt", state.txn(r.user, r.field("id"), services).row);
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

    private static int ackno(State.Txn t) {
        return 41000000 + t.id;
    }

    private static int reference(State.Txn t) {
        return 73000000 + t.id;
    }

    /** A 12-digit bank reference (UTR/RRN) of a transaction: its date and id. */
    static String ref(State.Txn t) {
        return t.date.substring(2, 10).replace("-", "") + String.format(Locale.ROOT, "%06d", t.id);
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** A fixed number from 0 to 99999 for a customer or account number. */
    static int hash(String number) {
        return Math.floorMod(number.hashCode() * 31 + 7, 100000);
    }

    /** The name the biller or operator holds for a customer number. */
    static String customer(State state, String number) {
        JsonArray names = state.refs.getAsJsonArray("customer_names");
        return names.get(hash(number) % names.size()).getAsString();
    }

    /** The amount field, refused outside min..max. */
    static double amount(Request r, double min, double max) {
        double amount = r.amount("amount");
        if (!(amount >= min && amount <= max)) {
            throw new Refused("Enter an amount from Rs " + money(min) + " to Rs " + money(max));
        }
        return amount;
    }

    /** Whole rupees from min to max, refused as a field error on "amount". */
    static double wholeAmount(Request r, int min, int max) {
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

    static String mobile(String mobile) {
        if (!mobile.matches("[6-9]\\d{9}")) {
            throw new Refused("Enter a valid 10 digit mobile number");
        }
        return mobile;
    }

    static String aadhaar(String aadhaar) {
        if (!aadhaar.matches("[2-9]\\d{11}")) {
            throw new Refused("Enter a valid 12 digit Aadhaar number");
        }
        return aadhaar;
    }

    static String required(Request r, String name, String message) {
        String value = r.field(name).trim();
        if (value.isEmpty()) {
            throw new Refused(message);
        }
        return value;
    }

    /** A bank of the seed's transfer_banks by its bank_id. */
    static JsonObject bank(State state, String bankId) {
        JsonObject bank = state.find("transfer_banks", "bank_id", bankId);
        if (bank == null) {
            throw new Refused("Choose bank!");
        }
        return bank;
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

    /** A JPEG or PNG file. */
    static boolean isImage(byte[] file) {
        return file != null && file.length > 4 && ((file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8
                || (file[0] & 0xff) == 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G');
    }
}
