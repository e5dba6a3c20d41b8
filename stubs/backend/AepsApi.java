/* Backend stand-in: AePS, Aadhaar Pay and MicroATM paths, with the AePS two-factor steps. */
package backend;

import backend.Backend.Refused;
import backend.Backend.Request;
import com.google.gson.JsonObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Shared.aadhaar;
import static backend.Shared.mobile;
import static backend.Shared.money;
import static backend.Shared.ref;
import static backend.Shared.report;

public class AepsApi {

    static final String AEPS = "AEPS", AADHAAR_PAY = "Aadhaar Pay", MICRO_ATM = "Micro ATM";

    /** A customer's bank account behind an Aadhaar number. */
    private static class Account {
        double balance;
        final List<Map<String, Object>> statement = new ArrayList<>();
    }

    private final State state;
    private final Map<String, Account> accounts = new HashMap<>();

    private AepsApi(Backend backend) {
        this.state = backend.state;
    }

    static void register(Backend b) {
        AepsApi api = new AepsApi(b);
        b.route("aeps/bank-list", r -> Backend.ok("Bank list", b.state.refs.get("aeps_banks")));
        b.route("aeps/2fa/registration", api::registerTwoFactor);
        b.route("aeps/2fa/authenticate", api::authenticateTwoFactor);
        b.route("aeps/balance-enquiry", r -> api.aeps(r, "BE"));
        b.route("aeps/mini-statement", r -> api.aeps(r, "MS"));
        b.route("aeps/cash-withdrawal", r -> api.aeps(r, "CW"));
        b.route("aeps/receipt", r -> api.aepsReceipt(r, "CW", "BE"));
        b.route("aeps/ms/receipt", r -> api.aepsReceipt(r, "MS"));
        b.route("aeps/view-all", r -> report(b.state, r, true, AEPS));
        b.route("aadhar_pay/transaction", api::aadhaarPay);
        b.route("aadhar_pay/receipt", r -> api.receipt(r, AADHAAR_PAY, "bank_name"));
        b.route("aadhar_pay/view-all", r -> report(b.state, r, true, AADHAAR_PAY));
        b.route("microatm/initiate", api::microAtm);
        b.route("microatm/settle", api::settleMicroAtm);
        b.route("microatm/receipt", r -> api.receipt(r, MICRO_ATM, "bankName"));
        b.route("microatm/view-all", r -> report(b.state, r, true, MICRO_ATM));
    }

    private Object registerTwoFactor(Request r) {
        checkFinger(r);
        r.user.factor_reg = "1";
        return Backend.ok("AePS two factor registration successful", null);
    }

    private Object authenticateTwoFactor(Request r) {
        if (!"1".equals(r.user.factor_reg)) {
            throw new Refused("Register AePS two factor authentication first");
        }
        checkFinger(r);
        r.user.factor_auth = "1";
        r.user.factor_auth_day = State.now().substring(0, 10);
        return Backend.ok("AePS two factor authentication successful for today", null);
    }

    /** Balance enquiry (BE), mini statement (MS) or cash withdrawal (CW) on the customer's account. */
    private Object aeps(Request r, String type) {
        String bank = checkCustomer(r);
        Account account = account(r.field("aadhar"));
        double amount = type.equals("CW") ? wholeRupees(r) : 0;
        String message = type.equals("BE") ? "Balance enquiry successful"
                : type.equals("MS") ? "Mini statement successful" : "Cash withdrawal successful";
        State.Txn t = withdraw(r, AEPS, type, bank, account, amount, message);
        Map<String, Object> data = result(t);
        data.put("balanceamount", money(account.balance));
        if (type.equals("CW")) {
            data.put("amount", money(amount));
            data.put("txnstatus", "Success");
            state.credit(r.user, amount, AEPS, "AePS cash withdrawal " + t.row.get("aadhar"));
        } else if (type.equals("MS")) {
            data.put("datetime", t.date);
            List<Map<String, Object>> lines = new ArrayList<>(account.statement);
            data.put("ministatement", lines.subList(Math.max(0, lines.size() - 5), lines.size()));
        }
        return Backend.ok(message, data);
    }

