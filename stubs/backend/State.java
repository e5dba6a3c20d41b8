/* Backend stand-in: its state in memory (seeded users and reference lists, transactions, passbook rows). */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    public static class User {
        public String user_id, username, password, transaction_password, mobile, name, firm_name, email;
        public String profile_image, kyc_status, onboarding_status, factor_auth, factor_reg;
        public double balance;
        public JsonObject profile_details;
        public transient String token;
        /** Where the last login was made from: "latitude,longitude" as the app sent them. */
        public transient String login_location;
        /** The day (yyyy-MM-dd) of the last AePS two-factor authentication. */
        public transient String factor_auth_day;

        /** factor_auth as it stands today: an authentication holds for the day it was made. */
        public String factorAuthToday() {
            return now().startsWith(factor_auth_day + " ") ? factor_auth : "0";
        }
    }

    /** A transaction of one service: its report row and receipt are built from `row`. */
    public static class Txn {
        public int id;
        public String service, status, date;
        public User user;
        public double amount;
        public Map<String, Object> row = new LinkedHashMap<>();
    }

    public List<User> users;
    public JsonObject refs;
    public final List<Txn> txns = new ArrayList<>();
    public final List<Map<String, Object>> passbook = new ArrayList<>();

    static State seed() throws IOException {
        try (Reader in = new FileReader("stubs/backend/seed.json")) {
            return new Gson().fromJson(in, State.class);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public User userByName(String username) {
        for (User user : users) {
            if (user.username.equals(username) || user.mobile.equals(username)) {
                return user;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        for (User user : users) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    public String newToken(User user) {
        user.token = UUID.randomUUID().toString();
        return user.token;
    }

    /** The entry of the seed list whose key has this value, or null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : refs.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public void checkTransactionPassword(User user, String password) {
        if (!user.transaction_password.equals(password)) {
            throw new Backend.Refused("Wrong transaction password");
        }
    }

    /** Takes money from the wallet, refused when the balance is short. */
    public void debit(User user, double amount, String service, String narration) {
        if (amount <= 0) {
            throw new Backend.Refused("Enter a valid amount");
        }
        checkBalance(user, amount);
        move(user, -amount, service, narration);
    }

    public void checkBalance(User user, double amount) {
        if (amount > user.balance) {
            throw new Backend.Refused("Insufficient wallet balance");
        }
    }

    public void credit(User user, double amount, String service, String narration) {
        move(user, amount, service, narration);
    }

    private void move(User user, double amount, String service, String narration) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", passbook.size() + 1);
        row.put("user", user.user_id);
        row.put("service", service);
        row.put("type", amount < 0 ? "debit" : "credit");
        row.put("opening_balance", user.balance);
        user.balance = Math.round((user.balance + amount) * 100) / 100.0;
        row.put("amount", Math.abs(amount));
        row.put("closing_balance", user.balance);
        row.put("narration", narration);
        row.put("created_at", now());
        passbook.add(row);
    }

    /** Stores a transaction with the next id; its row is left to the caller. */
    public Txn record(User user, String service, double amount, String status) {
        Txn txn = new Txn();
        txn.id = txns.size() + 1;
        txn.user = user;
        txn.service = service;
        txn.amount = amount;
        txn.status = status;
        txn.date = now();
        txns.add(txn);
        return txn;
    }

    /** Debits the wallet and stores the payment as a success, its row starting with the id. */
    public Txn charge(User user, String service, double amount, String narration) {
        debit(user, amount, service, narration);
        Txn txn = record(user, service, amount, "1");
        txn.row.put("id", String.valueOf(txn.id));
        return txn;
    }

    /** The user's transaction `id` of one of these services. */
    public Txn txn(User user, String id, String... services) {
        for (Txn txn : txns) {
            if (txn.user == user && Arrays.asList(services).contains(txn.service) && String.valueOf(txn.id).equals(id)) {
                return txn;
            }
        }
        throw new Backend.Refused("No such transaction");
    }

    /** The user's transactions of a service, newest first; empty dates and status (or "all") match any. */
    public List<Txn> report(User user, String fromDate, String toDate, String status, String service) {
        List<Txn> found = new ArrayList<>();
        for (Txn txn : txns) {
            String day = txn.date.substring(0, 10);
            if (txn.user == user && txn.service.equals(service) && (fromDate.isEmpty() || day.compareTo(fromDate) >= 0)
                    && (toDate.isEmpty() || day.compareTo(toDate) <= 0)
                    && (status.isEmpty() || status.equalsIgnoreCase("all") || status.equalsIgnoreCase(txn.status))) {
                found.add(0, txn);
            }
        }
        return found;
    }
}
