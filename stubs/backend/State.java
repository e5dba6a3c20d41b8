/*
 * The backend stand-in's state, in memory: the seeded users and reference lists (stubs/backend/seed.json),
 * every transaction with its id, and the passbook rows of every wallet movement.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    public static final String SEED = "stubs/backend/seed.json";
    /** Rows per report page. */
    public static final int PAGE_SIZE = 10;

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
        try (Reader in = new FileReader(SEED)) {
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
        if (amount > user.balance) {
            throw new Backend.Refused("Insufficient wallet balance");
        }
        move(user, -amount, service, narration);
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

    /** Stores a transaction; its row gets the id, date, status and amount under the given keys. */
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

    public Txn txn(User user, String service, String id) {
        for (Txn txn : txns) {
            if (txn.user == user && txn.service.equals(service) && String.valueOf(txn.id).equals(id)) {
                return txn;
            }
        }
        throw new Backend.Refused("No such transaction");
    }

    /**
     * The user's transactions of these services, newest first, within the dates (yyyy-MM-dd, either
     * may be empty) and of the status (empty or "all" for any).
     */
    public List<Txn> report(User user, String fromDate, String toDate, String status, String... services) {
        List<Txn> found = new ArrayList<>();
        for (Txn txn : txns) {
            String day = txn.date.substring(0, 10);
            boolean service = false;
            for (String s : services) {
                service |= s.equals(txn.service);
            }
            if (txn.user == user && service && (fromDate.isEmpty() || day.compareTo(fromDate) >= 0)
                    && (toDate.isEmpty() || day.compareTo(toDate) <= 0)
                    && (status.isEmpty() || status.equalsIgnoreCase("all") || status.equalsIgnoreCase(txn.status))) {
                found.add(0, txn);
            }
        }
        return found;
    }

    /** Page page_no (from 1) of a list. */
    public static <T> List<T> page(List<T> list, int pageNo) {
        int from = Math.max(0, (pageNo - 1) * PAGE_SIZE);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    public static int totalPages(List<?> list) {
        return (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