    private Object aadhaarPay(Request r) {
        String bank = checkCustomer(r);
        double amount = wholeRupees(r);
        State.Txn t = withdraw(r, AADHAAR_PAY, r.field("type"), bank, account(r.field("aadhar")), amount,
                "Aadhaar Pay successful");
        t.row.put("settled_amount", money(amount));
        t.row.put("tax_amount", money(0));
        state.credit(r.user, amount, AADHAAR_PAY, "Aadhaar Pay " + t.row.get("aadhar"));
        Map<String, Object> data = result(t);
        data.put("amount", (int) amount);
        return Backend.ok("Aadhaar Pay successful", data);
    }

    /**
     * Starts a MicroATM balance enquiry (BE) or withdrawal (CW), recorded as pending (2) until the card
     * SDK's network settles it (microatm/settle).
     */
    private Object microAtm(Request r) {
        String type = r.field("type");
        if (!type.equals("BE") && !type.equals("CW")) {
            throw new Refused("Invalid transaction type");
        }
        mobile(r.field("mobile"));
        if (r.field("deviceManufacturerId").isEmpty()) {
            throw new Refused("Please select device type");
        }
        double amount = type.equals("CW") ? wholeRupees(r) : 0;
        State.Txn t = record(r, MICRO_ATM, amount, "2", "Transaction initiated");
        t.row.put("mobile_no", r.field("mobile"));
        t.row.put("cardnumber", "");
        t.row.put("bank", "");
        t.row.put("type", type);
        if (type.equals("CW")) {
            t.row.put("amount", money(amount));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("referenceno", t.row.get("referenceno"));
        data.put("id", String.valueOf(t.id));
        return Backend.ok("Transaction initiated", data);
    }

    /**
     * The card SDK's network reports a pending MicroATM transaction's result by its reference number:
     * status "1" stores the card's RRN, number and bank and credits a withdrawal; any other fails it.
     */
    private Object settleMicroAtm(Request r) {
        for (State.Txn t : state.txns) {
            if (t.service.equals(MICRO_ATM) && t.status.equals("2") && r.field("referenceno").equals(t.row.get("referenceno"))) {
                t.status = r.field("status").equals("1") ? "1" : "0";
                t.row.put("status", Integer.parseInt(t.status));
                t.row.put("response_message", r.field("message"));
                if (t.status.equals("1")) {
                    for (String key : new String[]{"bankrrn", "cardnumber", "bank"}) {
                        t.row.put(key, r.field(key));
                    }
                    if (t.amount > 0) {
                        state.credit(t.user, t.amount, MICRO_ATM, "MicroATM cash withdrawal " + t.row.get("mobile_no"));
                    }
                }
                return Backend.ok("Settled", null);
            }
        }
        throw new Refused("No such pending transaction");
    }

    private Object aepsReceipt(Request r, String... types) {
        State.Txn t = state.txn(r.user, r.field("id"), AEPS);
        if (!Arrays.asList(types).contains(t.row.get("type"))) {
            throw new Refused("No such transaction");
        }
        return receipt(r, AEPS, "bankName");
    }

    /** A receipt from the transaction's row; bankKey is the receipt model's name for the bank. */
    private Object receipt(Request r, String service, String bankKey) {
        State.Txn t = state.txn(r.user, r.field("id"), service);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("date", t.date);
        d.put("transaction_type", t.row.get("type"));
        d.put("status", t.status);
        for (String key : new String[]{"referenceno", "bankrrn", "ackno", "cardnumber", "balanceamount", "response_message"}) {
            d.put(key, t.row.get(key));
        }
        d.put(bankKey, t.row.get("bank"));
        d.put("amount", t.row.getOrDefault("amount", money(0)));
        d.put("mobile_no", t.row.getOrDefault("mobile", t.row.get("mobile_no")));
        d.put("aadhar_no", t.row.get("aadhar"));
        return Backend.ok("Receipt", d);
    }

    /** Takes the amount (0 for an enquiry) from the account and records it; past the balance: recorded as failed, refused. */
    private State.Txn withdraw(Request r, String service, String type, String bank, Account account, double amount,
                               String message) {
        boolean funds = amount <= account.balance;
        State.Txn t = record(r, service, amount, funds ? "1" : "0", funds ? message : "Insufficient funds in customer account");
        t.row.put("mobile", r.field("mobile"));
        t.row.put("aadhar", "XXXXXXXX" + r.field("aadhar").substring(8));
        t.row.put("bank", bank);
        t.row.put("type", type);
        if (amount > 0) {
            t.row.put("amount", money(amount));
        }
        if (!funds) {
            throw new Refused((String) t.row.get("response_message"));
        }
        if (amount > 0) {
            account.balance = Math.round((account.balance - amount) * 100) / 100.0;
            account.statement.add(line("D", amount, service.equals(AEPS) ? "AEPS CASH WITHDRAWAL" : "AADHAAR PAY"));
        }
        t.row.put("balanceamount", money(account.balance));
        return t;
    }

    /** Records a transaction with the ids the bank network would give it. */
    private State.Txn record(Request r, String service, double amount, String status, String message) {
        State.Txn t = state.record(r.user, service, amount, status);
        t.row.put("id", String.valueOf(t.id));
        t.row.put("referenceno", String.valueOf(clientRef(t)));
        t.row.put("ackno", String.valueOf(ackNo(t)));
        t.row.put("bankrrn", ref(t));
        t.row.put("status", Integer.parseInt(status));
        t.row.put("response_message", message);
        t.row.put("date", t.date);
        return t;
    }

    /** The keys every AePS and Aadhaar Pay answer shares. */
    private static Map<String, Object> result(State.Txn t) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(t.id));
        d.put("response_code", 1);
        d.put("ackno", ackNo(t));
        d.put("clientrefno", clientRef(t));
        d.put("bankrrn", t.row.get("bankrrn"));
        return d;
    }

    private static int ackNo(State.Txn t) {
        return 70000000 + t.id;
    }

    private static int clientRef(State.Txn t) {
        return 900000 + t.id;
    }

    /** The account behind an Aadhaar number, opened on first use with a balance fixed by the number. */
    private Account account(String aadhaar) {
        return accounts.computeIfAbsent(aadhaar, number -> {
            Account a = new Account();
            a.balance = 500 + Long.parseLong(number) % 2500000 / 100.0;
            a.statement.add(line("C", a.balance, "OPENING BALANCE"));
            return a;
        });
    }

    private static Map<String, Object> line(String type, double amount, String narration) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("date", State.now().substring(0, 10));
        line.put("txnType", type);
        line.put("amount", money(amount));
        line.put("narration", narration);
        return line;
    }

    /** Checks the fields of an Aadhaar-based call (two factor of today, mobile, Aadhaar, fingerprint); answers the bank's name. */
    private String checkCustomer(Request r) {
        if (!"1".equals(r.user.factor_reg) || !"1".equals(r.user.factorAuthToday())) {
            throw new Refused("Complete today's AePS two factor authentication");
        }
        mobile(r.field("mobile"));
        aadhaar(r.field("aadhar"));
        JsonObject bank = state.find("aeps_banks", "bid", r.field("bank"));
        if (bank == null) {
            throw new Refused("Choose bank!");
        }
        checkFinger(r);
        return bank.get("bankName").getAsString();
    }

    /** Checks a fingerprint capture: a device, and PID data whose Resp has errCode 0 and whose Data is not empty. */
    private static void checkFinger(Request r) {
        if (r.field("device").isEmpty()) {
            throw new Refused("Choose Device!");
        }
        try {
            DocumentBuilder parser = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            parser.setErrorHandler(new DefaultHandler());
            Element pid = parser.parse(new InputSource(new StringReader(r.field("pid")))).getDocumentElement();
            NodeList resp = pid.getElementsByTagName("Resp"), data = pid.getElementsByTagName("Data");
            if (pid.getTagName().equals("PidData") && resp.getLength() == 1 && data.getLength() == 1) {
                Element result = (Element) resp.item(0);
                if (!result.getAttribute("errCode").equals("0")) {
                    throw new Refused("Fingerprint capture failed: " + result.getAttribute("errInfo"));
                }
                if (!data.item(0).getTextContent().isBlank()) {
                    return;
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // not PID data: refused below
        }
        throw new Refused("Invalid fingerprint data, please capture again");
    }

    private double wholeRupees(Request r) {
        double amount = r.amount("amount");
        if (amount <= 0 || amount != Math.floor(amount)) {
            throw new Refused("Enter the amount in whole rupees");
        }
        return amount;
    }
}
